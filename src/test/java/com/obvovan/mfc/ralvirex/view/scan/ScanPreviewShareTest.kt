package com.obvovan.mfc.ralvirex.view.scan

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.obvovan.mfc.ralvirex.viewmodel.scan.ShareTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Scan preview share: a share request opens the chooser on the file, readable by the target. */
@RunWith(RobolectricTestRunner::class)
class ScanPreviewShareTest {

    @Test
    fun shareRequestOpensChooserWithTheFile() {
        val activity = Robolectric.buildActivity(ScanPreviewActivity::class.java).get()
        // The screen drops starts within a second of the previous one (the clock starts near 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val uri = Uri.parse("content://com.obvovan.mfc.ralvirex.share.provider/scan/page1.jpg")

        ScanPreviewStateObserver(activity, 1).onChanged(ShareTarget.ShareSingle(uri, "image/jpeg"))

        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        @Suppress("DEPRECATION")
        assertEquals(uri, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}

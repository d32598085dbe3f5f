/*
 * Opens NfcFileSelectActivity, clicks the pick button and checks that the document picker intent
 * allows several files. It then returns one PNG file as the result. The next started activity must
 * be NfcPrintPreviewActivity, with the photo mode and a list holding that one URI.
 */
package com.obvovan.mfc.ralvirex.view.nfc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import com.galbeza.bloomsdk.print.PrintSourceType
import com.obvovan.mfc.ralvirex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** After a handover the user picks photos for the touched printer; they open in the NFC print preview. */
@RunWith(RobolectricTestRunner::class)
class NfcFileSelectActivityTest {

    @Test
    fun pickedPhotosOpenTheNfcPrintPreview() {
        // Robolectric's MimeTypeMap starts with no mappings, so png is mapped to image/png for the
        // picked file's type to resolve.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val activity = Robolectric.buildActivity(NfcFileSelectActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.id_7f0803cb).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        assertEquals(true, picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))

        // A one-byte file in the cache directory is enough; its content is never checked.
        val photo = Uri.fromFile(File(activity.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1)) })
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The result carries the photo as the intent's single data URI, with no clip data, and the
        // preview still receives it as a one-item list.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))

        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(NfcPrintPreviewActivity::class.java.name, preview.component?.className)
        assertEquals(PrintSourceType.PHOTO, preview.getSerializableExtra("extra.print_mode"))
        assertEquals(arrayListOf(photo), preview.getParcelableArrayListExtra<Uri>("extra.source_file"))
    }
}

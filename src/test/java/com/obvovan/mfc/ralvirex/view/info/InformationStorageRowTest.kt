package com.obvovan.mfc.ralvirex.view.info

import android.view.View
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.scan.ScanBoxConfigActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The information page shows the scan box storage row, which opens the scan box settings; the card
 * print app's row shows only where that app can be opened.
 */
@RunWith(RobolectricTestRunner::class)
class InformationStorageRowTest {

    @Test
    fun theStorageRowOpensTheScanBoxSettings() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val screen = Robolectric.buildActivity(InformationActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(View.GONE, screen.binding.statusRow.visibility)

        val row = screen.findViewById<View>(R.id.buttonMoveStorage)
        assertTrue(row.isShown)
        row.performClick()

        assertEquals(ScanBoxConfigActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }
}

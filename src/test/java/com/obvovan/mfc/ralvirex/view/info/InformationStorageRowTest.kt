package com.obvovan.mfc.ralvirex.view.info

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.InformationFragmentBinding
import com.obvovan.mfc.ralvirex.view.home.HomeEULAActivity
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
        // "Scans are kept" is the row's own line, so a tap on it is the row's.
        val kept = (screen.binding as InformationFragmentBinding).autoCleanNoneLabel
        assertTrue(kept.isShown)
        assertEquals(row, kept.parent)
        row.performClick()

        assertEquals(ScanBoxConfigActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun theAgreementAndPrivacyPagesShowTheirText() {
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())
        val eula = Robolectric.buildActivity(HomeEULAActivity::class.java).setup().get()
        assertTrue(texts(eula.window.decorView).contains(eula.getString(R.string.eula_text)))
        val privacy = Robolectric.buildActivity(InfoPrivacyPolicyActivity::class.java).setup().get()
        assertTrue(texts(privacy.window.decorView).contains(privacy.getString(R.string.privacy_policy_text)))
    }
}

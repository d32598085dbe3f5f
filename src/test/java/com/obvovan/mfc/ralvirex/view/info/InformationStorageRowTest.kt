/*
 * Exercises the information page, the EULA and privacy pages, and the feedback page under
 * Robolectric. The storage test checks that the status row is hidden and the kept label sits
 * inside the storage row, whose click starts ScanBoxConfigActivity. The feedback test starts
 * StandInServers and turns the app log opt-in on. It answers the page, then polls UsageLogServer's
 * folder for a new gzipped file holding the chosen value.
 */
package com.obvovan.mfc.ralvirex.view.info

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InformationBindingImpl
import com.obvovan.mfc.ralvirex.view.home.HomeEULAActivity
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.util.OptInSettings
import com.obvovan.mfc.ralvirex.view.scan.ScanBoxConfigActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServers
import standin.server.UsageLogServer
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

/**
 * The information page shows the scan box storage row, which opens the scan box settings; the card
 * print app's row shows only where that app can be opened; the feedback page sends its answers to
 * the usage log.
 */
@RunWith(RobolectricTestRunner::class)
class InformationStorageRowTest {

    @Test
    fun theStorageRowOpensTheScanBoxSettings() {
        // The looper is idled two seconds both before and after the build, so posted work has run
        // before the visibility checks.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val screen = Robolectric.buildActivity(InformationActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(View.GONE, screen.binding.statusRow.visibility)

        val row = screen.findViewById<View>(R.id.buttonMoveStorage)
        assertTrue(row.isShown)
        // "Scans are kept" is the row's own line, so a tap on it is the row's.
        val kept = (screen.binding as InformationBindingImpl).autoCleanNoneLabel
        assertTrue(kept.isShown)
        // The label's parent must be the row itself, so a tap on the label lands on the row's
        // click.
        assertEquals(row, kept.parent)
        row.performClick()

        assertEquals(ScanBoxConfigActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun theAgreementAndPrivacyPagesShowTheirText() {
        // Only shown TextViews give text, so hidden views holding the same string do not count.
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())
        val eula = Robolectric.buildActivity(HomeEULAActivity::class.java).setup().get()
        assertTrue(texts(eula.window.decorView).contains(eula.getString(R.string.eula_text)))
        val privacy = Robolectric.buildActivity(InfoPrivacyPolicyActivity::class.java).setup().get()
        assertTrue(texts(privacy.window.decorView).contains(privacy.getString(R.string.privacy_policy_text)))
    }

    @Test
    fun theFeedbackPagesTickedChoiceReachesTheUsageLog() {
        StandInServers.start()
        OptInSettings.setAppLogOptIn(true)
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        val screen = Robolectric.buildActivity(InfoFeedbackActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Files already in the folder are recorded now, so the search below reads only files
        // written after the answer.
        val kept = UsageLogServer.folder.walk().filter { it.isFile }.toSet()

        // Each row is as tall as the list, so the choice row shows once the list is scrolled to it.
        views(screen.window.decorView).filterIsInstance<RecyclerView>().single().scrollToPosition(1)
        ShadowLooper.idleMainLooper()
        views(screen.window.decorView).filterIsInstance<CheckBox>().single { it.isShown }.performClick()
        ShadowLooper.idleMainLooper()
        // CheckBox is a subclass of Button, so it is excluded explicitly. single then requires
        // exactly one shown, enabled button.
        views(screen.window.decorView).filterIsInstance<Button>().single { it.isShown && it !is CheckBox && it.isEnabled }.performClick()

        // Polls up to 100 times with a 100 ms sleep after each miss, about ten seconds. Each new
        // file is read through GZIPInputStream, and its lines are searched for feedback.choice
        // with value 1.
        val sent = (0 until 100).firstNotNullOfOrNull {
            (UsageLogServer.folder.walk().filter { it.isFile }.toSet() - kept)
                .flatMap { GZIPInputStream(it.inputStream()).reader().readLines() }
                .firstOrNull { it.contains("\"feedback.choice\":\"1\"") } ?: run { Thread.sleep(100); null }
        }
        assertTrue(sent != null)
    }
}

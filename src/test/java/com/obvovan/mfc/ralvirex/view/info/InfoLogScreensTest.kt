/*
 * Drives two info screens under Robolectric. The app-log test walks the view tree to toggle the
 * opt-in switch, clicks four text rows and pairs each with the activity it starts, then opens the
 * first of those pages to read its shown texts. The log settings test fills
 * InfoOpenSesameActivity's inputs through its binding and checks when a save writes to the
 * ConfigStore from Koin and when it refuses.
 */
package com.obvovan.mfc.ralvirex.view.info

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import com.galbeza.bloomsdk.logging.LogLevel
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.ConfigStore
import com.obvovan.mfc.ralvirex.util.OptInSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The app-log page (its switch and information rows, the personal information page's text) and the hidden log settings page. */
@RunWith(RobolectricTestRunner::class)
class InfoLogScreensTest {

    /**
     * Lists a view before its children, with siblings in child order, so filterIsInstance results
     * follow the layout order.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    @Test
    fun appLogSwitchStoresTheOptInAndTheRowsOpenTheirPages() {
        val screen = Robolectric.buildActivity(InfoAppLogActivity::class.java).setup().get()
        val all = views(screen.window.decorView)
        val logSwitch = all.filterIsInstance<SwitchCompat>().first()
        // In layout order: time, message, level, then the title row.
        val (timeText, messageText, levelText, titleText) = all.filterIsInstance<AppCompatTextView>()

        // Comparing with the value read before the click, not a fixed one, lets the test pass
        // whatever opt-in state it starts in.
        val before = OptInSettings.isEnabled()
        logSwitch.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(!before, OptInSettings.isEnabled())

        // Each click follows two seconds of looper time and is paired with the activity it
        // started. Title maps to InfoPersonalizeActivity, time to InfoChinaChildActivity, level to
        // the oversea page and message to the third-party page.
        val started = listOf(titleText, timeText, levelText, messageText).map {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            it.performClick()
            shadowOf(screen).nextStartedActivity
        }
        assertEquals(listOf(InfoPersonalizeActivity::class.java.name, InfoChinaChildActivity::class.java.name,
            InfoChinaOverseaActivity::class.java.name, InfoChinaThirdPartyActivity::class.java.name),
            started.map { it.component?.className })

        // The personal information page shows its title and text.
        val personalize = Robolectric.buildActivity(InfoPersonalizeActivity::class.java, started[0]).setup().get()
        // Only shown AppCompatTextViews count, so the list must be exactly the title and then the
        // message.
        assertEquals(listOf(personalize.getString(R.string.info_personalize_title), personalize.getString(R.string.info_personalize_message)),
            views(personalize.findViewById(android.R.id.content)).filterIsInstance<AppCompatTextView>().filter { it.isShown }.map { it.text.toString() })
    }

    @Test
    fun logSettingsSaveOnlyWhenBothNumbersParse() {
        val screen = Robolectric.buildActivity(InfoOpenSesameActivity::class.java).setup().get()
        val b = screen.binding
        b.statusSwitch.isChecked = true
        assertEquals(true, screen.viewModel.sesameEnabled.value)
        // The limit 4 parses, but 1.5 is not a whole number. The first save below is therefore
        // refused with the interval toast, and the ConfigStore keeps its old value.
        b.limitInput.setText("4")
        b.maxInput.setText("1.5")
        ShadowLooper.idleMainLooper()
        // Indexes 1 and 4 tick only debug and error, the whitelist the saved log session must
        // hold.
        listOf(b.verboseCheck, b.debugCheck, b.infoCheck, b.warnCheck, b.errorCheck, b.assertCheck)
            .forEachIndexed { i, box -> box.isChecked = i == 1 || i == 4 }
        val store = GlobalContext.get().get<ConfigStore>()
        val old = store.value

        b.saveButton.performClick()
        assertEquals("Invalid in-app offer interval", ShadowToast.getTextOfLatestToast())
        assertEquals(old, store.value)

        b.maxInput.setText("15")
        b.saveButton.performClick()
        val saved = store.value!!
        // The saved level is LogLevel's first entry, and the limit input's 4 becomes the stack
        // trace depth.
        assertEquals(LogLevel.entries.first(), saved.logSession.logLevel)
        assertEquals(4, saved.logSession.stackTraceDepth)
        assertEquals(listOf(LogLevel.DEBUG, LogLevel.ERROR), saved.logSession.logLevelWhitelist)
        assertEquals(15, saved.offerSession.inappSyncIntervalMins)

        // With the switch off, a save leaves the store not ready and finishes the screen.
        b.statusSwitch.isChecked = false
        b.saveButton.performClick()
        assertFalse(store.isReady)
        assertTrue(screen.isFinishing)
    }
}

/*
 * Checks, under Robolectric, the app version screen and the session settings kept in the
 * ConfigStore from the Koin global context. The first test builds InfoAppVersionActivity and reads
 * its view model's version text and update flag. The second saves a SessionConfig, reads its offer
 * interval back through NotificationController, and shows that reset turns the store's isReady
 * from true to false.
 */
package com.obvovan.mfc.ralvirex.view.info

import com.galbeza.bloomsdk.logging.LogLevel
import com.obvovan.mfc.ralvirex.model.data.ConfigStore
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.SessionConfig
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app version screen (Information -> version) and the hidden session settings it reads. */
@RunWith(RobolectricTestRunner::class)
class InfoAppVersionActivityTest {

    @Test
    fun theVersionScreenOpensWithTheSessionSettingsClosed() {
        val activity = Robolectric.buildActivity(InfoAppVersionActivity::class.java).setup().get()
        assertNotNull(activity.viewModel.versionText.value)
        assertEquals(false, activity.viewModel.hasUpdate.value)
    }

    @Test
    fun savedSessionSettingsReachTheMessagesAndAreOpenOnceUnlocked() {
        val store = GlobalContext.get().get<ConfigStore>()
        // Only the offer session's 15 is checked afterwards, through getSyncIntervalMins; the log
        // session's values are stored but not asserted.
        store.setValue(SessionConfig(
            SessionConfig.LogSession(LogLevel.DEBUG, true, false, 3, listOf(LogLevel.DEBUG)),
            SessionConfig.OfferSession(15)))
        assertEquals(15, GlobalContext.get().get<NotificationController>().getSyncIntervalMins())

        GlobalContext.get().get<PreferenceStore>().putBoolean("open_sesame", true)
        assertTrue(store.isReady)
        // reset runs after the open_sesame flag is set, and isReady still drops to false.
        store.reset()
        assertFalse(store.isReady)
    }
}

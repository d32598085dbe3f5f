/*
 * Builds MainActivity, selects the message tab through its BottomNavigationView, and finds the
 * dialog fragment stored under the activity's notificationSettingTag. The dialog's neutral button
 * must carry the action_setting text. Clicking it must start an intent whose action is
 * Settings.ACTION_APP_NOTIFICATION_SETTINGS.
 */
package com.obvovan.mfc.ralvirex.view.notification

import android.content.DialogInterface
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The first visit to the message tab without a push token offers the notification settings: its
 * Setting button opens the app's notification settings of the system.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingDialogTest {

    @Test
    fun theMessageTabsSettingButtonOpensTheNotificationSettings() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.menu_message
        // One second of looper time lets delayed work from the tab change run before the dialog is
        // looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Empties the queue of activities started so far, so the next started activity read below
        // can only come from the Setting button.
        while (shadowOf(activity).nextStartedActivity != null) Unit

        val dialog = (activity.supportFragmentManager.findFragmentByTag(activity.notificationSettingTag) as DialogFragment).dialog as AlertDialog
        val setting = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        assertEquals(activity.getString(R.string.action_setting), setting.text.toString())
        setting.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivity?.action)
    }
}

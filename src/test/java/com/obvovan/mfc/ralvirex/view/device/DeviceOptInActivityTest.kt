/*
 * Tests that turning device logging on sends the request through the status watcher, and that a
 * refused request shows a message dialog. A proxy StatusWatcher records the StatusFlags handed to
 * startSettingDeviceLogStatus and calls the result callback at once with false. The test builds
 * the screen, forces logStatus to false so the click asks to turn logging on, clicks the switch
 * and idles the looper before checking the recorded flags and the dialog.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.os.Looper
import android.view.View
import app.dialog.MessageDialogFragment
import com.obvovan.mfc.ralvirex.R
import com.galbeza.bloomsdk.status.StatusFlags
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Device log opt-in: the switch asks the printer to turn logging on, and a refusal shows the notice. */
@RunWith(RobolectricTestRunner::class)
class DeviceOptInActivityTest {

    @Test
    @Suppress("UNCHECKED_CAST")
    fun turningLoggingOnThatThePrinterRefusesShowsTheNotice() {
        // Collects the flags of each request, so the assertion checks both how many were sent and
        // what they asked.
        val sent = mutableListOf<StatusFlags>()
        loadKoinModules(module {
            single<StatusWatcher> {
                Proxy.newProxyInstance(StatusWatcher::class.java.classLoader, arrayOf(StatusWatcher::class.java)) { _, m, args ->
                    if (m.name == "startSettingDeviceLogStatus") {
                        sent += args[1] as StatusFlags
                        (args[2] as (Boolean) -> Unit)(false)
                    }
                    null
                } as StatusWatcher
            }
        })
        val activity = Robolectric.buildActivity(DeviceOptInActivity::class.java).setup().get()
        // Lets the screen's start-up work settle before its state is forced.
        shadowOf(Looper.getMainLooper()).idle()

        // With the switch off, the click below turns logging on.
        activity.viewModel.logStatus.value = false
        // The opt-in switch, found by its label.
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, activity.getString(R.string.device_optin_switch), View.FIND_VIEWS_WITH_TEXT) }
            .single().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one request went out, with mySoraClientEnabled set to true.
        assertEquals(listOf(true), sent.map { it.mySoraClientEnabled })
        assertTrue(activity.supportFragmentManager.fragments.any { it is MessageDialogFragment })
    }
}

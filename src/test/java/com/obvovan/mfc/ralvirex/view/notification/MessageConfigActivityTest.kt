/*
 * Drives the message settings screen against the app's NotificationController taken from Koin. The
 * controller is set up first, and the screen's switches and boxes are checked against it. A tick
 * and a touch on the push switch are then traced back to the controller. Push goes off only after
 * the warning dialog's positive button is pressed. That clears the controller's active flag but
 * leaves it enabled.
 */
package com.obvovan.mfc.ralvirex.view.notification

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import com.obvovan.mfc.ralvirex.model.notification.MessageConfig
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The message settings screen: a kind ticked is saved; turning push off asks first, then saves. */
@RunWith(RobolectricTestRunner::class)
class MessageConfigActivityTest {

    @Test
    fun kindsAreSavedAndPushGoesOffAfterTheWarning() {
        val controller = GlobalContext.get().get<NotificationController>()
        controller.setEnabled(true)
        // With MessageConfig(false, true) the first box must show clear and the second ticked,
        // which is the mapping the asserts below rely on.
        controller.setConfig(MessageConfig(false, true))
        // Runs two seconds of main looper time, so delayed work posted by the calls above runs
        // before the screen reads the controller.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val activity = Robolectric.buildActivity(MessageConfigActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val binding = activity.binding
        assertTrue(binding.firstSwitch.isChecked)
        assertTrue(binding.secondSwitch.isChecked)
        assertFalse(binding.firstCheckBox.isChecked)
        assertTrue(binding.secondCheckBox.isChecked)

        binding.firstCheckBox.performClick()
        assertEquals(MessageConfig(true, true), controller.config)

        val now = SystemClock.uptimeMillis()
        // Only ACTION_DOWN is sent, and the switch still reads checked afterwards. So this touch
        // raises the warning instead of toggling the switch.
        binding.secondSwitch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        ShadowLooper.idleMainLooper()
        assertTrue(binding.secondSwitch.isChecked)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertFalse(binding.secondSwitch.isChecked)
        // Going off clears isActive while isEnabled stays true, so the two flags are set apart.
        assertFalse(controller.isActive)
        assertTrue(controller.isEnabled)
    }
}

/*
 * Drives the device search screen under Robolectric. Once the screen has started and every
 * activity it launched on start has been drained, a click on the Wi-Fi Direct button must show the
 * limitation dialog under the screen's wifiDirectLimitationKey tag. That dialog's positive button
 * must then start DeviceP2pSearchActivity.
 */
package com.obvovan.mfc.ralvirex.view.device

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import app.dialog.MessageDialogFragment
import com.obvovan.mfc.ralvirex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The network search's Wi-Fi Direct button warns of the pairing mode's limits, and its OK opens the Wi-Fi Direct search. */
@RunWith(RobolectricTestRunner::class)
class DeviceSearchWiFiDirectTest {

    @Test
    fun theWiFiDirectButtonOpensTheP2pSearchAfterTheLimitationDialog() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val screen = Robolectric.buildActivity(DeviceSearchActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // Pops every intent already started, so the final nextStartedActivity read sees only what
        // the dialog's OK starts. The loop body is empty because reading the condition consumes
        // each intent.
        while (shadowOf(screen).nextStartedActivity != null) Unit

        screen.findViewById<View>(R.id.buttonP2pSearch2).performClick()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val dialog = (screen.supportFragmentManager.findFragmentByTag(screen.wifiDirectLimitationKey) as MessageDialogFragment).dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(DeviceP2pSearchActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }
}

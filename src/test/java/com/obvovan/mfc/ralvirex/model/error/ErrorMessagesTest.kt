/*
 * Turns off Wi-Fi through the application's WifiManager, then runs the setup guidance view model's
 * Wi-Fi check. It then expects done to stay false and expects an error whose message ends in the
 * bracketed code and which offers a positive action.
 */
package com.obvovan.mfc.ralvirex.model.error

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.obvovan.mfc.ralvirex.viewmodel.setup.DeviceSetupGuidanceViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An error code becomes the texts its screen shows: the Wi-Fi check before the setup reports Wi-Fi off. */
@RunWith(RobolectricTestRunner::class)
class ErrorMessagesTest {

    @Test
    fun wifiOffIsReportedWithItsCode() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        (app.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = false
        val vm = DeviceSetupGuidanceViewModel()

        vm.checkWiFiStatus()
        // Idling the main looper runs whatever the check posted there, so done and error hold
        // their final values before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(false, vm.done.value)
        val error = vm.error.value!!
        assertTrue(error.message!!.endsWith("[AS0901-00000000]"))
        assertNotNull(error.positiveAction)
    }
}

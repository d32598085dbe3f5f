/*
 * Tests the Wi-Fi check of DeviceSetupGuidanceViewModel with Robolectric. Wi-Fi is switched on
 * through the system WifiManager, and checkWiFiStatus is called twice on the same view model,
 * first without and then with the location permissions.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup

import android.Manifest
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.obvovan.mfc.ralvirex.model.data.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Wi-Fi check before the setup (through the Wi-Fi adapter bound in Koin): with Wi-Fi on the setup
 * goes on; only with the location permissions granted is the phone's network remembered.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceSetupGuidanceViewModelTest {

    @Test
    fun wifiOnGoesOnAndRemembersTheNetworkOnlyWithPermissions() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val vm = DeviceSetupGuidanceViewModel()

        wifi.isWifiEnabled = true
        vm.checkWiFiStatus()
        // Runs what the check posted to the main looper before done and the stored SSID are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, vm.done.value)
        assertNull(GlobalContext.get().get<Config>().readString("setup.connected_ssid"))

        // Both coarse and fine location are granted. The second check then writes the SSID key
        // that the first check left unset.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        vm.checkWiFiStatus()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, vm.done.value)
        assertNull(vm.error.value)
        assertNotNull(GlobalContext.get().get<Config>().readString("setup.connected_ssid"))
    }
}

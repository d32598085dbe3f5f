/*
 * Checks that WiFiDirectDeviceSearcher reports INVALID_PERMISSION when the app holds no
 * permission, and does not report it once NEARBY_WIFI_DEVICES is granted. The errors helper grants
 * the given permissions on the Robolectric application. It then configures a searcher with the
 * PRINTER filter and a callback that collects errors, and starts and stops it.
 */
package com.galbeza.bloomsdk.p2p

import android.Manifest
import com.galbeza.bloomsdk.search.DeviceEndpoint
import com.galbeza.bloomsdk.search.DeviceSearcherCallback
import com.galbeza.bloomsdk.search.DeviceSearcherConfig
import com.galbeza.bloomsdk.search.DeviceSearcherError
import com.galbeza.bloomsdk.search.DeviceSearcherFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Wi-Fi Direct search runs on the permission the search screen asks for (NEARBY_WIFI_DEVICES from API 33). */
@RunWith(RobolectricTestRunner::class)
class WiFiDirectDeviceSearcherTest {

    /**
     * Granted permissions stay on the application for the rest of the test, so the call without
     * grants has to run first.
     */
    private fun errors(vararg granted: String): List<DeviceSearcherError> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*granted)
        val errors = mutableListOf<DeviceSearcherError>()
        WiFiDirectDeviceSearcher(app).apply {
            set(DeviceSearcherConfig(object : DeviceSearcherCallback {
                override fun onDeviceFound(endpoint: DeviceEndpoint) = Unit
                override fun onError(error: DeviceSearcherError) { errors += error }
            }, DeviceSearcherFilter.PRINTER, null))
            start()
            // The list is returned right after stop, so only errors reported during start or stop
            // are counted.
            stop()
        }
        return errors
    }

    @Test
    fun theNearbyDevicesGrantLetsTheSearchStart() {
        assertEquals(listOf(DeviceSearcherError.INVALID_PERMISSION), errors())
        assertFalse(DeviceSearcherError.INVALID_PERMISSION in errors(Manifest.permission.NEARBY_WIFI_DEVICES))
    }
}

/*
 * Runs a Wi-Fi Direct device search and reports results and errors through the callback in the
 * config passed to set. start checks permission, then the location setting, then Wi-Fi, and
 * reports only the first failure. If all pass, it registers this searcher on the shared
 * WiFiDirectControl and starts discovery. Found devices come back through onDeviceFound and are
 * filtered by category. stop halts discovery and unregisters.
 */
package com.galbeza.bloomsdk.p2p

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.NEARBY_WIFI_DEVICES
import android.content.Context
import android.content.Context.WIFI_SERVICE
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT

import androidx.core.content.ContextCompat

import com.galbeza.bloomsdk.search.DeviceEndpoint
import com.galbeza.bloomsdk.search.DeviceSearcherConfig
import com.galbeza.bloomsdk.search.DeviceSearcherError
import com.galbeza.bloomsdk.search.DeviceSearcherFilter

class WiFiDirectDeviceSearcher(private val context: Context) : P2pDeviceSearcher, P2pEventListener, WiFiDirectControl.ControlListener {
    /**
     * Null until set is called. Every callback goes through safe calls, so errors or devices
     * arriving with no config or no callback are silently dropped.
     */
    private var config: DeviceSearcherConfig? = null

    override fun set(config: DeviceSearcherConfig) {
        this.config = config
    }

    /**
     * API 33 and later needs NEARBY_WIFI_DEVICES. API 26 to 32 needs ACCESS_FINE_LOCATION instead.
     */
    private fun checkHasPermission() = if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(context, NEARBY_WIFI_DEVICES) == PackageManager.PERMISSION_GRANTED
    } else if (SDK_INT >= Build.VERSION_CODES.O) {
        ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    } else {
        // No need to check permission before API 26
        true
    }

    /**
     * On API 28 and later the location setting must be on. Any exception from the lookup counts as
     * unavailable.
     */
    private fun checkServiceAvailable() = if (SDK_INT >= Build.VERSION_CODES.P) {
        try {
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .isLocationEnabled
        } catch (e: Exception) {
            // Location service not available
            false
        }
    } else {
        // No need to check location service before API 28
        true
    }

    private fun checkWiFiAvailable() : Boolean {
        val wifiManager = context.applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        // Requires both Wi-Fi enabled and non-null connection info.
        return wifiManager.isWifiEnabled && wifiManager.connectionInfo != null
    }

    override fun start() {
        if (!checkHasPermission()) {
            config?.callback?.onError(DeviceSearcherError.INVALID_PERMISSION)
            return
        }
        if (!checkServiceAvailable()) {
            config?.callback?.onError(DeviceSearcherError.INVALID_SERVICE)
            return
        }
        if (!checkWiFiAvailable()) {
            config?.callback?.onError(DeviceSearcherError.NO_NETWORK)
            return
        }

        // Inside apply, this means the shared control, so the searcher is passed with a qualified
        // this. It is registered before startDiscovery so that events raised by discovery can
        // reach it.
        WiFiDirectControl.shared.apply {
            addListener(this@WiFiDirectDeviceSearcher)
            startDiscovery()
        }
    }

    /**
     * Runs whether or not start got past its checks.
     */
    override fun stop() {
        WiFiDirectControl.shared.apply {
            stopDiscovery()
            removeListener(this@WiFiDirectDeviceSearcher)
        }
    }

    /**
     * A null config or any filter other than PRINTER or SCANNER reports every device. A COPIER or
     * MFC passes both filters, while a FAX passes neither.
     */
    override fun onDeviceFound(endpoint: DeviceEndpoint, deviceCategory: WifiP2pDeviceCategory) {
        // check device category and filter. Printer or scanner only
        when (config?.filter) {
            DeviceSearcherFilter.PRINTER ->
                if (!deviceCategory.supportPrinting) {
                    return
                }
            DeviceSearcherFilter.SCANNER ->
                if (!deviceCategory.supportScanning) {
                    return
                }
            else -> {} // Nothing to do
        }

        config?.callback?.onDeviceFound(endpoint)
    }

    override fun onDeviceConnected(endpoint: DeviceEndpoint) {
    }

    override fun onDeviceDisconnected(endpoint: DeviceEndpoint) {
    }

    /**
     * Only a discovery start failure is surfaced, as INVALID_OPERATION. Other control errors are
     * ignored.
     */
    override fun onError(e: WiFiDirectControl.Error) {
        when (e) {
            WiFiDirectControl.Error.FAIL_START_DISCOVER -> {
                config?.callback?.onError(DeviceSearcherError.INVALID_OPERATION)
            }
            else -> {}
        }
    }
}

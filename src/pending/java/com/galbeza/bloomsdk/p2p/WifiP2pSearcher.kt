/*
 * Starts and stops a Wi-Fi Direct device search and relays its events to the callback held in
 * EventData. start checks permission, then location service, then Wi-Fi, and reports the first
 * failure as a search error and returns. Only when all pass does it register with the shared
 * WiFiDirectControl, and if the control is ready it calls cancelConnect with a
 * PeerRefreshListener. Category reports are filtered before being passed on as found devices. stop
 * releases the control and removes this searcher from its listeners under the write lock.
 */
package com.galbeza.bloomsdk.p2p

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import com.galbeza.bloomsdk.search.DeviceSearcherError
import com.galbeza.bloomsdk.search.DeviceSearcherFilter
import compat.Permissions
import app.discovery.DeviceEndpoint
import app.discovery.EventData
import kotlin.concurrent.write

class WifiP2pSearcher internal constructor(private val context: Context) : P2pEventListener,
    WiFiDirectControl.WiFiDirectListener {

    /**
     * Supplies both the filter and the callback; while it is null, every event is silently
     * dropped.
     */
    private var eventData: EventData? = null

    override fun setEventData(eventData: EventData?) {
        this.eventData = eventData
    }

    override fun onError(e: WiFiDirectControl.Error) {
        when (e) {
            // Only a failed discovery start is passed on; all other errors are ignored.
            WiFiDirectControl.Error.FAIL_START_DISCOVER -> eventData?.callback?.onSearchError(DeviceSearcherError.INVALID_OPERATION)
            else -> {}
        }
    }

    override fun onDeviceCategory(e: DeviceEndpoint?, category: WifiP2pDeviceCategory) {
        // Returns early when the filter excludes the category, while ALL or a null filter passes
        // every device. For example, a scanner-only device is dropped under PRINTER but reported
        // under SCANNER.
        when (eventData?.filter) {
            DeviceSearcherFilter.ALL -> {}
            DeviceSearcherFilter.PRINTER ->
                if (!category.supportPrinting) return
            DeviceSearcherFilter.SCANNER ->
                if (!category.supportScanning) return
            null -> {}
        }

        eventData?.callback?.onDeviceFound(e)
    }

    override fun onDeviceConnected(e: DeviceEndpoint?) {
    }

    override fun onDeviceDisconnected(e: DeviceEndpoint?) {
    }

    override fun start() {
        val version = Build.VERSION.SDK_INT
        // Android 13 and up needs NEARBY_WIFI_DEVICES, Android 8 to 12 needs ACCESS_FINE_LOCATION,
        // and older versions count as granted. For example, API 30 checks fine location.
        val hasPermission = when {
            version >= Build.VERSION_CODES.TIRAMISU -> {
                Permissions.checkSelfPermission(context, Manifest.permission.NEARBY_WIFI_DEVICES) == PackageManager.PERMISSION_GRANTED
            }
            version >= Build.VERSION_CODES.O -> {
                Permissions.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            }
            else -> {
                true
            }
        }
        val hasLocationService = when {
            version >= Build.VERSION_CODES.TIRAMISU -> {
                // no need location
                true
            }
            // Only Android 9 to 12 actually read the location setting, and any exception while
            // reading it counts as disabled.
            version >= Build.VERSION_CODES.P -> {
                try {
                    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    manager.isLocationEnabled
                } catch (_: Exception) {
                    false
                }
            }
            version >= Build.VERSION_CODES.O -> {
                true
            }
            else -> {
                // fine location no need anyway
                true
            }
        }
        if (!hasPermission) {
            eventData?.callback?.onSearchError(DeviceSearcherError.INVALID_PERMISSION)
            return
        }

        if (!hasLocationService) {
            eventData?.callback?.onSearchError(DeviceSearcherError.INVALID_SERVICE)
            return
        }

        // Counts as connected only when Wi-Fi is on and connectionInfo is not null.
        val isConnected = run {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiManager.run {
                isWifiEnabled && connectionInfo != null
            }
        }

        if (!isConnected) {
            eventData?.callback?.onSearchError(DeviceSearcherError.NO_NETWORK)
            return
        }

        val control = WiFiDirectControl.instance
        control.addListener(this)

        // When the control is not ready, this call only registers the listener.
        if (control.isReady) {
            control.manager?.cancelConnect(control.channel, PeerRefreshListener(control))
        }
    }

    override fun stop() {
        val control = WiFiDirectControl.instance
        control.release()
        // Removes every entry equal to this searcher, so duplicate registrations are all cleared.
        control.listenerLock.write {
            control.listeners.removeAll {
                it == this
            }
        }
    }
}

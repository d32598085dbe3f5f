/*
 * Finds device setup access points by Wi-Fi scanning, on coroutines launched on the IO dispatcher.
 * startSetup scans up to six times for SSIDs starting with SETUP- plus the trimmed model name,
 * then reports the first match, or a SetupNetwork with empty SSID and BSSID, through the callback.
 * startAutoSsidScan does the same for SSIDs starting with SETUP-AUTO and allows two tries. Both
 * scans share one Mutex and clear and refill their result list while holding it;
 * getScannedNetworks and getSavedSsids return copies of those lists.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log
import com.obvovan.mfc.ralvirex.model.data.device.DeviceEventCallback
import com.obvovan.mfc.ralvirex.viewmodel.setup.AutoSsidConnectCallback
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull

class WAW3ScannerImpl(private val context: Context) : SetupViewModelContract, CoroutineScope {
    private val job = Job()
    /**
     * Upper bound for scan's loop; scanAutoSsid takes its own count as a parameter.
     */
    private val maxAttempts = 6
    /**
     * Serves both as the wait for the lock and as the fixed wait for results after a scan starts.
     */
    private val timeoutMillis = 10_000L
    /**
     * Shared by both scan kinds, so while one scan holds it for its 10-second wait, the other
     * times out on the lock and counts the attempt as failed.
     */
    private val lock = Mutex()
    private val networks = mutableListOf<SetupNetwork>()
    private val ssids = mutableListOf<String>()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * An attempt that cannot start the scan or cannot take the lock waits 1 second and tries
     * again; after six such attempts onScanFailed is called. A completed attempt reports through
     * onSetupScanCompleted even when no SSID matched.
     */
    private suspend fun scan(callback: DeviceEventCallback, model: ConnectionSettings) {
        var attempt = 0
        while (attempt < maxAttempts) {
            attempt++
            try {
                startWifiScan()
            } catch (e: WAW3NetworkScanFailedException) {
                delay(1000)
                continue
            }

            lockScope(lock, timeoutMillis) {
                networks.clear()

                // Waits the full 10 seconds rather than for a completion signal, then reads the
                // system's current scan results.
                delay(timeoutMillis)

                for (result in fetchScanResults()) {
                    val net = model.toSetupNetwork(result)
                    if (net != null) {
                        networks.add(net)
                    }
                }
            }?.also {
                // Reached only when lockScope returned a value, which for this Unit block means
                // the lock was taken; a lock timeout gives null and falls through to the delay.
                callback.onSetupScanCompleted(networks.firstOrNull() ?: SetupNetwork(model, "", ""))
                return
            } ?: delay(1000)
        }

        // scan failed
        callback.onScanFailed(model)
    }

    /**
     * Recursive form of the retry loop: each failure to start the scan or take the lock waits 500
     * ms and recurses with one fewer attempt, and reaching zero reports false with
     * WAW3NetworkScanFailedException. Success reports true even when no SETUP-AUTO SSID was found;
     * the matches are read later through getSavedSsids.
     */
    private suspend fun scanAutoSsid(maxAttempts: Int, callback: AutoSsidConnectCallback) {
        if (maxAttempts <= 0) {
            // scan failed
            callback.invoke(false, WAW3NetworkScanFailedException())
            return
        }
        try {
            startWifiScan()
        } catch (e: WAW3NetworkScanFailedException) {
            delay(500)
            scanAutoSsid(maxAttempts - 1, callback)
            return
        }

        lockScope(lock, timeoutMillis) {
            ssids.clear()

            delay(timeoutMillis)
            for (result in fetchScanResults()) {
                matchAutoSsid(result)?.also { ssids.add(it) }
            }
        }?.also {
            callback.invoke(true, null)
            return
        } ?: run {
            delay(500)
            scanAutoSsid(maxAttempts - 1, callback)
            return
        }
    }

    private fun ConnectionSettings.toSetupNetwork(result: ScanResult): SetupNetwork? {
        val modelName = SetupNetwork.trimModelName(this.modelName)
        // A null SSID gives null; the prefix uses the same trim as setupSsid, so the model "Foo
        // series" matches an SSID starting with "SETUP-Foo".
        return if (result.SSID?.startsWith("SETUP-$modelName") == true) {
            return SetupNetwork(this, result.SSID, result.BSSID)
        } else null
    }

    // SSIDが"SETUP-AUTO"で始まるか確認し、始まっていたら該当のSSIDを返却する。無ければnullを返却。
    private fun matchAutoSsid(result: ScanResult): String? {
        if (result.SSID?.isEmpty() == false && result.SSID.startsWith("SETUP-AUTO")) {
            return result.SSID
        }
        return null
    }

    private fun fetchScanResults(): Array<ScanResult> {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val scanResults =
            wifi.scanResults.toTypedArray()
        scanResults.forEach { result ->
            Log.d("WAW3", "WAW3ScannerImpl::scan loop ${result.SSID}")
        }
        return scanResults
    }

    private fun startWifiScan() {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Callers count the thrown exception as one failed attempt and retry after a delay.
        if (!wifi.startScan()) {
            Log.e("WAW3", "WAW3ScannerImpl::startScan() error")
            throw WAW3NetworkScanFailedException()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // SetupViewModelContract
    ///////////////////////////////////////////////////////////////////////////

    override fun startAutoSsidScan(callback: AutoSsidConnectCallback) {
        // With both attempts failing at the lock, the callback comes after about 21 seconds: a
        // 10-second lock wait plus 500 ms, twice.
        launch { scanAutoSsid(2, callback) }
    }

    /**
     * Returns a copy of the list from the last scan; during a scan it may be empty or partial.
     */
    override fun getScannedNetworks(): Array<SetupNetwork> = networks.toTypedArray()
    override fun getSavedSsids(): Array<String> = ssids.toTypedArray()

    override fun isReady(): Boolean {
        // Above Android 9, both coarse and fine location permissions are required; on 9 and below,
        // only coarse.
        val perms = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            arrayOf(permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION)
        } else {
            arrayOf(permission.ACCESS_COARSE_LOCATION)
        }
        for (perm in perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }

    val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    // A missing LocationManager counts as not ready.
    val location = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false

    // From Android 9, one isLocationEnabled call covers location; before that, either the network
    // or the GPS provider must be on.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        wifi.isWifiEnabled && location.isLocationEnabled
    } else {
        wifi.isWifiEnabled && (location.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                location.isProviderEnabled(LocationManager.GPS_PROVIDER))
    }
}

/**
 * Returns at once; the result arrives later through callback on an IO dispatcher thread.
 */
override fun startSetup(model: ConnectionSettings, callback: DeviceEventCallback) {
    launch {
        scan(callback, model)
    }
}

    /** Runs block while holding lock; null when the lock is not free within timeoutMillis (another scan runs). */
    private suspend fun <T> lockScope(lock: Mutex, timeoutMillis: Long, block: suspend () -> T): T? =
        withTimeoutOrNull(timeoutMillis) { lock.lock() }?.let {
            // Unlocking in finally means a block that throws or is cancelled still frees the lock
            // for the next scan.
            try {
                block()
            } finally {
                lock.unlock()
            }
        }
}

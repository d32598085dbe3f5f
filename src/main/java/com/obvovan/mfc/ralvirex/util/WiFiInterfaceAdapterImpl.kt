/*
 * Connects the device to a named Wi-Fi access point and reports the result through one pending
 * callback, using saved WifiManager configurations below Android Q and a ConnectivityManager
 * network request built from a WifiNetworkSpecifier from Q on. connect and connectWithPassword
 * store the callback and then launch the work on the adapter's own scope. The legacy paths invoke
 * and clear the callback themselves. The Q paths register a network callback object that
 * disconnect later unregisters. The callback field is shared by the connect paths, their exception
 * handlers and the resume timer, and each path clears it when it reports. On every app resume a
 * 60-second timer uses pendingRequestCount to tell whether a newer Q request has been made since.
 */
package com.obvovan.mfc.ralvirex.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.PatternMatcher

import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.obvovan.mfc.ralvirex.model.process.ProcessLifecycleRegistrar
import com.obvovan.mfc.ralvirex.util.WiFiInterface.FirstSetupState

import logging.Logger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.core.context.GlobalContext

/**
 * Serves as both the first-setup state holder and the Wi-Fi adapter, observes process lifecycle
 * events, and acts as its own CoroutineScope, so every launch below runs in this object's scope.
 */
class WiFiInterfaceAdapterImpl(val context: Context) : WiFiInterface.FirstSetupStateHolder,
    WiFiInterface.WiFiInterfaceAdapter, LifecycleObserver,
    CoroutineScope {

    /**
     * Holds the object passed to requestNetwork on the Q path so disconnect can unregister it. It
     * is non-null only from a Q request until the next disconnect.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * The receiver for the result of the latest connect call. A new call overwrites it, so the
     * legacy paths report to whichever caller registered last. The catch blocks compare by
     * identity so that a failure in an older launch does not use up a newer caller's callback.
     */
    internal var callback: ((Boolean, Network?) -> Unit)? = null
    /**
     * Only stored and returned through the holder methods. Nothing else in this class reads it.
     */
    internal var firstSetupState: FirstSetupState? = null

    /**
     * With a SupervisorJob, a child coroutine that fails does not cancel the other children or the
     * scope, so one failed connect does not stop the resume timer.
     */
    private val job = SupervisorJob()

    /**
     * Runs during construction, so Koin must already be started with a ProcessLifecycleRegistrar,
     * otherwise GlobalContext.get() throws.
     */
    init {
        // Receive application lifecycle events (see onApplicationResumed).
        GlobalContext.get().get<ProcessLifecycleRegistrar>().attachObserver(this)
    }

    /**
     * Number of network requests issued so far.
     */
    private var pendingRequestCount = 0

    /**
     * Every launch runs on the Default pool, so the legacy paths and the resume timer invoke
     * callbacks on a background thread, not the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    override fun isConnected(): Boolean {
        val conManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (conManager != null) {
            // When no network is active, activeNetwork is null, the capabilities lookup yields
            // null and the method returns false. Any active Wi-Fi network counts, whether or not
            // it reaches the internet.
            val actNw = conManager.getNetworkCapabilities(conManager.activeNetwork)
            if (actNw != null) {
                return actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            }
        }
        return false
    }

    override fun setFirstSetupState(firstSetupState: FirstSetupState?) {
        this.firstSetupState = firstSetupState
    }

    override fun getFirstSetupState(): FirstSetupState? {
        return firstSetupState
    }

    override fun hasPermissions(): Boolean {
        // API 29 and above needs both coarse and fine location, API 28 and below only coarse. For
        // example, on API 30 a granted coarse permission with fine denied still returns false.
        val permissions =   if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        val statuses = permissions.map { context.checkSelfPermission(it) }
        // A single denied permission makes the whole check fail.
        if (statuses.isNotEmpty() && statuses.any { it != PackageManager.PERMISSION_GRANTED }) {
            return false
        }
        // Below Q, location services must also be switched on. From Q on, granted permissions are
        // enough for this check.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val locationManager = GlobalContext.get().get<Context>()
                .getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            locationManager?.let { LocationManagerCompat.isLocationEnabled(it) } ?: false
        } else {
            true
        }
    }

    override fun connect(
        essid: String,
        patternMatching: Boolean,
        callback: (Boolean, Network?) -> Unit
    ) {
        // The callback is stored before launching, so the worker and the catch block can both see
        // it.
        this.callback = callback
        // The connect runs on Dispatchers.Default. Any exception is reported through the callback
        // only while it is still pending, and the field is cleared so it is reported once.
        launch {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    connectLegacy(essid)
                } else {
                    connectApi29(essid, patternMatching)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // The callback is cleared before it is invoked, so a later timer or path finds
                // nothing to report.
                if (this@WiFiInterfaceAdapterImpl.callback === callback) {
                    this@WiFiInterfaceAdapterImpl.callback = null
                    callback.invoke(false, null)
                }
            }
        }
    }

    override fun connectWithPassword(
        essid: String,
        patternMatching: Boolean,
        password: String,
        hiddenSsid: Boolean,
        callback: (Boolean, Network?) -> Unit
    ) {
        // Stored before launch for the same reason as in connect.
        this.callback = callback
        // As in connect, an exception is reported only while the callback is still pending.
        launch {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    connectLegacyWithPassword(essid, password, hiddenSsid)
                } else {
                    connectApi29WithPassphrase(essid, patternMatching, password, hiddenSsid)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                if (this@WiFiInterfaceAdapterImpl.callback === callback) {
                    this@WiFiInterfaceAdapterImpl.callback = null
                    callback.invoke(false, null)
                }
            }
        }
    }

    /**
     * Below Q this disconnects the device from its current network. From Q on it only releases the
     * request this adapter registered, and it does nothing if there is none, so repeated calls are
     * harmless.
     */
    override fun disconnect() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiManager.disconnect()
        } else {
            if (networkCallback != null) {
                val conManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                conManager.unregisterNetworkCallback(networkCallback!!)
                networkCallback = null
            }
        }
    }

    override fun isEnabled(): Boolean {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.isWifiEnabled
    }

    override fun getCurrentSsid(): String {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        var ssid = wifiManager.connectionInfo.ssid
        // Strips the double quotes the platform puts around a readable SSID. For example,
        // "\"Cam_01\"" becomes Cam_01.
        ssid = ssid.trim('"').trimEnd('"')
        GlobalContext.get().get<Logger>().debug("WiFiInterfaceAdapterImpl::getCurrentSSID = $ssid", null)
        // The platform's unknown-SSID placeholder is turned into an empty string, so callers get
        // "" when no name is available.
        return if (ssid != "<unknown ssid>") ssid else ""
    }

    // The names WiFiInterface's adapter gives the same jobs: restoring the usual network releases
    // the setup AP, and a scan needs Wi-Fi on and the location permissions.
    override fun restore() = disconnect()

    /**
     * Scanning is offered only when Wi-Fi is on and the location checks in hasPermissions pass.
     */
    override fun isScanningAvailable(): Boolean = isEnabled() && hasPermissions()

    override fun getCurrentSSID(): String = getCurrentSsid()

    override fun getAvailableSSIDs(): Array<String> = getScannedSsids()

    @SuppressLint("MissingPermission")
    override fun getScannedSsids(): Array<String> {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Reads the results of the last scan the system performed. No new scan is started here.
        val list = wifiManager.scanResults
        val result = list.map { it.SSID }
        // Hidden networks report an empty SSID and are dropped. An SSID seen from several access
        // points appears once per result, so duplicates remain.
        return result.filter { it.isNotEmpty() }.toTypedArray()
    }

    /**
     * Below Q, reuses a saved network or creates one, and reports success as soon as the platform
     * accepts the enable request, without waiting for association.
     */
    private fun connectLegacyWithPassword(essid: String, password: String, hiddenSsid: Boolean) {

        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // When a saved configuration matches, it is reused as it is and the password argument is
        // not applied.
        val wifiConfiguration =
            wifiManager.configuredNetworks.firstOrNull { it.SSID == essid }
        if (wifiConfiguration != null) {
            // The sequence disconnect, enable with attemptConnect true, reassociate and reconnect
            // moves the device from its current network to the chosen one.
            wifiManager.disconnect()
            wifiManager.enableNetwork(wifiConfiguration.networkId, true)
            wifiManager.reassociate()
            wifiManager.reconnect()
            try {
                this.callback?.invoke(true, null)
            } finally {
                this.callback = null
            }
            return
        } else {
            // An empty password builds an open network with key management NONE. Otherwise the
            // passphrase is quoted as a WPA pre-shared key, for example abc becomes "\"abc\"".
            val wifiConfig = WifiConfiguration().apply {
                if (password == "") {
                    allowedAuthAlgorithms.clear();
                    allowedGroupCiphers.clear();
                    allowedKeyManagement.clear();
                    allowedProtocols.clear();
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)

                } else {
                    preSharedKey = "\"$password\""
                }
                // WifiConfiguration expects a readable SSID wrapped in double quotes.
                SSID = "\"$essid\""

                if (hiddenSsid) {
                    hiddenSSID = true
                }

            }

            val f = wifiManager.getConfiguredNetworks()
            // Any saved entry with the same quoted name is removed first, so addNetwork does not
            // leave two entries for one SSID.
            val wi = f.firstOrNull { it.SSID == "\"" + essid + "\"" }

            if (wi != null) {
                wifiManager.removeNetwork(wi.networkId)
            }

            // addNetwork returns -1 when it rejects the configuration, and enableNetwork then
            // returns false, which is reported as a failure.
            val ok = wifiManager.enableNetwork(wifiManager.addNetwork(wifiConfig), true)
            if (!ok) {
                try {
                    this.callback?.invoke(false, null)
                } finally {
                    this.callback = null
                }
            } else {
                try {
                    this.callback?.invoke(true, null)
                } finally {
                    this.callback = null
                }
            }
        }
        this.callback = null
    }

    /**
     * Follows the same flow as connectLegacyWithPassword, but matches saved networks by the quoted
     * SSID and always builds an open configuration.
     */
    private fun connectLegacy(essid: String) {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        val wifiConfiguration =
            wifiManager.configuredNetworks.firstOrNull { it.SSID == "\"" + essid + "\"" }
        if (wifiConfiguration != null) {
            wifiManager.disconnect()
            wifiManager.enableNetwork(wifiConfiguration.networkId, true)
            wifiManager.reassociate()
            wifiManager.reconnect()
            try {
                this.callback?.invoke(true, null)
            } finally {
                this.callback = null
            }
            return
        } else {
            val wifiConfig = WifiConfiguration().apply {

                allowedAuthAlgorithms.clear();
                allowedGroupCiphers.clear();
                allowedKeyManagement.clear();
                allowedProtocols.clear();
                SSID = "\"$essid\""
                allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)

            }

            val f = wifiManager.getConfiguredNetworks()
            val wi = f.firstOrNull { it.SSID == "\"" + essid + "\"" }

            if (wi != null) {
                wifiManager.removeNetwork(wi.networkId)
            }

            val ok = wifiManager.enableNetwork(wifiManager.addNetwork(wifiConfig), true)
            if (!ok) {
                try {
                    this.callback?.invoke(false, null)
                } finally {
                    this.callback = null
                }
            } else {
                try {
                    this.callback?.invoke(true, null)
                } finally {
                    this.callback = null
                }
            }
        }
        this.callback = null

    }

    /**
     * Connect to Wi-Fi access point with API Level >= 29 (Android Q).
     * @param essid SSID with which to connect.
     * @param patternMatching True, use Wi-Fi prefix matching.
     */
    private fun connectApi29(essid: String, patternMatching: Boolean) {
        // With prefix matching, an essid of Cam_ accepts any network whose SSID starts with it,
        // such as Cam_1234. Otherwise the SSID must match exactly.
        val networkSpecifier = if (patternMatching) {
            WifiNetworkSpecifier.Builder().apply {
                setSsidPattern(PatternMatcher(essid, PatternMatcher.PATTERN_PREFIX))
            }.build()
        } else {
            WifiNetworkSpecifier.Builder().apply {
                setSsid(essid)
            }.build()
        }

        val networkRequest = NetworkRequest.Builder().apply {
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            setNetworkSpecifier(networkSpecifier)
        }.build()

        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Raising the counter invalidates any resume timer that is already waiting, since that
        // timer compares its saved count with this one. The legacy paths do not change it.
        pendingRequestCount += 1
        // The callback is kept so disconnect can unregister it. A second request first releases
        // the earlier request.
        disconnect()
        // The registered callback object is given this adapter.
        networkCallback = WiFiNetworkCallback(this)
        connectivityManager.requestNetwork(networkRequest, networkCallback!!)
    }

    /**
     * Connect to Wi-Fi access point with API Level >= 29 and provided password.
     * @param essid SSID with which to connect.
     * @param patternMatching True, use Wi-Fi prefix matching (ignored for a hidden SSID).
     * @param password WPA2 passphrase, not used for a hidden SSID.
     * @param hiddenSsid True, connect to a hidden SSID by its exact name.
     */
    private fun connectApi29WithPassphrase(
        essid: String,
        patternMatching: Boolean,
        password: String,
        hiddenSsid: Boolean
    ) {
        val networkSpecifier = if (patternMatching) {
            // With hiddenSsid set, the request always uses the exact SSID with the hidden flag and
            // no passphrase, whatever patternMatching says. Otherwise the passphrase is added to
            // either the prefix pattern or the exact SSID.
            when (hiddenSsid) {

                true -> {
                    WifiNetworkSpecifier.Builder().apply {
                        setSsid(essid)
                    }.setIsHiddenSsid(true).build()
                }

                else -> {
                    WifiNetworkSpecifier.Builder().apply {
                        setSsidPattern(PatternMatcher(essid, PatternMatcher.PATTERN_PREFIX))
                        setWpa2Passphrase(password)
                    }.build()
                }
            }
        } else {

            when (hiddenSsid) {

                true -> {
                    WifiNetworkSpecifier.Builder().apply {
                        setSsid(essid)
                    }.setIsHiddenSsid(true).build()
                }

                else -> WifiNetworkSpecifier.Builder().apply {
                    setSsid(essid)
                    setWpa2Passphrase(password)
                }.build()
            }
        }

        val networkRequest = NetworkRequest.Builder().apply {
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            setNetworkSpecifier(networkSpecifier)
        }.build()

        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Follows the same order as connectApi29: count, release the earlier request, then
        // register a new callback object built from this adapter.
        pendingRequestCount += 1
        disconnect()
        networkCallback = WiFiSetupNetworkCallback(this)
        connectivityManager.requestNetwork(networkRequest, networkCallback!!)
    }

    /**
     * When the app resumes, waits 60 seconds and, if no new request was issued meanwhile
     * and the callback is still pending, disconnects and reports a failure.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onApplicationResumed() {

        GlobalContext.get().get<Logger>().debug("WiFiInterfaceAdapterImpl::onApplicationResumed", null)

        // Saves the count at resume time. For example, if it is 3 and a Q connect runs during the
        // wait, the count becomes 4 and the timer exits without acting.
        val requestCount = pendingRequestCount

        launch {
            // 60000 ms is 60 seconds.
            delay(60000)
            if (requestCount != pendingRequestCount) {

                return@launch
            }
            GlobalContext.get().get<Logger>().debug("WiFiInterfaceAdapterImpl::onApplicationResumed:callback is $callback", null)
            // The callback is cleared before disconnect and invoke, so a result that arrives late
            // finds no pending callback.
            this@WiFiInterfaceAdapterImpl.callback?.let {
                this@WiFiInterfaceAdapterImpl.callback = null
                disconnect()
                try {
                    GlobalContext.get().get<Logger>().debug("WiFiInterfaceAdapterImpl::onApplicationResumed:callback(false, null)", null)
                    // Exceptions thrown by the caller's callback are swallowed, so they do not
                    // fail this coroutine.
                    it.invoke(false, null)
                } catch (ex: Exception) {
                }
            }
        }
    }
}

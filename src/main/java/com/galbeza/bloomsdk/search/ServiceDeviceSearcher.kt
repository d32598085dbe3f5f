/*
 * Finds network printers and scanners over DNS-SD through Android's NsdManager and reports each
 * match to a callback as a DeviceEndpoint. `discoveries` holds one discovery listener per service
 * type, and `searching` decides whether those listeners are actually running. Found services go
 * into a queue and are resolved one at a time through a single resolver listener. Resolved
 * services pass a vendor filter before they are reported. `start` takes a multicast lock and
 * begins discovery, and `stop` ends discovery and releases the lock; calling `set` while searching
 * restarts discovery with the new filter.
 */
package com.galbeza.bloomsdk.search

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.WifiManager
import android.util.Log
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

private typealias DSCB = DeviceSearcherCallback
private typealias DSE = DeviceSearcherError
private typealias DSF = DeviceSearcherFilter
class ServiceDeviceSearcher(private val context: Context) : DeviceSearcher {

    companion object {
        private const val LOCK_TAG = "com.galbeza.bloomsdk.multicastlock"

        private const val PRINTER_TYPE = "_pdl-datastream._tcp"
        private const val SCANNER_TYPE = "_scanner._tcp"

        private const val ATTR_MFG = "mfg"
        private const val ATTR_USB_MFG = "usb_MFG"
    }

    private val nsdManager: NsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager

    /**
     * Keyed by service type string and guarded by discoveryLock.
     */
    private val discoveries = HashMap<String, NsdDiscoveryListener>()
    private val discoveryLock = ReentrantLock()
    /**
     * Guarded by lockQueue. A non-null resolverListener means a resolve chain is in progress.
     */
    private val resolveQueue = ArrayDeque<NsdServiceInfo>()
    private val lockQueue = ReentrantLock()
    private val lockResolver = ReentrantLock()
    private var resolverListener: NsdResolverListener? = null
    private var vendor: String? = null
    private var callback: DSCB? = null
    /**
     * Read by generateDiscovery to decide whether the rebuilt listeners must be stopped and
     * restarted. It is written outside discoveryLock.
     */
    private var searching = false
    private var multicastLock: WifiManager.MulticastLock? = null

    init {
        // Listeners for both types are only created here, because searching is still false.
        generateDiscovery(DeviceSearcherFilter.ALL)
    }

    override fun set(config: DeviceSearcherConfig) {
        this.callback = config.callback
        vendor = config.vendorFilter
        generateDiscovery(config.filter)
    }

    private fun generateDiscovery(f: DSF) {

        val types = when(f) {
            DeviceSearcherFilter.ALL -> listOf(PRINTER_TYPE, SCANNER_TYPE)
            DeviceSearcherFilter.PRINTER -> listOf(PRINTER_TYPE)
            DeviceSearcherFilter.SCANNER -> listOf(SCANNER_TYPE)
        }
        discoveryLock.withLock {
            // Old registrations are stopped before the map is cleared, so no running discovery is
            // left without a reference. Errors from unregistered listeners are ignored.
            if (searching) {
                discoveries.values.forEach { old ->
                    try {
                        nsdManager.stopServiceDiscovery(old)
                    } catch (_: Exception) { }
                }
            }
            this.discoveries.clear()
            for (type in types) {
               val listener = NsdDiscoveryListener(this)
               this.discoveries[type] = listener
               // When not searching, the listeners just wait for start() to register them.
               if (searching) {
                   try {
                       nsdManager.discoverServices(type, NsdManager.PROTOCOL_DNS_SD, listener)
                   } catch (_: Exception) { }
               }
            }
        }
    }

    override fun start() {
        // A second start while running leaves the state unchanged and only reports SEARCH_LIMIT.
        if (searching) {
            callback?.onError(DeviceSearcherError.SEARCH_LIMIT)
            return
        }

        try {
            val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Disabled Wi-Fi or missing connection info is turned into an IOException, which the
            // catch below maps to NO_NETWORK.
            if (!wifi.isWifiEnabled || wifi.connectionInfo == null) {
                throw IOException("No Network")
            }
            multicastLock = wifi.createMulticastLock(LOCK_TAG).also {
                // There is one acquire per successful start and one release in stop.
                it.setReferenceCounted(true)
                it.acquire()
            }
            discoveryLock.withLock {
                discoveries.entries.forEach { entry ->
                    entry.setValue(NsdDiscoveryListener(this))
                    try {
                        nsdManager.discoverServices(entry.key, NsdManager.PROTOCOL_DNS_SD, entry.value)
                    } catch (_: Exception) {
                    }
                }
            }
            // Set only after every type was tried. Failures for single types are swallowed here
            // and reported only through onStartDiscoveryFailed.
            searching = true
        } catch(e: IOException) {
            callback?.onError(DSE.NO_NETWORK)
        } catch(e: IllegalArgumentException) {
            callback?.onError(DSE.INTERNAL)
        }
    }

    override fun stop() {
        if (!searching) {
            callback?.onError(DSE.INVALID_OPERATION)
            return
        }
        try {
            // Cleared first so a failing stop still leaves the searcher able to start again.
            searching = false
            discoveryLock.withLock {
                discoveries.forEach { (_, listener) ->
                    try {
                        nsdManager.stopServiceDiscovery(listener)
                    } catch (_: Exception) { }
                }
            }
            multicastLock?.release()
            multicastLock = null
            // The end of a search is reported through onError as CANCELLED.
            callback?.onError(DSE.CANCELLED)
        } catch(e: IllegalArgumentException) {
            callback?.onError(DSE.INTERNAL)
        }
    }

    private fun onServiceFound(serviceInfo: NsdServiceInfo) {
        resolve(serviceInfo)
    }

    private fun onServiceResolved(serviceInfo: NsdServiceInfo) {
        Log.d("NSD", "onServiceResolved:$serviceInfo")
        // Services rejected by the vendor filter are dropped silently.
        if (!hasVendor(serviceInfo)) {
            return
        }
        callback?.onDeviceFound(
            DeviceEndpoint(
                name = serviceInfo.serviceName,
                address = getHost(serviceInfo),
                p2pName = null,
                p2pAddress = null
            )
        )
    }

    private fun getHost(si: NsdServiceInfo): String {
        // Removes a leading slash from the host text, if there is one.
        return si.host.hostAddress.trimStart('/')
    }

    /**
     * Checks in this order: the mfg attribute, then usb_MFG, and only if neither key exists, the
     * service name. Example: vendor "acme" and mfg "ACME Corp" match case-insensitively. If mfg is
     * "Other" and there is no usb_MFG, the name is never checked and the result is false. Any
     * exception also gives false.
     */
    private fun hasVendor(si: NsdServiceInfo): Boolean {
        if (vendor == null) {
            return true
        }
        try {
            val attrs = si.attributes
            if (attrs.containsKey(ATTR_MFG) && hasVendor(getString(attrs[ATTR_MFG]))) {
                return true
            }
            if (attrs.containsKey(ATTR_USB_MFG) && hasVendor(getString(attrs[ATTR_USB_MFG]))) {
                return true
            }
            if (!attrs.containsKey(ATTR_MFG) && !attrs.containsKey(ATTR_USB_MFG) && hasVendor(si.serviceName)) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun hasVendor(name: String): Boolean {
        // This is a case-insensitive substring test in the US locale. A null vendor gives false
        // here, but the overload above returns true for that case before calling this.
        return vendor?.run {
            name.lowercase(Locale.US).contains(lowercase(Locale.US))
        } ?: false
    }

    private fun getString(ba: ByteArray?): String {
        ba ?: return ""
        return String(ba, StandardCharsets.UTF_8)
    }

    // Found services are queued and resolved one after another with a single resolver listener
    private fun resolve(serviceInfo: NsdServiceInfo) {
        lockQueue.withLock {
            resolveQueue.add(serviceInfo)
        }
        // Only the caller that creates the listener starts the chain. Later callers just enqueue,
        // and the running chain picks their entries up through resolveNext.
        if (makeResolverListener()) {
            resolveNext()
        }
    }

    private fun makeResolverListener(): Boolean {
        lockResolver.withLock {
            if (resolverListener == null) {
                resolverListener = NsdResolverListener(this)
                return true
            }
            return false
        }
    }

    /**
     * Runs after every resolve result. An empty queue clears the listener, so the next resolve()
     * starts a new chain. Locks are taken in the order lockQueue then lockResolver, and
     * makeResolverListener takes only lockResolver.
     */
    private fun resolveNext() {
        lockQueue.withLock {
            lockResolver.withLock {
                if (resolveQueue.isEmpty()) {
                    resolverListener = null
                }
                else resolverListener?.run {
                    nsdManager.resolveService(resolveQueue.poll(), this)
                }
            }
        }
    }

    private class NsdDiscoveryListener(val deviceSearch: ServiceDeviceSearcher) : NsdManager.DiscoveryListener {
        override fun onDiscoveryStarted(serviceType: String?) {}

        override fun onServiceFound(serviceInfo: NsdServiceInfo?) {
            if (serviceInfo == null) return
            deviceSearch.onServiceFound(serviceInfo)
        }

        override fun onDiscoveryStopped(serviceType: String?){}

        override fun onServiceLost(serviceInfo: NsdServiceInfo?) {}

        override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
            // Only FAILURE_MAX_LIMIT maps to SEARCH_LIMIT. Every other code becomes INTERNAL.
            val err = if (errorCode == NsdManager.FAILURE_MAX_LIMIT) {
                DeviceSearcherError.SEARCH_LIMIT
            } else {
                DeviceSearcherError.INTERNAL
            }
            try {
                deviceSearch.callback?.onError(err)
            } catch (e: Exception) {}
        }

        override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {}

    }

    private class NsdResolverListener(val deviceSearch: ServiceDeviceSearcher) : NsdManager.ResolveListener {
        override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
            // A failed resolve still advances the queue. Without this the chain would stall and
            // queued services would never resolve.
            deviceSearch.resolveNext()
        }

        /**
         * The result is delivered before the next queued service is resolved.
         */
        override fun onServiceResolved(serviceInfo: NsdServiceInfo?) {
            serviceInfo?.apply {
                deviceSearch.onServiceResolved(this)
            }
            deviceSearch.resolveNext()
        }
    }
}

/*
 * Finds printers and scanners on the local Wi-Fi network with Android NSD (DNS-SD) and reports
 * those passing the vendor and name filters to the callback as DeviceEndpoint values. configure
 * stores the callback and filters and rebuilds one discovery listener per service type. start
 * acquires a multicast lock and starts discovery on each listener. Each found service is queued
 * and resolved one at a time by a single shared resolve listener. stop ends discovery, swaps in
 * fresh listeners and releases the lock; three locks guard the listener map, the queue and the
 * resolver.
 */
package app.discovery

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.WifiManager
import com.galbeza.bloomsdk.search.DeviceSearcherError
import com.galbeza.bloomsdk.search.DeviceSearcherFilter
import logging.BLog
import java.io.IOException
import java.util.ArrayDeque
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class NsdDeviceSearcher(private val context: Context) : DeviceSearcher {

    private val nsdManager: NsdManager =
        context.getSystemService(Context.NSD_SERVICE) as NsdManager

    private var callback: DeviceSearchCallback? = null
    private var vendorFilter: String? = null
    private var nameFilter: String? = null
    private var multicastLock: WifiManager.MulticastLock? = null
    private var running = false

    /**
     * Keyed by DNS-SD service type, so each type has exactly one listener at a time.
     */
    private val serviceListeners = HashMap<String, ServiceDiscoveryListener>()
    private val listenerLock = ReentrantLock()

    private val pendingServices = ArrayDeque<NsdServiceInfo>()
    private val queueLock = ReentrantLock()

    /**
     * Non-null while a resolve chain is active; newly found services then only join the queue
     * instead of starting a second resolve.
     */
    private var pendingResolver: ServiceResolveListener? = null
    private val resolverLock = ReentrantLock()

    /**
     * Builds listeners for all three types, so start works even when configure is never called.
     */
    init {
        updateServiceTypes(DeviceSearcherFilter.ALL)
    }

    /**
     * filter must be a non-null DeviceSearcherFilter or the cast throws; if called while running,
     * discovery is restarted with the new types.
     */
    override fun configure(data: EventData) {
        callback = data.callback as DeviceSearchCallback?
        vendorFilter = data.vendorFilter as String?
        nameFilter = data.nameFilter as String?
        updateServiceTypes(data.filter as DeviceSearcherFilter)
    }

    private fun updateServiceTypes(filter: DeviceSearcherFilter) {
        // For example, PRINTER yields two listeners, and ALL yields three, one per type.
        val types: List<String> = when (filter) {
            DeviceSearcherFilter.PRINTER -> listOf("_pdl-datastream._tcp", "_printer._tcp")
            DeviceSearcherFilter.SCANNER -> listOf("_scanner._tcp")
            DeviceSearcherFilter.ALL -> listOf("_pdl-datastream._tcp", "_scanner._tcp", "_printer._tcp")
        }
        listenerLock.withLock {
            // Old listeners are stopped before the map is cleared; errors such as stopping a
            // listener that never registered are swallowed.
            if (running) {
                serviceListeners.forEach { (_, listener) ->
                    try {
                        nsdManager.stopServiceDiscovery(listener)
                    } catch (_: Exception) {
                    }
                }
            }
            serviceListeners.clear()
            types.forEach { type ->
                val listener = ServiceDiscoveryListener(this)
                serviceListeners[type] = listener
                // When not running, registration is left to start, which walks this same map.
                if (running) {
                    try {
                        nsdManager.discoverServices(type, NsdManager.PROTOCOL_DNS_SD, listener)
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Case-insensitive substring test with Locale.US, so filter "Lab" matches service name
     * "office-lab-2".
     */
    private fun matchesName(info: NsdServiceInfo): Boolean {
        if (nameFilter == null) return true
        return try {
            val filter = nameFilter ?: return false
            info.serviceName.lowercase(Locale.US).contains(filter.lowercase(Locale.US))
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Checks the TXT keys "mfg" and then "usb_MFG"; the service name is tried only when neither
     * key exists, so a present but non-matching key prevents a name match.
     */
    private fun matchesVendor(info: NsdServiceInfo): Boolean {
        if (vendorFilter == null) return true
        return try {
            val attrs = info.attributes
            if (attrs.containsKey("mfg")) {
                val mfg = attrs["mfg"]?.let { String(it, Charsets.UTF_8) } ?: ""
                if (matchesVendorText(mfg)) return true
            }
            if (attrs.containsKey("usb_MFG")) {
                val mfg = attrs["usb_MFG"]?.let { String(it, Charsets.UTF_8) } ?: ""
                if (matchesVendorText(mfg)) return true
            }
            if (!attrs.containsKey("mfg") && !attrs.containsKey("usb_MFG")) {
                if (matchesVendorText(info.serviceName)) return true
            }
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun matchesVendorText(text: String): Boolean {
        return vendorFilter?.let { f ->
            text.lowercase(Locale.US).contains(f.lowercase(Locale.US))
        } ?: false
    }

    // Resolves queued services one at a time; clears the resolver once the queue is empty.
    private fun resolveNext() {
        // The queue lock is always taken before the resolver lock here; onServiceFound takes them
        // one after the other, never nested, so the two cannot deadlock.
        queueLock.withLock {
            resolverLock.withLock {
                if (pendingServices.isEmpty()) {
                    pendingResolver = null
                } else {
                    // poll cannot return null because emptiness was checked under the same queue
                    // lock; the one listener is reused because each call comes from the previous
                    // resolve's callback.
                    pendingResolver?.let { nsdManager.resolveService(pendingServices.poll(), it) }
                }
            }
        }
    }

    /**
     * A second start while running is reported as SEARCH_LIMIT rather than restarting.
     */
    override fun start() {
        if (running) {
            callback?.onError(DeviceSearcherError.SEARCH_LIMIT)
            return
        }

        try {
            val wifiManager = context.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager

            // The IOException only routes control to the NO_NETWORK branch below.
            if (!wifiManager.isWifiEnabled || wifiManager.connectionInfo == null) {
                throw IOException("No Network")
            }

            // The multicast lock lets the device receive the multicast mDNS replies discovery
            // depends on; reference counting means stop's single release matches this single
            // acquire.
            val lock = wifiManager.createMulticastLock("com.galbeza.bloomsdk.multicastlock")
            lock.setReferenceCounted(true)
            lock.acquire()
            multicastLock = lock

            listenerLock.withLock {
                serviceListeners.forEach { (type, listener) ->
                    try {
                        nsdManager.discoverServices(type, NsdManager.PROTOCOL_DNS_SD, listener)
                    } catch (_: Exception) {
                    }
                }
            }
            // Set only after every listener is registered, so a failure above leaves the searcher
            // stopped.
            running = true
        } catch (e: IOException) {
            callback?.onError(DeviceSearcherError.NO_NETWORK)
        } catch (e: IllegalArgumentException) {
            callback?.onError(DeviceSearcherError.INTERNAL)
        }
    }

    /**
     * Stopping while idle reports INVALID_OPERATION.
     */
    override fun stop() {
        if (!running) {
            callback?.onError(DeviceSearcherError.INVALID_OPERATION)
            return
        }

        try {
            // Cleared first so a concurrent configure does not re-register listeners being
            // stopped.
            running = false

            listenerLock.withLock {
                serviceListeners.forEach { (_, listener) ->
                    try {
                        nsdManager.stopServiceDiscovery(listener)
                    } catch (_: Exception) {
                    }
                }
                // Stopped listeners stay busy until the platform confirms, so the next start uses
                // new ones.
                serviceListeners.keys.toList().forEach { type ->
                    serviceListeners[type] = ServiceDiscoveryListener(this)
                }
            }

            // Released only if held, since releasing an unheld reference-counted lock throws.
            if (multicastLock?.isHeld == true) {
                multicastLock?.release()
            }
            multicastLock = null

            // CANCELLED is sent through onError even on a successful stop.
            callback?.onError(DeviceSearcherError.CANCELLED)
        } catch (e: IllegalArgumentException) {
            callback?.onError(DeviceSearcherError.INTERNAL)
        }
    }

    /**
     * Only found services and start failures are acted on; lost services are never reported.
     */
    private class ServiceDiscoveryListener(
        private val searcher: NsdDeviceSearcher
    ) : NsdManager.DiscoveryListener {

        override fun onDiscoveryStarted(serviceType: String?) {}
        override fun onServiceLost(serviceInfo: NsdServiceInfo?) {}
        override fun onDiscoveryStopped(serviceType: String?) {}

        /**
         * Example: if A, B and C arrive together, A's call creates the resolver and resolves A
         * while B and C wait in the queue, to be picked up by resolveNext after A completes.
         */
        override fun onServiceFound(serviceInfo: NsdServiceInfo?) {
            serviceInfo ?: return

            searcher.queueLock.withLock {
                searcher.pendingServices.add(serviceInfo)
            }
            var shouldResolve = false
            // Checked after enqueueing, so if the chain has just emptied the queue and cleared the
            // resolver, this call starts a new chain and the service is not stranded.
            searcher.resolverLock.withLock {
                if (searcher.pendingResolver == null) {
                    searcher.pendingResolver = ServiceResolveListener(searcher)
                    shouldResolve = true
                }
            }
            if (shouldResolve) searcher.resolveNext()
        }

        override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
            // Only FAILURE_MAX_LIMIT is distinguished; every other platform code becomes INTERNAL.
            val error = if (errorCode == NsdManager.FAILURE_MAX_LIMIT) {
                DeviceSearcherError.SEARCH_LIMIT
            } else {
                DeviceSearcherError.INTERNAL
            }
            try {
                searcher.callback?.onError(error)
            } catch (_: Exception) {
            }
        }

        override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {}
    }

    /**
     * Every outcome calls resolveNext, which keeps the queue draining one service at a time.
     */
    private class ServiceResolveListener(
        private val searcher: NsdDeviceSearcher
    ) : NsdManager.ResolveListener {

        /**
         * A failed resolve drops that service and moves on.
         */
        override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
            searcher.resolveNext()
        }

        override fun onServiceResolved(serviceInfo: NsdServiceInfo?) {
            val info = serviceInfo
            if (info != null) {
                BLog.debug("NSD::onServiceResolved:$info")
                // The filters are evaluated again here for logging; the decision below re-runs
                // them.
                BLog.debug("NSD::onServiceResolved:hasVendor(serviceInfo)=${searcher.matchesVendor(info)}")
                BLog.debug("NSD::onServiceResolved:hasModelName(serviceInfo)=${searcher.matchesName(info)}")

                if (searcher.matchesVendor(info) && searcher.matchesName(info)) {
                    BLog.debug("NSD::onServiceResolved:callback")
                    // The address is the text before any '/' in hostAddress, or empty when
                    // hostAddress is null; the p2p fields stay null because NSD supplies none.
                    searcher.callback?.onDeviceFound(
                        DeviceEndpoint(
                            name = info.serviceName,
                            address = info.host.hostAddress?.substringBefore('/') ?: "",
                            p2pName = null,
                            p2pAddress = null
                        )
                    )
                }
            }
            // Runs even for a null result, so the chain never stalls.
            searcher.resolveNext()
        }
    }
}

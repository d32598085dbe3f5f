/*
 * Tracks a Wi-Fi network through a ConnectivityManager callback and tells BaseObservable observers
 * when the tracked network changes. The callback is registered only when initialize() runs on API
 * 23 or later, so the network field stays null until then. Callbacks write that shared field and
 * fire a "currentNetwork" change, which getNetwork then hands out. hasTransport and
 * hasInternetTransport skip the callback and query every current network on each call.
 */
package com.obvovan.mfc.ralvirex.model.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.log.LogLevel
import com.obvovan.mfc.ralvirex.model.log.Logger
import com.obvovan.mfc.ralvirex.model.observable.BaseObservable
import org.koin.core.context.GlobalContext

@Suppress("Deprecation")
class NetworkProviderImpl(private val context: Context)
    : BaseObservable(),
        NetworkProvider {

    companion object {
        /**
         * True on API 23 (M) and above; below that, initialize() registers nothing.
         */
        private val available: Boolean
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * Resolved from Koin's root scope when the object is built, so Koin must be started before
     * this class is created.
     */
    private val logger = GlobalContext.get().scopeRegistry.rootScope.get<Logger>()

    /**
     * The last matching network reported available. The callback writes it and getNetwork reads
     * it.
     */
    private var network: Network? = null

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(aNetwork: Network) {
            logger.write(LogLevel.DEBUG, "NetworkProviderImpl::onAvailable()")
            network = aNetwork
            notifyNetworkChange()
        }

        override fun onLost(aNetwork: Network) {
            logger.write(LogLevel.DEBUG, "NetworkProviderImpl::onLost()")
            // Handles are compared so that losing some other matching network leaves the tracked
            // one in place.
            if (network?.networkHandle == aNetwork.networkHandle) {
                network = null
                notifyNetworkChange()
            }
        }

        override fun onUnavailable() {
            logger.write(LogLevel.DEBUG, "NetworkProviderImpl::onUnavailable()")
            network = null
            notifyNetworkChange()
        }
    }

    /**
     * Only networks with Wi-Fi transport match, so the callback reports no other network.
     */
    private val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()

    // Only devices without a P2P address (held in model) are reached over the tracked Wi-Fi network
    override fun getNetwork(device: Device): Network? =
        if (device.model.isNullOrEmpty()) {
            network
        } else {
            null
        }

    override fun hasTransport(transportType: Int): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return cm?.run {
            // Returns false when the service is missing or when no network has the transport.
            allNetworks.any { network ->
                getNetworkCapabilities(network)?.hasTransport(transportType) ?: false
            }
        } ?: false
    }

    override fun hasInternetTransport(transportType: Int): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        return cm.allNetworks.any { network ->
            when {
                // From M onward, the network must have the transport and the internet capability.
                // Below M, the legacy type is compared directly with transportType and the network
                // must be connected.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    val capabilities = cm.getNetworkCapabilities(network)
                    capabilities != null &&
                            capabilities.hasTransport(transportType) &&
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
                else -> {
                    cm.getNetworkInfo(network)?.let {
                        it.type == transportType && it.isConnected
                    } ?: false
                }
            }
        }
    }

    override fun initialize() {
        // A registration failure is logged at ERROR and swallowed, which leaves network null for
        // good.
        try {
            if (!available) {
                logger.write(LogLevel.DEBUG, "NetworkProviderImpl::initialize() not available")
                return
            }
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            cm?.run {
                registerNetworkCallback(
                    request,
                    callback
                )
                logger.write(LogLevel.DEBUG, "NetworkProviderImpl::initialize() network callback registered")
            }
        } catch (e: Exception) {
            logger.write(LogLevel.ERROR, "$e")
        }
    }

    private fun notifyNetworkChange() {
        // Observers pick up this change by the key "currentNetwork".
        notifyChanged("currentNetwork")
    }
}

/*
 * Tracks a current Network through a ConnectivityManager callback for requests of transport type
 * 1, and notifies observers under "currentNetwork" whenever it changes. The other queries ignore
 * that tracked value. They scan the system's networks, or its active network, on each call, and
 * return false when no ConnectivityManager is available. currentNetwork stays null until
 * initialize has registered the callback and the system has reported a network.
 */
package app.ink.supplies

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.databinding.DelegatingStore
import com.galbeza.bloomsdk.device.Device
import logging.Logger
import org.koin.core.context.GlobalContext

class NetworkProviderImpl(@JvmField val context: Context) : DeviceManager, DelegatingStore(2) {
    @JvmField
    val logger: Logger = androidx.core.view.d_2.r(GlobalContext).get(Logger::class, null, null)

    @JvmField
    var currentNetwork: Network? = null

    @JvmField
    val request: NetworkRequest = NetworkRequest.Builder()
        .addTransportType(1)
        .build()

    @JvmField
    val callback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            logger.debug("NetworkProviderImpl::onAvailable()", null)
            // Each newly available matching network replaces the previous one. If two such
            // networks are reported, the last one wins.
            currentNetwork = network
            notifyObservers("currentNetwork")
        }

        override fun onLost(network: Network) {
            logger.debug("NetworkProviderImpl::onLost()", null)
            // Handles are compared so that losing some other network leaves the tracked one in
            // place.
            if (currentNetwork?.getNetworkHandle() == network.getNetworkHandle()) {
                currentNetwork = null
                notifyObservers("currentNetwork")
            }
        }

        override fun onUnavailable() {
            logger.debug("NetworkProviderImpl::onUnavailable()", null)
            currentNetwork = null
            notifyObservers("currentNetwork")
        }
    }

    /**
     * Looks only at networks with transport 0 and returns true on the first one that has every
     * listed capability. So [a, b] needs both a and b on the same network, and an empty list
     * accepts any such network.
     */
    override fun hasAllCapabilities(netCapabilities: List<Int>): Boolean {
        val systemService = context.getSystemService("connectivity") as? ConnectivityManager
        if (systemService == null) return false

        val list = systemService.allNetworks

        list.forEach {
            val capabilities = systemService.getNetworkCapabilities(it)
            if (capabilities != null && capabilities.hasTransport(0)) {
                if (netCapabilities.isNotEmpty()) {
                    val flag: Boolean = netCapabilities.all { capabilities.hasCapability(it) }
                    if (flag) {
                        return true
                    }
                } else {
                    return true
                }
            }
        }

        return false
    }

    override fun hasTransport(i: Int): Boolean {
        val systemService = context.getSystemService("connectivity") as? ConnectivityManager
        if (systemService == null) return false
        val list = systemService.allNetworks

        list.forEach {
            val capabilities = systemService.getNetworkCapabilities(it)
            if (capabilities != null && capabilities.hasTransport(i)) {
                return true
            }
        }

        return false
    }

    /**
     * Works like hasTransport, but the same network must also report capability 16.
     */
    override fun hasTransportWithCapability(transport: Int): Boolean {
        val systemService = context.getSystemService("connectivity") as? ConnectivityManager
        if (systemService == null) return false

        val list = systemService.allNetworks

        list.forEach {
            val capabilities = systemService.getNetworkCapabilities(it)
            if (capabilities != null && capabilities.hasTransport(transport) &&
                capabilities.hasCapability(16)
            ) {
                return true
            }
        }

        return false
    }

    /**
     * Checks only the active network, which must report both INTERNET and VALIDATED. If there is
     * no active network, the result is false.
     */
    override fun isActiveNetworkValidated(): Boolean {
        val services = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        return if (services is ConnectivityManager) {
            val activeNetwork = services.activeNetwork
            if (activeNetwork != null) {
                val caps = services.getNetworkCapabilities(activeNetwork)
                caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } else false
        } else false
    }

    /**
     * Must run before currentNetwork can ever be set. A registration failure is logged and
     * swallowed, which leaves the tracked network null.
     */
    override fun initialize() {
        try {
            val service = context.getSystemService(Context.CONNECTIVITY_SERVICE)
            if (service is ConnectivityManager) {
                service.registerNetworkCallback(request, callback)
                logger.debug("NetworkProviderImpl::initialize() network callback registered", null)
            }
        } catch (e: Exception) {
            logger.error(e.toString(), null)
        }
    }

    override fun getNetworkForDevice(device: Device?): Network? {
        // A null device or a null or empty model gets currentNetwork. A device with model "X" gets
        // null.
        return if (!device?.model.isNullOrEmpty()) null else currentNetwork
    }
}

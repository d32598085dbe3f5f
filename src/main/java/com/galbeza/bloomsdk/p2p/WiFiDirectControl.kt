/*
 * Wraps the platform Wi-Fi Direct manager in one shared instance that discovers peers, keeps only
 * supported models, connects to one of them and reports the peer's IP address to weakly held
 * listeners. initialize must run first: it sets the context, manager and channel and registers the
 * broadcast receiver, and every public action returns early while isAvailable is false. Peer-list
 * and this-device events go through checkPeers, which keeps the discovered list under its
 * read-write lock and raises onDeviceFound for each new matching peer. connect stores
 * targetDeviceAddress, connection-change broadcasts then request connection info, and
 * onConnectionInfoAvailable looks up that target in discovered, resolves its IP off the main
 * thread and reports success, disconnection or an error.
 */
package com.galbeza.bloomsdk.p2p

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Parcelable
import android.util.Log

import com.galbeza.bloomsdk.search.DeviceEndpoint

import java.io.File
import java.lang.ref.WeakReference
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.concurrent.locks.ReentrantReadWriteLock

import kotlin.concurrent.read
import kotlin.concurrent.write

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The lint permission check is silenced for the whole class, and no method here checks permissions
 * before calling the manager.
 */
@SuppressLint("MissingPermission")
class WiFiDirectControl: WifiP2pManager.PeerListListener, WifiP2pManager.ConnectionInfoListener {

    companion object {
        /**
         * One instance for the process; it keeps the Context passed to initialize for as long as
         * it lives.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        val shared = WiFiDirectControl()

        /**
         * Upper bound on how long getIPAddress keeps rereading the ARP table before it falls back
         * to the resolver.
         */
        private const val GET_IP_VIA_MAC_TIME_OUT_MS = 5000L
        /**
         * Compared in checkPeers with the middle field of a peer's primary device type; peers with
         * any other value are skipped.
         */
        private const val WIFI_ALLIANCE_DEFINE_OID_STRING = "0050F204"
    }

    /*************************************************
     * PRIVATE FIELDS
     *************************************************/
    // Configurers and members
    private lateinit var context: Context
    /**
     * Null until initialize succeeds and reset to null if it throws; most calls go through safe
     * calls, so they do nothing while it is null.
     */
    private var p2pManager: WifiP2pManager? = null
    private var channel: WifiP2pManager.Channel? = null
    /**
     * Becomes true only at the end of a successful initialize; the public actions check it first.
     */
    var isAvailable: Boolean = false
        private set
    /**
     * Address from the last accepted connect; while it is null, connection changes are only
     * logged, and onConnectionInfoAvailable looks this address up in discovered.
     */
    internal var targetDeviceAddress: String? = null

    // Listeners
    private val lockListeners = ReentrantReadWriteLock()
    /**
     * Weak references, so a listener no longer held elsewhere stops receiving callbacks; notify
     * prunes the cleared entries.
     */
    private val listeners = mutableListOf<WeakReference<ControlListener>>()

    // Debugging
    internal val tag = "SP2P"

    // Discovered peers
    internal val lockDiscovered = ReentrantReadWriteLock()
    /**
     * Peers accepted by checkPeers plus refreshed copies of known addresses; guarded by
     * lockDiscovered and emptied by discover and stopDiscovery.
     */
    internal val discovered = mutableListOf<WifiP2pDevice>()

    // Cache updated p2p manager states
    private var lastState = WifiP2pManager.WIFI_P2P_STATE_DISABLED
    /**
     * Updated from this-device broadcasts and from requestDeviceInfo, and read through devStatus.
     */
    private var lastDevStatus = WifiP2pDevice.AVAILABLE
    val devStatus: Int get() = lastDevStatus

    // Resolves the peer's IP address when this device is the group owner
    internal var resolver: DeviceResolver = SnmpDeviceResolver()

    // CallBack
    private val intentFilter = IntentFilter().apply {
        addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
        addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
        addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
    }

    /**
     * Handles the four actions in intentFilter; a null intent or an intent with no action is
     * ignored.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(cntx: Context?, intent: Intent?) {
            if (intent == null) return
            val action = intent.action ?: return
            when (action) {
                WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION -> {
                    Log.v(tag, "WiFiDirectControl::onReceive = WIFI_P2P_STATE_CHANGED_ACTION")
                    // Falls back to WIFI_P2P_STATE_DISABLED when the extra is absent.
                    lastState = intent.getIntExtra(
                        WifiP2pManager.EXTRA_WIFI_STATE,
                        WifiP2pManager.WIFI_P2P_STATE_DISABLED
                    )
                }
                WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION -> {
                    Log.v(tag, "WiFiDirectControl::onReceive = WIFI_P2P_PEERS_CHANGED_ACTION")
                    // Only asks for the list; the peers come back through onPeersAvailable.
                    peersChanged()
                }
                WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> {
                    Log.v(tag, "WiFiDirectControl::onReceive = WIFI_P2P_CONNECTION_CHANGED_ACTION")
                    // Forwards the event only when a target is set; see requestConnectionInfo.
                    requestConnectionInfo()
                }
                WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION -> {
                    Log.v(tag, "WiFiDirectControl::onReceive = WIFI_P2P_THIS_DEVICE_CHANGED_ACTION")
                    // The safe cast gives null for a missing or unexpected extra. A valid device
                    // is passed through checkPeers like any peer, so a matching entry in
                    // discovered is replaced with this fresh copy.
                    val device = intent.getParcelableExtra<Parcelable>(
                        WifiP2pManager.EXTRA_WIFI_P2P_DEVICE
                    ) as? WifiP2pDevice
                    if (device != null) {
                        lastDevStatus = device.status
                        checkPeers(arrayOf(device))
                    }
                }
            }
        }
    }

    // Error types
    enum class Error {
        /**
         * Sent when discoverPeers fails after startDiscovery.
         */
        FAIL_START_DISCOVER,
        /**
         * Sent when stopPeerDiscovery fails.
         */
        FAIL_STOP_DISCOVER,
        /**
         * Sent when connect is rejected and whenever onConnectionInfoAvailable cannot produce an
         * address.
         */
        FAIL_CONNECT,
        /**
         * Sent when removeGroup fails.
         */
        FAIL_DISCONNECT
    }

    // Callback while doing something with p2p device
    interface ControlListener {
        /**
         * Raised once for each peer that passes the checkPeers filters and is not already in
         * discovered; the endpoint carries no IP yet.
         */
        fun onDeviceFound(
            endpoint: DeviceEndpoint,
            deviceCategory: WifiP2pDeviceCategory,
        )
        /**
         * Raised with the IP that getIPAddress found for the target peer.
         */
        fun onDeviceConnected(endpoint: DeviceEndpoint)
        /**
         * Raised when connection info shows no formed group, followed by onError(FAIL_CONNECT).
         */
        fun onDeviceDisconnected(endpoint: DeviceEndpoint)
        fun onError(e: Error)
    }

    /**
     * Parsed primary device type: numeric main category, middle field kept as text, and sub
     * category mapped through WifiP2pDeviceCategory.fromValue.
     */
    internal class DeviceType(
        val mainCategory: Int,
        val type: String,
        val subCategory: WifiP2pDeviceCategory
    )

    /*************************************************
     * PUBLIC METHODS
     *************************************************/
    // Register this control to Context and prepare for usage
    fun initialize(context: Context) {
        /**
         * Any exception, for example from registerReceiver, leaves the control unavailable with
         * manager and channel cleared, although context stays set.
         */
        try {
            this.context = context
            p2pManager = context.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
            if (p2pManager == null) {
                return
            }
            // Channel callbacks run on the main looper.
            channel = p2pManager!!.initialize(context, context.mainLooper, null)
            this.context.registerReceiver(receiver, intentFilter)
            isAvailable = true
        } catch (e: Exception) {
            p2pManager = null
            channel = null
            isAvailable = false
        }
    }

    // Add a ControlListener for receiving callback of actions
    fun addListener(listener: ControlListener) {
        lockListeners.write {
            // Duplicates are found by equality of the referent, so adding the same listener twice
            // keeps a single entry.
            if (listeners.any {it.get() == listener}) return
            listeners.add(WeakReference(listener))
        }
    }

    // Remove a previously added ControlListener
    fun removeListener(listener: ControlListener) {
        lockListeners.write {
            // Drops every entry whose referent equals listener; cleared references stay until
            // notify prunes them.
            listeners.removeAll { it.get() == listener }
        }
    }

    // Tell underlying p2p manager to start discovering
    fun startDiscovery() {
        if (!isAvailable) return

        // A pending connect is cancelled first, and discover runs whether the cancel succeeds or
        // fails, so a failed cancel, such as one with nothing to cancel, never blocks discovery.
        p2pManager?.cancelConnect(channel, object : WifiP2pManager.ActionListener {
            override fun onFailure(reason: Int) {
                discover()
            }
            override fun onSuccess() {
                discover()
            }
        })
    }

    // Stop on-going discovering and clean up result in memory
    fun stopDiscovery() {
        if (!isAvailable) return
        if (p2pManager == null) return

        lockDiscovered.write {
            // Emptied before the stop request, so peers found by a later discovery are reported
            // again.
            discovered.clear()
        }

        p2pManager?.stopPeerDiscovery(channel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {}
            override fun onFailure(reason: Int) {
                notify {
                    it.onError(Error.FAIL_STOP_DISCOVER)
                }
            }
        })
    }

    // Remove the P2P group in current
    fun disconnect() {
        if (!isAvailable) return

        // Success is silent; only failure reaches the listeners.
        p2pManager?.removeGroup(channel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {}
            override fun onFailure(reason: Int) {
                notify {
                    it.onError(Error.FAIL_DISCONNECT)
                }
            }
        })
    }

    // Tell the p2p manager to connect to another p2p device via mac address
    fun connect(p2pAddress: String) {
        if (!isAvailable) return

        val config = WifiP2pConfig().apply {
            deviceAddress = p2pAddress
            // groupOwnerIntent runs from 0 to 15; a low value leans toward the peer becoming group
            // owner, and in that case getIPAddress returns the owner address directly.
            groupOwnerIntent = 1
            // Push-button WPS setup, so no PIN is exchanged.
            wps.setup = WpsInfo.PBC
        }

        p2pManager?.connect(channel, config, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                Log.d(tag, "WiFiDirectControl::connect() success")
                // The target is set only once the manager accepts the request; later connection
                // info is matched against it.
                this@WiFiDirectControl.targetDeviceAddress = p2pAddress
                // If discovered already lists this peer as CONNECTED, connection info is requested
                // at once instead of waiting for a connection-change broadcast.
                if (lockDiscovered.read { discovered.any {
                        it.deviceAddress == p2pAddress && it.status == WifiP2pDevice.CONNECTED
                    }
                }) {
                    requestConnectionInfo()
                }
            }

            override fun onFailure(reason: Int) {
                Log.d(tag, "WiFiDirectControl::connect() fail reason:" + reason)
                notify {
                    it.onError(Error.FAIL_CONNECT)
                }
            }
        })
    }

    // Tell the underlying manager to update the device info
    fun requestDeviceInfo() {
        // requestDeviceInfo exists from API 29; on older versions this method does nothing, and
        // lastDevStatus changes only through broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val manager = p2pManager ?: return
            val currentChannel = channel ?: return
            manager.requestDeviceInfo(currentChannel, object : WifiP2pManager.DeviceInfoListener {
                override fun onDeviceInfoAvailable(devInfo: WifiP2pDevice?) {
                    if (devInfo != null) {
                        lastDevStatus = devInfo.status
                    }
                }
            })
        }
    }

    /*************************************************
     * PRIVATE METHODS
     *************************************************/
    // Request the underlying p2p manager to return connection result
    private fun requestConnectionInfo() {
        Log.d(tag, "WiFiDirectControl::requestConnectionInfo targetAddress=$targetDeviceAddress")
        // With no target set, no connection was requested, so the change is only logged.
        if (targetDeviceAddress != null) {
            // The result arrives in onConnectionInfoAvailable.
            p2pManager?.requestConnectionInfo(channel, this)
        } else {
            Log.d(tag, "WiFiDirectControl::requestConnectionInfo no target, ignored")
        }
    }

    // Notify the listeners with the given closure
    internal fun notify(execute: (ControlListener) -> Unit) {
        val deprecatedListeners = mutableListOf<WeakReference<ControlListener>>()
        // Callbacks run on a snapshot taken under the read lock and released before any callback,
        // so a listener may call addListener or removeListener from inside a callback; taking the
        // write lock while holding the read lock would block.
        val listenersCopy = lockListeners.read {
            listeners.toTypedArray()
        }

        listenersCopy.forEach {
            val listener = it.get()
            if (listener == null) {
                deprecatedListeners.add(it)
                return@forEach
            }

            execute(listener)
        }

        // Cleared references are removed after all callbacks have run; WeakReference equality is
        // identity, so only those exact entries go.
        lockListeners.write {
            listeners.removeAll(deprecatedListeners)
        }
    }

    // Event triggered by underlying manager, request the current peer list
    private fun peersChanged() {
        // The list is delivered to onPeersAvailable.
        p2pManager?.requestPeers(channel, this)
    }

    // Verify the given peers are available for connection
    private fun checkPeers(peers: Array<WifiP2pDevice>) {
        Log.d(tag, "WiFiDirectControl::checkPeers()")
        for (peer in peers) {
            // An address already in discovered, compared ignoring case, only has its stored copy
            // refreshed with no notification, so each device is reported once per discovery round.
            if (lockDiscovered.read {
                discovered.any {
                    it.deviceAddress.equals(peer.deviceAddress, true)
                }
            }) {
                lockDiscovered.write {
                    discovered.removeAll {
                        it.deviceAddress.equals(peer.deviceAddress, true)
                    }
                    discovered.add(peer)
                }
                continue
            }
            // A new peer must be AVAILABLE or CONNECTED; peers in any other status are skipped.
            if (peer.status != WifiP2pDevice.AVAILABLE && peer.status != WifiP2pDevice.CONNECTED) continue

            // A type that cannot be parsed skips the peer.
            val deviceType = parseDeviceType(peer) ?: continue
            if (deviceType.type != WIFI_ALLIANCE_DEFINE_OID_STRING) continue
            if (deviceType.mainCategory != 3) continue

            // A null name means parseDeviceName did not accept the model.
            val deviceName = parseDeviceName(peer) ?: continue
            // Added before notifying, so connect and onConnectionInfoAvailable can find the peer
            // even if a listener reacts at once.
            lockDiscovered.write {
                discovered.add(peer)
            }

            // The name gets a fixed prefix, and the address stays null because the IP is known
            // only after connecting.
            notify {
                it.onDeviceFound(
                    DeviceEndpoint(
                        name = "Acme $deviceName",
                        address = null,
                        p2pName = peer.deviceName,
                        p2pAddress = peer.deviceAddress,
                    ),
                    deviceType.subCategory
                )
            }
        }
    }

    // Instruct the underlying p2p manager to discover devices and return results
    private fun discover() {
        // Results are cleared before each discovery so checkPeers reports every found peer anew.
        p2pManager?.let {
            lockDiscovered.write {
                discovered.clear()
            }
            it.discoverPeers(channel, object : WifiP2pManager.ActionListener {
                override fun onSuccess() {
                    Log.d(tag, "WiFiDirectControl::discoverPeers->success")
                }

                override fun onFailure(reason: Int) {
                    Log.d(tag, "WiFiDirectControl::discoverPeers->failure($reason)")
                    notify {
                        it.onError(Error.FAIL_START_DISCOVER)
                    }
                }
            })
        }
    }

    // Pass on the peers discovery returned from underlying p2p manager
    override fun onPeersAvailable(peers: WifiP2pDeviceList?) {
        // A null list or a null deviceList is ignored.
        peers?.deviceList?.toTypedArray()?.let {
            checkPeers(it)
        }
    }

    // Capture the connection info returned from the underlying p2p manager
    override fun onConnectionInfoAvailable(info: WifiP2pInfo?) { CoroutineScope(Dispatchers.Main).launch {
        Log.d(tag, "WiFiDirectControl::onConnectionInfoAvailable info=$info thread=${Thread.currentThread()}")
        if (info == null) {
            notify {
                it.onError(Error.FAIL_CONNECT)
            }
            Log.e(tag, "WiFiDirectControl::onConnectionInfoAvailable error1")
            return@launch
        }

        // Exact, case-sensitive match against targetDeviceAddress; a null target, or a peer
        // already cleared by stopDiscovery or discover, leads to FAIL_CONNECT.
        val peer = lockDiscovered.read {
            discovered.firstOrNull {
                it.deviceAddress == targetDeviceAddress
            }
        }
        if (peer == null) {
            notify {
                it.onError(Error.FAIL_CONNECT)
            }
            Log.e(tag, "WiFiDirectControl::onConnectionInfoAvailable error2")
            return@launch
        }
        // An unsupported name ends the handling with no callback at all.
        val deviceName = parseDeviceName(peer) ?: return@launch

        if (!info.groupFormed) {
            notify { 
                it.onDeviceDisconnected(DeviceEndpoint(
                    name = deviceName,
                    address = null,
                    p2pName = peer.deviceName,
                    p2pAddress = peer.deviceAddress,
                ))
            }
            notify {
                it.onError(Error.FAIL_CONNECT)
            }
            Log.e(tag, "WiFiDirectControl::onConnectionInfoAvailable error3")
            return@launch
        }

        // ARP polling and the resolver call may block for seconds, so they run on the IO
        // dispatcher.
        val ipAddress = withContext(Dispatchers.IO) {
            getIPAddress(info, peer.deviceAddress)
        }
        if (ipAddress == null) {
            notify {
                it.onError(Error.FAIL_CONNECT)
            }
            Log.e(tag, "WiFiDirectControl::onConnectionInfoAvailable error4")
            return@launch
        }

        Log.d(tag, "WiFiDirectControl::onConnectionInfoAvailable name=$deviceName, ip=$ipAddress, addr=${peer.deviceAddress}")
        notify {
            it.onDeviceConnected(DeviceEndpoint(
                name = deviceName,
                address = ipAddress,
                p2pName = peer.deviceName,
                p2pAddress = peer.deviceAddress,
            ))
        }
    } }

    // Find the peer's IP address; as group owner, poll the ARP table and then fall back to the resolver
    internal suspend fun getIPAddress(p2pInfo: WifiP2pInfo, p2pAddress: String): String? = withContext(Dispatchers.IO) {
        // No group gives null. In a formed group where this device is not the owner, the peer is
        // the group owner, so its address is returned.
        if (!p2pInfo.groupFormed || !p2pInfo.isGroupOwner) {
            if (p2pInfo.groupFormed) {
                val groupOwnerAddress: InetAddress = p2pInfo.groupOwnerAddress
                return@withContext groupOwnerAddress.hostAddress
            }
            return@withContext null
        }

        // As group owner, the ARP table is reread until a non-empty IP appears or 5000 ms pass,
        // with no pause between reads. now is taken before each read, so a read starting at 4999
        // ms still runs once more before the loop ends.
        val startTime = System.currentTimeMillis()
        var now: Long
        do {
            now = System.currentTimeMillis()
            val ip = getIPViaMacFromARPFile(p2pAddress)
            if (!ip.isNullOrEmpty()) {
                return@withContext ip
            }
        } while (now - startTime < GET_IP_VIA_MAC_TIME_OUT_MS)

        val groupOwnerAddress: InetAddress = p2pInfo.groupOwnerAddress
        val broadcastAddress = getBroadcastAddress(groupOwnerAddress)?.hostAddress ?: return@withContext null
        resolver.resolve(broadcastAddress, p2pAddress, getNetwork())?.address
    }

    // Find the first network that uses Wi-Fi transport
    private fun getNetwork(): Network? {
        try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (manager != null) {
                // Returns the first network whose capabilities include Wi-Fi transport; no match
                // or any exception gives null.
                for (network in manager.allNetworks) {
                    val capabilities = manager.getNetworkCapabilities(network)
                    if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return network
                    }
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    // Broadcast address of the first IPv4 address on the interface holding the given address
    private fun getBroadcastAddress(localHost: InetAddress): InetAddress? {
        try {
            val networkInterface = NetworkInterface.getByInetAddress(localHost)
            if (networkInterface != null) {
                // Takes the broadcast of the first IPv4 interface address; that broadcast can
                // itself be null, which the caller treats as no address.
                val address = networkInterface.interfaceAddresses
                    .filter { it.address is Inet4Address }
                    .map { it.broadcast }
                    .firstOrNull()
                if (address != null) {
                    return address
                }
            }
        } catch (e: SocketException) {
        } catch (e: NoSuchMethodError) {
        }
        return null
    }

    // Look up the IP address for a MAC address in the ARP table (column 0: IP, column 3: HW address)
    private fun getIPViaMacFromARPFile(macAddress: String): String? {
        if (macAddress.isEmpty()) return null

        val lines = try {
            // An unreadable file becomes an empty list, so the method returns null.
            File("/proc/net/arp").readLines(Charsets.UTF_8)
        } catch (e: Exception) {
            emptyList<String>()
        }
        if (lines.size > 1) {
            // Index 0 is the header row, so the scan starts at 1.
            for (i in 1 until lines.size) {
                val columns = mutableListOf<String>()
                val parts = lines[i].split(" ").toTypedArray()
                for (part in parts) {
                    if (part.isNotEmpty()) {
                        columns.add(part)
                    }
                }
                // More than four columns are required, and the MAC comparison ignores case.
                if (columns.size > 4 && columns[3].equals(macAddress, true)) {
                    return columns[0]
                }
            }
        }
        return null
    }

    // Split the primary device type into category, OUI and sub category
    private fun parseDeviceType(device: WifiP2pDevice): DeviceType? {
        val primaryDeviceType = device.primaryDeviceType
        // On API 26 only, the type must be exactly 16 hex digits: 0007AABBCCDD0002 gives category
        // 7, type AABBCCDD and sub category 2. Any other length or a parse error gives null.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Expects the type as one 16-digit hex string without separators
            try {
                if (primaryDeviceType != null && primaryDeviceType.length == 16) {
                    val mainCategory = primaryDeviceType.substring(0, 4)
                    val type = primaryDeviceType.substring(4, 12)
                    val subCategory = primaryDeviceType.substring(12, 16)
                    return DeviceType(
                        mainCategory.toInt(16),
                        type,
                        WifiP2pDeviceCategory.fromValue(subCategory.toInt(16))
                    )
                }
            } catch (e: Exception) {
            }
            return null
        }

        // Other versions use dash-separated fields, so 7-AABBCCDD-2 gives 7, "AABBCCDD" and 2; a
        // category or sub category that is not hex gives null, and fields after the third are
        // ignored.
        val parts = primaryDeviceType?.split("-") ?: return null
        if (parts.size >= 3) {
            return DeviceType(
                parts[0].toIntOrNull(16) ?: return null,
                parts[1],
                WifiP2pDeviceCategory.fromValue(parts[2].toIntOrNull(16) ?: return null)
            )
        }
        return null
    }

    // Model name of a supported device, or null if the device is not supported
    internal fun parseDeviceName(device: WifiP2pDevice): String? {
        val deviceName = device.deviceName
        val deviceAddress = device.deviceAddress
        // A missing name or address rejects the device.
        if (deviceName.isNullOrEmpty() || deviceAddress.isNullOrEmpty()) return null

        // Checks run in order: the special list and the naming rule parse the name with true;
        // otherwise the name parsed with false must be on a white list, and the series lists add "
        // series" to the result.
        if (P2pModels.isInSpecialWhiteList(deviceName)) {
            return P2pModels.parseModelName(deviceName, true)
        }
        if (P2pModels.matchNamingRegulation(deviceName, deviceAddress)) {
            return P2pModels.parseModelName(deviceName, true)
        }
        val modelName = P2pModels.parseModelName(deviceName, false) ?: return null
        if (P2pModels.isInWhiteList(modelName) || P2pModels.isInNonPersistentWhiteList(modelName)) {
            return modelName
        }
        if (P2pModels.isInWhiteListOfDevicesWithSeries(modelName)
            || P2pModels.isInNonPersistentWhiteListOfDevicesWithSeries(modelName)) {
            return "$modelName series"
        }
        return null
    }
}

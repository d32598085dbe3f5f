/*
 * Wraps a BloomClient so that requests reach a device either directly by IP address or over a
 * Wi-Fi Direct link that this class sets up on demand. With a p2p address, the connector starts
 * with no delegate and listens to WiFiDirectControl.shared. reconnect() then runs connectP2p(),
 * whose retry loop waits on connectLock until onDeviceConnected or onError releases it, and builds
 * the delegate from the peer's IP through factory. Without a p2p address, the delegate is built at
 * once from ipAddress. fetch and runBatch forward to the delegate, or report each request as a
 * TIME_OUT failure while none is set.
 */
package com.galbeza.bloomsdk.p2p

import android.net.Network
import com.galbeza.bloomsdk.search.DeviceEndpoint
import com.galbeza.bloomsdk.capability.BloomClient
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.capability.Reason
import com.galbeza.bloomsdk.capability.RequestFailure
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import logging.BLog

/**
 * factory maps an address to a client, and its result is cast to BloomClient, so a null or
 * non-client result throws at the cast.
 */
class P2pCapabilityConnector(
    private var ipAddress: String?,
    private var hostName: String?,
    val p2pAddress: String?,
    private val factory: (String) -> Any?,
) : BloomClient, WiFiDirectControl.ControlListener {

    /**
     * Null until a link exists; onDeviceDisconnected clears it and reconnect replaces it.
     */
    private var delegate : BloomClient? = null

    /**
     * Both success and failure release connectLock, so this flag tells waitConnected which one
     * happened.
     */
    private var connectFailed: Boolean = false
    /**
     * Created locked and used as a signal, not for exclusion: connectP2p relocks it before each
     * attempt and the callbacks unlock it. Unlocking an already unlocked Mutex throws, which is
     * why the unlock calls sit in empty catches.
     */
    private val connectLock = Mutex(true)
    /**
     * With the 30 ms poll in waitConnected, 1000 checks give each attempt roughly 30 seconds.
     */
    private val maxWaitCount = 1000
    private val retryDelayMs = 2000L
    /**
     * connectP2p makes maxRetries + 1 attempts, so 4 gives 5 attempts.
     */
    private val maxRetries = 4

    init {
        when {
            hasP2pAddress() -> {
                WiFiDirectControl.shared.addListener(this)
            }
            else -> {
                setDelegate(factory.invoke(ipAddress ?: "") as BloomClient)
            }
        }
    }

    override fun onDeviceDisconnected(endpoint: DeviceEndpoint) {
        BLog.debug("P2pCapabilityConnector::onDeviceDisconnected $endpoint")
        // The shared control notifies every listener, so only events for this connector's own peer
        // count.
        if (p2pAddress == endpoint.p2pAddress) {
            setDelegate(null)
        }
    }

    override fun onDeviceConnected(endpoint: DeviceEndpoint) {
        BLog.debug("P2pCapabilityConnector::onDeviceConnected $endpoint")
        if (p2pAddress == endpoint.p2pAddress) {
            // Stored here so that connectP2p can return the peer's IP once its wait ends.
            ipAddress = endpoint.address
            this@P2pCapabilityConnector.hostName = endpoint.p2pName
            // Cleared before the unlock so that waitConnected reports success.
            connectFailed = false
            try {
                connectLock.unlock()
            } catch (e: Exception) {
            }
        }

    }

    override fun onError(error: WiFiDirectControl.Error) {
        BLog.debug("P2pCapabilityConnector::onError $error")
        if (WiFiDirectControl.Error.FAIL_CONNECT == error) {
            // Set before the unlock so that waitConnected already sees the failure when the lock
            // is released.
            connectFailed = true
            try {
                connectLock.unlock()
            } catch (e: Exception) {
            }
        }
    }

    override fun onDeviceFound(endpoint: DeviceEndpoint, deviceCategory: WifiP2pDeviceCategory) {
        //ignore
    }

    /**
     * Prefers the IP, then the host name, then the p2p address, then an empty string.
     */
    override val host: String get() = ipAddress ?: hostName ?: p2pAddress ?: ""

    override var network: Network? = null
        get() = delegate?.network ?: field
        set(value) {
            // Kept in the field so that reconnect can hand the value to the next delegate.
            field = value
            delegate?.network = value
        }

    override suspend fun fetch(ids: Array<String>, timeout: Long?, cb: (Message)->Unit) {
        if (hasDelegate()) {
            delegate?.fetch(ids, timeout, cb)
        } else {
            // Each id fails at once, stamped with the current time; an empty array produces no
            // callbacks.
            for (id in ids) {
                cb(
                    RequestFailure(
                        id,
                        Date(),
                        Reason.TIME_OUT,
                        host
                    )
                )
            }
        }
    }

    override suspend fun runBatch(
        pairs: Array<Pair<String, Any?>>,
        cb: (Message) -> Unit
    ) {
        if (hasDelegate()) {
            delegate?.runBatch(pairs, cb)
        } else {
            for (pair in pairs) {
                cb(
                    RequestFailure(
                        pair.first,
                        Date(),
                        Reason.TIME_OUT,
                        host
                    )
                )
            }
        }
    }

    suspend fun reconnect() {
        BLog.debug("P2pCapabilityConnector::reconnect")
        // If the disconnect, the connect or factory throws, the exception propagates and delegate
        // keeps its old value.
        setDelegate(when {
            hasP2pAddress() -> {
                try {
                    disconnectP2p()
                    factory(connectP2p()) as BloomClient
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
            else -> {
                factory(ipAddress ?: "") as BloomClient
            }
        })
        delegate?.network = network
    }

    fun disconnectP2p() {
        BLog.debug("P2pCapabilityConnector::disconnectP2p $p2pAddress")
        with(WiFiDirectControl.shared) {
            if (isAvailable) {
                disconnect()
            }
        }
    }

    fun hasDelegate() = delegate != null

    fun hasP2pAddress() = !p2pAddress.isNullOrEmpty()

    fun setDelegate(client: BloomClient?) {
        delegate = client
        BLog.debug("P2pCapabilityConnector::next $client")
    }

    suspend fun connectP2p(): String {
        BLog.debug("P2pCapabilityConnector::connectP2p ${host}")
        with(WiFiDirectControl.shared) {
            if (isAvailable) {
                // Cancels a pending connect and reads the peers again.
                startDiscovery()
            }
            run {
                val peerAddress = p2pAddress ?: throw IOException("No p2p Address")
                // Counts down per failed attempt: with maxRetries 4 it starts at 5, and the fifth
                // failure drops it to 0 and throws.
                var connectCount = maxRetries+1
                if (connectCount <= 0) throw IOException("P2P Connect Failed")
                BLog.debug("P2pCapabilityConnector::connectP2p count=$connectCount")

                // Waits 2 s before the first attempt as well as between attempts.
                delay(retryDelayMs)
                do {
                    // Reset so that a failure reported for an earlier attempt does not end this
                    // one.
                    connectFailed = false
                    // Relocks the signal if a callback released it; if it is still locked, tryLock
                    // returns false and it stays locked.
                    connectLock.tryLock()
                    addListener(this@P2pCapabilityConnector)
                    if (isAvailable) {
                        // Asks the peer to be group owner, with push-button WPS.
                        connect(peerAddress)
                    }
                    // When isAvailable is false, no connect is issued and the wait runs to its
                    // full length unless a callback arrives.
                    if (waitConnected()) break
                    if (--connectCount <= 0) throw IOException("P2P Connect Failed")
                    BLog.debug("P2pCapabilityConnector::connectP2p count=$connectCount")

                    delay(retryDelayMs)
                } while (true)
                BLog.debug("P2pCapabilityConnector::connectP2p connected!")
                // ipAddress is filled in by onDeviceConnected; if it is still null, the attempt
                // counts as failed.
                return ipAddress ?: throw IOException("No ip address found")
            }
        }
    }


    suspend fun waitConnected(): Boolean {
        BLog.debug("P2pCapabilityConnector::waitConnected ${host}")
        var c = maxWaitCount
        while (c-- > 0 && connectLock.isLocked) delay(30)
        // The result is true only if a callback released the lock without a failure; a timeout
        // leaves the lock held and returns false.
        return !connectLock.isLocked && !connectFailed
    }

}

/*
 * Searches the local network for a device whose MAC address contains macAddress and hands it to a
 * weakly held listener. start() configures a searcher from Koin with this object as its callback
 * and arms a 60-second timeout. Each onDeviceFound call drops repeated and non-IPv4 addresses,
 * then probes the device in an IO coroutine: it builds the device under createLock and fetches its
 * MAC. A match sets deviceFound, stops the search and calls onDeviceSetup; a timeout or a fatal
 * searcher error stops it and calls onSetupCompleted. running, search and timeoutJob are shared
 * under stateLock, and probes recheck running so work begun before stop() ends quietly.
 */
package com.obvovan.mfc.ralvirex.model.setup

import android.os.Build
import app.utils.CommonUtils
import com.galbeza.bloomsdk.capability.DataMessage
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.search.DeviceSearcherError
import com.obvovan.mfc.ralvirex.model.data.device.DeviceNoNetworkException
import com.obvovan.mfc.ralvirex.model.data.device.DeviceP2PPermissionException
import com.obvovan.mfc.ralvirex.model.data.device.DeviceP2PServiceException
import app.discovery.DeviceEndpoint
import com.galbeza.bloomsdk.search.DeviceSearcher
import com.galbeza.bloomsdk.search.DeviceSearcherCallback
import com.galbeza.bloomsdk.search.DeviceSearcherConfig
import com.galbeza.bloomsdk.search.DeviceSearcherFilter
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock
import kotlin.concurrent.write
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import com.obvovan.mfc.ralvirex.model.network.NetworkProvider
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import org.koin.core.context.GlobalContext
import app.functions.P2pDeviceProvider

class RestoreDeviceSearcher(private val macAddress: String) : ObservableStore(), DeviceSearcherCallback,
    CoroutineScope {
    /**
     * Whether the search is running.
     */
    private var running = false

    /**
     * Read by the timeout coroutine without the lock; set before stop() on a match, so a timer
     * already past its delay skips onSetupCompleted.
     */
    @Volatile
    private var deviceFound = false

    /**
     * Held so stop() can end it; null after stop().
     */
    private var search: DeviceSearcher? = null

    /**
     * Cancelled on restart and on stop, so at most one 60-second timer is armed through this
     * field.
     */
    private var timeoutJob: Job? = null

    /**
     * Weak, so this searcher does not keep the listener alive; once it is collected, every
     * callback is skipped.
     */
    var listener: WeakReference<WiFiSetupListener>? = null

    /**
     * start, stop and onError change state under the write lock, and probe coroutines check
     * running under the read lock.
     */
    private val stateLock = ReentrantReadWriteLock()

    /**
     * Resolved from Koin at construction, so Koin must already be started.
     */
    private val deviceInfoProvider: P2pDeviceProvider = GlobalContext.get().get()

    /**
     * Serialises building and updating devices when several addresses are probed at once.
     */
    private val createLock = ReentrantLock()

    /**
     * Filled before the IPv4 check, so a repeated non-IPv4 address also returns at the first
     * check; start() clears it.
     */
    private val foundAddresses = ArrayList<String>()

    /**
     * Each access builds a new Job, so stop() ends work through running and timeoutJob rather than
     * by cancelling the scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + Job()

    /**
     * True only if the fetch callback ran before fetch returned and gave the MAC address
     * ("00:1a:...") containing macAddress, ignoring case, e.g. "a1b2c3" matches "xxA1B2C3xx".
     */
    private suspend fun matchMac(device: Device, macAddress: String): Boolean {
        var matched = false
        // macAddress is inserted into the pattern unescaped, so any regex characters in it act as
        // pattern syntax.
        device.connector.fetch(arrayOf("1.3.6.1.4.1.2435.2.4.4.1240.5.2.1.1.5.2"),
            null,
            {
                matched = if (it is DataMessage) {
                    with(CommonUtils) { it.data.formatMacAddress() }
                        .matches(Regex(".*$macAddress.*", RegexOption.IGNORE_CASE))
                } else {
                    // Replies that are not DataMessage count as no match.
                    false
                }
            }
        )
        return matched
    }

    override fun onDeviceFound(endpoint: com.galbeza.bloomsdk.search.DeviceEndpoint) {
        // Converts the SDK endpoint to the app's DeviceEndpoint, which createConnector takes.
        val deviceEndpoint = DeviceEndpoint(endpoint.name, endpoint.address, endpoint.p2pName, endpoint.p2pAddress)
        val ip = deviceEndpoint.address
        if (foundAddresses.contains(ip)) {
            // Already found device.
            GlobalContext.get().get<Logger>().debug("RestoreDeviceSearcher::onDeviceFound()_contains_$ip", null)
            return
        }
        GlobalContext.get().get<Logger>().debug("RestoreDeviceSearcher::onDeviceFound()_$ip", null)
        // A null address is not stored, and it fails the IPv4 check below.
        ip?.let { foundAddresses.add(it) }
        // Only IPv4 addresses are handled.
        if (ip == null || !Regex("^((0?0?[0-9]|0?[0-9][0-9]|1[0-9][0-9]|2[0-4][0-9]|25[0-5])\\.){3}(0?0?[0-9]|0?[0-9][0-9]|1[0-9][0-9]|2[0-4][0-9]|25[0-5])$")
                .matches(ip.replace(",", "."))
        ) {
            GlobalContext.get().get<Logger>().debug("RestoreDeviceSearcher::onDeviceFound()_notIPv4", null)
            return
        }
        // The connector, update and fetch run off the searcher's callback thread.
        launch(Dispatchers.IO) {
            stateLock.read {
                if (!running) {
                    GlobalContext.get().get<Logger>().debug("RestoreDeviceSearcher::onDeviceFound()_notRunning", null)
                    return@launch
                }
            }
            // update() fills in the device and sets valid; an invalid device ends this probe
            // without a match.
            val device = createLock.withLock {
                val device = Device(arrayOf(), deviceInfoProvider.createConnector(deviceEndpoint))
                val network = GlobalContext.get().get<NetworkProvider>().getNetwork(device)
                device.connector.network = network
                device.update()
                if (!device.valid) {
                    GlobalContext.get().get<Logger>().debug("RestoreDeviceSearcher::onDeviceFound()_DeviceNotEnabled", null)
                    return@launch
                }
                device
            }
            GlobalContext.get().get<Logger>().debug("RestoreDeviceSearcher::onDeviceFound()_DeviceCreated", null)
            // Checked again because stop() may run while the device is being built.
            stateLock.read {
                if (!running) {
                    GlobalContext.get().get<Logger>().debug("RestoreDeviceSearcher::onDeviceFound()_notRunning2", null)
                    return@launch
                }
            }

            // check MAC adress
            val isMatched: Boolean = matchMac(device, macAddress)
            if (isMatched) {
                GlobalContext.get().get<Logger>().debug("RestoreDeviceSearcher::onDeviceFound()_GetTargetDevice", null)
                deviceFound = true
                // stop() comes before the listener call, so no further probe or timeout reports
                // after this device.
                stop()
                listener?.get()?.onDeviceSetup(device)
            }
        }
    }

    /**
     * Fatal errors clear running, so pending coroutines end at their next check, and end the
     * search as the timeout does, telling the listener at once; other errors leave the search
     * running.
     */
    override fun onError(error: DeviceSearcherError) {
        // Under the write lock, so clearing running is ordered against start() and stop().
        val fatal = stateLock.write {
            when (error) {
                DeviceSearcherError.NO_NETWORK -> {
                    running = false
                    DeviceNoNetworkException()
                }
                DeviceSearcherError.INVALID_PERMISSION -> {
                    running = false
                    // Example: API 33 or later gives 3, API 31 or 32 gives 1, anything older gives
                    // 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        DeviceP2PPermissionException(3)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        DeviceP2PPermissionException(1)
                    } else {
                        DeviceP2PPermissionException(0)
                    }
                }
                DeviceSearcherError.INVALID_SERVICE -> {
                    running = false
                    DeviceP2PServiceException()
                }
                else -> {
                    // Nothing to do.
                }
            }
        }
        // Stopped from a coroutine: an error reported inside start() waits for start() to finish
        // (stop takes the same lock), so its timeout is cancelled too.
        if (fatal is Exception) launch {
            stop()
            listener?.get()?.onSetupCompleted()
        }
    }

    /**
     * Starts the search for the set-up device on the restored network (the SDK's LAN searcher,
     * from Koin). Without a match within 60 seconds the listener hears onSetupCompleted.
     */
    fun start(deviceName: String) {
        GlobalContext.get().get<Logger>().debug("RestoreDeviceSearcher::start()_$deviceName", null)
        stateLock.write {
            running = true
            deviceFound = false
            foundAddresses.clear()
            // A searcher is fetched from Koin on every start, with this object as its callback and
            // no filtering beyond ALL.
            search = GlobalContext.get().get<DeviceSearcher>().also {
                it.set(DeviceSearcherConfig(this, DeviceSearcherFilter.ALL, null))
                it.start()
            }
            // Without this cancel, a restart would leave the earlier 60-second timer able to stop
            // the new search.
            timeoutJob?.cancel()
            timeoutJob = launch { searchTimeout() }
        }
    }

    /**
     * Stops the device search.
     */
    fun stop() {
        // Repeated calls are harmless: search is already null, and cancelling a finished or
        // cancelled job does nothing.
        stateLock.write {
            GlobalContext.get().get<Logger>().debug("RestoreDeviceSearcher::stop()", null)
            running = false
            search?.stop()
            search = null
            timeoutJob?.cancel()
        }
    }

    /**
     * Stops the search and notifies the listener when no device was found within 60 seconds.
     */
    private suspend fun searchTimeout() {
        // 60 × 1000 = 60000 ms.
        delay(60 * 1000) // 60 seconds
        if (!deviceFound) {
            // stop() cancels this coroutine's own job, but the lines after it do not suspend, so
            // they still run.
            stop()
            GlobalContext.get().get<Logger>().error("RestoreDeviceSearcher::search.cancel", null)
            listener?.get()?.onSetupCompleted()
        }
    }
}

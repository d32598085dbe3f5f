/*
 * Runs a P2P or LAN device discovery scan through a searcher taken from Koin and reports changes
 * to observers under the keys running, devices and error. The searcher calls back into
 * onDeviceFound and onError. Each accepted endpoint is built into a Device on an IO coroutine and
 * added to the shared list unless it is already present. A read-write lock guards the running
 * flag, one lock guards the list and another guards device construction.
 */
package com.obvovan.mfc.ralvirex.model.data.device

import android.os.Build
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceInfo
import com.galbeza.bloomsdk.p2p.P2pEventListener
import com.galbeza.bloomsdk.search.DeviceSearcherError
import com.galbeza.bloomsdk.search.DeviceSearcherFilter
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import app.discovery.DeviceEndpoint
import com.galbeza.bloomsdk.search.DeviceSearcherCallback
import com.galbeza.bloomsdk.search.DeviceSearcher
import com.galbeza.bloomsdk.search.DeviceSearcherConfig
import com.galbeza.bloomsdk.search.ServiceDeviceSearcher
import app.functions.P2pDeviceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import com.obvovan.mfc.ralvirex.model.network.NetworkProvider
import org.koin.core.context.GlobalContext
import com.obvovan.mfc.ralvirex.mock.VirtualDeviceInjector
import java.util.concurrent.locks.ReentrantLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock
import kotlin.concurrent.write
import kotlin.coroutines.CoroutineContext

class DeviceRepositoryImpl : ObservableStore(), DeviceScanner, DeviceSearcherCallback, CoroutineScope {
    private var running = false
    private val devicesLock = ReentrantLock()
    private var searcher: DeviceSearcher? = null
    private val stateLock = ReentrantReadWriteLock()
    private val foundLock = ReentrantLock()
    private val savedDevices: VirtualDeviceInjector = GlobalContext.get().get()
    private val deviceFactory: P2pDeviceProvider = GlobalContext.get().get()
    private val devices: ArrayList<Device> = ArrayList()
    override fun getDevices() = devices
    private var error: RalviRexException? = null
    override fun getError() = error

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()

    override fun isScanning() = running

    override fun startScan(type: DeviceRepositoryType, filter: DeviceFilter) {
        val logger: Logger = GlobalContext.get().get()
        logger.debug("DeviceRepositoryImpl::start()", null)

        // Check and set happen under one write lock, so a second startScan while a scan runs
        // returns without replacing the searcher or repeating notifications.
        stateLock.write {
            if(running)
                return
            running = true
        }
        error = null

        searcher = when(type){
            DeviceRepositoryType.P2P -> GlobalContext.get().get<P2pEventListener>()
            DeviceRepositoryType.LAN -> GlobalContext.get().get<DeviceSearcher>()
        }

        val deviceType = when(filter){
            DeviceFilter.ANY -> DeviceSearcherFilter.ALL
            DeviceFilter.PRINTER -> DeviceSearcherFilter.PRINTER
            DeviceFilter.SCANNER -> DeviceSearcherFilter.SCANNER
        }
        val eventData = DeviceSearcherConfig(this, deviceType, null)
        searcher?.set(eventData)

        searcher?.start()
        notifyObservers("running")

        // Virtual devices from the injector are added only for LAN scans, and observers hear of
        // them at once, before any real endpoint is found.
        if(type == DeviceRepositoryType.LAN) {
            if(savedDevices.virtualDevices.isNotEmpty()) {
                devicesLock.withLock {
                    devices.addAll(savedDevices.virtualDevices)
                }
                notifyObservers("devices")
            }
        }
    }

    override fun stop() {
        val logger: Logger = GlobalContext.get().get()
        logger.debug("DeviceRepositoryImpl::stop()", null)

        // Clearing running under the write lock makes coroutines already launched by onDeviceFound
        // drop their result at their next running check.
        stateLock.write {
            running = false
            searcher?.stop()
            searcher = null
            error = null
        }
        devicesLock.withLock {
            devices.clear()
        }

        notifyObservers("error")
        notifyObservers("running")
        notifyObservers("devices")
    }

    // (DeviceSearchCallback)
    override fun onDeviceFound(endpoint: com.galbeza.bloomsdk.search.DeviceEndpoint) {
        // Skip endpoints whose name starts with an excluded prefix
        for (str in DeviceModels.modelPrefixes) {
            if (endpoint.name.startsWith(str)) {
                return
            }
        }

        //Validate IP
        if (searcher is ServiceDeviceSearcher) {
            var validIP = false
            endpoint.address?.let {
                validIP = Regex("^((0?0?[0-9]|0?[0-9][0-9]|1[0-9][0-9]|2[0-4][0-9]|25[0-5])\\.){3}(0?0?[0-9]|0?[0-9][0-9]|1[0-9][0-9]|2[0-4][0-9]|25[0-5])\$")
                    .matches(it.replace(",", "."))
            }
            if (!validIP) {
                return
            }
        }

        // Construction runs on the IO dispatcher so the searcher callback returns at once; running
        // is checked first so a stopped scan adds nothing.
        launch(Dispatchers.IO) {
            stateLock.read {
                if (!running)
                    return@launch
            }

            // A device with no model is matched by connector host against the endpoint address,
            // otherwise by model against p2pAddress, which the P2P branch stores as model.
            fun matchesEndpoint(device: Device): Boolean {
                if (device.model.isNullOrEmpty()) {
                    return device.connector.host == endpoint.address
                }
                return device.model == endpoint.p2pAddress
            }

            // This early check skips building a device for a known endpoint; the lock is released
            // during construction, so the check is repeated below.
            devicesLock.withLock {
                if(devices.any { matchesEndpoint(it) })
                    return@launch
            }

            // foundLock lets only one coroutine build a device at a time.
            var device = foundLock.withLock {
                if(searcher is P2pEventListener){
                    Device(emptyArray<DeviceInfo>(), DeviceCapability(endpoint.p2pName?:"")).apply {
                        name = endpoint.name
                        subnet = endpoint.p2pName
                        model = endpoint.p2pAddress
                    }
                }else{
                    // For LAN, the connector gets a network from NetworkProvider and update()
                    // runs; a device that is not valid afterwards is dropped without notifying
                    // observers.
                    val endpointConnector = deviceFactory.createConnector(DeviceEndpoint(endpoint.name, endpoint.address, endpoint.p2pName, endpoint.p2pAddress))
                    Device(emptyArray<DeviceInfo>(), endpointConnector).apply {
                        connector.network = GlobalContext.get().get<NetworkProvider>().getNetwork(this)
                        update()
                        if(!valid)
                            return@launch
                    }
                }
            }

            // stop may have run while the device was being built, so running is checked again
            // before the device is stored.
            stateLock.read {
                if (!running)
                    return@launch
            }

            // Another coroutine may have added the same endpoint during construction, so the check
            // and the add are done together under the list lock.
            devicesLock.withLock {
                if(devices.any { matchesEndpoint(it) })
                    return@launch
                devices.add(device)
            }

            notifyObservers("devices")
        }
    }

    /**
     * Any searcher error clears the running flag; only the three listed errors set a new
     * exception, others leave the previous one in place.
     */
    override fun onError(error: DeviceSearcherError) {
        stateLock.write {
            running = false

            when (error) {
                DeviceSearcherError.NO_NETWORK -> this.error = DeviceNoNetworkException()
                DeviceSearcherError.INVALID_PERMISSION -> {
                    this.error = when{
                        // The permission exception's number is picked by API level: 3 from
                        // TIRAMISU up, 1 from S, 0 below.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> DeviceP2PPermissionException(3)
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> DeviceP2PPermissionException(1)
                        else -> DeviceP2PPermissionException(0)
                    }
                }
                DeviceSearcherError.INVALID_SERVICE -> this.error = DeviceP2PServiceException()
                else -> {}
            }
        }

        notifyObservers("error")
        notifyObservers("running")
    }

}

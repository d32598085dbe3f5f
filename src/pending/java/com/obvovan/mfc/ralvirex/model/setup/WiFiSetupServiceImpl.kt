package com.obvovan.mfc.ralvirex.model.setup

import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import app.signing.RequestSignature
import app.ink.supplies.DeviceManager
import app.logging2.SettingsListener
import wlan.AccessPoint
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod
import com.galbeza.bloomsdk.wlansetup.waw3.SetupController
import com.galbeza.bloomsdk.wlansetup.waw3.SetupSession
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3ClientImpl
import com.galbeza.bloomsdk.wlansetup.waw3.CompleteSetupRequest
import com.obvovan.mfc.ralvirex.model.bflog.logs.setRestore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceEventCallback
import com.obvovan.mfc.ralvirex.util.WiFiInterface
import android.content.Context
import android.net.Network
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.c0_2
import logging.Logger2
import org.koin.core.context.GlobalContext

internal class WiFiSetupServiceImpl : ObservableStore(), WiFiSetupService, WiFiSetupListener,
    CoroutineScope {

    private val context = GlobalContext.get().get<Context>()

    private val logger = GlobalContext.get().get<Logger2>()

    private val wlanSetup = GlobalContext.get().get<SetupController>()

    private var nodeName: String = ""

    // Coroutine

    private val coroutineScope = c0_2.a()

    /**
     * Coroutines launched here run on the IO dispatcher, so notifications from inside launch
     * blocks arrive off the main thread.
     */
    override val coroutineContext get() = Dispatchers.IO + coroutineScope

    // Properties

    override var state = WiFiSetupState.NO_DEVICE

    override var accessPoints = arrayOf<AccessPoint>()

    override var authenticationMethods = arrayOf<AuthenticationMethod>()

    var deviceName: String = ""

    override var password = ""
        private set

    var macAddress = ""

    override var setupDeviceInfo: RequestSignature? = null

    override var selectedAccessPoint: AccessPoint? = null

    override var lastError: WiFiSetupException? = null

    var connectionFailure: WiFiSetupConnectionFailedException? = null

    private var restoring = false

    lateinit var restoreDeviceSearcher: RestoreDeviceSearcher

    // Bind network

    override fun bindNetwork(network: Network?) {
        logger.debug("WiFiSetupServiceImpl::initializeService")

        // Resets all per-session values before a new validation, so nothing from a previous device
        // carries over.
        state = WiFiSetupState.VALIDATING
        password = ""
        setupDeviceInfo = null
        selectedAccessPoint = null
        accessPoints = arrayOf()
        macAddress = ""
        lastError = null

        with(wlanSetup) {
            initialize()

            authenticationMethods = supportedAuthenticationMethods()

            val session = GlobalContext.get().get<SetupSession>()
            setSession(session)
        }

        // Every reset property is announced at once, so observers drop stale values before
        // validation starts.
        notifyObservers("state")
        notifyObservers("password")
        notifyObservers("setupDeviceInfo")
        notifyObservers("accessPoints")
        notifyObservers("authenticationMethods")
        notifyObservers("encryptionTypes")
        notifyObservers("selectedAccessPoint")
        notifyObservers("lastError")

        // Validation starts last, after the session is set and the reset is published. Device
        // arrival therefore always sees a clean state.
        wlanSetup.validate(network, DeviceEventCallback { device, _ ->
            onDeviceArrived(device)
        })
    }

    override fun onDeviceArrived(device: Device) {
        logger.debug("WiFiSetupServiceImpl::onDeviceArrived()")

        val hostName = device.connector.host
        val deviceIPAddress = hostName

        val waw3Client = WAW3ClientImpl(context, deviceIPAddress)

        launch {
            waw3Client.bindNetwork(null)

            logger.debug("WiFiSetupServiceImpl::onDeviceArrived().setIPAddress_MACAddress_NodeName")
            // This is published before the complete-setup command runs, so observers see the
            // device info even when that command fails.
            setupDeviceInfo =
                RequestSignature(
                    device.connector.host,
                    nodeName,
                    device.firmwareVersion
                )
            notifyObservers("setupDeviceInfo")

            logger.debug("WiFiSetupServiceImpl::onDeviceArrived().executeWAW3CompleteSetupCommand")
            var WAWFinishRes: CompleteSetupRequest.CompleteSetupResponse? = null
            // Up to three attempts (i = 0, 1, 2). The loop stops at the first successful response.
            // A thrown exception is swallowed and the next attempt runs. WAWFinishRes keeps the
            // last response received, so a failure after an earlier non-success still leaves that
            // response here.
            for (i in 0..2) {
                try {
                    val request = CompleteSetupRequest()
                    val res = waw3Client.execute4(request).response
                    WAWFinishRes = res
                    logger.debug("WiFiSetupServiceImpl::onDeviceArrived().WAWFinishRes=$res")
                    if (res?.isSuccess == true) {
                        break
                    }
                } catch (e: Exception) {
                    continue
                }
            }

            // COMPLETED is reached only on a successful response. Any other outcome, including
            // three exceptions, goes to onSetupCompleted and ends in READY.
            if (WAWFinishRes?.isSuccess == true) {
                // restoreDeviceSearcher is lateinit and assigned only in restoreConnection, so
                // stop() is called only while a restore is in progress.
                if (restoring) {
                    restoreDeviceSearcher.stop()
                }
                restoring = false
                waw3Client.release()
                logger.debug("WiFiSetupServiceImpl::onDeviceArrived().WiFiSetupCompleted")
                state = WiFiSetupState.COMPLETED
                notifyObservers("state")
            } else {
                onSetupCompleted()
            }
        }
    }

    override fun scanAccessPoints() {
        logger.debug("WiFiSetupServiceImpl::updateAccessPoints")
        lastError = null
        notifyObservers("lastError")

        logger.debug("WiFiSetupServiceImpl::updateAccessPoints().wifiStatus is UPDATING_ACCESS_POINTS")
        state = WiFiSetupState.UPDATING_ACCESS_POINTS
        notifyObservers("state")

        val handler = WiFiSetupFinishHandler {
            logger.debug("WiFiSetupServiceImpl::updateAccessPoints().update accessPoints ${it.time}")
            accessPoints = it.accessPoints
            notifyObservers("accessPoints")

            // Re-assign ssid as a possible new AccessPoint object associated with the originally selected Ssid
            val selectedSsid = selectedAccessPoint?.ssid
            // The fresh scan holds new AccessPoint objects, so the selection is looked up again by
            // SSID. It becomes null when no entry in the new list matches.
            selectedAccessPoint = accessPoints.find { it.ssid == selectedSsid }
            notifyObservers("selectedAccessPoint")

            logger.debug("WiFiSetupServiceImpl::updateAccessPoints().wifiStatus is READY")
            logger.debug("WiFiSetupServiceImpl::updateAccessPoints().accessPoints=${this.accessPoints}")
            state = WiFiSetupState.READY
            notifyObservers("state")
        }

        // This only registers the handler. The list and the READY state change arrive later, when
        // the controller calls it back.
        wlanSetup.setEventListener(handler)
    }

    override fun selectAccessPoint(accessPoint: AccessPoint) {
        logger.debug("WiFiSetupServiceImpl::select $accessPoint")

        lastError = null
        notifyObservers("lastError")

        selectedAccessPoint = accessPoint
        notifyObservers("selectedAccessPoint")
    }

    override fun setSsid(deviceName: String) {
        this.deviceName = deviceName
    }

    override fun setPassword(ssid: String) {
        logger.debug("WiFiSetupServiceImpl::setPassword")

        lastError = null
        notifyObservers("lastError")

        password = ssid
        notifyObservers("password")
    }

    override fun connectToAp() {
        logger.debug("WiFiSetupServiceImpl::connectToAp")

        lastError = null
        notifyObservers("lastError")

        with(selectedAccessPoint) {
            val ssid = this

            // Connecting without a selection reports WiFiSetupUnknownException and leaves the
            // state unchanged.
            if (ssid == null) {
                lastError = WiFiSetupUnknownException()
                notifyObservers("lastError")

            } else {

                state = WiFiSetupState.CONNECTING
                notifyObservers("state")

                wlanSetup.connect(ssid, password, WiFiSetupConnectHandler {
                    logger.debug("WiFiSetupServiceImpl::connect(). lastError=$lastError")

                    // When the controller reports forceClose, the handler's error is dropped. The
                    // state still moves to CONNECTED either way.
                    lastError = if (wlanSetup.forceClose) {
                        null
                    } else {
                        it
                    }

                    logger.debug("WiFiSetupServiceImpl::connect(). forceClose=1")
                    notifyObservers("lastError")

                    state = WiFiSetupState.CONNECTED
                    notifyObservers("state")
                })
            }
        }
    }

    override fun finishSetup() {
        restoring = false
        logger.debug("WiFiSetupServiceImpl::finish()")

        lastError = null
        notifyObservers("lastError")

        logger.debug("WiFiSetupServiceImpl::finish().status is ABORTING")
        // The state stays ABORTING until the scan callback sets READY.
        state = WiFiSetupState.ABORTING
        notifyObservers("state")

        wlanSetup.scan(WiFiSetupFinishHandler {
            logger.debug("WiFiSetupServiceImpl::finish().update accessPoints ${it.time}")
            accessPoints = it.accessPoints
            notifyObservers("accessPoints")

            logger.debug("WiFiSetupServiceImpl::finish().accessPoints=${accessPoints}")

            logger.debug("WiFiSetupServiceImpl::finish().status is READY")
            state = WiFiSetupState.READY
            notifyObservers("state")
        })
    }

    override fun restoreConnection() {
        logger.debug("WiFiSetupServiceImpl::restoreConnection()_restoring=$restoring")

        // Guards against a second restore starting while one is running. onSetupCompleted, a
        // successful device arrival and finishSetup clear the flag again.
        if (restoring) {
            return
        }

        restoring = true

        logger.debug("WiFiSetupServiceImpl::restoreConnection().WiFiInterface.restore()")
        WiFiInterface.restore()

        GlobalContext.get().get<SettingsListener>().setRestore("restore_try")

        logger.debug("WiFiSetupServiceImpl::restoreConnection().macAddress=" + macAddress)
        restoreDeviceSearcher = RestoreDeviceSearcher(macAddress)
        // The searcher holds this service only weakly, so the searcher alone does not keep it
        // reachable.
        restoreDeviceSearcher.listener = WeakReference(this)

        // Five checks spaced by growing delays. The first check is immediate, and the last one
        // runs after 0+1000+2000+4000+8000 = 15000 ms in total.
        val counterList = listOf(0, 1000, 2000, 4000, 8000)
        var counterIndex = 0
        // Check the wifi status with increasing delays before restarting the device search.
        launch {
            fun checkWiFiStatus(): Boolean {
                logger.debug("WiFiSetupServiceImpl::restoreConnection().checkWiFiStatus()")
                return try {
                    if (WiFiInterface.isScanAvailable()) {
                        logger.debug("WiFiSetupServiceImpl::checkWiFiStatus available scanning and enable wifi")
                        true
                    } else {
                        logger.debug("WiFiSetupServiceImpl::checkWiFiStatus disable wifi")
                        false
                    }
                } catch (e: Exception) {
                    // A failing availability check counts as unavailable, so the loop moves on to
                    // the next delay.
                    false
                }
            }
            while (counterIndex < counterList.size) {
                val waitCounter = counterList[counterIndex]
                delay(waitCounter.toLong())

                if (checkWiFiStatus()) {
                    break
                }

                counterIndex++
            }

            // wifi is not connected.
            if (counterIndex >= counterList.size) {
                logger.debug("WiFiSetupServiceImpl::restoreConnection().no wifi")
                onSetupCompleted()
                return@launch
            }

            logger.debug("WiFiSetupServiceImpl::restoreConnection().searcher.start()")
            restoreDeviceSearcher.start(deviceName)

            GlobalContext.get().get<SettingsListener>().setRestore("restore_start")
        }
    }

    override fun getWifiMacAddress() {
        launch(Dispatchers.IO) {
            val deviceManager = GlobalContext.get().get<DeviceManager>()
            val network = deviceManager.findNetwork(null)
            if (network != null) {
                logger.debug("WiFiSetupServiceImpl::getMacAddress()_network=$network")
                val snmpClient = SnmpClient(network, "192.168.118.1", 0L, 0, 60)
                val oids = arrayOf("1.3.6.1.4.1.2435.2.4.4.1240.5.2.1.1.5.2")
                snmpClient.fetch(oids, null) { result, _, _ ->
                    logger.debug("WiFiSetupServiceImpl::getMacAddress()_result=$result")
                }
            }
        }
    }

    override fun onSetupCompleted() {
        if (restoring) {
            restoreDeviceSearcher.stop()
        }
        restoring = false

        // An error already set is kept. connectionFailure is only a fallback when nothing else was
        // recorded.
        if (lastError == null) {
            lastError = connectionFailure
        }
        notifyObservers("lastError")

        state = WiFiSetupState.READY
        notifyObservers("state")
    }
}

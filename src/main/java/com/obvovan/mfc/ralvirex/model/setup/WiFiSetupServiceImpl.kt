package com.obvovan.mfc.ralvirex.model.setup

import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import app.logging2.SettingsListener
import app.callbacks.DispatchingFunction
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.wlansetup.AccessPoint
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod
import com.galbeza.bloomsdk.wlansetup.EncryptionType
import com.galbeza.bloomsdk.wlansetup.waw3.SetupDeviceInfo
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3Client
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3Control
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3ClientImpl
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3CompleteSetupCommand
import com.obvovan.mfc.ralvirex.model.bflog.logs.setRestore
import com.obvovan.mfc.ralvirex.util.WiFiInterface
import android.content.Context
import android.net.Network
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.context.GlobalContext

internal class WiFiSetupServiceImpl : ObservableStore(onMainThread = true), WiFiSetupService, WiFiSetupListener,
    CoroutineScope {

    private val context = GlobalContext.get().get<Context>()

    @JvmField val logger = GlobalContext.get().get<Logger>()

    @JvmField val wlanSetup = GlobalContext.get().get<WAW3Control>()

    private var nodeName: String = ""

    // Coroutine

    private val coroutineScope = Job()

    /**
     * Coroutines launched here run on the IO dispatcher; their notifications reach the observers
     * on the main thread (notifyObservers).
     */
    override val coroutineContext get() = Dispatchers.IO + coroutineScope

    // Properties

    @JvmField var state = WiFiSetupState.NO_DEVICE

    @JvmField var accessPoints = arrayOf<AccessPoint>()

    @JvmField var authenticationMethods = arrayOf<AuthenticationMethod>()

    var deviceName: String = ""

    @JvmField var password = ""

    @JvmField var macAddress = ""

    @JvmField var setupDeviceInfo: SetupDeviceInfo? = null

    @JvmField var selectedAccessPoint: AccessPoint? = null

    @JvmField var lastError: WiFiSetupException? = null

    @JvmField var connectionFailure: WiFiSetupConnectionFailedException? = null

    @JvmField var restoring = false

    lateinit var restoreDeviceSearcher: RestoreDeviceSearcher

    // WiFiSetupService is a Java interface: its properties are these getters.

    override fun getState() = state

    override fun getAccessPoints() = accessPoints

    override fun getAuthenticationMethods() = authenticationMethods

    override fun getEncryptionTypes(): Array<EncryptionType> = wlanSetup.getEncryptionTypes()

    override fun getPassword() = password

    override fun getMacAddress() = macAddress

    override fun getSsid() = deviceName

    override fun getSetupDeviceInfo() = setupDeviceInfo

    override fun getSelectedAccessPoint() = selectedAccessPoint

    override fun getLastError() = lastError

    override fun getRestoring() = restoring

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
        connectionFailure = null

        with(wlanSetup) {
            initialize()

            authenticationMethods = getAuthenticationMethods()

            val session = GlobalContext.get().get<WAW3Client>()
            client = session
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

        // Validation starts last, after the session is set and the reset is published. The result
        // therefore always meets a clean state: READY once the setup AP answers, else the device
        // is gone again with a connection failure (code 1: validation).
        wlanSetup.validateConnection(network) { success, e ->
            if (success) {
                state = WiFiSetupState.READY
                getWifiMacAddress(network)
            } else {
                lastError = WiFiSetupConnectionFailedException(1, e)
                notifyObservers("lastError")
                state = WiFiSetupState.NO_DEVICE
            }
            notifyObservers("state")
        }
    }

    /** The restore search found the set-up device on the restored network. */
    override fun onDeviceSetup(device: Device) {
        logger.debug("WiFiSetupServiceImpl::onDeviceArrived()")

        val hostName = device.connector.host
        val deviceIPAddress = hostName

        val waw3Client = WAW3ClientImpl(context, deviceIPAddress)

        launch {
            waw3Client.validateConnection(null)

            logger.debug("WiFiSetupServiceImpl::onDeviceArrived().setIPAddress_MACAddress_NodeName")
            // This is published before the complete-setup command runs, so observers see the
            // device info even when that command fails.
            setupDeviceInfo =
                SetupDeviceInfo(
                    device.connector.host,
                    macAddress,
                    nodeName
                )
            notifyObservers("setupDeviceInfo")

            logger.debug("WiFiSetupServiceImpl::onDeviceArrived().executeWAW3CompleteSetupCommand")
            var WAWFinishRes: WAW3CompleteSetupCommand.Response? = null
            // Up to three attempts (i = 0, 1, 2). The loop stops at the first successful response.
            // A thrown exception is swallowed and the next attempt runs. WAWFinishRes keeps the
            // last response received, so a failure after an earlier non-success still leaves that
            // response here.
            for (i in 0..2) {
                try {
                    val request = WAW3CompleteSetupCommand()
                    val res = waw3Client.execute(request).response
                    WAWFinishRes = res
                    logger.debug("WiFiSetupServiceImpl::onDeviceArrived().WAWFinishRes=$res")
                    if (res?.success == true) {
                        break
                    }
                } catch (e: Exception) {
                    continue
                }
            }

            // COMPLETED is reached only on a successful response. Any other outcome, including
            // three exceptions, goes to onSetupCompleted and ends in READY.
            if (WAWFinishRes?.success == true) {
                // restoreDeviceSearcher is lateinit and assigned only in restoreConnection, so
                // stop() is called only while a restore is in progress.
                if (restoring) {
                    restoreDeviceSearcher.stop()
                }
                restoring = false
                waw3Client.clean()
                logger.debug("WiFiSetupServiceImpl::onDeviceArrived().WiFiSetupCompleted")
                state = WiFiSetupState.COMPLETED
                notifyObservers("state")
            } else {
                waw3Client.clean()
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

        val handler: (Boolean, Exception?) -> Unit = { success, e ->
            logger.debug("WiFiSetupServiceImpl::updateAccessPoints().update accessPoints $success")
            if (success) {
                // Re-assign ssid as a possible new AccessPoint object associated with the originally selected Ssid
                val selectedSsid = selectedAccessPoint?.ssid
                // The fresh scan holds new AccessPoint objects, so the selection is looked up again by
                // SSID. It becomes null when no entry in the new list matches.
                selectedAccessPoint = wlanSetup.getAccessPoints().find { it.ssid == selectedSsid }
                notifyObservers("selectedAccessPoint")
            }

            logger.debug("WiFiSetupServiceImpl::updateAccessPoints().wifiStatus is READY")
            // The lists, the error and READY come from the scan-result handler (kind 0).
            WiFiSetupFinishHandler(this, 0).invoke(success, e)
            logger.debug("WiFiSetupServiceImpl::updateAccessPoints().accessPoints=${this.accessPoints}")
        }

        // The list and the READY state change arrive later, when the controller calls the handler
        // back.
        wlanSetup.searchAccessPoints(handler)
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

    override fun setPassword(password: String) {
        logger.debug("WiFiSetupServiceImpl::setPassword")

        lastError = null
        notifyObservers("lastError")

        this.password = password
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

                // The connect result goes to the connect handler (kind 0), which goes on to the
                // device info update and the completion.
                wlanSetup.connect(ssid, password, WiFiSetupConnectHandler(this@WiFiSetupServiceImpl, 0))
            }
        }
    }

    override fun finishSetup() {
        if (restoring) {
            restoreDeviceSearcher.stop()
        }
        restoring = false
        logger.debug("WiFiSetupServiceImpl::finish()")

        lastError = null
        notifyObservers("lastError")

        logger.debug("WiFiSetupServiceImpl::finish().status is ABORTING")
        // The state stays ABORTING until the finish handler (kind 1) sets ABORTED, whatever the
        // device answers to the completion.
        state = WiFiSetupState.ABORTING
        notifyObservers("state")

        wlanSetup.complete(WiFiSetupFinishHandler(this, 1))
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
                    if (WiFiInterface.isScanningAvailable) {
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

    /**
     * Reads the device's MAC address over SNMP from the setup AP (the answer is DispatchingFunction
     * case 13), so that the restore search can find the device again on the restored network.
     */
    fun getWifiMacAddress(network: Network?) {
        launch(Dispatchers.IO) {
            logger.debug("WiFiSetupServiceImpl::getMacAddress()_network=$network")
            // The setup AP's address; the setting `bloomsdk.waw3.host` points it elsewhere.
            val snmpClient = SnmpClient(network, System.getProperty("bloomsdk.waw3.host", "192.168.118.1"))
            val oids = arrayOf("1.3.6.1.4.1.2435.2.4.4.1240.5.2.1.1.5.2")
            snmpClient.fetch(oids, null) { DispatchingFunction(this@WiFiSetupServiceImpl, 13).invoke(it) }
        }
    }

    /**
     * A connection or device-info failure: the phone leaves the setup AP and the device is looked
     * for on the restored network (no find ends in READY with connectionFailure as the error).
     */
    override fun disconnect() {
        restoreConnection()
    }

    /** Back to no device: the controller drops its session state. */
    override fun reset() {
        wlanSetup.initialize()
        state = WiFiSetupState.NO_DEVICE
        notifyObservers("state")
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

/*
 * Drives the step where the phone joins the device's setup Wi-Fi access point and hands that
 * network to the setup service. connect asks the first-setup Wi-Fi holder to join the selected
 * network's ESSID, and onConnectResult either binds the returned network or posts an error.
 * onConnected and tryAutoSetup cover a user who joined by hand, and bind with null. Service
 * changes arrive through onSenderEvent keyed by "lastError" or "state", and a move from VALIDATING
 * to READY marks the step finished. The private connecting flag and the service state together set
 * inProgress, and the observer added in init is removed in onCleared.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup

import analytics.AnalyticsTracker
import android.net.Network
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.wlansetup.waw3.SetupNetwork
import com.galbeza.bloomsdk.wlansetup.waw3.SetupViewModelContract
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.WiFiSetupErrorType
import com.obvovan.mfc.ralvirex.model.bflog.logs.WifiSetupConnectionEvent
import com.obvovan.mfc.ralvirex.model.bflog.logs.recordStepResult
import com.obvovan.mfc.ralvirex.model.bflog.logs.setLastError
import com.obvovan.mfc.ralvirex.model.bflog.logs.setViewModel
import com.obvovan.mfc.ralvirex.model.bflog.logs.updateConnectedTime
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupConnectionFailedException
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupService
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupSetupApConnectionFailedException
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupState
import com.obvovan.mfc.ralvirex.util.WiFiInterface
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.support.resolveService
import app.errors3.ErrorDialogInfo
import logging.BfLogger
import app.ui.observe.DeviceEvent
import org.koin.core.context.GlobalContext
import app.support.trackButtonTap
import app.analytics.logWifiSetupEvent

class ConnectSetupApViewModel : BaseViewModel() {

    /**
     * Both dependencies come from the global Koin context when the object is built, so they must
     * be registered before this view model is created.
     */
    private val setupModel: WiFiSetupService = GlobalContext.get().get()

    private val wifi: WiFiInterface.FirstSetupStateHolder = GlobalContext.get().get()

    /**
     * Last state seen from the service, kept so onSenderEvent can detect the VALIDATING to READY
     * transition.
     */
    private var setupState: WiFiSetupState = WiFiSetupState.NO_DEVICE
    /**
     * True from the start of a join request until its callback; it keeps inProgress true and
     * blocks tryAutoSetup.
     */
    private var connecting: Boolean = false

    val selectedNetwork: MutableLiveData<SetupNetwork> = MutableLiveData()
    val wifiConnected: MutableLiveData<Boolean> = MutableLiveData(false)
    val inProgress: MutableLiveData<Boolean> = MutableLiveData(false)
    val finished: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorState: MutableLiveData<ErrorDialogInfo?> = MutableLiveData()
    val setupDone: MutableLiveData<Boolean> = MutableLiveData()
    val canConnect: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        GlobalContext.get().get<BfLogger>().setViewModel(this)

        // postValue delivers later on the main thread, so this value is not readable right after
        // construction.
        wifiConnected.postValue(wifi.isEnabled() && wifi.hasPermissions())

        setupModel.addObserver(eventListener)

        // Any new error or network choice recomputes inProgress; observeForever needs no lifecycle
        // owner, so these run even with no screen attached.
        errorState.observeForever {
            updateConnectEnabled()
        }

        selectedNetwork.observeForever {
            updateConnectEnabled()
        }

        updateConnectEnabled()
    }


    override fun onSenderEvent(event: DeviceEvent, sender: String) {
        when {
            // The sender string names the service property that changed; any other name falls
            // through to the base class.
            sender == "lastError" -> {
                tracker.debug("ConnectSetupApViewModel::onPropertyChanged error = ${setupModel.lastError}")
                val error = setupModel.lastError
                error?.printStackTrace()
                // A null lastError posts null, which clears the error dialog state.
                errorState.postValue(setupModel.lastError?.resolveService())
                if (setupModel.lastError is WiFiSetupConnectionFailedException) {
                    GlobalContext.get().get<BfLogger>().setLastError(
                        WiFiSetupErrorType.SETUPAP_VALIDATION_FAILURE
                    )
                }
                Unit
            }
            sender == "state" -> {
                tracker.debug("ConnectSetupApViewModel::onPropertyChanged state = ${setupModel.state}")
                // finished is posted only on this exact transition; READY to READY or NO_DEVICE to
                // READY does not post it.
                if (setupState == WiFiSetupState.VALIDATING && setupModel.state == WiFiSetupState.READY) {
                    finished.postValue(true)
                    GlobalContext.get().get<BfLogger>().setLastError(null)
                    GlobalContext.get().get<BfLogger>().updateConnectedTime()
                    GlobalContext.get().get<BfLogger>().logWifiSetupEvent(
                        WifiSetupConnectionEvent.FINISH_CONNECT_SETUP_AP
                    )
                }
                // Stored after the check, so the next event is compared against this state.
                setupState = setupModel.state
                updateConnectEnabled()
                Unit
            }
            else -> super.onSenderEvent(event, sender)
        }
    }

    fun connect() {
        tracker.debug("ConnectSetupApViewModel::connect")
        GlobalContext.get().get<BfLogger>().logWifiSetupEvent(
            WifiSetupConnectionEvent.BEGIN_CONNECT_SETUP_AP
        )
        // With no selected network nothing more happens, although the begin event above is already
        // logged.
        val name = selectedNetwork.value?.essid ?: return
        val setupViewModel: SetupViewModelContract = GlobalContext.get().get()
        // With Wi-Fi off or permissions missing, the method returns without changing any state.
        if (wifi.isEnabled() && wifi.hasPermissions()) {
            connecting = true
            updateConnectEnabled()
            // The second argument to connect is false when the setup view model is ready and true
            // otherwise.
            if (setupViewModel.isReady()) {
                val firstSetupHandler: WiFiInterface.FirstSetupStateHolder = GlobalContext.get().get()
                firstSetupHandler.connect(
                    name,
                    false,
                ) { success, network ->
                    onConnectResult(success, network)
                }
            } else {
                // Matching by SSID pattern needs Android 10 or later
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val firstSetupHandler: WiFiInterface.FirstSetupStateHolder = GlobalContext.get().get()
                    firstSetupHandler.connect(
                        name,
                        true,
                    ) { success, network ->
                        onConnectResult(success, network)
                    }
                } else {
                    // The request is dropped, and connecting is cleared so inProgress can fall
                    // back to false.
                    connecting = false
                    updateConnectEnabled()
                }
            }
        }
    }

    /**
     * All state is set with postValue, so this callback may run off the main thread.
     */
    fun onConnectResult(success: Boolean, network: Network?) {
        tracker.debug("ConnectSetupApViewModel::connect $success")
        // Cleared first, so from here on inProgress reflects only validation in the service.
        connecting = false
        updateConnectEnabled()
        if (success) {
            // The state events that follow from the service then drive inProgress and finished.
            setupModel.bindNetwork(network)
            return
        }
        // network error
        errorState.postValue(WiFiSetupSetupApConnectionFailedException().resolveService())
        inProgress.postValue(false)

        // Collect bflog
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            GlobalContext.get().get<BfLogger>().setLastError(
                WiFiSetupErrorType.SETUPAP_CONNECTION_FAILURE1
            )
        } else {
            GlobalContext.get().get<BfLogger>().setLastError(
                WiFiSetupErrorType.SETUPAP_CONNECTION_FAILURE2
            )
        }
    }

    fun onConnected() {
        inProgress.postValue(true)
        GlobalContext.get().get<BfLogger>().logWifiSetupEvent(
            WifiSetupConnectionEvent.BEGIN_CONNECT_SETUP_AP
        )
        GlobalContext.get().get<AnalyticsTracker>().trackButtonTap("CONNECTED TO \"SETUP Wi-Fi\" NETWORK")
        // Binds with null rather than a Network object, and sets inProgress directly instead of
        // through updateConnectEnabled.
        setupModel.bindNetwork(null)
    }

    /**
     * On (return to) the screen once the user has joined the setup network in the system settings,
     * whether it was found by the scan or is joined by hand: when the phone is on this model's
     * setup network, the setup goes on as after onConnected.
     */
    fun tryAutoSetup() {
        val network = selectedNetwork.value ?: return
        if (connecting || inProgress.value == true) return
        // If the trimmed model name were "ABC", an SSID of "SETUP-ABC-1" would match, but
        // "SETUP-AB" would not.
        if (wifi.getCurrentSsid().startsWith("SETUP-" + SetupNetwork.trimModelName(network.model.modelName))) {
            onConnected()
        }
    }

    fun reportSetupResult(result: ConnectionSetupResultType) {
        // Logs the CONNECT_SETUP_WIFI step with the seconds reported by elapsedSeconds from the
        // base class.
        GlobalContext.get().get<BfLogger>().recordStepResult(
            ConnectionSetupStep.CONNECT_SETUP_WIFI,
            result,
            elapsedSeconds()
        )
    }

    private fun updateConnectEnabled() {
        // Example: connecting false with state READY posts false, while connecting false with
        // state VALIDATING posts true.
        inProgress.postValue(connecting || setupModel.state == WiFiSetupState.VALIDATING)
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with addObserver in init, so the service stops calling back into this cleared view
        // model.
        setupModel.removeObserver(eventListener)
    }

}

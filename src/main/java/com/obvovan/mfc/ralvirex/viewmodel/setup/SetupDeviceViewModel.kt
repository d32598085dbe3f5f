/*
 * Runs the device's access-point connection step. On creation it tells the WiFiSetupService to
 * connect, then turns each "state" and "lastError" notification from that service into LiveData
 * that a screen can bind to. updateStates copies the service state into state and into four
 * booleans, each tied to a single state. The mediators canRetry, connectingFlag and settledFlag
 * recompute from those booleans and the error, using state.value as context. Errors become dialog
 * info and are also mapped to a setup error type and event in the LogRecorder, while the screen
 * reports the outcome through onConnectionResult.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup

import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import org.koin.core.context.GlobalContext
import app.analytics.HwSetupListener
import app.analytics.logWifiSetupEvent
import app.errors3.ErrorDialogInfo
import app.support.resolveService
import app.support.AppHelpers
import logging.LogRecorder
import app.ui.observe.DeviceEvent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.WiFiSetupErrorType
import com.obvovan.mfc.ralvirex.model.bflog.logs.WifiSetupConnectionEvent
import com.obvovan.mfc.ralvirex.model.bflog.logs.logWifiSetupExecute
import com.obvovan.mfc.ralvirex.model.bflog.logs.recordStepResult
import com.obvovan.mfc.ralvirex.model.bflog.logs.setLastError
import com.obvovan.mfc.ralvirex.model.bflog.logs.setViewModel
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupApConnectionFailedException
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupConnectionFailedException
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupNoApFoundException
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupService
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupState
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupUnknownException
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupWrongPasswordException
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel

class SetupDeviceViewModel : BaseViewModel() {

    /**
     * Resolved from the global Koin container while the view model is being built, so the service
     * must already be registered; this instance is observed in init and released in onCleared.
     */
    val wifiSetup: WiFiSetupService = GlobalContext.get().get()

    val connecting: MutableLiveData<Boolean> = MutableLiveData()
    val aborting: MutableLiveData<Boolean> = MutableLiveData()
    val completed: MutableLiveData<Boolean> = MutableLiveData()
    val error: MutableLiveData<ErrorDialogInfo> = MutableLiveData()
    val state: MutableLiveData<WiFiSetupState> = MutableLiveData()
    /**
     * Retry is offered only after an attempt has stopped, and the retryable check itself is
     * isRetryAllowed. Values go through postValue, so observers receive them on a later
     * main-thread pass.
     */
    val canRetry: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(connecting) { number ->
            if (number == true) {
                postValue(false)
            } else {
                // An error reported while connecting (wrong password) is read again once it ends.
                postValue(isRetryAllowed())
            }
        }
        // In READY, ABORTED or COMPLETED, retry is forced off whatever aborting says. In other
        // states only the start of an abort hides it, and the end of an abort posts nothing,
        // leaving the value to the other sources.
        addSource(aborting) { number ->
            when (state.value) {
                WiFiSetupState.READY, WiFiSetupState.ABORTED, WiFiSetupState.COMPLETED -> postValue(false)
                else -> if (number == true) {
                    postValue(false)
                }
            }
        }
        // A finished setup never offers retry.
        addSource(completed) { number ->
            postValue(number == false && isRetryAllowed())
        }
        addSource(error) { dlgInfo ->

            postValue(isRetryAllowed())
        }
    }
    /**
     * True only while connecting in a state other than READY, ABORTED or COMPLETED; state.value is
     * already current because updateStates writes state before connecting.
     */
    val connectingFlag: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(connecting) { number ->
            when (state.value) {
                WiFiSetupState.READY, WiFiSetupState.ABORTED, WiFiSetupState.COMPLETED -> postValue(false)
                else -> {
                    postValue(number == true)
                }
            }
        }
    }
    /**
     * connecting and aborting only ever post true here, when either turns false; only the error
     * source can post false.
     */
    val settledFlag: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(connecting) { number ->
            if (number == false) {
                postValue(true)
            }
        }
        addSource(aborting) { number ->
            if (number == false) {
                postValue(true)
            }
        }
        // In READY, ABORTED or NO_DEVICE any error change posts true; in other states an error
        // cleared to null posts false, and a dialog posts true.
        addSource(error) { dlgInfo ->
            when (state.value) {
                WiFiSetupState.READY, WiFiSetupState.ABORTED, WiFiSetupState.NO_DEVICE -> postValue(true)
                else -> {
                    postValue(dlgInfo != null)
                }
            }
        }
    }

    val aborted = MutableLiveData<Boolean>()
    val message = MutableLiveData<String>()

    /** The SSID the phone joined while the screen was up (set from the connectivity broadcast). */
    var gotSsid: String = ""

    /**
     * connecting and aborting start at false, not null, so the == false checks in isRetryAllowed
     * and isIdle can pass. The observer is attached and state seeded before connectToAp starts the
     * attempt.
     */
    init {
        GlobalContext.get().get<LogRecorder>().setViewModel(this)

        connecting.value = false
        aborting.value = false
        aborted.value = false
        wifiSetup.addObserver(eventListener)
        updateStates()

        tracker.debug("SetupDeviceViewModel::startSetup", null)
        GlobalContext.get().get<LogRecorder>().logWifiSetupEvent(WifiSetupConnectionEvent.BEGIN_CONNECT_AP)

        wifiSetup.connectToAp()
    }

    /**
     * True only when connecting and aborting are both exactly false and the error detail is one of
     * the four listed exception types. A null flag, a null error or any other error type gives
     * false.
     */
    fun isRetryAllowed(): Boolean {
        return if (connecting.value == false && aborting.value == false) {
            when {
                error.value?.errorDetail is WiFiSetupWrongPasswordException -> true
                error.value?.errorDetail is WiFiSetupNoApFoundException -> true
                error.value?.errorDetail is WiFiSetupApConnectionFailedException -> true
                error.value?.errorDetail is WiFiSetupUnknownException -> true
                else -> false
            }
        } else {
            false
        }
    }

    /**
     * Like isRetryAllowed but with completed also required to be false, and the error test
     * inverted. For example, after a wrong password with all three flags false it returns false,
     * and with no error it returns true.
     */
    val isIdle: Boolean
        get() {
            return if (connecting.value == false && aborting.value == false && completed.value == false) {
                when {
                    error.value?.errorDetail is WiFiSetupWrongPasswordException -> false
                    error.value?.errorDetail is WiFiSetupNoApFoundException -> false
                    error.value?.errorDetail is WiFiSetupApConnectionFailedException -> false
                    error.value?.errorDetail is WiFiSetupUnknownException -> false
                    else -> true
                }
            } else {
                false
            }
        }

    override fun onCleared() {
        super.onCleared()
        wifiSetup.removeObserver(eventListener)
    }

    override fun onSenderEvent(sender: DeviceEvent, key: String) {
        when (key) {
            "state" -> {
                updateStates()
            }

            "lastError" -> {
                tracker.debug("SetupDeviceViewModel::onPropertyChanged error = ${wifiSetup.lastError}", null)
                // Publishing the dialog info re-evaluates canRetry and settledFlag through the
                // mediators; the branches below only feed the LogRecorder.
                AppHelpers.setValueIfChanged(error, wifiSetup.lastError?.resolveService())

                // The first matching type wins, and connection-failed and unknown errors share
                // SETUP_TIMEOUT but log different events. A null or unlisted error updates the
                // dialog and logs nothing.
                if (wifiSetup.lastError is WiFiSetupConnectionFailedException) {
                    GlobalContext.get().get<LogRecorder>().setLastError(WiFiSetupErrorType.SETUP_TIMEOUT)
                    GlobalContext.get().get<LogRecorder>().logWifiSetupEvent(WifiSetupConnectionEvent.ERROR_CONNECT_AP_CONNECTION_FAILED)
                } else if (wifiSetup.lastError is WiFiSetupUnknownException) {
                    GlobalContext.get().get<LogRecorder>().setLastError(WiFiSetupErrorType.SETUP_TIMEOUT)
                    GlobalContext.get().get<LogRecorder>().logWifiSetupEvent(WifiSetupConnectionEvent.ERROR_CONNECT_AP_TIMEOUT)
                } else if (wifiSetup.lastError is WiFiSetupWrongPasswordException) {
                    GlobalContext.get().get<LogRecorder>().setLastError(WiFiSetupErrorType.SETUP_WRONG_PASSWORD)
                    GlobalContext.get().get<LogRecorder>().logWifiSetupEvent(WifiSetupConnectionEvent.ERROR_CONNECT_AP_PASSWORD)
                } else if (wifiSetup.lastError is WiFiSetupNoApFoundException) {
                    GlobalContext.get().get<LogRecorder>().setLastError(WiFiSetupErrorType.SETUP_AP_NOT_FOUND)
                    GlobalContext.get().get<LogRecorder>().logWifiSetupEvent(WifiSetupConnectionEvent.ERROR_CONNECT_AP_NOT_FOUND)
                } else if (wifiSetup.lastError is WiFiSetupApConnectionFailedException) {
                    GlobalContext.get().get<LogRecorder>().setLastError(WiFiSetupErrorType.SETUP_ASSOCIATION_FAILURE)
                    GlobalContext.get().get<LogRecorder>().logWifiSetupEvent(WifiSetupConnectionEvent.ERROR_CONNECT_AP_ASSOCIATION_FAILED)
                }
            }
            else -> super.onSenderEvent(sender, key)
        }
    }

    /** The phone changed networks: the service finds the device again on the restored network. */
    fun restore() {
        // gotSsid only reaches the debug log.
        tracker.debug("SetupDeviceViewModel::restore ssid=$gotSsid", null)
        wifiSetup.restoreConnection()
    }

    /** The user left mid-connection: the service stops the setup. */
    fun onStopSetup() {
        wifiSetup.finishSetup()
    }

    /**
     * Every result is first recorded as the CONNECT_AP step with the elapsed time. EXIT_HOME also
     * marks the execution as false and reports CONNECTION_SETUP to the HwSetupListener as
     * EXIT_FAILURE.
     */
    fun onConnectionResult(result: ConnectionSetupResultType) {
        GlobalContext.get().get<LogRecorder>().recordStepResult(ConnectionSetupStep.CONNECT_AP, result, elapsedSeconds())

        when (result) {
            ConnectionSetupResultType.PASS_SUCCEEDED -> {
                GlobalContext.get().get<LogRecorder>().logWifiSetupEvent(WifiSetupConnectionEvent.FINISH_CONNECT_AP)
            }
            ConnectionSetupResultType.EXIT_HOME -> {
                GlobalContext.get().get<LogRecorder>().logWifiSetupExecute(false)
                GlobalContext.get().get<HwSetupListener>().onStepResult(HwSetupStep.CONNECTION_SETUP, HwSetupResultType.EXIT_FAILURE, SetupLogOutput.UNSPECIFIED)
                GlobalContext.get().get<LogRecorder>().logWifiSetupEvent(WifiSetupConnectionEvent.EXIT_CONNECT_AP)
            }
            else -> {
                // その他は記録のみ
            }
        }
    }

    /**
     * state is written before the booleans so the mediators reading state.value see the new state.
     * For example, CONNECTING makes only connecting true, while READY, VALIDATING or NO_DEVICE
     * make all four false.
     */
    fun updateStates() {
        val value = wifiSetup.state
        AppHelpers.setValueIfChanged(state, value)
        AppHelpers.setValueIfChanged(connecting, value == WiFiSetupState.CONNECTING)
        AppHelpers.setValueIfChanged(aborting, value == WiFiSetupState.ABORTING)
        AppHelpers.setValueIfChanged(completed, value == WiFiSetupState.COMPLETED)
        AppHelpers.setValueIfChanged(aborted, value == WiFiSetupState.ABORTED)
    }
}

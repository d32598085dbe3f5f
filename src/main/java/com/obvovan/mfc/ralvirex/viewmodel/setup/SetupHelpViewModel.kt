/*
 * Follows the WiFiSetupService while the device validates its setup network. "lastError"
 * notifications become dialog info in errorResult and, for a connection failure, a recorded
 * validation error in the LogRecorder. "state" notifications drive validating and ready, and ready
 * turns true only on a VALIDATING-to-READY transition, found by comparing against previousState.
 * The observer added in init is removed in onCleared.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup

import org.koin.core.context.GlobalContext
import androidx.lifecycle.MutableLiveData
import app.errors3.ErrorDialogInfo
import app.support.resolveService
import logging.LogRecorder
import app.ui.observe.DeviceEvent
import com.galbeza.bloomsdk.wlansetup.waw3.SetupNetwork
import com.obvovan.mfc.ralvirex.model.bflog.logs.WiFiSetupErrorType
import com.obvovan.mfc.ralvirex.model.bflog.logs.setLastError
import com.obvovan.mfc.ralvirex.model.bflog.logs.setViewModel
import com.obvovan.mfc.ralvirex.model.bflog.logs.updateConnectedTime
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupConnectionFailedException
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupService
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupState
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel

class SetupHelpViewModel : BaseViewModel() {

    private val setupState: WiFiSetupService = GlobalContext.get().get()

    /**
     * Starts at NO_DEVICE so that a first READY notification does not count as a finished
     * validation.
     */
    private var previousState: WiFiSetupState = WiFiSetupState.NO_DEVICE

    val wlanSetupInfo = MutableLiveData<SetupNetwork>()
    val validating = MutableLiveData<Boolean>()
    val ready = MutableLiveData<Boolean>()
    val errorResult = MutableLiveData<ErrorDialogInfo>()
    /** An internet connection is up (the help's online links can open). */
    val featureAvailable = MutableLiveData<Boolean>()

    init {
        GlobalContext.get().get<LogRecorder>().setViewModel(this)

        setupState.addObserver(eventListener)
    }

    override fun onSenderEvent(sender: DeviceEvent, key: String) {
        when (key) {
            "lastError" -> {
                tracker.error("SetupHelpViewModel::onPropertyChanged error = ${setupState.lastError}", null)
                setupState.lastError?.printStackTrace()
                val dialogInfo = setupState.lastError?.resolveService()
                // Assigned even when null, so a cleared error also clears the dialog info.
                errorResult.value = dialogInfo
                if (setupState.lastError is WiFiSetupConnectionFailedException) {
                    GlobalContext.get().get<LogRecorder>().setLastError(WiFiSetupErrorType.SETUPAP_VALIDATION_FAILURE)
                }
            }
            "state" -> {
                tracker.error("SetupHelpViewModel::onPropertyChanged state = ${setupState.state}", null)
                val isValidating = setupState.state == WiFiSetupState.VALIDATING
                validating.value = isValidating

                // On success the recorded last error is cleared and the connected time updated;
                // ready is never set back to false here.
                if (previousState == WiFiSetupState.VALIDATING && setupState.state == WiFiSetupState.READY) {
                    ready.value = true
                    GlobalContext.get().get<LogRecorder>().setLastError(null) // クリア
                    GlobalContext.get().get<LogRecorder>().updateConnectedTime()
                }

                // Updated only after the comparison above, otherwise the transition could never be
                // detected.
                previousState = setupState.state
            }
            else -> super.onSenderEvent(sender, key)
        }
    }

    override fun onCleared() {
        super.onCleared()
        setupState.removeObserver(eventListener)
    }
}

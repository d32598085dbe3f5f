/*
 * Backs the password entry screen. It mirrors the service's selected access point and password
 * into LiveData, tracks busy and aborted state, and reports step results to the setup listeners.
 * init seeds values from WiFiSetupService, registers eventListener and then starts a scan, so
 * later service changes arrive by property name in onSenderEvent. canConnect is recomputed from
 * the password and the selected access point. When access points arrive while none is selected,
 * the one matching the stored connected SSID is selected automatically. onCleared removes the
 * observer that init added.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup

import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import app.logging2.SettingsListener
import app.analytics.HwSetupListener
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.WiFiSetupErrorType
import com.obvovan.mfc.ralvirex.model.bflog.logs.logWifiSetupExecute
import com.obvovan.mfc.ralvirex.model.bflog.logs.recordStepResult
import com.obvovan.mfc.ralvirex.model.bflog.logs.saveApInfo
import com.obvovan.mfc.ralvirex.model.bflog.logs.setLastError
import com.obvovan.mfc.ralvirex.model.bflog.logs.setViewModel
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupConnectionFailedException
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupService
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupState
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.ui.observe.DeviceEvent
import org.koin.core.context.GlobalContext
import app.support.AppHelpers
import com.galbeza.bloomsdk.wlansetup.AccessPoint

class InputPasswordViewModel : BaseViewModel() {

    val setupModel: WiFiSetupService = GlobalContext.get().get()

    /**
     * Read once at construction. A null result means the preference is unset, which turns off
     * automatic selection.
     */
    private val connectedSsid: String? = GlobalContext.get().get<PreferenceStore>().getString("setup.connected_ssid", null)

    @JvmField val selectedAccessPoint: MutableLiveData<AccessPoint> = MutableLiveData()
    @JvmField val password: MutableLiveData<String> = MutableLiveData()
    val apSelected: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(selectedAccessPoint) { value = it != null }
    }
    /**
     * Recomputed whenever either input changes, so a new access point with a different encryption
     * type re-checks the current password.
     */
    val canConnect: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(this@InputPasswordViewModel.password) { value = validateInput() }
        addSource(this@InputPasswordViewModel.selectedAccessPoint) { value = validateInput() }
    }
    val passwordEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val isBusy: MutableLiveData<Boolean> = MutableLiveData()
    val isAborted: MutableLiveData<Boolean> = MutableLiveData()
    val errorText: MutableLiveData<String> = MutableLiveData()

    init {
        GlobalContext.get().get<SettingsListener>().setViewModel(this)

        passwordEnabled.observeForever { }
        // Kept active, so apSelected follows selectedAccessPoint though no view observes it (the screen reads its value).
        apSelected.observeForever { }

        // Values are seeded from the service before the listener is added, so later changes,
        // including those caused by scanAccessPoints, arrive through onSenderEvent.
        selectedAccessPoint.value = setupModel.selectedAccessPoint
        password.value = setupModel.password

        setupModel.addObserver(eventListener)
        // Called after addObserver so the state changes it produces reach this view model.
        setupModel.scanAccessPoints()
    }

    /**
     * Dispatches on the property name the service reports. Names not handled here fall through to
     * the base class.
     */
    override fun onSenderEvent(d: DeviceEvent, p: String) {
        when (p) {
            "state" -> {
                val state = setupModel.state
                // Busy covers both updating the list and aborting. Every other state clears it.
                isBusy.value = state == WiFiSetupState.UPDATING_ACCESS_POINTS ||
                        state == WiFiSetupState.ABORTING
                // isAborted follows the ABORTED state here, while exit sets it directly.
                AppHelpers.setValueIfChanged(isAborted, (state == WiFiSetupState.ABORTED))
            }

            "password" -> {
                this.password.value = setupModel.password
            }

            "selectedAccessPoint" -> {
                selectedAccessPoint.value = setupModel.selectedAccessPoint
            }

            "accessPoints" -> {
                // Runs only while nothing is selected and a connected SSID was stored. The first
                // access point with that SSID wins, and if none matches, the return leaves
                // onSenderEvent without selecting.
                if (setupModel.selectedAccessPoint == null) connectedSsid?.let { ssid ->
                    val ap = setupModel.accessPoints.firstOrNull { it.ssid == ssid } ?: return
                    setupModel.selectAccessPoint(ap)
                    // Logs the automatically chosen access point through saveApInfo.
                    GlobalContext.get().get<SettingsListener>().saveApInfo(ap)
                }
            }

            "lastError" -> {
                val error = setupModel.lastError
                // Only connection failures are logged, and they are logged as SETUP_TIMEOUT. Other
                // errors are ignored in this view model.
                if (error is WiFiSetupConnectionFailedException) {
                    GlobalContext.get().get<SettingsListener>().setLastError(WiFiSetupErrorType.SETUP_TIMEOUT)
                }
            }

            else -> super.onSenderEvent(d, p)
        }
    }

    /**
     * Every result records the INPUT_PASSWORD step with the elapsed seconds. EXIT_HOME also logs
     * setup execution as false and reports the CONNECTION_SETUP step as EXIT_FAILURE.
     */
    fun handleResult(result: ConnectionSetupResultType) {
        when (result) {
            ConnectionSetupResultType.EXIT_HOME -> {
                GlobalContext.get().get<SettingsListener>().recordStepResult(ConnectionSetupStep.INPUT_PASSWORD, result, elapsedSeconds())
                GlobalContext.get().get<SettingsListener>().logWifiSetupExecute(false)
                GlobalContext.get().get<HwSetupListener>().onStepResult(HwSetupStep.CONNECTION_SETUP, HwSetupResultType.EXIT_FAILURE, SetupLogOutput.UNSPECIFIED)
            }

            else -> GlobalContext.get().get<SettingsListener>().recordStepResult(ConnectionSetupStep.INPUT_PASSWORD, result, elapsedSeconds())
        }
    }

    /** The user confirmed leaving the setup: the screen closes through the aborted flag. */
    fun exit() {
        isAborted.value = true
    }

    /**
     * Returns false while no access point or no password is set. Otherwise the access point's
     * encryption type decides, through validatePassword.
     */
    fun validateInput(): Boolean {
        tracker.debug("InputPasswordViewModel::validatePassword", null)
        val encryption = selectedAccessPoint.value?.enc ?: return false
        val password = password.value ?: return false
        return encryption.validatePassword(password)
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the addObserver from init so the service stops calling into a cleared view model.
        setupModel.removeObserver(eventListener)
    }
}

/*
 * Holds the LiveData for the start-setup-mode screen: connection settings, network status, a
 * connecting flag and separate connect and setup error dialogs. All of them start empty, and
 * nothing in this class writes them. Construction registers the ViewModel with the
 * SettingsListener, and logSetupResult records the outcome of the START_SETUP_WIFI step.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup

import androidx.lifecycle.MutableLiveData
import app.errors3.ErrorDialogInfo
import app.logging2.SettingsListener
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings
import com.galbeza.bloomsdk.wlansetup.waw3.SetupNetwork
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.recordStepResult
import com.obvovan.mfc.ralvirex.model.bflog.logs.setViewModel
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import org.koin.core.context.GlobalContext

class StartSetupModeViewModel : BaseViewModel() {

    @JvmField val devices: MutableLiveData<ConnectionSettings> =
        MutableLiveData()

    val wlanStatus: MutableLiveData<SetupNetwork> =
        MutableLiveData()

    @JvmField val isConnecting: MutableLiveData<Boolean> =
        MutableLiveData()

    val connectError: MutableLiveData<ErrorDialogInfo> =
        MutableLiveData()

    val setupError: MutableLiveData<ErrorDialogInfo> =
        MutableLiveData()

    init {
        GlobalContext.get().get<SettingsListener>().setViewModel(this)
    }

    /**
     * Records only the step result with elapsedSeconds. Unlike SetupResultViewModel's
     * logSetupResult, it logs no execute flag and reports no hardware failure.
     */
    fun logSetupResult(result: ConnectionSetupResultType) {
        GlobalContext.get().get<SettingsListener>().recordStepResult(
            ConnectionSetupStep.START_SETUP_WIFI,
            result,
            elapsedSeconds()
        )
    }
}

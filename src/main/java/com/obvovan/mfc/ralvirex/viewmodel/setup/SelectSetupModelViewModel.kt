/*
 * Holds the model name the user types, a list of ConnectionSettings tied to it, and a loading
 * flag. Each change of modelName is passed to a LiveDataValueMapper built around modelNames. That
 * forwarding happens only while modelNames has an active observer. handleResult records the
 * INPUT_MODEL_NAME_MANUAL step for every result, and for EXIT_PREVIOUS_BACK it also logs setup
 * execution as false and reports the connection setup as EXIT_FAILURE.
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
import com.obvovan.mfc.ralvirex.model.bflog.logs.logWifiSetupExecute
import com.obvovan.mfc.ralvirex.model.bflog.logs.recordStepResult
import com.obvovan.mfc.ralvirex.model.bflog.logs.setViewModel
import com.obvovan.mfc.ralvirex.view.scan.LiveDataValueMapper
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import org.koin.core.context.GlobalContext
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings

class SelectSetupModelViewModel(): BaseViewModel() {

    val modelName: MutableLiveData<String> = MutableLiveData()
    val modelNames: MediatorLiveData<List<ConnectionSettings>> = MediatorLiveData<List<ConnectionSettings>>().apply {
        // The mapper takes MediatorLiveData of Any?, so the list-typed mediator is cast. Generic
        // types are erased, so the element type is not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        val callback = LiveDataValueMapper(this@apply as MediatorLiveData<Any?>, 19)
        // Every modelName value, including the initial empty string, goes through the mapper
        // callback.
        addSource(modelName) { callback(it) }
    }
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        GlobalContext.get().get<SettingsListener>().setViewModel(this)

        // Gives the mapper an empty string as its first input once modelNames is observed.
        modelName.value = ""
    }

    /**
     * The elapsed seconds come from the base class and are recorded together with the result.
     */
    fun handleResult(result: ConnectionSetupResultType) {
        when (result) {
            ConnectionSetupResultType.EXIT_PREVIOUS_BACK -> {
                GlobalContext.get().get<SettingsListener>().recordStepResult(ConnectionSetupStep.INPUT_MODEL_NAME_MANUAL, result, elapsedSeconds())
                GlobalContext.get().get<SettingsListener>().logWifiSetupExecute(false)
                GlobalContext.get().get<HwSetupListener>().onStepResult(HwSetupStep.CONNECTION_SETUP, HwSetupResultType.EXIT_FAILURE, SetupLogOutput.UNSPECIFIED)
            }

            else -> GlobalContext.get().get<SettingsListener>().recordStepResult(ConnectionSetupStep.INPUT_MODEL_NAME_MANUAL, result, elapsedSeconds())
        }
    }
}

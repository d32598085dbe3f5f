/*
 * Backs a remote and push-scan settings screen for the device selected in DeviceRegistry. At
 * construction it resolves that device's remote and push-scan functions and an initialize service
 * through Koin, then exposes their state as LiveData. Each action runs on Dispatchers.IO inside
 * this scope: it sets loading, calls the device, posts the result, and routes any Exception to
 * handleError before clearing loading. pushScanSettingEnabled follows pushScanSetting. onCleared
 * cancels the scope so pending jobs stop.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import analytics.AnalyticsTracker
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.DeviceException
import com.galbeza.bloomsdk.pushscan.NamedParameter
import com.galbeza.bloomsdk.pushscan.PushScanFunction
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.extension.getPushScanFunction
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.DeviceNameGenerator.generateDeviceName
import com.obvovan.mfc.ralvirex.model.scan.ScanDefaults.Companion.createDefaultScanSettings
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.forceSimplexIfNeeded
import app.support.resolveService
import app.errors3.ErrorDialogInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import app.support.AppHelpers.Companion.trackButtonTap

class RemoteSettingViewModel : BaseViewModel(), CoroutineScope {

    /**
     * MainScope combines a SupervisorJob with the Main dispatcher, so one failing launch does not
     * cancel the others.
     */
    private val coroutineScopeContext = MainScope()

    override val coroutineContext: CoroutineContext
        get() = coroutineScopeContext.coroutineContext

    override fun onCleared() {
        super.onCleared()
        coroutineScopeContext.cancel()
    }

    /**
     * These are resolved once, from whichever device is selected at construction; a later change
     * of selection is not picked up here.
     */
    private val remoteFunction: RemoteFunction =
        GlobalContext.get().get<DeviceRegistry>().selected.getRemoteFunction()
    private val pushScanFunction: PushScanFunction =
        GlobalContext.get().get<DeviceRegistry>().selected.getPushScanFunction()
    private val deviceId: String =
        GlobalContext.get().get<DeviceRegistry>().selected.getModelName()
    private val remoteRepository: RemoteInitializeService = GlobalContext.get().get<RemoteInitializeService>()

    /**
     * Initial values are snapshots read when the view model is built.
     */
    val pushScanEnabledState = MutableLiveData<Boolean>(pushScanFunction.isOnline())
    val loading = MutableLiveData<Boolean>(false)

    val pushScanSetting = MutableLiveData<NamedParameter?>(null)
    /**
     * Recomputed on each pushScanSetting change while the mediator has an active observer.
     */
    val pushScanSettingEnabled = MediatorLiveData<Boolean>().apply {
        addSource(pushScanSetting) { value = checkPushScanSetting(it) }
    }

    /**
     * True only when maxAddressCount is exactly 1; a count of 2 gives false.
     */
    val pushScanOn = MutableLiveData<Boolean>(pushScanFunction.maxAddressCount == 1)
    val remoteAvailable = MutableLiveData<Boolean>(remoteRepository.isRegistering)
    val portalUrl = MutableLiveData<String?>(null)

    val onlineFunctionsEnabled = MutableLiveData<Boolean>(remoteFunction.isLinked)

    val errorState = MutableLiveData<ErrorDialogInfo>()

    /**
     * Without a non-empty token no fetch runs, so pushScanSetting stays null and
     * pushScanSettingEnabled false.
     */
    init {
        if (!remoteFunction.token.isNullOrEmpty()) {
            updatePushScanSetting()
        }
    }

    /**
     * DeviceException is converted, RalviRexException passes through, and anything else is wrapped
     * with zero codes, keeping the original as cause. postValue is used because callers run on IO
     * threads.
     */
    private fun handleError(@Suppress("UNUSED_PARAMETER") vm: RemoteSettingViewModel, e: Exception) {
        e.printStackTrace()
        val handledEx =
            when (e) {
                is DeviceException -> e.toRalviRexException()
                is RalviRexException -> e
                else -> RalviRexException("Unknown Error", 0, 0, 0, e)
            }

        errorState.postValue(handledEx.resolveService())
    }

    fun disableOnlineFunctions() {
        launch(Dispatchers.IO) {
            trackButtonTap(GlobalContext.get().get<AnalyticsTracker>(), "Disable Online Function")
            loading.postValue(true)

            try {
                remoteFunction.disable()

                // Re-reads isLinked after disable rather than assuming false.
                onlineFunctionsEnabled.postValue(remoteFunction.isLinked)
            } catch (e: Exception) {
                handleError(this@RemoteSettingViewModel, e)
            }

            loading.postValue(false)
        }
    }

    fun generatePortalUrl() = launch(Dispatchers.IO) {
        loading.postValue(true)

        try {
            portalUrl.postValue(remoteRepository.getToken())
        } catch (e: Exception) {
            handleError(this@RemoteSettingViewModel, e)
        }

        loading.postValue(false)
    }

    fun registerPushScan() {
        launch(Dispatchers.IO) {

            // When offline it returns before loading is set, so neither a spinner nor an error
            // appears.
            if (!pushScanFunction.isOnline())
                return@launch

            loading.postValue(true)

            try {
                // Default scan settings come from the device selected now, which may differ from
                // the one captured at construction. Reading the setting back afterwards posts what
                // the device actually stored.
                pushScanFunction.setSetting(NamedParameter(generateDeviceName(CommonUtils.isTablet()),
                    createDefaultScanSettings(GlobalContext.get().get<DeviceRegistry>().selected)))
                pushScanSetting.postValue(pushScanFunction.getSetting())
            } catch (e: Exception) {
                handleError(this@RemoteSettingViewModel, e)
            }

            loading.postValue(false)
        }
    }

    fun updatePushScanSetting() {
        launch(Dispatchers.IO) {

            if (!pushScanFunction.isOnline())
                return@launch

            loading.postValue(true)

            try {
                // Posts null when no capability or no setting is available
                val currentSetting = pushScanFunction.pushScanCapability?.let { capability ->
                    pushScanFunction.getSetting()?.let { pushScanSetting ->

                        if (pushScanSetting.parameter?.let { forceSimplexIfNeeded(deviceId, it, capability) } == true)
                            // Written back only when forceSimplexIfNeeded returns true. A null
                            // parameter or a false result leaves the device untouched. The object
                            // sent is the same one given to forceSimplexIfNeeded.
                            pushScanFunction.setSetting(pushScanSetting)

                        pushScanSetting
                    }
                }
                // A missing capability or setting posts null here, which turns
                // pushScanSettingEnabled false.
                this@RemoteSettingViewModel.pushScanSetting.postValue(currentSetting)
            } catch (e: Exception) {
                handleError(this@RemoteSettingViewModel, e)
            }

            loading.postValue(false)
        }
    }

    /**
     * A null setting means none could be read, so push scan is reported as disabled.
     */
    private fun checkPushScanSetting(namedParameter: NamedParameter?): Boolean {
        return namedParameter != null
    }
}

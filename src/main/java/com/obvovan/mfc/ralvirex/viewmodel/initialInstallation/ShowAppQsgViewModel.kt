/*
 * Drives the quick-start-guide step of initial installation: construction marks the shared
 * installation service as being in the SHOW_APP_QSG state, makes sure it has a device, then
 * fetches the guide URL. Service calls run on the IO dispatcher inside this view model's
 * MainScope, and their outcomes are turned into LiveData flags and errors for the screen. The
 * installation service and device registry come from the Koin global context, so state and device
 * set here are seen by any other holder of that service. All coroutines stop when onCleared
 * cancels the scope.
 */
package com.obvovan.mfc.ralvirex.viewmodel.initialInstallation

import org.koin.core.context.GlobalContext
import app.analytics.HwSetupListener
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationCapability
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationConnectionFailedException
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationUnknownException
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.initialInstallation.InitialInstallationService
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class ShowAppQsgViewModel : BaseViewModel(), CoroutineScope {

    /**
     * A getter rather than a stored value, so it reads scope on each use even though scope is
     * declared below.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    /**
     * Must be initialized before the init block runs getUrl, which launches into this scope;
     * declaration order guarantees that.
     */
    private val scope = MainScope()

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }

    private val deviceRepository: DeviceRegistry = GlobalContext.get().get<DeviceRegistry>()

    private val initialInstallationModel: InitialInstallationService =
        GlobalContext.get().get<InitialInstallationService>()

    // ViewModelから読み取らせるフィールド
    val device get() = initialInstallationModel.getDevice()

    //region @Binding property

    // ロード中状態
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    // 終了状態
    val finished: MutableLiveData<Boolean> = MutableLiveData(false)

    // QSGアプリ未終了状態
    val unfinished: MutableLiveData<Boolean> = MutableLiveData(false)

    // エラーメッセージ,エラーコメント表示状態
    val error: MutableLiveData<RalviRexException> =
        MutableLiveData()

    val lastError: MutableLiveData<RalviRexException> =
        MutableLiveData()

    // アプリURL表示
    val qsgUrl: MutableLiveData<String> = MutableLiveData("")

    // 処理中状態
    val busy: MutableLiveData<Boolean> = MutableLiveData(false)

    //endregion
    init {
        val state = InitialInstallationCapability.InitialInstallationState.SHOW_APP_QSG
        initialInstallationModel.setState(state)
        // A device already set on the service is kept; only when none is set is the registry's
        // selected device used.
        if (initialInstallationModel.getDevice() == null) {
            initialInstallationModel.setDevice(deviceRepository.getSelected())
        }
        GlobalContext.get().get<Logger>().debug("ShowAppQsgViewModel::init getUrl()", null)
        getUrl()
    }

    /**
     * Sets loading, then creates the URL, fetches its content and parses it off the main thread;
     * loading is cleared in the finally block whether the fetch succeeded or threw.
     */
    fun getUrl() {
        loading.postValue(true)
        launch(Dispatchers.IO) {
            try {
                // A null URL from the service becomes an empty string before it is fetched.
                val baseUrl: String = initialInstallationModel.createUrl() ?: ""
                GlobalContext.get().get<Logger>().debug("ShowAppQsgViewModel::getUrl() baseUrl = $baseUrl", null)

                val urlData = initialInstallationModel.fetchUrlContent(baseUrl)
                val info = initialInstallationModel.parseResponse(urlData)
                withContext(Dispatchers.Main) {
                    GlobalContext.get().get<Logger>().debug("ShowAppQsgViewModel::getUrl() result = " + info.result, null)
                    GlobalContext.get().get<Logger>()
                        .debug("ShowAppQsgViewModel::getUrl() qsg url = " + info.url, null)
                    // Success needs result exactly "0" and a non-empty URL; for example result "0"
                    // with URL "" still reports a connection failure.
                    if (info.result != "0" || info.url == "") {
                        error.postValue(InitialInstallationConnectionFailedException().toRalviRexException())
                    } else {
                        qsgUrl.postValue(info.url)
                    }
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    error.postValue(InitialInstallationConnectionFailedException().toRalviRexException())
                }
            } finally {
                withContext(Dispatchers.Main) {
                    loading.postValue(false)
                }
            }
        }
    }


    fun logResult(result: HwSetupResultType) {
        // Every result is recorded under the HW_INITIAL_SETUP_QSG step with forced log output.
        GlobalContext.get().get<HwSetupListener>().onStepResult(HwSetupStep.HW_INITIAL_SETUP_QSG, result, SetupLogOutput.FORCE)
    }

    /**
     * Sets busy, queries the installation status on IO, then clears busy before mapping the result
     * so the screen is released in every branch.
     */
    fun checkFinish() {
        GlobalContext.get().get<Logger>().debug("ShowAppQsgViewModel::checkFinish()", null)
        busy.postValue(true)
        launch(Dispatchers.IO) {
            val result = initialInstallationModel.checkStatus()
            withContext(Dispatchers.Main) {
                busy.postValue(false)
                // A null status (no device set) falls to the unknown-error branch.
                when (result?.result) {
                    InitialInstallationResult.SUCCESS -> {
                        // SUCCESS alone is not enough; only a complete status moves the service to
                        // FINISHED and sets finished, otherwise unfinished is set so the user can
                        // be told the setup is still open.
                        if (result?.complete == true) {
                            initialInstallationModel.setState(InitialInstallationCapability.InitialInstallationState.FINISHED)
                            finished.postValue(true)
                        } else {
                            unfinished.postValue(true)
                        }
                    }
                    // NO_SUCH and TIME_OUT are both shown as connection failures; every other
                    // value becomes an unknown error.
                    InitialInstallationResult.NO_SUCH -> {
                        error.postValue(InitialInstallationConnectionFailedException().toRalviRexException())
                    }
                    InitialInstallationResult.TIME_OUT -> {
                        error.postValue(InitialInstallationConnectionFailedException().toRalviRexException())
                    }
                    else -> {
                        error.postValue(InitialInstallationUnknownException("Unknown").toRalviRexException())
                    }
                }

            }
        }
    }

    /**
     * Activation is only attempted when the root status is UNSELECTED; for any other status busy
     * is simply cleared and nothing else is reported.
     */
    fun startInitialInstallation() {
        busy.postValue(true)
        launch(Dispatchers.IO) {
            val rootStatus = initialInstallationModel.getRootStatus()
            if( rootStatus == InitialInstallationCapability.RootStatus.UNSELECTED ) {
                GlobalContext.get().get<Logger>().debug("ShowAppQsgViewModel::startInitialInstallation()", null)
                val result = initialInstallationModel.activate()
                withContext(Dispatchers.Main) {
                    busy.postValue(false)
                    when( result ) {
                        // A successful activation posts nothing beyond clearing busy.
                        InitialInstallationResult.SUCCESS -> {}
                        InitialInstallationResult.NO_SUCH -> {
                            error.postValue(InitialInstallationConnectionFailedException().toRalviRexException())
                        }
                        InitialInstallationResult.TIME_OUT -> {
                            error.postValue(InitialInstallationConnectionFailedException().toRalviRexException())
                        }
                        else -> {
                            error.postValue(InitialInstallationUnknownException("Unknown").toRalviRexException())
                        }
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    busy.postValue(false)
                }
            }
        }
    }
}

/*
 * Drives a first-time Wi-Fi setup: it briefly joins a start SSID as a probe, then falls back to
 * scanning for or joining an auto SSID, and reports progress to the UI through LiveData. The
 * current step is a FirstSetupState string-mapped by setFirstSetupState and read back through
 * WiFiInterface.getFirstSetupState(). The timed coroutines in connectStartSsid and
 * connectAutoSSID, the result handler onConnectResult and the cancel paths all branch on that
 * step. Events from the setup service arrive through onSenderEvent and become error dialogs or a
 * finished flag. init registers the observer, and onCleared must remove it and cancel the
 * coroutine scope.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup

import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import app.logging2.SettingsListener
import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import android.net.Network
import android.os.Build
import app.analytics.HwSetupListener
import app.analytics.logWifiSetupEvent
import app.errors3.ErrorDialogInfo
import app.support.AppHelpers
import app.ui.observe.DeviceEvent
import app.util2.CommonUtils
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.WiFiSetupErrorType
import com.obvovan.mfc.ralvirex.model.bflog.logs.WifiSetupConnectionEvent
import com.obvovan.mfc.ralvirex.model.bflog.logs.recordStepResult
import com.obvovan.mfc.ralvirex.model.bflog.logs.logWifiSetupExecute
import com.obvovan.mfc.ralvirex.model.bflog.logs.setLastError
import com.obvovan.mfc.ralvirex.model.bflog.logs.setViewModel
import com.obvovan.mfc.ralvirex.model.bflog.logs.updateConnectedTime
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupConnectionFailedException
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupService
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupState
import com.obvovan.mfc.ralvirex.util.WiFiInterface
import com.obvovan.mfc.ralvirex.util.WiFiInterface.FirstSetupState
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import com.galbeza.bloomsdk.wlansetup.waw3.SetupViewModelContract
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * Acts as its own CoroutineScope backed by a MainScope, so every launch here runs on the main
 * dispatcher and ends when onCleared cancels the scope.
 */
class FirstSetupViewModel : BaseViewModel(), CoroutineScope {
    /**
     * Set true just before a connectWithPassword call and reset to false in onConnectResult. It is
     * ORed with the service's VALIDATING state to produce connectingLive.
     */
    var isConnecting: Boolean = false
    val wifiAvailableLive = MutableLiveData<Boolean>(false)
    /**
     * Has no initial value. startSetupConnection turns it on, and cancel, user-cancel or success
     * paths turn it off.
     */
    @JvmField val searchingLive = MutableLiveData<Boolean>()
    val connectingLive = MutableLiveData<Boolean>(false)
    val finishedLive = MutableLiveData<Boolean>(false)
    val errorLive = MutableLiveData<ErrorDialogInfo>()
    val cancelledLive = MutableLiveData<Boolean>(false)

    /**
     * Resolved from the global Koin container when the view model is built, so construction fails
     * if no WiFiSetupService is defined.
     */
    private val setupModel : WiFiSetupService = GlobalContext.get().get()

    // JP: 自動巡回にてSetupAP発見時のSSID格納
    var autoSsid: String? = null

    private val jobContext = MainScope()
    override val coroutineContext: CoroutineContext
        get() = jobContext.coroutineContext

    /**
     * Holds the service state from the previous "state" event, so onSenderEvent can detect the
     * VALIDATING-to-READY transition.
     */
    private var setupState = WiFiSetupState.NO_DEVICE

    /**
     * Uses a strict comparison, so this is false on API 29 itself and true only from API 30 on.
     */
    @JvmField val isQOrLater: Boolean =
        Build.VERSION.SDK_INT > Build.VERSION_CODES.Q

    /**
     * Handles two property ids, "lastError" and "state". Any other id goes to the base class.
     */
    override fun onSenderEvent(sender: DeviceEvent, propertyId: String) {
        // Errors are not surfaced once the step is READY or SUCCESS. After cancelFirstSetup or a
        // successful bind, later errors therefore stay silent.
        if (propertyId == "lastError") {
            if (WiFiInterface.getFirstSetupState() == FirstSetupState.READY
                || WiFiInterface.getFirstSetupState() == FirstSetupState.SUCCESS
            ){
                return
            }
            tracker.error(
                "FirstSetupViewModel::onPropertyChanged error = " + setupModel.getLastError(), null
            )
            setupModel.getLastError()?.printStackTrace()
            // Posts null when the service has no last error; otherwise posts the value mapped by
            // CommonUtils.resolveService.
            errorLive.postValue(
                setupModel.getLastError()?.let { CommonUtils.resolveService(it) }
            )

            // JP: 接続失敗時にセットアップAP検証失敗へ接続状態を切り替える。
            if(setupModel.getLastError() is WiFiSetupConnectionFailedException){
                GlobalContext.get().get<SettingsListener>().setLastError(WiFiSetupErrorType.SETUPAP_VALIDATION_FAILURE)
            }

            return
        } else if (propertyId == "state") {
            tracker.debug(
                "FirstSetupViewModel::onPropertyChanged state = " + setupModel.getState(), null
            )

            // This check must run before setupState is overwritten below, or the previous state
            // would be lost. For example, VALIDATING then READY posts finished once, while READY
            // then READY posts nothing.
            if (setupState == WiFiSetupState.VALIDATING && setupModel.getState() == WiFiSetupState.READY) {
                finishedLive.postValue(true)
                // JP: 接続処理完了時にエラーを解除する
                GlobalContext.get().get<SettingsListener>().setLastError(null)
                // デバイス接続時間を更新する
                GlobalContext.get().get<SettingsListener>().updateConnectedTime()
                // BFLog
                GlobalContext.get().get<SettingsListener>().logWifiSetupEvent(
                    WifiSetupConnectionEvent.FINISH_CONNECT_SETUP_AP
                )
            }
            setupState = setupModel.getState()
            // Re-evaluated on every state event, because entering or leaving VALIDATING alone
            // changes connectingLive.
            updateConnectingState()
            return
        }

        super.onSenderEvent(sender, propertyId)
    }

    /**
     * Registers this view model with the settings listener and subscribes to the setup service. It
     * also seeds wifiAvailableLive and connectingLive so the screen starts with current values.
     */
    init {
        // JP: ★典型的なヤバイ書き方。検討
        GlobalContext.get().get<SettingsListener>().setViewModel(this)

        wifiAvailableLive.postValue(isWifiReady())

        setupModel.addObserver(eventListener)

        updateConnectingState()
    }

    /**
     * Resetting the step to READY also mutes later "lastError" events through the check in
     * onSenderEvent.
     */
    fun cancelFirstSetup() {
        tracker.debug(
            "FirstSetupViewModel::cancelFirstSetup", null
        )
        searchingLive.postValue(false)
        // ウィンドウを閉じる際、flagを戻す
        setFirstSetupState("ready")
        cancelledLive.postValue(true)
    }

    fun connectStartSsid() {
        val viewModelContract = GlobalContext.get().get<SetupViewModelContract>()
        // If the setup contract is not ready, the flow is cancelled at once and no coroutine is
        // launched.
        if (!viewModelContract.isReady()) {
            cancelFirstSetup()
            return
        }

        launch {
            tracker.debug(
                "FirstSetupViewModel::searchSetup-START", null
            )

            // SSID取得確認ステップ → 通信環境
            setFirstSetupState("searchStartSsid")

            // Probes the start SSID with an empty password and isAuto set to true.
            startSetupConnection(this@FirstSetupViewModel, SSID_SETUP_START, "", true)
            // JP: 10秒立っても接続されない場合、SETUP-START接続要求のキャンセル
            delay(10000)

            // JP: ユーザによるSSID Start監視のキャンセル
            if (WiFiInterface.getFirstSetupState() == FirstSetupState.CANCEL_START_SSID_USER) {
                // ウィンドウを閉じる際、flagを戻す
                searchingLive.postValue(false)
                // SSID取得確認ステップ → アプリケーション起動
                setFirstSetupState("ready")
                return@launch
            }
            // JP: 接続のキャンセル
            tracker.debug(
                "FirstSetupViewModel::cancelSetup-STARTRequest", null
            )
            // SSID取得確認ステップ → SSID取得確認ステップ
            setFirstSetupState("cancelStartSsidRequest")
            AppHelpers.trackStateDetail(
                GlobalContext.get().get<AnalyticsTracker>(),
                "Cancel SETUP-START Request"
            )
            // On API 29 and above, except on devices whose manufacturer contains "vivo", the auto
            // scan is not started here. It starts only from onConnectResult's
            // CANCEL_START_SSID_REQUEST branch when a failure is reported.
            wifi().disconnect()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // SSID取得確認ステップ → Auto SSID検索
                setFirstSetupState("searchAutoSsid")
                scanSetupAutoSsid()
            } else if (Build.MANUFACTURER.contains("vivo")) {
                // JP: Android Q以降の vivo 端末の場合、SETUP-AUTO検索へ遷移
                // SSID取得確認ステップ → Auto SSID検索
                setFirstSetupState("searchAutoSsid")
                scanSetupAutoSsid()
            }
        }
    }

    /**
     * Receives a result from the connection process.
     *
     * @param success Whether the connection is made
     * @param network The network
     */
    fun onConnectResult(success: Boolean, network: Network?) {

        // Cleared before branching, so connectingLive drops for success and failure alike, unless
        // the service is still VALIDATING.
        isConnecting = false
        updateConnectingState()

        if (success) {
            // A success while probing the start SSID is ignored: the network is not bound and
            // searchingLive stays true.
            if (WiFiInterface.getFirstSetupState() == FirstSetupState.SEARCH_START_SSID) {
                // JP: SETUP-START検索中のため何もしない。
            } else {
                // 通信環境設定 → Impファイル配置ステップ

                setFirstSetupState("success")

                // The network may be null here; it is passed to bindNetwork as received.
                setupModel.bindNetwork(network)

                searchingLive.postValue(false)
            }
        } else {
            // On failure the current step picks the follow-up: a user cancel returns to READY, a
            // cancelled start request moves on to the auto scan, and a failed auto search or auto
            // timeout ends the setup. Any other step does nothing.
            when (WiFiInterface.getFirstSetupState()) {
                FirstSetupState.CANCEL_AUTO_SSID_USER, FirstSetupState.CANCEL_START_SSID_USER -> {
                    // JP: ユーザからの「キャンセル」ボタン押下の場合
                    searchingLive.postValue(false)
                    // SSID取得確認ステップ → アプリケーション起動
                    setFirstSetupState("ready")
                }
                FirstSetupState.CANCEL_START_SSID_REQUEST -> {
                    // JP: SETUP-AUTO検索に遷移
                    AppHelpers.trackStateDetail(
                        GlobalContext.get().get<AnalyticsTracker>(),
                        "Search SETUP-AUTO"
                    )
                    // SSID取得確認ステップ（停止中） → Auto SSID検索
                    setFirstSetupState("searchAutoSsid")
                    scanSetupAutoSsid()
                }
                FirstSetupState.SEARCH_AUTO_SSID, FirstSetupState.CANCEL_AUTO_SSID_REQUEST -> {
                    // JP: 接続失敗時は初期設定をキャンセルする。
                    cancelFirstSetup()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Scans a setup AP.
     */
    fun scanSetupAutoSsid() {
        tracker.debug("FirstSetupViewModel::scanSetupAutoSSID", null)

        val setupViewModelContract = GlobalContext.get().get<SetupViewModelContract>()
        // Applies the same readiness guard as connectStartSsid: without a ready contract the whole
        // setup is cancelled rather than just skipping the scan.
        if (!setupViewModelContract
                .isReady()
        ) {
            cancelFirstSetup()
            return
        }

        // The callback gets both the contract and this view model.
        setupViewModelContract.startAutoSsidScan(AutoSsidConnectCallback(setupViewModelContract, this))
    }

    /** Back on screen: Wi-Fi and location may have been switched in the meantime. */
    fun onResume() {
        // Re-reads readiness on every resume, since Wi-Fi or permissions may have changed while
        // the screen was hidden.
        wifiAvailableLive.postValue(isWifiReady())
    }

    /**
     * Removes the observer so service events stop reaching a cleared view model. It then cancels
     * the scope so pending 10 s and 60 s delays never resume.
     */
    override fun onCleared() {
        super.onCleared()
        setupModel.removeObserver(eventListener)
        jobContext.cancel()
    }

    /**
     * Records the result of the connection setup step.
     */
    fun handleExitResult(result: ConnectionSetupResultType) {
        // JP: 接続失敗時や戻るボタン押下時に、結果を記録する。
        GlobalContext.get().get<SettingsListener>().recordStepResult(
            ConnectionSetupStep.INPUT_MODEL_NAME_AUTO,
            result,
            elapsedSeconds()
        )
        when (result) {
            ConnectionSetupResultType.EXIT_PREVIOUS_BACK,
            ConnectionSetupResultType.EXIT_PREVIOUS_OTHER -> {
                GlobalContext.get().get<SettingsListener>().logWifiSetupExecute(false)

                GlobalContext.get().get<HwSetupListener>().run {
                    onStepResult(
                        HwSetupStep.CONNECTION_SETUP,
                        HwSetupResultType.EXIT_FAILURE,
                        SetupLogOutput.UNSPECIFIED
                    )
                }
            }
            else -> { /* Do nothing */ }
        }
    }

    /**
     * True if either flag holds. For example, isConnecting false while the service is VALIDATING
     * still posts true.
     */
    fun updateConnectingState() {
        connectingLive.postValue(isConnecting || setupModel.getState() === WiFiSetupState.VALIDATING)
    }

    /**
     * Moves to the auto-search step and connects, then cancels if the step has not reached SUCCESS
     * within 60 s.
     */
    fun connectAutoSSID() {
        launch {
            tracker.debug(
                "FirstSetupViewModel::connectSetup-AUTO", null
            )
            // SSID取得確認ステップ（停止中）→ Auto SSID検索
            setFirstSetupState("searchAutoSsid")
            // With a known SSID, the SSID string itself is the receiver of run and is passed as
            // the network name with isAuto false. The callback tag is 1 here and 0 in
            // startSetupConnection.
            if (autoSsid != null) {
                GlobalContext.get().get<SettingsListener>().logWifiSetupEvent(
                    WifiSetupConnectionEvent.BEGIN_CONNECT_SETUP_AP
                )
                autoSsid?.run {
                    val viewModelContract =
                        GlobalContext.get().get<SetupViewModelContract>()
                    // If Wi-Fi is not ready, no connection is attempted, but the 60 s timeout
                    // below still runs and may cancel.
                    if (isWifiReady()) {
                        isConnecting = true
                        updateConnectingState()

                        if (viewModelContract.isReady()) {
                            wifi().connectWithPassword(
                                this,
                                false,
                                SETUPAP_PASSWORD,
                                false,
                                FirstSetupNetworkCallback(this@FirstSetupViewModel, 1)
                            )
                        } else {
                            // This mirrors startSetupConnection: without a ready contract, only
                            // API 29 and above attempt the connection. isConnecting has already
                            // been set true by this point.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                wifi().connectWithPassword(
                                    this,
                                    false,
                                    SETUPAP_PASSWORD,
                                    false,
                                    FirstSetupNetworkCallback(this@FirstSetupViewModel, 1)
                                )
                            }
                        }
                    }
                }
            } else {
                // JP: SETUP-AUTO接続
                startSetupConnection(this@FirstSetupViewModel, SSID_SETUP_AUTO, SETUPAP_PASSWORD, false)
            }
            // JP: 60秒立っても接続されない場合、SETUP-AUTOキャンセル
            delay(60 * 1000)
            // Only SUCCESS ends quietly. Every other step, including READY after a cancel, goes on
            // to disconnect.
            if (WiFiInterface.getFirstSetupState() == FirstSetupState.SUCCESS) {
                // JP: 接続済みなので何もしない。
            } else {
                // JP: 接続のキャンセル
                setFirstSetupState("cancelAutoSsidRequest")
                wifi().disconnect()
                // Below API 29 the setup is cancelled at once. From API 29 on, cancelling is left
                // to onConnectResult's CANCEL_AUTO_SSID_REQUEST branch when a failure is reported.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // JP: API < 29の場合は初期設定をキャンセルする。
                    cancelFirstSetup()
                }
            }
        }
    }

    companion object {
        private const val SSID_SETUP_START = "SETUP-START"
        private const val SSID_SETUP_AUTO = "SETUP-AUTO"
        /**
         * Used by both auto-SSID connection paths; the start-SSID probe passes an empty password
         * instead.
         */
        private const val SETUPAP_PASSWORD = "aX6k6SQ3"

        /**
         * Shows the searching indicator before anything else, even when Wi-Fi turns out not to be
         * ready and no connection is attempted.
         */
        private fun startSetupConnection(
            viewModel: FirstSetupViewModel,
            ssid: String, password: String, isAuto: Boolean
        ) {

            viewModel.searchingLive.postValue(true)

            // The companion has no instance GlobalContext.get().get(), so the contract is resolved from the global
            // container.
            val viewModelContract = GlobalContext.get().get<SetupViewModelContract>()

            // Only with Wi-Fi enabled and permissions granted does this mark the view model as
            // connecting and issue a request.
            if (isWifiReady()) {
                viewModel.isConnecting = true
                viewModel.updateConnectingState()

                if (viewModelContract.isReady()) {
                    wifi().connectWithPassword(
                        ssid,
                        isAuto,
                        password,
                        false,
                        FirstSetupNetworkCallback(viewModel, 0)
                    )
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        wifi().connectWithPassword(
                            ssid,
                            isAuto,
                            password,
                            false,
                            FirstSetupNetworkCallback(viewModel, 0)
                        )
                    }
                }
            }
        }

        /**
         * Maps a state name to a [FirstSetupState] and stores it.
         */
        /** The Wi-Fi adapter that joins the setup access point and holds the first-setup step. */
        private fun wifi(): WiFiInterface.FirstSetupStateHolder = GlobalContext.get().get()

        /** Wi-Fi is on and the location permission (and, below Q, location) allows scanning. */
        private fun isWifiReady(): Boolean = wifi().isEnabled() && wifi().hasPermissions()

        /**
         * Unknown names fall back to READY, so "foo" behaves like "ready". Within this class the
         * two user-cancel names are never passed; the user-cancel checks elsewhere in it only read
         * the stored step.
         */
        fun setFirstSetupState(stateName: String) {
            val state: FirstSetupState = when (stateName) {
                "ready" -> FirstSetupState.READY
                "searchStartSsid" -> FirstSetupState.SEARCH_START_SSID
                "searchAutoSsid" -> FirstSetupState.SEARCH_AUTO_SSID
                "cancelStartSsidRequest" -> FirstSetupState.CANCEL_START_SSID_REQUEST
                "cancelStartSsidUser" -> FirstSetupState.CANCEL_START_SSID_USER
                "cancelAutoSsidRequest" -> FirstSetupState.CANCEL_AUTO_SSID_REQUEST
                "cancelAutoSsidUser" -> FirstSetupState.CANCEL_AUTO_SSID_USER
                "success" -> FirstSetupState.SUCCESS
                else -> FirstSetupState.READY
            }
            // The step is stored through the Koin-resolved holder, not in a field of this view
            // model.
            wifi().setFirstSetupState(state)
        }
    }

}

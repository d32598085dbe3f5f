/*
 * Observes one LiveData stream for a PrideLiaServiceActivity, and the event type fixed at
 * construction decides how each value is handled. It can load a URL into the activity's WebView,
 * show an update dialog for an invalid service type, or act on a device state. For READY it takes
 * a login, linking or portal path, publishes a setup status, starts the next screen and finishes
 * the activity. For OFFLINE and BUSY it shows an error dialog. The dialog and device-state
 * handlers write null back to their view-model LiveData, so a value that LiveData delivers again
 * does not trigger twice.
 */
package pridelia

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import app.analytics.DeviceAnalytics
import app.analytics.RemoteInitLog
import app.dialog.MessageDialogFragment
import app.dialog.UpdateDialogFragment
import app.error.resolveService
import app.logging2.SettingsListener
import com.galbeza.bloomsdk.remote.RemotePreCheckException
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.AccountService
import com.obvovan.mfc.ralvirex.model.remote.DeviceStateForService
import com.obvovan.mfc.ralvirex.model.remote.OpenLoginFailedException
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.util.RalviRexUtils
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
import com.obvovan.mfc.ralvirex.view.remote.chargeservice.PrideLiaServiceActivity
import logging.Logger
import org.koin.core.context.GlobalContext

/**
 * PrideLiaServiceActivityのオブザーバ
 */
class PrideLiaObserver(private val activity: PrideLiaServiceActivity, private val eventType: Int) : Observer<Any?> {

    /**
     * The cast depends on eventType, so each instance must observe a source of the matching type
     * or the cast throws ClassCastException. For example, 0 and 1 expect a String, and 2 or any
     * other number expects a DeviceStateForService. Null passes every cast because all targets are
     * nullable.
     */
    override fun onChanged(arg: Any?) {
        // 0: URL, 1: 無効サービス種別, その他: デバイスの状態
        when(eventType){
            0 -> onUrlChanged(arg as String?)
            1 -> onWebViewVersionUpdate(arg as String?)
            else -> onDeviceStateChanged(arg as DeviceStateForService?)
        }
    }

    /**
     * WebViewで表示するURLの変更
     */
    private fun onUrlChanged(url: String?){
        // Skips the load once the activity is destroyed or finishing, so a late update does not
        // reach a WebView that is being torn down.
        if (!activity.isDestroyed && !activity.isFinishing) {
            activity.binding.webView.loadUrl(url)
        }
    }

    /**
     * 無効WebViewTypeの変更
     */
    private fun onWebViewVersionUpdate(name: String?){
        // A null name is the value this method writes back after showing the dialog, so ignoring
        // null keeps that reset from opening a second dialog.
        if (!activity.isDestroyed && !activity.isFinishing && name != null) {
            val fragment = UpdateDialogFragment(name)
            fragment.show(activity.supportFragmentManager, null)
            // Clearing the source matters because LiveData hands its latest value to observers
            // that resubscribe, which would otherwise show the dialog again.
            activity.viewModel.invalidServiceType.value = null
        }
    }

    /**
     * デバイスの状態変更
     */
    private fun onDeviceStateChanged(state: DeviceStateForService?){
        // Only READY, OFFLINE and BUSY have branches, so null or any other state does nothing.
        if (state != null) {
            when (state) {
                DeviceStateForService.READY -> {
                    // Cleared first so a value delivered again does not repeat the navigation
                    // below.
                    activity.viewModel.deviceState.value = null
                    // There are three paths. With needsSetup and tokenAbsent, the login page
                    // opens. With needsSetup but a token, ServicePrepareActivity starts with
                    // SETUP. Without needsSetup, ServicePrepareActivity starts with ACTIVATE.
                    if (activity.viewModel.needsSetup) {
                        GlobalContext.get().get<Logger>().debug("PrideLiaServiceActivity::goNext()_vm.needsSetup=" + activity.viewModel.needsSetup, null)
                        if (activity.viewModel.tokenAbsent) {
                            GlobalContext.get().get<Logger>().debug("PrideLiaServiceActivity::goNext()_login", null)
                            val url = activity.viewModel.returnUrl
                            val preferenceStore = GlobalContext.get().get<PreferenceStore>()
                            // Saves fromOffer and offerId under fixed preference keys before the
                            // login page opens, so the values outlive this activity, which
                            // finishes at the end of this branch.
                            preferenceStore.putBoolean("ofp.state.from_offer", activity.viewModel.fromOffer)
                            GlobalContext.get().get<PreferenceStore>().putString("ofp.state.offer_id", activity.viewModel.offerId)
                            RemoteInitLog.record(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.OPEN_LOGIN) // bfLog
                            activity.viewModel.logStepStart(SetupServiceStep.BOL_LOGIN, SetupLogOutput.NOT_FORCE) // bfLog
                            try {
                                // This call sits inside the try, so an exception here, or while
                                // building or launching either intent, sends control to the catch
                                // block.
                                val apiVerCompatibility = GlobalContext.get().get<AccountService>().isApiVersionCompatible()
                                // ファームウェア確認状態にする
                                val checkInfo = SetupServiceInfo(SetupServicePhase.CHARGE, SetupServiceStatus.FIRMWARE_CHECK)
                                // Publishes this info and then removes the same instance, in that
                                // order. The linking and portal paths repeat this with SETUP and
                                // ACTIVATE.
                                activity.viewModel.setupStatus.publishInfo(checkInfo)
                                activity.viewModel.setupStatus.removeInfo(checkInfo)
                                GlobalContext.get().get<Logger>().debug("PrideLiaServiceActivity::apiVerCompatibility=$apiVerCompatibility", null)
                                // A Custom Tab is used only when both the region check and the API
                                // compatibility check pass. Otherwise a plain ACTION_VIEW intent
                                // opens the URL in whatever app handles it.
                                if (RegionUtil.isSupportedRegion() && apiVerCompatibility) {
                                    // CustomTabsIntentを生成して起動
                                    val customTabsIntent = RalviRexUtils.buildCustomTabIntent(activity, url)
                                    activity.customTabsLauncher.launch(customTabsIntent)
                                } else {
                                    // ブラウザ起動のIntentを生成して起動
                                    activity.startActivityIgnoringInterval(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                }
                            } catch (e: Exception) {
                                // ログ出力
                                DeviceAnalytics.logError(GlobalContext.get().get<SettingsListener>(),
                                    GlobalContext.get().get<DeviceRegistry>().selected, OpenLoginFailedException(4).errorCode)
                                // 処理終了
                                activity.viewModel.resetCheckService()
                                activity.finish() // 戻る
                            }
                            // RESULT_OK is set for the caller however the try block ended.
                            activity.setResult(Activity.RESULT_OK)
                        } else {
                            // 紐づけ開始
                            GlobalContext.get().get<Logger>().debug("PrideLiaServiceActivity::goNext()_BOC-BOL linking", null)
                            // The linking path only starts ServicePrepareActivity here. The login
                            // step is not run because a token is present.
                            val startIntent = Intent(activity, ServicePrepareActivity::class.java)
                            // セットアップ状態にする
                            val firstArg = SetupServiceInfo(SetupServicePhase.CHARGE, SetupServiceStatus.SETUP)
                            activity.viewModel.setupStatus.publishInfo(firstArg)
                            activity.viewModel.setupStatus.removeInfo(firstArg)
                            // The extra is a new SetupServiceInfo with the same phase and status
                            // as the published one, not the same instance. The portal path does
                            // the same with ACTIVATE.
                            startIntent.putExtra("ServicePrepareActivity.extra.service_info", SetupServiceInfo(SetupServicePhase.CHARGE, SetupServiceStatus.SETUP))
                            activity.startActivity(startIntent)
                        }
                    } else {
                        GlobalContext.get().get<Logger>().debug("PrideLiaServiceActivity::goNext()_vm.needsSetup=" + activity.viewModel.needsSetup, null)
                        GlobalContext.get().get<Logger>().debug("PrideLiaServiceActivity::goNext()_portal", null)
                        val startIntent = Intent(activity, ServicePrepareActivity::class.java)
                        // Without needsSetup, all four setup steps are recorded as PASS_SKIP_DONE
                        // before the ACTIVATE status is published.
                        activity.viewModel.logSetupStep(SetupServiceStep.BOL_LOGIN, SetupServiceResultType.PASS_SKIP_DONE) // bfLog
                        activity.viewModel.logSetupStep(SetupServiceStep.PHYSICAL_AUTHENTICATION, SetupServiceResultType.PASS_SKIP_DONE) // bfLog
                        activity.viewModel.logSetupStep(SetupServiceStep.BOC_REGISTRATION, SetupServiceResultType.PASS_SKIP_DONE) // bfLog
                        activity.viewModel.logSetupStep(SetupServiceStep.BOL_BOC_LINKAGE, SetupServiceResultType.PASS_SKIP_DONE) // bfLog
                        // 連携開始状態にする
                        val firstArg = SetupServiceInfo(SetupServicePhase.CHARGE, SetupServiceStatus.ACTIVATE)
                        activity.viewModel.setupStatus.publishInfo(firstArg)
                        activity.viewModel.setupStatus.removeInfo(firstArg)
                        startIntent.putExtra("ServicePrepareActivity.extra.service_info", SetupServiceInfo(SetupServicePhase.CHARGE, SetupServiceStatus.ACTIVATE))
                        activity.startActivity(startIntent)
                    }
                    // Every READY path ends by finishing this activity, which leaves the launched
                    // screen or browser in front.
                    activity.finish()
                }
                DeviceStateForService.OFFLINE -> {
                    // ネットワークに接続されていない旨を通知
                    val errorDialogInfo = RemotePreCheckException(2).toRalviRexException().resolveService()
                    MessageDialogFragment(message = errorDialogInfo.message,
                        title = errorDialogInfo.title,
                        positiveString = errorDialogInfo.positiveButton,
                        negativeString = errorDialogInfo.negativeButton)
                        .show(activity.supportFragmentManager, activity.offlineDialogTag)
                    // Clears the state before handleNeedError runs, so a value delivered again
                    // does not show a second offline dialog.
                    activity.viewModel.deviceState.value = null
                    activity.viewModel.handleNeedError(state)
                }
                DeviceStateForService.BUSY -> {
                    // デバイスがビジー状態である旨を通知
                    val errorDialogInfo = RemotePreCheckException(0x10000002).toRalviRexException().resolveService()
                    MessageDialogFragment(message = errorDialogInfo.message,
                        title = errorDialogInfo.title,
                        positiveString = errorDialogInfo.positiveButton,
                        negativeString = errorDialogInfo.negativeButton)
                        .show(activity.supportFragmentManager, activity.busyDialogTag)
                    // Cleared for the same reason as the offline case, so one BUSY value yields
                    // one dialog and one handleNeedError call.
                    activity.viewModel.deviceState.value = null
                    activity.viewModel.handleNeedError(state)
                }
            }
        }
    }

}

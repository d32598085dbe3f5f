/*
 * Routes callbacks from several screens through one class. The `kind` fixed at construction picks
 * both the type `target` is cast to and the branch that runs. The class implements swipe-refresh,
 * photo-tap, the `b` result callback and Gson's `ObjectConstructor`, so one instance can serve
 * whichever of these interfaces its owner registers it with. Only the branch that matches `kind`
 * means anything. If `kind` and `target` don't match, the cast throws ClassCastException.
 */
package app.ralvirex.dispatch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.DeviceAnalytics
import app.analytics.RemoteInitLog
import app.analytics.logStep
import logging.Logger
import app.logging2.SettingsListener
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.AccountService
import com.obvovan.mfc.ralvirex.model.remote.OpenLoginFailedException
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.util.RalviRexUtils
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.view.device.CompleteSetupActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceP2pSearchActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceSearchActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchActivity
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import com.obvovan.mfc.ralvirex.view.nfc.NfcFileSelectActivity
import com.obvovan.mfc.ralvirex.view.preview.ImagePreviewActivity
import com.obvovan.mfc.ralvirex.view.remote.ServiceSetupActivity
import com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
import com.obvovan.mfc.ralvirex.view.setup.ConnectSetupApActivity
import com.github.chrisbanes.photoview.OnPhotoTapListener
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.Type
import org.koin.core.context.GlobalContext

/**
 * In `b`, the values 2, 4, 5, 6 and 7 have their own branches and every other value falls to the
 * ConnectSetupApActivity branch. In `construct`, 9 and 10 have branches and every other value uses
 * `ConstructorConstructor.e`.
 */
class ActivityCallbacks(val target: Any, val kind: Int) : OnPhotoTapListener, e.b_2<Any?>, SwipeRefreshLayout.OnRefreshListener, ObjectConstructor<Any?> {

    /**
     * Ignores `kind` and always treats `target` as DeviceP2pSearchActivity, so a pull-to-refresh
     * restarts that screen's search.
     */
    override fun onRefresh() {
        (target as DeviceP2pSearchActivity).viewModel.startSearch()
    }

    override fun b(value: Any?) {
        // kind selects which activity's result handler runs
        when (kind) {
            2 -> {
                val activity = target as CompleteSetupActivity
                val result = value as e.a_2
                // -1 is Activity.RESULT_OK. Any other code returns at once, so the activity is
                // neither given a result nor finished.
                if (result.c != -1) {
                    return
                }

                // When not logged in, the code marks FIRMWARE_CHECK, logs the login step and opens
                // the login URL. When logged in, it either ends early because a device exists or
                // moves on to service setup.
                if (!activity.viewModel.remoteDeviceService.isLoggedIn()) {
                    activity.viewModel.updateSetupServiceStatus(SetupServiceStatus.FIRMWARE_CHECK)
                    val url = activity.viewModel.remoteDeviceService.resolveText("selection")
                    RemoteInitLog.logEvent(
                        GlobalContext.get().get<SettingsListener>(),
                        RemoteInitDataType.OPEN_LOGIN
                    )
                    // Records BOL_LOGIN as EXIT before the login page opens.
                    activity.viewModel.setupLogger.logStep(
                        SetupServiceStep.BOL_LOGIN,
                        SetupServiceResultType.EXIT,
                        SetupLogOutput.NOT_FORCE
                    )
                    try {
                        val apiVerCompatibility = GlobalContext.get().get<AccountService>().isApiVersionCompatible()
                        GlobalContext.get().get<Logger>()
                            .debug("CompleteSetupActivity::apiVerCompatibility=$apiVerCompatibility", null)
                        // A custom tab is used only when the user is in the service region and the
                        // API version is compatible. For example, in region but incompatible falls
                        // back to a plain ACTION_VIEW intent.
                        if (RegionUtil.isCurrentUserInServiceRegion() && apiVerCompatibility) {
                            val intent = RalviRexUtils.buildCustomTabIntent(activity, url)
                            activity.customTabsLauncher.a(intent)
                        } else {
                            activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        }
                    } catch (ex: Exception) {
                        DeviceAnalytics.logError(
                            GlobalContext.get().get<SettingsListener>(),
                            GlobalContext.get().get<DeviceRegistry>().getSelected(),
                            OpenLoginFailedException(3).errorCode
                        )
                    }
                    activity.setResult(Activity.RESULT_OK)
                } else {
                    // With a device present, all four remaining steps are logged as
                    // PASS_SKIP_DONE. Only the last one is forced, and then the remote-init log is
                    // flushed.
                    if (activity.viewModel.remoteDeviceService.hasDevice()) {
                        val model = activity.viewModel
                        model.logSetupStep(SetupServiceStep.BOL_LOGIN, SetupServiceResultType.PASS_SKIP_DONE)
                        model.logSetupStep(SetupServiceStep.PHYSICAL_AUTHENTICATION, SetupServiceResultType.PASS_SKIP_DONE)
                        model.logSetupStep(SetupServiceStep.BOC_REGISTRATION, SetupServiceResultType.PASS_SKIP_DONE)
                        model.logSetupStep(
                            SetupServiceStep.BOL_BOC_LINKAGE,
                            SetupServiceResultType.PASS_SKIP_DONE,
                            SetupLogOutput.FORCE
                        )
                        RemoteInitLog.flush(GlobalContext.get().get<SettingsListener>(), true)
                        // Returning here skips `activity.finish()`, so in this case the screen
                        // stays open.
                        return
                    }
                    // With no device, setup moves to SETUP and ServiceSetupActivity opens with
                    // makeOnline set to true.
                    activity.viewModel.logSetupStep(SetupServiceStep.BOL_LOGIN, SetupServiceResultType.PASS_SKIP_DONE)
                    activity.viewModel.updateSetupServiceStatus(SetupServiceStatus.SETUP)
                    activity.startActivity(
                        Intent(activity, ServiceSetupActivity::class.java)
                            .putExtra("ServiceSetupActivity.extra.makeOnline", true)
                    )
                }
                // Reached by the not-logged-in path and the no-device path. It is not reached by
                // the early return above.
                activity.finish()
            }
            4 -> {
                val activity = target as DeviceSearchActivity
                val result = value as e.a_2
                // -20 opens a new DeviceSearchActivity on top of this one without finishing it.
                // Every other code is ignored.
                if (result.c == -20) {
                    activity.startActivity(Intent(activity, DeviceSearchActivity::class.java))
                }
            }
            5 -> {
                val activity = target as DeviceSwitchActivity
                val result = value as e.a_2
                val resultCode = result.c
                // Only RESULT_OK is passed back and closes the screen. -20 starts a new search, and
                // any other value does nothing.
                if (resultCode == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else if (resultCode == -20) {
                    activity.launchDeviceSearch()
                }
            }
            6 -> {
                val activity = target as NfcFileSelectActivity
                val result = value as e.a_2
                val data = result.e
                // A multi-item ClipData takes priority. When it has items, the single `data.data`
                // URI is ignored.
                val itemCount = data?.clipData?.itemCount ?: 0
                val uris = ArrayList<Uri>()
                if (itemCount > 0) {
                    var index = 0
                    while (index < itemCount) {
                        // Null URIs are skipped. For example, three clip items where one has no
                        // URI give a list of two.
                        val uri = data?.clipData?.getItemAt(index)?.uri
                        if (uri != null) {
                            uris.add(uri)
                        }
                        index++
                    }
                } else {
                    val uri = data?.data
                    if (uri != null) {
                        uris.add(uri)
                    }
                }
                // Called even when the list is empty, for example when no data came back.
                activity.openPrintPreview(uris)
            }
            7 -> {
                val activity = target as BenefitOfSuppliesServiceActivity
                // The first step is logged with NOT_FORCE. The second uses whatever defaults
                // `logStep` has.
                activity.viewModel.logStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.NOT_FORCE)
                activity.viewModel.logStep(SetupServiceStep.BOL_LOGIN)
                // When remote initialization is enabled, the flow goes to CompleteSetupActivity
                // through `startActivityIgnoringInterval`. Otherwise setup is completed here and
                // MainActivity opens. In both cases this screen finishes.
                if (GlobalContext.get().get<RemoteInitializeService>().isEnabled) {
                    activity.startActivityIgnoringInterval(Intent(activity, CompleteSetupActivity::class.java))
                } else {
                    activity.viewModel.completeSetup()
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                }
                activity.finish()
            }
            else -> {
                val activity = target as ConnectSetupApActivity
                val result = value as e.a_2
                val resultCode = result.c
                // Any code except RESULT_CANCELED (0) is passed back and closes the screen,
                // including custom codes such as -20. Cancel leaves the screen open.
                if (resultCode != Activity.RESULT_CANCELED) {
                    activity.setResult(resultCode)
                    activity.finish()
                }
            }
        }
    }

    /**
     * Builds an instance for Gson from `target`. Kind 9 casts it to a Type, kind 10 to a String,
     * and anything else to a Class.
     */
    override fun construct(): Any? {
        return when (kind) {
            9 -> ConstructorConstructor.m(target as Type)
            10 -> ConstructorConstructor.d(target as String)
            else -> ConstructorConstructor.e(target as Class<Any>)
        }
    }

    /**
     * Any tap closes the preview whatever its coordinates. `view`, `x` and `y` are not used.
     */
    override fun onPhotoTap(view: ImageView, x: Float, y: Float) {
        (target as ImagePreviewActivity).finish()
    }
}

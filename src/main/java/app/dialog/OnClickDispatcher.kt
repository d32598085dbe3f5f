package app.dialog

import android.view.View
import app.analytics.HwSetupListener
import app.analytics.RemoteInitLog
import app.logging2.SettingsListener
import app.support.AppHelpers
import analytics.AnalyticsTracker
import logging.Logger2
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.util.VersionUtil
import com.obvovan.mfc.ralvirex.view.info.InfoAppVersionActivity
import com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
import com.obvovan.mfc.ralvirex.view.setup.InputPasswordActivity
import org.koin.core.context.GlobalContext
import com.obvovan.mfc.ralvirex.model.bflog.logs.saveApInfo
import com.obvovan.mfc.ralvirex.view.setup.InputApActivity
import com.galbeza.bloomsdk.wlansetup.AccessPoint

/**
 * Shared click listener; [action] selects which screen handler runs for [target].
 */
class OnClickDispatcher(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    /**
     * Only `action` and `target` decide what happens; the clicked view is never read. Each branch
     * casts `target` to one fixed type, so an `action` paired with a target of another type throws
     * ClassCastException.
     */
    override fun onClick(what: View?) {
        when (action) {
            0 -> {
                val dialog = target as ActionBottomSheet

                val analyticsTracker = GlobalContext.get()
                    .get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
                AppHelpers.trackButtonTap(analyticsTracker, "Register your machine")

                // The route is set to ADD_DEVICE_WIFI before the host is notified, so whatever the
                // listener starts sees the new route.
                GlobalContext.get().scopeRegistry.rootScope.get<HwSetupListener>(HwSetupListener::class, null, null)
                    .onRouteChanged(HwSetupRoute.ADD_DEVICE_WIFI)

                var listener: ActionBottomSheet.ActionListener? = null
                // A sheet that is not attached to an activity throws here instead of skipping the
                // callback.
                val host = dialog.activity ?: throw java.lang.IllegalStateException("Activity cannot be null")
                // Only a host activity that implements ActionListener is notified. Any other host
                // gets the analytics and route change, but no button callback.
                if (host is ActionBottomSheet.ActionListener) {
                    listener = host
                }
                if (listener != null) {
                    listener.onButtonTwo()
                }
            }
            
            2 -> {
                val activity = target as InfoAppVersionActivity
                val ignored = InfoAppVersionActivity.defaultFlag
                val model = activity.viewModel
                val settingsStore = model.settings
            }
            23 -> {
                val activity = target as BenefitOfSuppliesServiceActivity
                val model = activity.viewModel

                val koin = GlobalContext
                val settingsStore = koin.get()
                    .get<SettingsListener>(SettingsListener::class, null, null)
                val elapsed = model.elapsedSeconds()
                // The begin-sequence log, the enrollment event and the step log all come before
                // the version check. All three are recorded even if the check later fails.
                RemoteInitLog.logBeginSequence(settingsStore, elapsed)
                
                val analyticsTracker = koin.get().scopeRegistry.rootScope
                    .get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
                val entrySource = model.entryFromName()
                val payload = mapOf(Pair("entry_from", entrySource))
                analyticsTracker.logEvent("start_B1_enrollment", payload)
                
                activity.viewModel.logResult(
                    SetupServiceStep.START_REGISTRATION,
                    SetupServiceResultType.PASS
                )

                // A valid version goes on to the activity's next step.
                activity.viewModel.verifyForceUpdateForService(
                    VersionUtil.ServiceType.SUPPLY_SERVICE
                ) { activity.goNext() }
            }
            27 -> {
                val activity = target as InputApActivity
                val model = activity.viewModel
                val setupModel = model.setupModel

                val tracker = model.tracker
                tracker.debug("InputApViewModel::apply", null)

                val ssid = model.ssid.value
                val auth = model.authMethod.value
                val encrypt = model.encryptionType.value

                // If any of the three fields is null, no access point is selected or saved, but
                // the screen still returns RESULT_OK (-1) and closes.
                if (ssid != null && auth != null && encrypt != null) {
                    val currentApList = setupModel.accessPoints
                    var alreadyExists = false

                    for (ap in currentApList) {
                        if (ap.ssid == ssid && ap.auth == auth && ap.enc == encrypt) {
                            alreadyExists = true
                            break
                        }
                    }

                    // The first argument is true only when no existing access point matches on
                    // SSID, auth method and encryption type together. A match on SSID alone still
                    // counts as new.
                    val newAccessPoint = AccessPoint(!alreadyExists, ssid, auth, encrypt)
                    setupModel.selectAccessPoint(newAccessPoint)

                    val settings = GlobalContext.get()
                        .get<SettingsListener>(SettingsListener::class, null, null)
                    settings.saveApInfo(newAccessPoint)
                }

                // -1 is Activity.RESULT_OK. It is returned even when no access point was applied.
                activity.setResult(-1)
                activity.finish()
            }
            28 -> {
                val activity = target as InputPasswordActivity
                val logger = GlobalContext.get()
                    .get<Logger2>(Logger2::class, null, null)
                val debugTag = "InputPasswordActivity::buttonChange.setOnClickListener.moveSelectAp"
                // Only logs before opening the Wi-Fi setup; no other state changes.
                logger.debug(debugTag, null)
                activity.openWifiSetup()
            }
        }
    }
}

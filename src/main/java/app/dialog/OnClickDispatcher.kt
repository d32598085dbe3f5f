package app.dialog

import android.view.View
import app.analytics.HwSetupListener
import app.analytics.RemoteInitLog
import app.logging2.SettingsListener
import app.support.AppHelpers
import analytics.AnalyticsTracker
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.util.VersionUtil
import com.obvovan.mfc.ralvirex.view.info.InfoAppVersionActivity
import com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
import org.koin.core.context.GlobalContext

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
        }
    }
}

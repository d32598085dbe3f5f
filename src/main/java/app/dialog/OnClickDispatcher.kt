package app.dialog

import android.view.View
import app.analytics.HwSetupListener
import app.support.AppHelpers
import analytics.AnalyticsTracker
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupRoute
import com.obvovan.mfc.ralvirex.view.info.InfoAppVersionActivity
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
        }
    }
}

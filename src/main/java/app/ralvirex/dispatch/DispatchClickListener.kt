package app.ralvirex.dispatch

import app.analytics.HwSetupListener
import android.content.Intent
import android.view.View
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupRoute
import com.obvovan.mfc.ralvirex.view.device.maintenance.DeviceMaintenanceActivity
import com.obvovan.mfc.ralvirex.view.device.maintenance.HeadCleaningActivity
import com.obvovan.mfc.ralvirex.view.info.InfoAppVersionActivity
import app.dialog.ActionBottomSheet
import org.koin.core.context.GlobalContext
import analytics.AnalyticsTracker
import com.obvovan.mfc.ralvirex.view.info.InfoAppLogActivity
import com.obvovan.mfc.ralvirex.view.info.InfoChinaChildActivity
import androidx.appcompat.app.AlertDialog
import app.di.CallbackDispatcher
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackSendFailException
import com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadCheckActivity
import com.obvovan.mfc.ralvirex.view.info.InfoFeedbackActivity
import app.support.resolveService
import com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity

/**
 * One listener class serves many screens. `type` picks the branch, and `target` must be the class
 * that branch casts to, or the click throws ClassCastException. A type no screen selects does
 * nothing.
 */
class DispatchClickListener(
    @JvmField val target: Any,
    @JvmField val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            2 -> {
                val fragment = target as ActionBottomSheet
                GlobalContext.get().get<AnalyticsTracker>().logEvent("screen_view", mapOf("screen_name" to "Wi-Fi Direct Setup"))
                GlobalContext.get().get<HwSetupListener>().onRouteChanged(HwSetupRoute.ADD_DEVICE_WIFI_DIRECT)
                // Tracking and the setup route are already recorded when this throws for a
                // detached sheet. An activity that does not implement ActionListener is silently
                // ignored.
                val activity = fragment.activity ?: throw IllegalStateException("Activity cannot be null")
                (activity as? ActionBottomSheet.ActionListener)?.onButtonOne()
            }
            3 -> {
                val activity = target as InfoAppLogActivity
                activity.startActivity(Intent(activity, InfoChinaChildActivity::class.java))
            }
            4 -> {
                // Only reads the version field; the click has no further effect.
                (target as InfoAppVersionActivity).viewModel.versionText
            }
            5 -> {
                val activity = target as InfoFeedbackActivity
                // Only a FeedbackSendFailException thrown while starting the send reaches this
                // dialog. Completion is handed to CallbackDispatcher type 2.
                try {
                    activity.viewModel.sendFeedback().invokeOnCompletion { CallbackDispatcher(activity, 2)(it) }
                } catch (e: FeedbackSendFailException) {
                    val errorMessage = e.resolveService()
                    // The dialog is not cancelable, so it closes only through its positive button.
                    AlertDialog.Builder(activity)
                        .setTitle(errorMessage.title)
                        .setMessage(errorMessage.message)
                        .setPositiveButton(errorMessage.positiveButton, null)
                        .setCancelable(false)
                        .create()
                        .show()
                }
            }
            6 -> {
                // The toggle's checked state is the view model's passwordsValid (passwordVisible in
                // another generation).
                val passwordVisible = (target as ChangePasswordActivity).viewModel.passwordsValid
                // A null value counts as hidden, so the first click makes the password visible.
                passwordVisible.value = passwordVisible.value != true
            }
            7 -> {
                val activity = target as DeviceMaintenanceActivity
                activity.startActivity(Intent(activity, HeadCleaningActivity::class.java))
            }
            8 -> {
                val activity = target as PrintHeadCheckActivity
                activity.startActivity(Intent(activity, HeadCleaningActivity::class.java))
            }
        }
    }
}

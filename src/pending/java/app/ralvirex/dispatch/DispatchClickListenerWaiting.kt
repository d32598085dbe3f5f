// Branches of the R8-merged DispatchClickListener that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into DispatchClickListener
// as their classes land. The imports are DispatchClickListener's own, kept whole.
package app.ralvirex.dispatch

import app.analytics.HwSetupListener
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.di.CallbackDispatcher
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupRoute
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackSendFailException
import com.obvovan.mfc.ralvirex.view.device.maintenance.DeviceMaintenanceActivity
import com.obvovan.mfc.ralvirex.view.device.maintenance.HeadCleaningActivity
import com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadCheckActivity
import com.obvovan.mfc.ralvirex.view.info.InfoAppLogActivity
import com.obvovan.mfc.ralvirex.view.info.InfoAppVersionActivity
import com.obvovan.mfc.ralvirex.view.info.InfoChinaChildActivity
import com.obvovan.mfc.ralvirex.view.info.InfoFeedbackActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity
import app.dialog.ActionBottomSheet
import app.support.resolveService
import org.koin.core.context.GlobalContext
import analytics.AnalyticsTracker

// waiting branches of the `when` in DispatchClickListener.onClick
private fun waitingDispatchClickListenerWhen1() {
        when (type) {
            6 -> {
                val passwordVisible = (target as ChangePasswordActivity).viewModel.passwordVisible
                // A null value counts as hidden, so the first click makes the password visible.
                passwordVisible.value = passwordVisible.value != true
            }
        }
}

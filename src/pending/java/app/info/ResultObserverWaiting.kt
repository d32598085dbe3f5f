// Branches of the R8-merged ResultObserver that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into ResultObserver
// as their classes land. The imports are ResultObserver's own, kept whole.
package app.info

import android.content.Intent
import android.widget.Button
import androidx.lifecycle.Observer
import app.errors3.ErrorDialogInfo
import app.dialog.MessageDialogFragment
import app.dialog.UpdateDialogFragment
import app.utils.CommonUtils.Companion.hasPrimaryValue
import app.support.resolveService
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.view.EntryActivity
import com.obvovan.mfc.ralvirex.view.copy.CopyActivity
import com.obvovan.mfc.ralvirex.view.device.ChangeEWSPasswordActivity
import com.obvovan.mfc.ralvirex.view.device.CompleteSetupActivity
import com.obvovan.mfc.ralvirex.view.device.FirmwareUpdateActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.SendTimeActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ShowAppQsgActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteNotificationActivity
import com.obvovan.mfc.ralvirex.view.setup.InputPasswordActivity
import com.obvovan.mfc.ralvirex.view.setup.SelectSetupModelActivity
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.setup.FirstSetupActivity
import com.obvovan.mfc.ralvirex.viewmodel.setup.FirstSetupViewModel
import analytics.AnalyticsTracker
import app.tracking.trackStateDetail
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import org.koin.core.context.GlobalContext

// waiting branches of the `when` in ResultObserver.onChanged
private fun waitingResultObserverWhen1() {
        when (caseId) {
            7 -> with(payload as CompleteSetupActivity) {
                val loading = value as Boolean?
                if (loading == false) {
                    if (!viewModel.isNotificationPhase) {
                        val remoteFunction = viewModel.selectedDevice.value?.getRemoteFunction()?.takeIf { it.serverConfig?.hasPrimaryValue() == true }
                        // The remote notification screen opens only when all of these hold: a
                        // remote function with a primary server value exists, the notification
                        // controller is connected, there is no unread item or setup is not needed,
                        // the device is not P2P-connecting, and the region is not restricted.
                        if (
                            remoteFunction != null &&
                            GlobalContext.get().get<NotificationController>().isConnected &&
                            (!GlobalContext.get().get<NotificationController>().hasUnread() || !viewModel.remoteDeviceService.isSetupNeeded) &&
                            viewModel.selectedDevice.value?.isP2pConnecting() != true &&
                            !RegionUtil.isRestrictedRegion()
                        ) {
                            settingsResultLauncher.launch(Intent(this, RemoteNotificationActivity::class.java))
                        }
                    }
                    viewModel.isLoading.value = null
                }
            }
        }
}

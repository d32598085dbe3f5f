/*
 * Handles taps for two remote screens in one click listener, with kind choosing which type owner
 * is cast to. Kind 0 forwards the try-it-now tap from the print guidance fragment to its activity.
 * Any other kind belongs to the notification screen. It publishes the complete-setup phase and
 * records analytics and a setup log step. It then turns notifications and their sound on through
 * Koin-provided services and finally posts READY as the device state.
 */
package com.obvovan.mfc.ralvirex.view.remote

import app.analytics.RemoteInitLog
import android.view.View
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.remote.DeviceStateForService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import org.koin.core.context.GlobalContext
import app.support.AppHelpers
import analytics.AnalyticsTracker

class RemoteClickListener(
    val owner: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * The tapped view is not used; the action depends only on kind and owner.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // RemoteGuidancePrintFragment: "try it now" button.
            0 -> {
                val fragment = owner as RemoteGuidancePrintFragment
                // The safe cast makes the tap do nothing when the fragment is detached or its
                // activity does not implement PrintFragmentListener.
                val listener = fragment.activity as? RemoteGuidancePrintFragment.PrintFragmentListener
                listener?.onTryItNow()
            }
            // RemoteNotificationActivity: turns notifications on and completes the setup.
            else -> {
                val activity = owner as RemoteNotificationActivity
                with(activity) {
                    val vm = viewModel
                    vm.remoteSessionRepository.publishInfo(
                        SetupServiceInfo(
                            SetupServicePhase.COMPLETE_SETUP,
                            SetupServiceStatus.NONE
                        )
                    )
                    RemoteInitLog.logBeginSequence(GlobalContext.get().get(), vm.elapsedSeconds())
                    GlobalContext.get().get<AnalyticsTracker>().logEvent("allow_personalized_notifications", null)
                    vm.setupLogger.logStep(SetupServiceStep.START_REGISTRATION, SetupServiceResultType.PASS, SetupLogOutput.UNSPECIFIED, false)
                    GlobalContext.get().get<NotificationController>().setEnabled(true)
                    GlobalContext.get().get<NotificationController>().setSoundEnabled(true)
                    AppHelpers.sendNotificationChange(GlobalContext.get().get(), "ofp_initialize_flow")
                    // READY is posted last, after notifications are enabled. Because it goes
                    // through postValue, observers receive it later on the main thread.
                    vm.deviceState.postValue(DeviceStateForService.READY)
                }
            }
        }
    }
}

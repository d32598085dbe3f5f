// Branches of the R8-merged ServicePrepareEventObserver that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into ServicePrepareEventObserver
// as their classes land. The imports are ServicePrepareEventObserver's own, kept whole.
package com.obvovan.mfc.ralvirex.view.remote

import android.content.Intent
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.view.device.CompleteSetupActivity
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import com.obvovan.mfc.ralvirex.view.remote.chargeservice.PrideLiaServiceActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.ServicePrepareViewModel
import app.errors3.ErrorDialogInfo
import logging.Logger2
import org.koin.core.context.GlobalContext

// waiting branches of the `when` in ServicePrepareEventObserver
private fun waitingServicePrepareEventObserverWhen1() {
        when (this.caseIndex) {
            1 -> {
                val it = obj as Boolean /* Boolean */
                if (it) {
                    // No skip-notification extra is added, unlike the completion in
                    // ServicePrepareObserver case 2.
                    this.activity.startActivityIgnoringInterval(Intent(this.activity, CompleteSetupActivity::class.java))
                    this.activity.finish()
                    this.activity.setResult(-1 /* RESULT_OK */)
                    GlobalContext.get().get<PreferenceStore>(PreferenceStore::class, null, null).remove("ofp.state.from_offer")
                }
            }
            2 -> {
                val it = obj as Boolean /* Boolean */
                if (it && this.activity.isResumed) {
                    // The service is reset before MainActivity starts, and the result is set
                    // before finish.
                    this.activity.viewModel.resetSetupInfo()
                    this.activity.startActivity(Intent(this.activity, MainActivity::class.java))
                    this.activity.setResult(-1 /* RESULT_OK */)
                    this.activity.finish()
                }
            }
            5 -> {
                val it = obj as Boolean /* Boolean */
                if (it && this.activity.isResumed) {
                    this.activity.startActivity(Intent(this.activity, PrideLiaServiceActivity::class.java).apply {
                        // Both extras carry the same isSetupFlow value.
                        putExtra("PrideLiaServiceActivity.extra_not_now", this@ServicePrepareEventObserver.activity.viewModel.remoteServiceClient.isEnabled)
                        putExtra("PrideLiaServiceActivity.extra_is_setup_flow", this@ServicePrepareEventObserver.activity.viewModel.remoteServiceClient.isEnabled)
                    })
                    this.activity.finish()
                }
            }
        }
}

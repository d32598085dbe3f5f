// Branches of the R8-merged ServicePrepareObserver that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into ServicePrepareObserver
// as their classes land. The imports are ServicePrepareObserver's own, kept whole.
package com.obvovan.mfc.ralvirex.view.remote

import android.content.Intent
import com.galbeza.bloomsdk.remote.RemotePreCheckException
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceBenefit
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceName
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.remote.DeviceStateForService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.view.device.CompleteSetupActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.ServicePrepareViewModel
import app.dialog.MessageDialogFragment
import logging.Logger2
import org.koin.core.context.GlobalContext
import app.util2.CommonUtils

// waiting branches of the `when` in ServicePrepareObserver
private fun waitingServicePrepareObserverWhen1() {
        when (this.caseIndex) {
            2 -> {
                val it = obj as Boolean /* Boolean */
                GlobalContext.get().get<Logger2>().debug("Log.ServicePrepareActivity::finishSetup_it=$it", null)
                if (it) {
                    val intent = Intent(this.activity, CompleteSetupActivity::class.java)
                    // This completion adds the skip-notification extra. The completion in
                    // ServicePrepareEventObserver case 1 does not.
                    intent.putExtra("CompleteSetupActivity.extra.skip.notification", true)
                    this.activity.startActivityIgnoringInterval(intent)
                    this.activity.finish()
                    this.activity.setResult(-1 /* RESULT_OK */)
                    // Setup is complete, so the stored ofp.state.from_offer entry is removed.
                    GlobalContext.get().get<PreferenceStore>(PreferenceStore::class, null, null).remove("ofp.state.from_offer")
                }
            }
        }
}

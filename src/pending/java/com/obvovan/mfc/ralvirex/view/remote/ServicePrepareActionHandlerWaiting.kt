// Branches of the R8-merged ServicePrepareActionHandler that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into ServicePrepareActionHandler
// as their classes land. The imports are ServicePrepareActionHandler's own, kept whole.
package com.obvovan.mfc.ralvirex.view.remote

import android.content.Intent
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceBenefit
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceName
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.network.WebPageUrls
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
import app.dialog.MessageDialogFragment
import app.errors3.ErrorDialogInfo
import logging.Logger2
import org.koin.core.context.GlobalContext

// waiting branches of the `when` in ServicePrepareActionHandler
private fun waitingServicePrepareActionHandlerWhen1() {
        when (Kind.entries.getOrElse(kind) { Kind.LAUNCH_BOL }) {
            Kind.LAUNCH_ENROLLED -> {
                (v as Boolean)
                    .let {
                        if (it && activity.isResumed) {
                            val intent = Intent(activity, BenefitOfSuppliesServiceActivity::class.java)
                            intent.putExtra("BenefitOfSuppliesServiceActivity.extra_not_now", activity.viewModel.remoteServiceClient.isEnabled)
                            activity.startActivity(intent)
                            activity.finish()
                        }
                    }
            }
        }
}

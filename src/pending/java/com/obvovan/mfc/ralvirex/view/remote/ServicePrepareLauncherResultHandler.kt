/*
 * Handles results from the launchers that ServicePrepareActivity starts for setup steps. Cases 0
 * to 2 ignore the result code. Each logs a step, then advances only when the repository's info
 * equals the exact phase and status that step expects and remoteServiceClient reports a setup
 * flow. It then moves to the same phase with status NONE; otherwise the service is reset and the
 * activity finishes. The remaining case reacts only to RESULT_OK: it sets ecSiteFinished in a
 * setup flow, or resets and finishes outside one.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.viewmodel.remote.ServicePrepareViewModel
import logging.Logger
import org.koin.core.context.GlobalContext

// caseIndex selects which launcher's result this callback handles.
class ServicePrepareLauncherResultHandler(
    val activity: ServicePrepareActivity,
    val caseIndex: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (this.caseIndex) {
            0 -> {
                // BPSS_API is logged before the check, so it is recorded whichever way the branch
                // goes.
                ServicePrepareViewModel.logSetupStep(this.activity.viewModel, SetupServiceStep.BPSS_API)
                // The info is compared with == against a newly built SetupServiceInfo, so the
                // match rests on its equals. For example, BPLUS with ACTIVATE in a setup flow
                // advances to BPLUS with NONE, while BPLUS with GUIDE resets and finishes.
                if (this.activity.setupRepository.info == SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.ACTIVATE) && this.activity.viewModel.remoteServiceClient.isSetupFlow()) {
                    GlobalContext.get().get<Logger>(Logger::class, null, null).debug("Log.ServicePrepareActivity::bplusLauncher_move BPLUS_NONE", null)
                    this.activity.viewModel.moveToNextFlow2(SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.NONE))
                } else {
                    this.activity.viewModel.resetService()
                    this.activity.finish()
                }
            }
            1 -> {
                // Cases 1 and 2 log the same two steps and differ only in the phase they expect:
                // ONE_BENEFIT or VARIETY_SUPPLIES, each with GUIDE.
                this.activity.viewModel.logRegistrationStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.NOT_FORCE)
                ServicePrepareViewModel.logSetupStep(this.activity.viewModel, SetupServiceStep.BOL_LOGIN)
                if (this.activity.setupRepository.info == SetupServiceInfo(SetupServicePhase.ONE_BENEFIT, SetupServiceStatus.GUIDE) && this.activity.viewModel.remoteServiceClient.isSetupFlow()) {
                    this.activity.viewModel.moveToNextFlow2(SetupServiceInfo(SetupServicePhase.ONE_BENEFIT, SetupServiceStatus.NONE))
                } else {
                    this.activity.viewModel.resetService()
                    this.activity.finish()
                }
            }
            2 -> {
                this.activity.viewModel.logRegistrationStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.NOT_FORCE)
                ServicePrepareViewModel.logSetupStep(this.activity.viewModel, SetupServiceStep.BOL_LOGIN)
                if (this.activity.setupRepository.info == SetupServiceInfo(SetupServicePhase.VARIETY_SUPPLIES, SetupServiceStatus.GUIDE) && this.activity.viewModel.remoteServiceClient.isSetupFlow()) {
                    this.activity.viewModel.moveToNextFlow2(SetupServiceInfo(SetupServicePhase.VARIETY_SUPPLIES, SetupServiceStatus.NONE))
                } else {
                    this.activity.viewModel.resetService()
                    this.activity.finish()
                }
            }
            else -> {
                // Any caseIndex outside 0 to 2 lands here, and the result code is logged whatever
                // it is.
                GlobalContext.get().get<Logger>(Logger::class, null, null).debug("Log.ServicePrepareActivity::ecSiteBrowserLauncher_resultCode=" + result.resultCode, null)
                // A cancelled or other non-OK result is only logged, and the activity stays open.
                if (result.resultCode == Activity.RESULT_OK) {
                    GlobalContext.get().get<Logger>(Logger::class, null, null).debug("Log.ServicePrepareActivity::ecSiteBrowserLauncher_vm.isSetupFlow=" + this.activity.viewModel.remoteServiceClient.isSetupFlow(), null)
                    // In a setup flow, setting ecSiteFinished to true is the only action, and the
                    // activity is not finished here.
                    if (this.activity.viewModel.remoteServiceClient.isSetupFlow()) {
                        this.activity.viewModel.ecSiteFinished.setValue(true)
                    } else {
                        this.activity.viewModel.resetService()
                        this.activity.finish()
                    }
                }
            }
        }
    }
}

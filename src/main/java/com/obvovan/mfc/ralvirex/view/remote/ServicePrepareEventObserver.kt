/*
 * Turns values observed on ServicePrepareActivity's view model into navigation, dialogs and
 * logging. caseIndex fixes which value an instance expects, so the cast in each branch must match
 * the value it is registered on. Most branches act only on a true or non-empty value while the
 * activity is resumed, so a value that arrives while the activity is paused is dropped. The
 * finishing branches call setResult before finish. The error branch clears errorState after use.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.app.Activity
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
import logging.Logger
import org.koin.core.context.GlobalContext

// caseIndex selects which observed value this callback handles.
class ServicePrepareEventObserver(
    val activity: ServicePrepareActivity,
    val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        when (this.caseIndex) {
            0 -> {
                // A null or empty URL, or an activity that is not resumed, means no browser is
                // opened.
                val it = obj as String?
                if (!(it == null || it.length == 0) && this.activity.isResumed) {
                    val ec_site_url = it
                    GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::open_supplyService_portal=$ec_site_url", null)
                    this.activity.openBrowser(ec_site_url, this.activity.supplyBrowserLauncher)
                }
            }
            1 -> {
                val it = obj as Boolean /* Boolean */
                // Unlike the other true-valued branches, this one does not check isResumed.
                if (it) {
                    this.activity.startActivityIgnoringInterval(Intent(this.activity, CompleteSetupActivity::class.java))
                    this.activity.setResult(Activity.RESULT_OK)
                    this.activity.finish()
                    // The from_offer preference key is removed only on the true path, after finish
                    // has been requested.
                    GlobalContext.get().get<PreferenceStore>(PreferenceStore::class, null, null).remove("ofp.state.from_offer")
                }
            }
            2 -> {
                val it = obj as Boolean /* Boolean */
                if (it && this.activity.isResumed) {
                    this.activity.viewModel.resetSetupInfo()
                    this.activity.startActivity(Intent(this.activity, MainActivity::class.java))
                    this.activity.setResult(Activity.RESULT_OK)
                    this.activity.finish()
                }
            }
            3 -> {
                val it = obj as Boolean /* Boolean */
                // The service-finished log is written for both true and false. Only false goes on
                // to log the registration steps and then advance or close.
                this.activity.viewModel.setupLogger.onServiceFinished()
                if (!it) {
                    this.activity.viewModel.logRegistrationStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.NOT_FORCE)
                    this.activity.viewModel.logRegistrationStep(SetupServiceStep.BOL_LOGIN)
                    if (this.activity.viewModel.remoteServiceClient.isEnabled) {
                        // Advances with ONE_BENEFIT and NONE, built here, rather than with the
                        // repository's current info as ServicePrepareActivityResultHandler does.
                        this.activity.viewModel.moveToNextFlow(SetupServiceInfo(SetupServicePhase.ONE_BENEFIT, SetupServiceStatus.NONE))
                    } else {
                        this.activity.viewModel.resetSetupInfo()
                        this.activity.finish()
                    }
                }
            }
            4 -> {
                val it = obj as ErrorDialogInfo? /* ErrorDialogInfo */
                if (it != null && this.activity.isResumed) {
                    GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::activeError.observe.error=($it)", null)
                    // errorCode is null when errorDetail or its code is absent.
                    val errorCode = it.errorDetail?.errorCode?.toString()
                    // Only an exact match on this code string picks abortNoDeviceTag. Any other
                    // value, including null, picks abortOtherErrorTag.
                    this.activity.showErrorDialog(it, if (errorCode == "AS0108-00000002") this.activity.abortNoDeviceTag else this.activity.abortOtherErrorTag)
                    // Clearing errorState makes the next delivery fail the null check above, so
                    // the same error dialog is not shown again.
                    this.activity.viewModel.errorState.setValue(null)
                }
            }
            5 -> {
                val it = obj as Boolean /* Boolean */
                if (it && this.activity.isResumed) {
                    this.activity.startActivity(Intent(this.activity, PrideLiaServiceActivity::class.java).apply {
                        // Both extras carry the same remoteServiceClient.isEnabled value.
                        putExtra("PrideLiaServiceActivity.extra_not_now", this@ServicePrepareEventObserver.activity.viewModel.remoteServiceClient.isEnabled)
                        putExtra("PrideLiaServiceActivity.extra_is_setup_flow", this@ServicePrepareEventObserver.activity.viewModel.remoteServiceClient.isEnabled)
                    })
                    this.activity.finish()
                }
            }
            else -> {
                // Any caseIndex outside 0 to 5 lands here, negative ones included.
                val it = obj as Boolean /* Boolean */
                if (it && this.activity.isResumed) {
                    GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::moveToBplusEnroll", null)
                    // Hands resumption to setupRepository with bpssLauncher and a
                    // ServicePrepareActionHandler built with case 5. The activity is passed in two
                    // argument positions.
                    this.activity.setupRepository.resumeSetup(this.activity.viewModel.routeName, this.activity, this.activity, this.activity.bpssLauncher, ServicePrepareActionHandler(this.activity, 5))
                }
            }
        }
    }
}

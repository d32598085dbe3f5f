/*
 * Turns further view model values for ServicePrepareActivity into service setup steps. These
 * include starting multi-benefit or single-benefit guidance through setupRepository, opening the
 * charge browser, and completing setup. Device state becomes either a firmware check or an offline
 * or busy dialog. caseIndex picks the branch and therefore the type each cast expects, so a value
 * of another type, or null where Boolean is cast, throws at the cast. The false path of case 4 and
 * of the case 0 callback is the same: it logs two registration steps, then advances to
 * VARIETY_SUPPLIES or finishes, depending on remoteServiceClient.isEnabled.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.app.Activity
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
import logging.Logger
import org.koin.core.context.GlobalContext
import app.util2.CommonUtils

// caseIndex selects which observed value this callback handles.
class ServicePrepareObserver(
    val activity: ServicePrepareActivity,
    val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        when (this.caseIndex) {
            0 -> {
                val it = obj as Boolean /* Boolean */
                if (it) {
                    // Both the value and the resumed state must hold; if either fails, nothing is
                    // logged or started.
                    if (this.activity.isResumed) {
                        GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::moveToVarietySuppliesServiceBenefit", null)
                        // beginService runs before setupRepository gets control.
                        this.activity.viewModel.beginService(SetupServiceName.UNKNOWN, SetupServiceBenefit.MULTI_BENEFIT)
                        this.activity.setupRepository.showFailure(this.activity, this.activity, this.activity.varietyServicesLauncher) { booleanValue ->
                            if (!(booleanValue as Boolean)) {
                                this.activity.viewModel.logRegistrationStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.NOT_FORCE)
                                this.activity.viewModel.logRegistrationStep(SetupServiceStep.BOL_LOGIN)
                                if (this.activity.viewModel.remoteServiceClient.isEnabled) {
                                    this.activity.viewModel.moveToNextFlow(SetupServiceInfo(SetupServicePhase.VARIETY_SUPPLIES, SetupServiceStatus.NONE))
                                } else {
                                    // With remoteServiceClient disabled, the branch only finishes
                                    // the activity.
                                    this.activity.finish()
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                val it = obj as String? /* String */
                if (!(it == null || it.length == 0) && this.activity.isResumed) {
                    this.activity.openBrowser(it, this.activity.chargeBrowserLauncher)
                }
            }
            2 -> {
                val it = obj as Boolean /* Boolean */
                // The value is logged before the check, so false is recorded too.
                GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::finishSetup_it=$it", null)
                if (it) {
                    val intent = Intent(this.activity, CompleteSetupActivity::class.java)
                    // This skip-notification extra set to true is what separates this path from
                    // the completion path in ServicePrepareEventObserver.
                    intent.putExtra("CompleteSetupActivity.extra.skip.notification", true)
                    this.activity.startActivityIgnoringInterval(intent)
                    this.activity.setResult(Activity.RESULT_OK)
                    this.activity.finish()
                    // The from_offer preference is dropped only on the true path, after finish is
                    // requested.
                    GlobalContext.get().get<PreferenceStore>(PreferenceStore::class, null, null).remove("ofp.state.from_offer")
                }
            }
            // A null state is skipped by the safe-call let, so no logging or clearing happens.
            3 -> {
                (obj as DeviceStateForService?)?.let { it ->
                    GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::vm.deviceState.observe()_" + it, null)
                    // The when has no else, so any other DeviceStateForService value is only
                    // logged and stays set.
                    when (it) {
                        DeviceStateForService.READY -> {
                            // The state is cleared first, so READY is no longer held when the
                            // firmware check starts.
                            this.activity.viewModel.deviceStateForService.setValue(null)
                            this.activity.viewModel.startSpecialFirmUpdateCheck()
                        }
                        DeviceStateForService.OFFLINE -> {
                            // OFFLINE and BUSY build their dialog text the same way, through
                            // CommonUtils.resolveService on a RemotePreCheckException. They differ
                            // only in the exception code and the fragment tag.
                            val info = CommonUtils.resolveService(RemotePreCheckException(0).toRalviRexException())
                            MessageDialogFragment(title = info.title, message = info.message, positiveTitle = info.positiveButton, negativeTitle = info.negativeButton).show(this.activity.supportFragmentManager, this.activity.deviceOfflineTag)
                            this.activity.viewModel.deviceStateForService.setValue(null)
                            // notifyNeedErrorCheck still receives the original state through it,
                            // even though the view model value was just cleared.
                            this.activity.viewModel.notifyNeedErrorCheck(it)
                        }
                        DeviceStateForService.BUSY -> {
                            val info = CommonUtils.resolveService(RemotePreCheckException(0x10000000).toRalviRexException())
                            MessageDialogFragment(title = info.title, message = info.message, positiveTitle = info.positiveButton, negativeTitle = info.negativeButton).show(this.activity.supportFragmentManager, this.activity.deviceBusyTag)
                            this.activity.viewModel.deviceStateForService.setValue(null)
                            this.activity.viewModel.notifyNeedErrorCheck(it)
                        }
                    }
                }
            }
            4 -> {
                val it = obj as Boolean /* Boolean */
                // Only false acts. START_REGISTRATION is logged as NOT_FORCE, then BOL_LOGIN,
                // before the client check.
                if (!it) {
                    this.activity.viewModel.logRegistrationStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.NOT_FORCE)
                    this.activity.viewModel.logRegistrationStep(SetupServiceStep.BOL_LOGIN)
                    if (this.activity.viewModel.remoteServiceClient.isEnabled) {
                        this.activity.viewModel.moveToNextFlow(SetupServiceInfo(SetupServicePhase.VARIETY_SUPPLIES, SetupServiceStatus.NONE))
                    } else {
                        this.activity.finish()
                    }
                }
            }
            5 -> {
                val it = obj as Boolean /* Boolean */
                if (it && this.activity.isResumed) {
                    this.activity.viewModel.setupDone.setValue(false)
                    this.activity.openServiceSetup()
                }
            }
            else -> {
                // Any caseIndex of 6 or more, or any negative one, ends here.
                val it = obj as Boolean /* Boolean */
                if (it && this.activity.isResumed) {
                    GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::moveToBplusGuidance", null)
                    // The service is begun as SINGLE_BENEFIT before connectTo hands over
                    // bplusLauncher and a ServicePrepareActionHandler built with case 6.
                    this.activity.viewModel.beginService(SetupServiceName.BROTHER_PLUS, SetupServiceBenefit.SINGLE_BENEFIT)
                    this.activity.setupRepository.connectTo(this.activity.viewModel.routeName, this.activity, this.activity, this.activity.bplusLauncher, ServicePrepareActionHandler(this.activity, 6))
                }
            }
        }
    }
}

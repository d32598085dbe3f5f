/*
 * Carries out the setup-service screen's reactions to view-model events, with each integer kind
 * naming one action. The actions include opening the next guidance or benefit screen, showing an
 * enrolled or error dialog, opening the purchase page, and continuing the setup flow after a
 * sign-in failure. Most actions take a Boolean and act only when it is true and the activity is
 * resumed. After a sign-in failure, the flow either passes to the BPLUS phase or resets the setup
 * info and closes the screen, depending on whether the remote service client is enabled.
 */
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
import logging.Logger
import org.koin.core.context.GlobalContext

// connects ViewModel event to UI.
class ServicePrepareActionHandler(
    private val activity: ServicePrepareActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    enum class Kind {
        BSS_TO_BENEFIT,
        LAUNCH_ENROLLED,
        LAUNCH_EC,
        BSS_TO_ENROLLED,
        BSS_HANDLE_ERROR,
        BSS_SIGN_IN,
        BOL_SIGN_IN,
        BSS_TO_CREATE_GUIDE,
        LAUNCH_BOL,
    }

    @Suppress("detekt.CyclomaticComplexMethod")
    override fun invoke(v: Any?) {
        // A kind beyond the last ordinal runs LAUNCH_BOL.
        when (Kind.entries.getOrElse(kind) { Kind.LAUNCH_BOL }) {
            Kind.LAUNCH_BOL -> {
                (v as Boolean)
                    .let {
                        if (it && activity.isResumed) {
                            val intent = Intent(activity, RemoteGuidanceActivity::class.java)
                            // Both extras carry the same isEnabled flag.
                            intent.putExtra("com.obvovan.mfc.ralvirex.RemoteGuidance.not_now", activity.viewModel.remoteServiceClient.isEnabled)
                            intent.putExtra(
                                "com.obvovan.mfc.ralvirex.RemoteGuidance.is_setup_flow",
                                activity.viewModel.remoteServiceClient.isEnabled
                            )
                            activity.startActivity(intent)
                            // Finishing after starting the guidance screen removes this screen
                            // from the back stack.
                            activity.finish()
                        }
                    }
            }
            Kind.BSS_SIGN_IN -> {
                val signInSucceeded = v as Boolean
                // A successful sign-in does nothing here; only a failure logs the BPSS_API step
                // and moves the flow on.
                if (!signInSucceeded) {
                    // stores log : BPSS_API
                    activity.viewModel.logRegistrationStep(SetupServiceStep.BPSS_API)

                    // When the remote service client is enabled, the flow continues in the BPLUS
                    // phase with status NONE; otherwise the setup info is reset and the screen
                    // closes.
                    if (activity.viewModel.remoteServiceClient.isEnabled) {
                        activity.viewModel.moveToNextFlow(SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.NONE))
                    } else {
                        activity.viewModel.resetSetupInfo()
                        activity.finish()
                    }
                }
            }

            Kind.BOL_SIGN_IN -> {
                val signInSucceeded = v as Boolean
                // The BPLUS guide flag is cleared on every result, success or failure.
                activity.viewModel.bplusGuide.postValue(false)
                if (!signInSucceeded) {
                    // The registration start is logged with NOT_FORCE before the BOL login step,
                    // then the same enabled check as the BSS branch decides the next flow.
                    activity.viewModel.logRegistrationStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.NOT_FORCE)
                    activity.viewModel.logRegistrationStep(SetupServiceStep.BOL_LOGIN)

                    if (activity.viewModel.remoteServiceClient.isEnabled) {
                        activity.viewModel.moveToNextFlow(SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.NONE))
                    } else {
                        activity.viewModel.resetSetupInfo()
                        activity.finish()
                    }
                }
            }

            Kind.BSS_TO_BENEFIT ->
                (v as Boolean).let {
                    if (it && activity.isResumed) {
                        GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::moveToOneBenefit", null)
                        // The choice is recorded as an unknown service with multiple benefits
                        // before the success screen opens.
                        activity.viewModel.beginService(
                            SetupServiceName.UNKNOWN,
                            SetupServiceBenefit.MULTI_BENEFIT
                        )

                        // The activity fills two of the parameters, the result returns through
                        // oneBenefitLauncher, and a ServicePrepareEventObserver with kind 3 is
                        // handed over with them.
                        activity.setupRepository.openSuccessScreen(activity, activity, activity.oneBenefitLauncher, ServicePrepareEventObserver(activity, 3))
                    }
                }

            Kind.BSS_TO_ENROLLED ->
                (v as Boolean).let {
                    if (it && activity.isResumed) {
                        // The dialog is shown under mpsEnrolledTag.
                        MessageDialogFragment(
                            titleId = R.string.rem_service_main_title,
                            messageId = R.string.rem_service_error_message_enrolled2,
                            positiveTitleId = R.string.cmn_ok,
                        )
                            .show(activity.supportFragmentManager, activity.mpsEnrolledTag)
                    }
                }

            Kind.BSS_TO_CREATE_GUIDE ->
                (v as Boolean).let {
                    if (it && activity.isResumed) {
                        // ofpActivating is cleared before the service setup opens.
                        activity.viewModel.ofpActivating.postValue(false)
                        activity.openServiceSetup()
                    }
                }

            Kind.BSS_HANDLE_ERROR ->
                (v as ErrorDialogInfo?)
                    .also {
                        if (it != null && activity.isResumed) {
                            // An error whose major code is 5 is shown with the cancel tag; any
                            // other code, or a missing error detail, uses the confirm tag.
                            val cancel = it.errorDetail?.errorCode?.major?.toInt() == 5
                            activity.showErrorDialog(it, if (cancel) activity.cancelErrorTag else activity.confirmErrorTag)
                            // Posting null to enrollErrorState after showing the dialog stops the
                            // same error from being shown again.
                            activity.viewModel.enrollErrorState.postValue(null)
                        }
                    }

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



            Kind.LAUNCH_EC -> {
                (v as Boolean)
                    .also {
                        if (it && activity.isResumed) {
                            try {
                                // The buy-genuine URL is built from the currently selected device,
                                // with null as the second argument.
                                val url = WebPageUrls.getBuyGenuineUrl(GlobalContext.get().get<DeviceRegistry>().getSelected(), null)
                                GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::moveToECSite()_url=$url", null)
                                val intent = Intent(activity, BrowserLauncherActivity::class.java)
                                intent.putExtra("BrowserLauncherActivity.extra.url", url)
                                // The purchase page is recorded in the view model before the
                                // browser launcher starts.
                                activity.viewModel.openPurchasePage()
                                activity.ecSiteBrowserLauncher.launch(intent)
                            } catch (e: Exception) {
                                // Any exception while looking up the device, building the URL or
                                // launching the browser is printed and otherwise swallowed, which
                                // leaves the screen unchanged.
                                e.printStackTrace()
                            }
                        }
                    }
            }
            else -> Unit
        }
    }
}

/*
 * Routes results from launched screens, or a Boolean answer, back to the screen that registered
 * for them. Each instance keeps a target and an integer kind, and onActivityResult casts both the
 * target and the value to the types that kind expects, so registering the wrong pair fails with a
 * ClassCastException. Kinds 12 to 16 pass result codes back along a chain of setup screens. Kinds
 * 7 and 9 apply returned page ranges to print previews. Kinds 10 and 11 log setup steps and pick
 * the next screen from the registration state.
 */
package app.work

import android.app.Activity
import androidx.activity.result.ActivityResult
import android.content.Intent
import com.obvovan.mfc.ralvirex.model.bflog.logs.NotificationDialogEvent
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupSectionResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupSectionStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.logSetupSection
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.view.device.CompleteSetupActivity
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import com.obvovan.mfc.ralvirex.view.info.InfoAppVersionActivity
import com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewActivity
import com.obvovan.mfc.ralvirex.view.notification.ExplainNotificationActivity
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteGuidanceActivity
import com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
import com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
import com.obvovan.mfc.ralvirex.view.setup.ConnectSetupApActivity
import com.obvovan.mfc.ralvirex.view.setup.InputPasswordActivity
import com.obvovan.mfc.ralvirex.view.setup.SelectSetupModelActivity
import com.obvovan.mfc.ralvirex.view.setup.SetupDeviceActivity
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoAppVersionViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice.BenefitOfSuppliesServiceViewModel
import logging.LogService
import app.support.AppHelpers
import org.koin.core.context.GlobalContext
import androidx.activity.result.ActivityResultCallback
import com.obvovan.mfc.ralvirex.view.info.InformationActivity
import com.google.android.material.snackbar.Snackbar
import com.obvovan.mfc.ralvirex.view.home.HomeFragment
import com.obvovan.mfc.ralvirex.view.remote.chargeservice.PrideLiaServiceActivity
import com.obvovan.mfc.ralvirex.view.setup.FirstSetupActivity

/**
 * Callback shared by several screens and helpers; [kind] selects which behaviour runs.
 */
class ResultRouter<T>(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ActivityResultCallback<T> {

    override fun onActivityResult(v: T) {
        // The when has no else branch, so a kind that is not listed here, such as 1 or 4, ignores
        // the result.
        when (kind) {
            2 -> {
                val activity = target as InfoAppVersionActivity
                val event = v as ActivityResult
                val viewModel: InfoAppVersionViewModel = activity.viewModel
                // The result code is not read here. Whenever the launched screen returns, the
                // update flag is recomputed from the settings' isReady().
                viewModel.hasUpdate.value = viewModel.settings.isReady()
            }

            3 -> {
                val activity = target as InformationActivity
                val event = v as ActivityResult
                // The snackbar shows only on RESULT_OK.
                if (event.resultCode == Activity.RESULT_OK) {
                    Snackbar.make(activity.binding.root, 2131821240, Snackbar.LENGTH_SHORT).show()
                }
            }

            6 -> {
                val fragment = target as HomeFragment
                val event = v as ActivityResult
                // A code of -30 opens PrideLiaServiceActivity. Any other code re-runs checkSetup
                // with the host activity's intent data. That data is null when the fragment has no
                // activity or the intent carries no URI.
                if (event.resultCode == -30) {
                    fragment.startActivity(
                        Intent(fragment.requireContext(), PrideLiaServiceActivity::class.java),
                    )
                } else {
                    fragment.viewModel.checkSetup(fragment.activity?.intent?.data)
                }
            }

            7 -> {
                val activity = target as NfcPrintPreviewActivity
                val event = v as androidx.activity.result.ActivityResult
                val data = event.data
                if (data != null) {
                    // Nothing changes unless the result has both an intent and an int array under
                    // "extra.page_range".
                    val ranges = data.getIntArrayExtra("extra.page_range")
                    if (ranges != null) {
                        val viewModel = activity.viewModel
                        val repository = viewModel.nfcPrinter
                        val setting = repository.printJob
                        // The view model's range is set only when a current print job exists.
                        if (setting != null) {
                            // The repository is given the job id, the parameter's current value
                            // and a mutable copy of the ranges. The view model then gets its own
                            // read-only copy, so the two lists are not shared.
                            repository.applyPrintSettings(setting.jobId, viewModel.parameter.value, ranges.toMutableList())
                            viewModel.excludedPageNumbers.value = ranges.toList()
                        }
                    }
                }
            }

            8 -> {
                val activity = target as ExplainNotificationActivity
                // For this kind the value is a Boolean rather than an ActivityResult, so the
                // instance must be registered with a contract whose output is Boolean.
                val allowed = v as Boolean
                if (allowed) {
                    // Each log call fetches LogService from the Koin root scope anew. The dialog
                    // event and the PREPARATION section result differ by answer: OS_ALLOW with
                    // PASS_ALLOW, or OS_DISALLOW with EXIT_DISALLOW.
                    AppHelpers.sendDialogEvent(
                        GlobalContext.get().scopeRegistry.rootScope.get<LogService>(LogService::class, null, null),
                        NotificationDialogEvent.OS_ALLOW.value,
                    )
                    GlobalContext.get().scopeRegistry.rootScope.get<LogService>(LogService::class, null, null).logSetupSection(
                        SetupSectionStep.PREPARATION,
                        SetupSectionResultType.PASS_ALLOW,
                    )
                } else {
                    AppHelpers.sendDialogEvent(
                        GlobalContext.get().scopeRegistry.rootScope.get<LogService>(LogService::class, null, null),
                        NotificationDialogEvent.OS_DISALLOW.value,
                    )
                    GlobalContext.get().scopeRegistry.rootScope.get<LogService>(LogService::class, null, null).logSetupSection(
                        SetupSectionStep.PREPARATION,
                        SetupSectionResultType.EXIT_DISALLOW,
                    )
                }
                // Whichever answer was given, the status is stored as "finish", and this happens
                // before handleIncomingIntent runs.
                GlobalContext.get().scopeRegistry.rootScope.get<PreferenceStore>(PreferenceStore::class, null, null)
                    .putString("notification.explain_notification_status", "finish")
                activity.handleIncomingIntent()
            }

            9 -> {
                val activity = target as PrintPreviewActivity
                val event = v as ActivityResult
                val data = event.data
                if (data != null) {
                    val ranges = data.getIntArrayExtra("extra.page_range")
                    if (ranges != null) {
                        val viewModel = activity.viewModel
                        // The view model's range is updated even when there is no current setting.
                        // Only the job update depends on it.
                        viewModel.excludedPages.value = ranges.toList()
                        // With a null parameter, only excludedPages changes. For example, ranges
                        // {1, 3} with no parameter update the list but skip updateParameter.
                        val setting = viewModel.parameter.value
                        if (setting != null) {
                            viewModel.updateParameter(ranges.toList(), setting)
                        }
                    }
                }
            }

            10 -> {
                val activity = target as RemoteGuidanceActivity
                val event = v as ActivityResult
                // Both steps are logged on every return, whatever the result code, before the
                // registration state is checked.
                activity.viewModel.logStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.NOT_FORCE)
                activity.viewModel.logStep(SetupServiceStep.BOL_LOGIN, SetupLogOutput.UNSPECIFIED)
                // The registering flag is read from RemoteInitializeService in the root scope.
                // Both branches start one screen and then finish this activity.
                if (GlobalContext.get().scopeRegistry.rootScope
                        .get<RemoteInitializeService>(RemoteInitializeService::class, null, null).isRegistering
                ) {
                    val intent = Intent(activity, ServicePrepareActivity::class.java)
                    // ServicePrepareActivity receives a SetupServiceInfo with phase OFP and status
                    // NONE under its extra key.
                    intent.putExtra(
                        "ServicePrepareActivity.extra.service_info",
                        SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.NONE),
                    )
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    // checkService runs before MainActivity starts. It is called only on the
                    // branch that is not registering.
                    activity.viewModel.checkService()
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
            }

            11 -> {
                val activity = target as BenefitOfSuppliesServiceActivity
                val event = v as ActivityResult
                activity.viewModel.logSetupStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.NOT_FORCE)
                // BOL_LOGIN is logged with logSetupStep's default output argument, whereas kind 10
                // passes UNSPECIFIED explicitly.
                activity.viewModel.logSetupStep(
                    SetupServiceStep.BOL_LOGIN,
                )
                if (GlobalContext.get().scopeRegistry.rootScope
                        .get<RemoteInitializeService>(RemoteInitializeService::class, null, null).isRegistering
                ) {
                    // While registering, the next screen is CompleteSetupActivity. Otherwise
                    // resetCheckService runs and MainActivity starts. The activity finishes after
                    // either branch.
                    activity.startActivityIgnoringInterval(
                        Intent(activity, CompleteSetupActivity::class.java),
                    )
                } else {
                    activity.viewModel.resetCheckService()
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                }
                activity.finish()
            }

            12 -> {
                val activity = target as ConnectSetupApActivity
                val event = v as ActivityResult
                val resultCode = event.resultCode
                // Only -10, -11 and -12 are acted on. A code of -10 calls connect and keeps this
                // screen open. Any other code, including RESULT_OK and RESULT_CANCELED, leaves the
                // screen as it is.
                if (resultCode == -10) {
                    activity.viewModel.connect()
                } else if (resultCode == -12) {
                    // Code -12 reaches the caller as RESULT_CANCELED. Code -11 is passed
                    // through unchanged.
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                } else if (resultCode == -11) {
                    activity.setResult(resultCode)
                    activity.finish()
                }
            }

            13 -> {
                val activity = target as FirstSetupActivity
                val event = v as ActivityResult
                val resultCode = event.resultCode
                // A result of RESULT_CANCELED keeps this screen open. Any other code is
                // forwarded to the caller and this screen closes, so a result passes back through
                // each setup screen in the chain.
                if (resultCode != Activity.RESULT_CANCELED) {
                    activity.setResult(resultCode)
                    activity.finish()
                }
            }

            14 -> {
                val activity = target as InputPasswordActivity
                val event = v as ActivityResult
                val resultCode = event.resultCode
                // Activity.RESULT_CANCELED is 0, so this applies the same rule as kind 13: any
                // other code, such as RESULT_OK (-1), is forwarded and the screen closes.
                if (resultCode != 0) {
                    activity.setResult(resultCode)
                    activity.finish()
                }
            }

            15 -> {
                val activity = target as SelectSetupModelActivity
                val event = v as ActivityResult
                val resultCode = event.resultCode
                // Unlike kinds 13, 14 and 16, a code of -11 also keeps this screen open. So -11
                // from the next screen stops here, while -12 or -1 is forwarded and closes this
                // screen.
                if (resultCode != 0 && resultCode != -11) {
                    activity.setResult(resultCode)
                    activity.finish()
                }
            }

            16 -> {
                val activity = target as SetupDeviceActivity
                val event = v as ActivityResult
                val resultCode = event.resultCode
                // A code of 0 (RESULT_CANCELED) keeps the device setup screen open. Every other
                // code is handed to the caller before finishing.
                if (resultCode != 0) {
                    activity.setResult(resultCode)
                    activity.finish()
                }
            }

        }
    }
}

// Branches of the R8-merged ResultRouter that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into ResultRouter
// as their classes land. The imports are ResultRouter's own, kept whole.
package app.work

import android.app.Activity
import activityresult.ActivityResult
import activityresult.ActivityResultCallback
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import com.obvovan.mfc.ralvirex.model.bflog.logs.NotificationDialogEvent
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupSectionResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupSectionStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.logSetupSection
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.notification.PushRegistrar
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.device.CompleteSetupActivity
import com.obvovan.mfc.ralvirex.view.home.HomeFragment
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import com.obvovan.mfc.ralvirex.view.info.InfoAppVersionActivity
import com.obvovan.mfc.ralvirex.view.info.InformationActivity
import com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewActivity
import com.obvovan.mfc.ralvirex.view.notification.ExplainNotificationActivity
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteGuidanceActivity
import com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
import com.obvovan.mfc.ralvirex.view.remote.chargeservice.PrideLiaServiceActivity
import com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
import com.obvovan.mfc.ralvirex.view.setup.ConnectSetupApActivity
import com.obvovan.mfc.ralvirex.view.setup.FirstSetupActivity
import com.obvovan.mfc.ralvirex.view.setup.InputPasswordActivity
import com.obvovan.mfc.ralvirex.view.setup.SelectSetupModelActivity
import com.obvovan.mfc.ralvirex.view.setup.SetupDeviceActivity
import com.obvovan.mfc.ralvirex.view.setup.StartSetupModeActivity
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoAppVersionViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice.BenefitOfSuppliesServiceViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import logger.LogService
import logging.NotificationLogs
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import org.koin.core.context.GlobalContext
import persistence.ClientHealthMetricsStore
import scheduling.WorkInitializer
import sqlite.SupportSQLiteOpenHelper
import synchronization.SynchronizationGuard
import tasks.OnCompleteListener
import tasks.Task

// waiting branches of the `when` in ResultRouter.onActivityResult
private fun waitingResultRouterWhen1() {
        // The value of kind picks the screen that target is cast to. v is the delivered result,
        // and each branch casts it to ActivityResult, so a value of any other type throws
        // ClassCastException.
        when (kind) {
            17 -> {
                // Kind 17 requires target to be a StartSetupModeActivity; any other type fails the
                // cast with ClassCastException.
                val activity = target as StartSetupModeActivity
                val event = v as ActivityResult
                val resultCode = event.resultCode
                // Any code other than RESULT_CANCELED (0) is passed on unchanged, whether
                // RESULT_OK (-1) or a custom value such as 5. The screen then closes.
                if (resultCode != Activity.RESULT_CANCELED) {
                    // The result is set before finish so the code reaches whichever activity
                    // started this screen; setting it after finish would be too late to be
                    // delivered.
                    activity.setResult(resultCode)
                    activity.finish()
                } else {
                    // On cancel, the state is cleared to null and the screen stays.
                    activity.viewModel.state.value = null
                }
            }

            else -> {
                // Every kind not listed above arrives here and must target a
                // PrideLiaServiceActivity.
                val activity = target as PrideLiaServiceActivity
                // The cast fails with ClassCastException if v is not an ActivityResult.
                val event = v as ActivityResult
                // Both setup steps are logged in this order, registration start then login, before
                // the login check, so both entries appear whichever path follows.
                activity.viewModel.logServiceStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.NOT_FORCE)
                activity.viewModel.logServiceStep(SetupServiceStep.BOL_LOGIN, SetupLogOutput.UNSPECIFIED)
                // The login state comes from the RemoteInitializeService definition in Koin's root
                // scope, looked up with no qualifier and no parameters. The lookup throws if Koin
                // has not been started or if no such definition is registered.
                if (GlobalContext.get().scopeRegistry.rootScope
                        .get<RemoteInitializeService>(RemoteInitializeService::class, null, null).isLoggedIn()
                ) {
                    // A logged-in user moves on to service preparation. This activity is not
                    // finished, so going back returns to it.
                    val intent = Intent(activity, ServicePrepareActivity::class.java)
                    // The info describes the charge phase with status NONE. putExtra takes it only
                    // because SetupServiceInfo is Parcelable or Serializable.
                    intent.putExtra(
                        "ServicePrepareActivity.extra.service_info",
                        SetupServiceInfo(SetupServicePhase.CHARGE, SetupServiceStatus.NONE),
                    )
                    activity.startActivity(intent)
                } else {
                    // When not logged in, setup is cancelled first. Only after that is the main
                    // screen opened.
                    activity.viewModel.cancelSetup()
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    // Finishing removes this screen from the back stack, so going back from
                    // MainActivity does not return to it.
                    activity.finish()
                }
            }
        }
}

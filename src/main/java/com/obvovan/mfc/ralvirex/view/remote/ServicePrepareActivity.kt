/*
 * Runs a remote service setup screen that reads the stored setup phase and then either starts the
 * view model's setup sequence, opens another setup screen, or closes. onCreate registers the
 * result launchers, copies launch extras and any URI ticket into the view model, binds the layout
 * and connects each view model LiveData to a handler. It then runs checkInitialSetup or
 * startSequence on the IO dispatcher. The dialog button callbacks branch on the tag a dialog was
 * shown with, so the tag decides what each button does. Many paths end in skipCurrentToBenefit,
 * and coroutines run in a MainScope that onDestroy cancels.
 */
package com.obvovan.mfc.ralvirex.view.remote

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.getSerializableExtraCompat
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.DeviceStateForService
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteInitState
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.util.RedirectInfo
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ShowAppQsgActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.ServicePrepareViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel
import app.databinding.ServicePrepareBinding
import app.dialog.MessageDialogFragment
import app.errors3.ErrorDialogInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.analytics.RemoteInitLog
import app.logging2.SettingsListener

/**
 * Acts as a CoroutineScope by delegating to its own MainScope, and receives MessageDialogFragment
 * button clicks for every dialog it shows with one of the tags below.
 */
class ServicePrepareActivity : BaseActivity(), CoroutineScope, MessageDialogFragment.MessageDialogListener {

    /**
     * Stays false unless the launch extra sets it on a fresh start; checkInitialSetup passes it to
     * setupRepository.updatePhase.
     */
    private var registered = false
    private lateinit var binding: ServicePrepareBinding

    val viewModel by viewModel<ServicePrepareViewModel>()

    /**
     * Results are handled as follows: launcherX, launcherB and launcherD call
     * skipCurrentToBenefit(false), launcherC opens the service setup screen, and launcherY,
     * launcherZ and launcherA ignore the result.
     */
    private lateinit var launcherX: ActivityResultLauncher<Intent>
    private lateinit var launcherY: ActivityResultLauncher<Intent>
    private lateinit var launcherZ: ActivityResultLauncher<Intent>
    private lateinit var launcherA: ActivityResultLauncher<Intent>
    private lateinit var launcherB: ActivityResultLauncher<Intent>
    private lateinit var launcherC: ActivityResultLauncher<Intent>
    private lateinit var launcherD: ActivityResultLauncher<Intent>
    lateinit var bplusLauncher: ActivityResultLauncher<Intent>
    lateinit var bpssLauncher: ActivityResultLauncher<Intent>
    lateinit var oneBenefitLauncher: ActivityResultLauncher<Intent>
    lateinit var varietyServicesLauncher: ActivityResultLauncher<Intent>
    /**
     * Public aliases for three of the private launchers, so any browser opened through them
     * returns into skipCurrentToBenefit(false).
     */
    val ecSiteBrowserLauncher get() = launcherX
    val supplyBrowserLauncher get() = launcherB
    val chargeBrowserLauncher get() = launcherD

    /**
     * MainScope uses the main dispatcher by default, so launched jobs that name no dispatcher run
     * on the UI thread.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Resolved from Koin while the activity is being constructed, so a missing definition fails
     * before onCreate runs.
     */
    val setupRepository: SetupService = GlobalContext.get().get()

    private val deviceRepository: DeviceRegistry = GlobalContext.get().get()
    /**
     * The dialog callbacks compare a dialog's tag with these strings; a tag that is not listed
     * falls into the else branch.
     */
    val confirmErrorTag = "ServicePrepareActivity::confirmError"
    val cancelErrorTag = "ServicePrepareActivity::cancelError"
    private val abortConfirmTag = "ServicePrepareActivity::abortConfirm"
    val firmwareUpdateAskingTag = "ServicePrepareActivity::firmwareUpdateAsking"
    val firmwareUpdateErrorMessageTag = "ServicePrepareActivity::firmwareUpdateErrorMessage"
    val firmwareUpdateFinishMessageTag = "ServicePrepareActivity::firmwareUpdateFinishMessage"

    val firmwareUpdateManualTag = "ServicePrepareActivity::tagFirmwareUpdateManually"

    val deviceOfflineTag = "ServicePrepareActivity::tagDeviceStateOffline"
    val deviceBusyTag = "ServicePrepareActivity::tagDeviceStateBusy"
    val mpsEnrolledTag = "ServicePrepareActivity::tagMpsEnrolled"
    val abortNoDeviceTag = "ServicePrepareActivity::abortNoDevice"
    val abortOtherErrorTag = "ServicePrepareActivity::abortOtherError"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every launcher is registered here because registerForActivityResult must be called
        // before the activity reaches STARTED, or it throws.
        launcherX = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { skipCurrentToBenefit(false) }
        launcherY = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        launcherZ = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        launcherA = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        launcherB = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { skipCurrentToBenefit(false) }
        launcherC = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { openServiceSetup() }
        launcherD = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { skipCurrentToBenefit(false) }
        // Each of these four launchers gets its own ServicePrepareActivityResultHandler that wraps
        // this activity.
        bplusLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ServicePrepareActivityResultHandler(this))
        bpssLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ServicePrepareActivityResultHandler(this))
        oneBenefitLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ServicePrepareActivityResultHandler(this))
        varietyServicesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ServicePrepareActivityResultHandler(this))

        // This runs only on a fresh start, so a recreated activity keeps the info its view model
        // already holds instead of taking it from the intent again.
        if (savedInstanceState == null) intent?.getSerializableExtraCompat("ServicePrepareActivity.extra.service_info", SetupServiceInfo::class.java)?.also {
            viewModel.saveCurrentInfo(it)
        }

        // routeName and redirectInfo are copied on every creation, recreation included.
        intent?.getStringExtra("ServicePrepareActivity.extra_request_from")?.let {
            viewModel.routeName = it
        }
        intent?.getSerializableExtraCompat("RedirectUtil.RedirectInfo", RedirectInfo::class.java)?.also {
            GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::getRedirectInfo", null)
            viewModel.redirectInfo = it
        }
        // With the lifecycle owner set, LiveData expressions in the layout update only while this
        // activity is active.
        binding = DataBindingUtil.setContentView<ServicePrepareBinding>(this, R.layout.activity_service_prepare).apply {
            lifecycleOwner = this@ServicePrepareActivity
            viewModel = this@ServicePrepareActivity.viewModel
        }


        // The view model's events reach the split-out lambda classes; a case whose screen is not
        // in the build waits with its class in the *Waiting.kt file beside it.
        viewModel.supplyVarietyGuide.observe(this, ServicePrepareObserver(this, 0)::invoke)
        viewModel.portalUrlState.observe(this, ServicePrepareObserver(this, 1)::invoke)
        viewModel.deviceStateForService.observe(this, ServicePrepareObserver(this, 3)::invoke)
        viewModel.setupDone.observe(this, ServicePrepareObserver(this, 5)::invoke)
        viewModel.bplusGuide.observe(this, ServicePrepareObserver(this, 6)::invoke)
        viewModel.supplyUrlState.observe(this, ServicePrepareEventObserver(this, 0)::invoke)
        viewModel.errorState.observe(this, ServicePrepareEventObserver(this, 4)::invoke)
        viewModel.bplusActivate.observe(this, ServicePrepareEventObserver(this, 6)::invoke)
        viewModel.oneBenefitGuide.observe(this, ServicePrepareActionHandler(this, 0)::invoke)
        viewModel.buySuppliesDone.observe(this, ServicePrepareActionHandler(this, 2)::invoke)
        viewModel.mpsEnrolled.observe(this, ServicePrepareActionHandler(this, 3)::invoke)
        viewModel.enrollErrorState.observe(this, ServicePrepareActionHandler(this, 4)::invoke)
        viewModel.ofpActivating.observe(this, ServicePrepareActionHandler(this, 7)::invoke)
        viewModel.completeNotification.observe(this, ServicePrepareObserver(this, 2)::invoke)
        viewModel.completeGuide.observe(this, ServicePrepareEventObserver(this, 1)::invoke)
        viewModel.homeReady.observe(this, ServicePrepareEventObserver(this, 2)::invoke)
        viewModel.chargeGuide.observe(this, ServicePrepareEventObserver(this, 5)::invoke)
        viewModel.supply2Guide.observe(this, ServicePrepareActionHandler(this, 1)::invoke)
        viewModel.ofpGuide.observe(this, ServicePrepareActionHandler(this, 8)::invoke)
        viewModel.firmwareUpdateErrorMessage.observe(this, ServicePrepareLiveDataObserver(this, 0))
        viewModel.needToUpdate.observe(this, ServicePrepareLiveDataObserver(this, 1))
        // FINISH_FEEDING skips with isForced true, so no NOT_FORCE registration step is logged for
        // it.
        viewModel.firmwareUpdateStep.observe(this, Observer<SpecialFirmUpdatableViewModel.FirmwareUpdateStep?> { step ->
            if (step == SpecialFirmUpdatableViewModel.FirmwareUpdateStep.FINISH_FEEDING) {
                skipCurrentToBenefit(true)
            }
        })

        // The callback is enabled and does nothing, so back presses are consumed for as long as
        // this activity's lifecycle allows the callback.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(true))

        if (savedInstanceState == null) {
            intent?.run {

                registered = getBooleanExtra("ServicePrepareActivity.extra_registered", false)
            }
            intent?.getSerializableExtraCompat("ServicePrepareActivity.extra.service_info", SetupServiceInfo::class.java)?.also {
                viewModel.saveCurrentInfo(it)
            }
        }

        GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::currentInitState=${viewModel.initState.value}", null)

        // A fresh flow checks the setup phase first; any other state goes straight back into the
        // view model's sequence.
        if (viewModel.initState.value == RemoteInitState.UNINITIALIZED) {

            var ticketRead = false
            intent?.run {
                data?.run {
                    GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::readTicket url=$this", null)

                    // A ticket counts only when all three parameters are present. Only the token
                    // is kept; sn and model_name are just checked for presence. For example,
                    // ?token_ticket=a&sn=b sets nothing because model_name is missing.
                    val token = getQueryParameter("token_ticket")
                    val sn = getQueryParameter("sn")
                    val modelName = getQueryParameter("model_name")

                    if (token != null && sn != null && modelName != null) {

                        // openServiceSetup later forwards this value as the ServiceSetupActivity
                        // token extra.
                        viewModel.pendingRoute = token

                        ticketRead = true
                    }
                }
            }

            // Without a ticket in the launch URI the passed service info is used instead.
            if (!ticketRead) {
                intent?.getSerializableExtraCompat("ServicePrepareActivity.extra.service_info", SetupServiceInfo::class.java)?.also {
                    viewModel.saveCurrentInfo(it)
                }
            }

            // Runs off the main thread because checkInitialSetup suspends on
            // setupRepository.updatePhase.
            launch(Dispatchers.IO) {
                GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::before_checkInitialSetup()", null)
                checkInitialSetup()
            }
        } else {

            launch(Dispatchers.IO) {
                viewModel.startSequence()
            }
        }
    }

    override fun onDestroy() {
        // The scope is cancelled before super.onDestroy, so no launched job keeps running past
        // destruction.
        scope.cancel()
        super.onDestroy()
    }

    override fun onPositiveClicked(tag: String?) {
        when (tag) {
            confirmErrorTag -> {
                // SetupServiceInfo is compared with ==, so its equals decides which message the
                // abort confirmation shows.
                val messageId = if (setupRepository.info == SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.SETUP)) {
                    2131821137
                } else {
                    2131821541
                }
                // The first confirmation leads to a second dialog; only a positive click on that
                // one, under abortConfirmTag, aborts.
                MessageDialogFragment(
                        messageId = messageId,
                        positiveTitleId = 2131821268,
                        negativeTitleId = 2131821539
                ).show(supportFragmentManager, abortConfirmTag)
            }
            abortConfirmTag -> {
                // An exception from the abort request is swallowed so that logging, clearing and
                // leaving the screen still happen.
                try {
                    viewModel.remoteServiceClient.abortRegisterService()
                } catch (e: Exception) {
                    // A failed cancellation does not stop the abort.
                }
                // The current step is logged before setupRepository.clear() runs, and only when it
                // maps to a step other than NONE.
                val step = SetupServiceStep.fromInitState(viewModel.initState.value)
                if (step != SetupServiceStep.NONE) {
                    viewModel.logRegistrationStep(step)
                }
                RemoteInitLog.logInitState(GlobalContext.get().get<SettingsListener>(), viewModel.initState.value)
                setupRepository.clear()
                setResult(Activity.RESULT_CANCELED)
                GlobalContext.get().get<PreferenceStore>().remove("ofp.state.from_offer")
                // When the remote service client is enabled, the flow continues elsewhere;
                // otherwise the setup info is reset and the screen closes.
                if (viewModel.remoteServiceClient.isEnabled) {
                    GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::abortWithInfoPageIfNeed_moveToNext", null)
                    viewModel.moveToNextFlow(setupRepository.info)
                } else {
                    GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::abortWithInfoPageIfNeed_finish", null)
                    viewModel.resetSetupInfo()
                    finish()
                }
            }
            firmwareUpdateAskingTag -> {
                // On the firmware question the positive button is logged as "cancel", and the
                // neutral button as "update".
                GlobalContext.get().get<AnalyticsTracker>().logEvent("location", mapOf("Please update the firmware" to "cancel"))
                skipCurrentToBenefit(false)
            }
            firmwareUpdateErrorMessageTag -> {
                skipCurrentToBenefit(false)
            }
            deviceOfflineTag -> {
                // Positive on offline or busy cancels that state check and skips ahead; neutral
                // retries it and verifies again.
                viewModel.cancelStateCheck(DeviceStateForService.OFFLINE)
                skipCurrentToBenefit(false)
            }
            deviceBusyTag -> {
                viewModel.cancelStateCheck(DeviceStateForService.BUSY)
                skipCurrentToBenefit(false)
            }
            else -> {
                skipCurrentToBenefit(false)
            }
        }
    }

    /**
     * Dismissal has no effect of its own; only button clicks drive the flow.
     */
    override fun onDialogDismissed(tag: String?) {}

    override fun onNegativeClicked(tag: String?) {
        // Every branch skips ahead without forcing, so the outcome does not depend on the tag.
        when(tag) {
            firmwareUpdateAskingTag -> {
                skipCurrentToBenefit(false)
            }
            firmwareUpdateErrorMessageTag -> {
                skipCurrentToBenefit(false)
            }
            else -> {
                skipCurrentToBenefit(false)
            }
        }
    }

    override fun onNeutralClicked(tag: String?) {
        when(tag) {
            // Setting setupDone notifies the observer registered for it in onCreate.
            confirmErrorTag, abortConfirmTag -> viewModel.setupDone.value = true

            firmwareUpdateManualTag -> skipCurrentToBenefit(true)

            firmwareUpdateAskingTag -> {
                GlobalContext.get().get<AnalyticsTracker>().logEvent("location", mapOf("Please update the firmware" to "update"))
                viewModel.startFirmUpdate()
            }
            firmwareUpdateErrorMessageTag -> {
                skipCurrentToBenefit(false)
            }
            firmwareUpdateFinishMessageTag -> {
                // The finished step is cleared before the current phase's GUIDE actions run.
                viewModel.firmwareUpdateStep.value = SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE

                GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::fwUpdateFinish.execute = ${setupRepository.info.phase}", null)
                viewModel.executeInfoActions(SetupServiceInfo(setupRepository.info.phase, SetupServiceStatus.GUIDE))
            }
            deviceOfflineTag -> {
                viewModel.retryStateCheck(DeviceStateForService.OFFLINE)
                viewModel.verifyDeviceStateForService()
            }
            deviceBusyTag -> {
                viewModel.retryStateCheck(DeviceStateForService.BUSY)
                viewModel.verifyDeviceStateForService()
            }
            mpsEnrolledTag -> {
                // Both tags route to the HOME phase with status NONE.
                viewModel.executeInfoActions(SetupServiceInfo(SetupServicePhase.HOME, SetupServiceStatus.NONE))
            }
            abortNoDeviceTag -> {
                viewModel.executeInfoActions(SetupServiceInfo(SetupServicePhase.HOME, SetupServiceStatus.NONE))
            }
            abortOtherErrorTag -> {
                skipCurrentToBenefit(false)
            }
            else -> {
                skipCurrentToBenefit(false)
            }
        }
    }

    /**
     * Any exception while launching is only printed, so the launcher's result callback never runs
     * and the screen stays where it is.
     */
    fun openBrowser(url: String, launcher: ActivityResultLauncher<Intent>) {
        try {
            val intent = Intent(this, BrowserLauncherActivity::class.java).apply {
                putExtra("BrowserLauncherActivity.extra.url", url)
            }
            launcher.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showErrorDialog(info: ErrorDialogInfo, tag: String) {
        // With neither button given, the dialog shows one positive button with a fixed title.
        // Otherwise both titles are passed as they are, and either may be null.
        if (info.positiveButton == null && info.negativeButton == null) {
            MessageDialogFragment(
                    title = info.title,
                    message = info.message,
                    positiveTitleId = 2131821277
            ).show(supportFragmentManager, tag)
        }
        else
        {
            MessageDialogFragment(
                    title = info.title,
                    message = info.message,
                    positiveTitle = info.positiveButton,
                    negativeTitle = info.negativeButton
            ).show(supportFragmentManager, tag)
        }
    }

    /**
     * Unless forced, the special firmware update step is logged as NOT_FORCE first. GUIDE actions
     * then run for BPLUS and VARIETY_SUPPLIES. For SUPPLY they run only when the selected device's
     * benefit URL is non-empty, because && binds tighter than ||. Any other phase does nothing.
     * For example, SUPPLY with a benefit URL of "" leaves the screen unchanged.
     */
    private fun skipCurrentToBenefit(isForced: Boolean) {

        if (!isForced) {
            viewModel.logRegistrationStep(SetupServiceStep.SPECIAL_FIRMWARE_UPDATE, SetupLogOutput.NOT_FORCE)
        }
        val phase: SetupServicePhase = setupRepository.info.phase
        var portalUrl: String? = null
        if (phase == SetupServicePhase.SUPPLY) {
            portalUrl = deviceRepository.getSelected().getRemoteFunction().serverConfig?.benefitUrl
        }
        if (phase === SetupServicePhase.BPLUS || phase === SetupServicePhase.VARIETY_SUPPLIES || portalUrl != null && portalUrl.length > 0) {
            GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::skipCurrent_moveToBenefit", null)
            viewModel.executeInfoActions(SetupServiceInfo(setupRepository.info.phase, SetupServiceStatus.GUIDE))
        }
    }

    /**
     * makeOnline is true when ofpActivating is false or null, while activateOFP passes the raw
     * nullable value. finish() removes this screen from the back stack.
     */
    fun openServiceSetup() {
        val serviceSetup = Intent(this, ServiceSetupActivity::class.java).apply {
            putExtra("ServiceSetupActivity.extra.makeOnline", viewModel.ofpActivating.value != true)
            putExtra("ServiceSetupActivity.extra.activateOFP", viewModel.ofpActivating.value)
            putExtra("ServiceSetupActivity.extra.ofp.token", viewModel.pendingRoute)
        }
        startActivity(serviceSetup)
        finish()
    }

    private suspend fun checkInitialSetup() {

        // The phase comes from the repository, which is told whether registration was flagged at
        // launch.
        val phase = setupRepository.updatePhase(registered)

        when {
            phase === SetupServicePhase.HOME -> {
                GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::checkInitialSetup().phase=$phase", null)
                ServicePrepareViewModel.logHwSetupResult(HwSetupResultType.PASS, SetupLogOutput.FORCE)
            }
            // CHECK_SERVICE is the only branch that returns early and keeps this activity open to
            // run the sequence.
            phase === SetupServicePhase.CHECK_SERVICE -> {
                GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::checkInitialSetup().phase=$phase", null)
                viewModel.startSequence()
                ServicePrepareViewModel.logHwSetupResult(HwSetupResultType.PASS, SetupLogOutput.FORCE)
                return
            }
            phase === SetupServicePhase.CHANGE_PASSWORD -> {
                // The started screen replaces this one, because the finish() below runs after it.
                val changePassword = Intent(this, ChangePasswordActivity::class.java)
                startActivity(changePassword)
                ServicePrepareViewModel.logHwSetupResult(HwSetupResultType.PASS, SetupLogOutput.UNSPECIFIED)
            }
            phase === SetupServicePhase.SHOW_APP_QSG -> {
                val qsg = Intent(this, ShowAppQsgActivity::class.java)
                startActivity(qsg)
                ServicePrepareViewModel.logHwSetupResult(HwSetupResultType.PASS, SetupLogOutput.UNSPECIFIED)
            }
            else -> {

                ServicePrepareViewModel.logHwSetupResult(HwSetupResultType.PASS, SetupLogOutput.FORCE)
            }
        }
        // Every phase except CHECK_SERVICE reaches this call, including HOME and any phase that is
        // not listed.
        finish()
    }
}

/*
 * Drives a remote-service initialization sequence held in RemoteInitPrepareViewModel, shows its
 * progress and errors, and sends the user to the next screen. onCreate binds the layout, wires the
 * buttons and subscribes to the view model's LiveData. It starts the sequence only while the state
 * is UNINITIALIZED, taking activation data from a deep-link query or else a service type extra.
 * Dialogs are shown under string tags, and the listener callbacks switch on those tags to retry
 * the current step, to cancel, or to cancel and go on. Cancelling stops and releases the remote
 * service, records a cancel log entry matched to the state, sets RESULT_CANCELED and removes the
 * "ofp.state.from_offer" analytics key.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.galbeza.bloomsdk.remote.initialization.InitializationNoDeviceException
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getExtra
import com.obvovan.mfc.ralvirex.extension.isSupply
import com.obvovan.mfc.ralvirex.extension.remoteOf
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.model.error.ErrorInfo
import com.obvovan.mfc.ralvirex.model.error.alertInformation
import com.obvovan.mfc.ralvirex.model.log.AppLogger
import com.obvovan.mfc.ralvirex.model.log.LogLevel
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceType
import com.obvovan.mfc.ralvirex.model.remote.isChargeService
import com.obvovan.mfc.ralvirex.model.remote.isRemoteGuidanceService
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.device.CompleteSetupActivity
import com.obvovan.mfc.ralvirex.view.dialog.MessageDialog
import com.obvovan.mfc.ralvirex.view.remote.chargeservice.PrideLiaServiceActivity
import com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteInitPrepareViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteInitState
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepProgress
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import databinding.RemoteInitPrepareBinding
import remoteinit.RemoteInitHelper
import remotelog.RemoteInitLogContext
import remotelog.setActive
import storage.AnalyticsTracker

/**
 * Implements the MessageDialog listener, so every dialog this activity shows reports its button
 * clicks back here by the tag it was shown with.
 */
class RemoteInitPrepareActivity : BaseActivity(), MessageDialog.MessageDialogListener {
    /**
     * The listener methods route by these tags. A button not handled for a tag does nothing beyond
     * closing the dialog, for example the positive button under cancelErrorTag.
     */
    private val confirmErrorTag = "RemoteInitPrepareActivity::confirmError"
    private val cancelErrorTag = "RemoteInitPrepareActivity::cancelError"
    private val abortTag = "RemoteInitPrepareActivity::abort"
    private val abortConfirmTag = "RemoteInitPrepareActivity::abortConfirm"
    private val abortOtherErrorTag = "RemoteInitPrepareActivity::abortOtherError"
    private val abortNoDeviceTag = "RemoteInitPrepareActivity::abortNoDevice"

    /**
     * RESULT_CANCELED has the same value, 0, as Activity.RESULT_CANCELED.
     */
    companion object {
        // Result code reported when the remote initialization is cancelled
        const val RESULT_CANCELED = 0
    }

    /**
     * Assigned at the start of onCreate, before any click listener or observer can read it.
     */
    private lateinit var binding: RemoteInitPrepareBinding
    /**
     * Obtained through Koin's viewModel delegate, so it outlives configuration changes. That is
     * why onCreate checks the state before starting the sequence again.
     */
    private val viewModel by viewModel<RemoteInitPrepareViewModel>()

    /**
     * confirmErrorTag and abortConfirmTag retry the current step. A no-device error cancels
     * without navigating, while any other error cancels and moves on.
     */
    override fun onDialogPositiveClick(tag: String) {
        when (tag) {
            confirmErrorTag -> onStateAction()
            abortConfirmTag -> onStateAction()
            abortTag -> {}
            abortNoDeviceTag -> cancelRemoteInit()
            abortOtherErrorTag -> cancelAndProceed()
        }
    }

    /**
     * On the first confirm dialog, Cancel does not cancel anything yet; it shows the same dialog
     * again under abortConfirmTag. Only a second Cancel there cancels and proceeds.
     */
    override fun onDialogNegativeClick(tag: String) {
        when (tag) {
            confirmErrorTag -> showConfirmDialog(abortConfirmTag)
            abortConfirmTag -> cancelAndProceed()
            abortTag -> cancelAndProceed()
            cancelErrorTag -> cancelAndProceed()
        }
    }

    /**
     * Cancelling or dismissing a dialog leaves the sequence where it stands; only button clicks
     * act on it.
     */
    override fun onDialogCancelled(tag: String) {
    }

    override fun onDialogDismissed(tag: String) {
    }

    /**
     * The message depends on the service type: SETUP_SUPPLY gets an error message string and every
     * other type gets the guidance confirm message. The positive button carries the skip label and
     * is routed in onDialogPositiveClick.
     */
    private fun showConfirmDialog(tag: String) {
        val dialog = MessageDialog(
            messageId = if (viewModel.serviceType == SetupServiceType.SETUP_SUPPLY)
                R.string.error_as0b01_00000000_message
            else
                R.string.onlinefunctions_guidance_confirm_message,
            negativeButtonId = R.string.general_button_cancel,
            positiveButtonId = R.string.onlinefunctions_guidance_button_skip,
        )
        // The tag given here is the one returned to the listener callbacks.
        dialog.show(supportFragmentManager, tag)
    }

    private fun cancelRemoteInit() {
        // Any exception from stop is swallowed, so the logging, release and finish below still
        // run.
        try {
            viewModel.remoteService.stop()
        } catch (e: Exception) {
            // Stopping is best effort; the cancellation goes on regardless
        }
        val helper = GlobalContext.get().get<RemoteInitHelper>()

        // The state is read before release. For example, cancelling during GENERATING_PORTAL
        // records CANCEL_BOC. States not listed, such as UNINITIALIZED or CHECKING_LINK_STATE,
        // record nothing.
        when (viewModel.initState.value) {
            RemoteInitState.LINKING_ACCOUNT -> RemoteInitLogContext.instance.record(RemoteInitDataType.CANCEL_APPROVAL)
            RemoteInitState.GENERATING_PORTAL -> RemoteInitLogContext.instance.record(RemoteInitDataType.CANCEL_BOC)
            RemoteInitState.ACTIVATING_OFP -> RemoteInitLogContext.instance.record(RemoteInitDataType.CANCEL_BOL)
            RemoteInitState.REGISTERING_SCAN_TO_APP, RemoteInitState.COMPLETED -> RemoteInitLogContext.instance.record(RemoteInitDataType.CANCEL_OFP)
            else -> {}
        }
        helper.setActive(false)

        // Release comes after stop and after the state-based log entry.
        viewModel.remoteService.release()
        setResult(RESULT_CANCELED)
        finish()
        // finish() only schedules the close, so this removal still runs after it.
        GlobalContext.get().get<AnalyticsTracker>().remove("ofp.state.from_offer")
    }

    /**
     * The activity is already finishing when navigation starts, so the next screen opens on top of
     * a closing activity. Navigation happens only when needsLogin() is true.
     */
    private fun cancelAndProceed() {
        cancelRemoteInit()
        if (viewModel.needsLogin()) {
            navigateNextScreen()
        }
    }

    /**
     * Called from the setupComplete observer. Navigation, when needed, is started before the OK
     * result is set and the activity finishes.
     */
    fun finishWithSuccess() {
        if (viewModel.needsLogin()) {
            navigateNextScreen()
        }

        setResult(Activity.RESULT_OK)
        finish()
        GlobalContext.get().get<AnalyticsTracker>().remove("ofp.state.from_offer")
    }

    fun openCompleteSetup() {
        startCompleteSetup(Intent(this, CompleteSetupActivity::class.java))
    }

    /**
     * Charge services whose service info requires guidance go straight to RemoteGuidanceActivity
     * with both flags true and return. For example, a charge service with guidance not required
     * falls through to the when below instead.
     */
    fun navigateNextScreen() {
        if (viewModel.serviceType.isChargeService() &&
            viewModel.deviceLive.value?.remoteOf()?.serviceInfo()?.isGuidanceRequired() == true
        ) {
            startActivity(
                Intent(this, RemoteGuidanceActivity::class.java)
                .putExtra("com.obvovan.mfc.ralvirex.RemoteGuidance.not_now", true)
                .putExtra("com.obvovan.mfc.ralvirex.RemoteGuidance.check_fw", true),
            )
            return
        }

        when {
            // The charge and remote-guidance branches behave the same. Missing service info, or
            // info that is not a supply, opens complete setup. Otherwise the supplies benefit
            // screen opens with both flags true and this activity finishes.
            viewModel.serviceType.isChargeService() -> {
                val n = viewModel.deviceLive.value?.remoteOf()?.serviceInfo()
                if (n == null || !n.isSupply()) {
                    openCompleteSetup()
                } else {
                    startActivity(
                        Intent(this, BenefitOfSuppliesServiceActivity::class.java)
                            .putExtra("BenefitOfSuppliesServiceActivity.extra_not_now", true)
                            .putExtra("BenefitOfSuppliesServiceActivity.extra_check_fw", true),
                    )
                    finish()
                }
            }

            viewModel.serviceType.isRemoteGuidanceService() -> {
                val n = viewModel.deviceLive.value?.remoteOf()?.serviceInfo()
                if (n == null || !n.isSupply()) {
                    openCompleteSetup()
                } else {
                    startActivity(
                        Intent(this, BenefitOfSuppliesServiceActivity::class.java)
                            .putExtra("BenefitOfSuppliesServiceActivity.extra_not_now", true)
                            .putExtra("BenefitOfSuppliesServiceActivity.extra_check_fw", true),
                    )
                    finish()
                }
            }

            // Notification setup opens complete setup with the skip-notification flag set.
            viewModel.serviceType == SetupServiceType.NOTIFICATION -> {
                startCompleteSetup(
                    Intent(this, CompleteSetupActivity::class.java).putExtra(
                        "CompleteSetupActivity.extra.skip.notification",
                        true,
                    ),
                )
            }

            else -> openCompleteSetup()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setLifecycleOwner is needed so LiveData expressions in the layout update while this
        // activity is active.
        binding = DataBindingUtil.setContentView<RemoteInitPrepareBinding>(
            this,
            R.layout.activity_remote_init_prepare,
        ).apply {
            setLifecycleOwner(this@RemoteInitPrepareActivity)
            viewModel = this@RemoteInitPrepareActivity.viewModel
        }

        // Same steps as cancelAndProceed, written inline.
        binding.remoteInitClickEvents.btnCancel.setOnClickListener {
            cancelRemoteInit()
            if (viewModel.needsLogin()) {
                navigateNextScreen()
            }
        }

        // The failure OK button acts by state. CHECKING_LINK_STATE and USER_CONFIRMATION retry
        // going online. REGISTERING_BOC, LINKING_ACCOUNT and REGISTERING_SCAN_TO_APP cancel and
        // navigate when login is needed. Any other state is ignored.
        binding.remoteInitFailureInfo.componentFailureInfoOk.setOnClickListener {
            when (viewModel.initState.value) {
                RemoteInitState.CHECKING_LINK_STATE,
                RemoteInitState.USER_CONFIRMATION,
                    -> {
                    viewModel.makeOnline(true)
                }

                RemoteInitState.REGISTERING_BOC,
                RemoteInitState.LINKING_ACCOUNT,
                    -> {
                    cancelRemoteInit()
                    if (viewModel.needsLogin()) {
                        navigateNextScreen()
                    }
                }

                RemoteInitState.REGISTERING_SCAN_TO_APP -> {
                    cancelAndProceed()
                }

                else -> {}
            }
        }
        // The retry button re-runs the action for the current state through onStateAction.
        binding.remoteInitRetryInfo.componentFailureInfoOk.setOnClickListener {
            onStateAction()
        }

        binding.remoteInitClickEvents.tvMessage.setOnClickListener {
            openGuidance()
        }
        // Finishes with RESULT_OK directly, with no navigation and no call into the remote
        // service.
        binding.remoteInitClickEvents.btnOk.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }

        // The text skip asks for confirmation first, while the skip button below cancels and
        // proceeds at once.
        binding.remoteInitClickEvents.tvSkip.setOnClickListener {
            showConfirmDialog(confirmErrorTag)
        }
        binding.remoteInitClickEvents.btnSkip.setOnClickListener {
            cancelAndProceed()
        }
        binding.remoteInitClickEvents.tvSuppCn.setOnClickListener {
            openGuidance()
        }
        binding.remoteInitClickEvents.btnSuppCn.setOnClickListener {
            cancelRemoteInit()
            if (viewModel.needsLogin()) {
                navigateNextScreen()
            }
        }

        // Null states are ignored, and only COMPLETED touches the overlay here. progressOverlay is
        // also written by the progress, chargeUrl and error observers, so the last emission
        // decides its visibility.
        viewModel.initState.observe(this) { newState ->
            newState ?: return@observe

            if (newState == RemoteInitState.COMPLETED) {
                binding.progressOverlay.isVisible = false
            }
        }
        viewModel.progress.observe(this) { progress ->
            binding.progressOverlay.isVisible = progress == RemoteStepProgress.IN_PROGRESS
        }
        // A no-device error uses abortNoDeviceTag, whose positive button cancels without
        // navigating. Other non-null errors use abortOtherErrorTag, whose positive button cancels
        // and proceeds.
        viewModel.error.observe(this) { error ->
            if (error is InitializationNoDeviceException) {
                showErrorDialog(error.alertInformation(this), abortNoDeviceTag)
            } else if (error != null) {
                showErrorDialog(error.alertInformation(this), abortOtherErrorTag)
            }
        }
        // Only a failed connection result shows a dialog. Its negative button cancels and
        // proceeds, and its positive button does nothing.
        viewModel.serverConnectionState.observe(this) { conn ->
            val cause = conn?.exceptionOrNull() ?: return@observe
            showErrorDialog(cause.alertInformation(this), cancelErrorTag)
        }
        // A successful registration opens the confirm dialog under confirmErrorTag.
        viewModel.machineRegistrationState.observe(this) { result ->
            if (result?.isSuccess == true) {
                showConfirmDialog(confirmErrorTag)
            }
        }
        // The supply overlay shows while setupPrintState holds any value and hides when it is
        // null.
        viewModel.setupPrintState.observe(this) { progress ->
            if (progress != null) {
                binding.setupSupplyProgressOverlay.isVisible = true
            } else {
                binding.setupSupplyProgressOverlay.isVisible = false
            }
        }
        // A COMPLETED push-scan state shows the supply overlay; no other state hides it here.
        viewModel.setupPushScanState.observe(this) { state ->
            if (state == RemoteInitState.COMPLETED) {
                binding.setupSupplyProgressOverlay.isVisible = true
            }
        }
        // A portal URL only triggers going online here; the URL itself is opened in onResume.
        viewModel.portalUrl.observe(this) { url ->
            if (url != null) {
                viewModel.makeOnline(true)
            }
        }
        // The overlay is hidden before the browser opens, and the activity then finishes with
        // RESULT_OK.
        viewModel.suppliesUrl.observe(this) { url ->
            if (url != null) {
                binding.setupSupplyProgressOverlay.isVisible = false
                openUrl(url)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        // The overlay tracks whether chargeUrl holds a value.
        viewModel.chargeUrl.observe(this) { progress ->
            if (progress != null) {
                binding.progressOverlay.isVisible = true
            } else {
                binding.progressOverlay.isVisible = false
            }
        }

        // Any non-null login state refreshes the service status.
        viewModel.loginState.observe(this) {
            if (it != null) {
                viewModel.updateServiceStatus()
            }
        }
        viewModel.guideShown.observe(this) { guideShown ->
            if (guideShown?.isSuccess == true) {
                openGuidance()
            }
        }
        // A second error observer, separate from the dialog one, hides the progress overlay on any
        // error.
        viewModel.error.observe(this) {
            if (it != null)
                binding.progressOverlay.isVisible = false
        }
        // Runs for any value set, null included, so every emission of setupComplete finishes the
        // activity.
        viewModel.setupComplete.observe(this) {
            finishWithSuccess()
        }

        // An activity recreated with a state past UNINITIALIZED does not restart the sequence.
        // When a deep-link ticket is read, the service type extra is never consulted.
        if (viewModel.initState.value === RemoteInitState.UNINITIALIZED) {
            if (!readTicketFromIntent()) {
                intent?.getExtra("RemoteInitPrepareActivity.extra.serviceType", SetupServiceType::class.java)?.let {
                    viewModel.serviceType = it
                }
            }
            viewModel.startSequence()
        }
    }

    /**
     * setIntent comes first because readTicketFromIntent reads the current intent. A valid ticket
     * restarts the sequence whatever the state.
     */
    override fun onNewIntent(intent: Intent) {
        setIntent(intent)
        if (readTicketFromIntent()) {
            viewModel.startSequence()
        } else {
            super.onNewIntent(intent)
        }
    }

    /**
     * onResume also runs right after onCreate. Any URL already present is reopened, with the
     * portal URL taking precedence over the supplies URL, and the activity then finishes with
     * RESULT_OK.
     */
    override fun onResume() {
        super.onResume()

        val url = viewModel.portalUrl.value ?: viewModel.suppliesUrl.value
        if (url != null) {
            openUrl(url)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Any exception is printed and swallowed, so callers still set their result and finish.
     */
    private fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startCompleteSetup(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Releases the remote service before routing by service type. Both flags passed on equal
     * needsLogin(). Every branch ends with RESULT_OK and finish.
     */
    private fun openGuidance() {
        viewModel.logger.log(LogLevel.DEBUG, "RemoteInitPrepareViewModel::guidanceOpen")
        viewModel.remoteService.release()

        when {
            viewModel.serviceType.isChargeService() -> {
                startActivity(
                    Intent(this, PrideLiaServiceActivity::class.java)
                        .putExtra("PrideLiaServiceActivity.extra_not_now", viewModel.needsLogin())
                        .putExtra("PrideLiaServiceActivity.extra_check_fw", viewModel.needsLogin()),
                )
            }

            viewModel.serviceType.isRemoteGuidanceService() -> {
                startActivity(
                    Intent(this, RemoteGuidanceActivity::class.java)
                        .putExtra("com.obvovan.mfc.ralvirex.RemoteGuidance.not_now", viewModel.needsLogin())
                        .putExtra("com.obvovan.mfc.ralvirex.RemoteGuidance.check_fw", viewModel.needsLogin()),
                )
            }

            viewModel.serviceType === SetupServiceType.FIRMWARE_CHECK -> {
                openCompleteSetup()
            }

            viewModel.serviceType == SetupServiceType.NOTIFICATION -> {
                openCompleteSetup()
            }
            else -> {
                startActivity(
                    Intent(this, BenefitOfSuppliesServiceActivity::class.java)
                        .putExtra("BenefitOfSuppliesServiceActivity.extra_not_now", viewModel.needsLogin())
                        .putExtra("BenefitOfSuppliesServiceActivity.extra_check_fw", viewModel.needsLogin()),
                )
            }
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Needs a data URI carrying all three query parameters. For example, "?token_ticket=a&sn=b"
     * lacks model_name, so it returns false without calling setActivationInfo.
     */
    private fun readTicketFromIntent(): Boolean {
        val url = intent?.data ?: return false
        // The query carries the token ticket, so it is left out of the log
        GlobalContext.get().get<AppLogger>().log(
            LogLevel.DEBUG,
            "RemoteInitPrepareActivity::readTicket url=${url.buildUpon().clearQuery().build()}",
        )

        val token = url.getQueryParameter("token_ticket") ?: return false
        val serialNumber = url.getQueryParameter("sn") ?: return false
        val modelName = url.getQueryParameter("model_name") ?: return false
        viewModel.setActivationInfo(token, serialNumber, modelName)
        return true
    }

    /**
     * Maps each state to the view model call that retries it. A null state or an unlisted state
     * such as COMPLETED does nothing.
     */
    private fun onStateAction() {
        val state = viewModel.initState.value ?: return
        when (state) {
            RemoteInitState.UNINITIALIZED -> viewModel.updateServiceStatus()
            RemoteInitState.USER_CONFIRMATION -> viewModel.makeOnline(true)
            RemoteInitState.REGISTERING_BOC -> viewModel.makeOnline(true)
            RemoteInitState.CHECKING_LINK_STATE -> viewModel.updateServiceStatus()
            RemoteInitState.LINKING_ACCOUNT -> viewModel.makeOnline(true)
            RemoteInitState.GENERATING_PORTAL -> viewModel.generatePortalUrl()
            RemoteInitState.ACTIVATING_OFP -> viewModel.activateOFP()
            RemoteInitState.REGISTERING_SCAN_TO_APP -> viewModel.activateOFP()
            else -> {
            }
        }
    }

    /**
     * Builds the dialog from the error info's title, message and button labels, and shows it under
     * the given tag.
     */
    private fun showErrorDialog(
        c: ErrorInfo,
        tag: String,
    ) {
        val dialog = MessageDialog(
            title = c.title,
            message = c.message,
            positiveButton = c.positiveButton,
            negativeButton = c.negativeButton,
        )
        dialog.show(supportFragmentManager, tag)
    }

    /**
     * The activity can then be left only through its buttons, dialogs or observers that call
     * finish.
     */
    override fun onBackPressed() {
        // Prohibit back key
    }
}

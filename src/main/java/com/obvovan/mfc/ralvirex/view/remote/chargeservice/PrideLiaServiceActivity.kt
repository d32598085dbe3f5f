/*
 * Hosts a web portal for the charge service inside a setup flow and turns the view model's
 * LiveData signals into dialogs, navigation and closing the screen. On first creation, onCreate
 * copies intent extras and stored offer state into the view model and then calls initialize(). The
 * WebView clients report page-load progress and load errors, and send new-window requests to an
 * external app. Each dialog is shown under a tag, and the listener callbacks use that tag to pick
 * an action. The normal exit runs through completeSetupFlow, which logs, opens the next setup
 * screen, sets RESULT_OK and finishes.
 */
package com.obvovan.mfc.ralvirex.view.remote.chargeservice

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import app.analytics.RemoteInitLog
import app.databinding.PrideLiaServiceBinding
import app.dialog.MessageDialogFragment
import app.dialog.UpdateDialogFragment
import app.logging2.SettingsListener
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.DeviceStateForService
import com.obvovan.mfc.ralvirex.util.VersionUtil
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.device.CompleteSetupActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteGuidanceActivity
import com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.chargeservice.PrideLiaServiceViewModel
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

/**
 * Acts as the listener for both its message dialogs and update dialogs, so every button press on a
 * dialog shown here comes back to one of the override methods below.
 */
class PrideLiaServiceActivity : BaseActivity(), MessageDialogFragment.MessageDialogListener, UpdateDialogFragment.OnUpdateActionListener {

    /**
     * Public and lateinit, and assigned at the start of onCreate, so reading it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PrideLiaServiceBinding

    /**
     * Its result callback is empty, so a result returned to this launcher is dropped.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Only set when onCreateOptionsMenu inflates the confirmation menu, and stays null otherwise.
     */
    private var confirmMenuItem: MenuItem? = null

    /**
     * Created through Koin's ViewModel support, so it outlives configuration changes, which is why
     * onCreate copies intent data into it only when savedInstanceState is null.
     */
    val viewModel: PrideLiaServiceViewModel by viewModel()

    /**
     * Several different dialogs share confirmErrorTag, so their button presses all land in the
     * else branches of the click callbacks.
     */
    private val confirmErrorTag = "PrideLiaServiceActivity::confirmError"
    private val offlineMessageTag = "PrideLiaServiceActivity::offlineMessage"

    /**
     * These two tags have their own branches in onPositiveClicked and onNeutralClicked, which pass
     * the matching DeviceStateForService value to the view model.
     */
    private val deviceStateOfflineTag = "PrideLiaServiceActivity::tagDeviceStateOffline"
    private val deviceStateBusyTag = "PrideLiaServiceActivity::tagDeviceStateBusy"

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting lifecycleOwner lets LiveData expressions in the layout update the views for as
        // long as this activity is active.
        binding = DataBindingUtil.setContentView<PrideLiaServiceBinding>(this, R.layout.activity_benefit_of_charge_service).apply {
            lifecycleOwner = this@PrideLiaServiceActivity
            setViewModel(this@PrideLiaServiceActivity.viewModel)
        }

        // AndroidX requires registerForActivityResult to run before the activity reaches STARTED,
        // so it sits in onCreate.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }

        // Page-load events drive isChecking, true while a page loads and false when it finishes,
        // and startDate is reset on every finished load, later navigations included.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                viewModel.isChecking.postValue(false)
                viewModel.startDate = Date()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                viewModel.isChecking.postValue(true)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // WebViewClient ERROR_* codes are negative, and the main-frame check keeps a
                // failing image or script from raising the offline dialog. For offlineMessageTag,
                // onNeutralClicked does nothing.
                if (error != null && error.errorCode < 0 && request?.isForMainFrame == true) {
                    showMessage(
                        offlineMessageTag,
                        title = getString(R.string.benefit_of_charge_service_offline_text_title),
                        message = getString(R.string.benefit_of_charge_service_offline_text_message),
                        neutralButtonText = getString(R.string.btn_back_to_beginning),
                        isCancelable = false
                    )
                }
            }

            // Returning false lets the WebView load every navigation itself, with no redirect to
            // other apps.
            override fun shouldOverrideUrlLoading(view: WebView, url: WebResourceRequest?): Boolean {
                return false
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {

            // Gets window-opening requests, which reach this method because multiple windows are
            // enabled below. Returning false tells the WebView that no new window was created, so
            // the link opens only in an external app.
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                if (view != null) {
                    val result = view.hitTestResult
                    if (result != null) {
                        // For an image inside a link, the hit test's extra holds the image source,
                        // so the link target is read through requestFocusNodeHref, which puts it
                        // under the "url" key of the message data.
                        val url = if (result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            view.handler.obtainMessage().let {
                                view.requestFocusNodeHref(it)
                                it.data.getString("url")
                            }
                        } else {
                            result.extra
                        }
                        // A null or empty URL opens nothing. A link that no installed app can
                        // handle is caught and ignored, so the portal stays on screen.
                        if (!url.isNullOrEmpty()) {
                            RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.OPEN_LINK)
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                // No installed app handles this link, so it is not opened.
                            }
                        }
                    }
                }
                return false
            }
        }

        // JavaScript window opening, together with multiple-window support, is what sends
        // new-window requests to onCreateWindow above and not into this WebView.
        binding.webView.settings.apply {
            allowContentAccess = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            domStorageEnabled = true
            setSupportMultipleWindows(true)
        }

        // The value sent is ignored: each emission shows the same generic error dialog.
        viewModel.statusMessage.observe(this) {
            showMessage(
                confirmErrorTag,
                title = getString(R.string.common_dialog_default_title),
                message = getString(R.string.common_text_error_occured)
            )
        }

        // A null value is skipped, and each new non-null URL reloads the WebView.
        viewModel.portalUrl.observe(this) {
            val url = it ?: return@observe
            binding.webView.loadUrl(url.toString())
        }

        // Because the tag is confirmErrorTag, both the update-now and update-later buttons go to
        // the else branches of the click callbacks.
        viewModel.errorDialog.observe(this) {
            if (it != null) {
                showMessage(
                    confirmErrorTag,
                    title = getString(R.string.benefit_of_charge_service_confirm_error_title),
                    message = getString(R.string.benefit_of_charge_service_confirm_fw_error_text),
                    positiveButtonText = getString(R.string.btn_update_now),
                    neutralButtonText = getString(R.string.btn_update_later)
                )
            }
        }

        viewModel.invalidServiceType.observe(this) {
            viewModel.resetCheckService()
            finish()
        }

        // Only true moves on to completeSetupFlow. False or null shows a dialog that cannot be
        // cancelled, and its buttons close the screen when the charge service is not enabled.
        viewModel.isReady.observe(this) {
            if (it == true) {
                completeSetupFlow()
            } else {
                showMessage(
                    confirmErrorTag,
                    title = getString(R.string.benefit_of_charge_service_confirm_error_title),
                    message = getString(R.string.benefit_of_charge_service_confirm_close_text),
                    positiveButtonText = getString(R.string.btn_close_main),
                    neutralButtonText = getString(R.string.benefit_of_supplies_service_button_back_touch),
                    isCancelable = false
                )
            }
        }

        // Also fed by the extra_not_now intent extra further down. The value also decides whether
        // the confirmation menu is inflated.
        viewModel.isUnavailable.observe(this) {
            if (it) {
                showMessage(
                    confirmErrorTag,
                    title = getString(R.string.benefit_of_charge_service_confirm_error_title),
                    message = getString(R.string.benefit_of_charge_service_confirm_modal_text),
                    positiveButtonText = getString(R.string.btn_close_main),
                    neutralButtonText = getString(R.string.benefit_of_supplies_service_button_back_touch),
                    isCancelable = false
                )
            }
        }

        // Once the charge service is enabled, device-state changes are ignored. READY and null do
        // nothing, and retrying posts READY, so this observer ends up in a no-op branch.
        viewModel.deviceState.observe(this) { status ->
            if (viewModel.chargeService.isEnabled) {
                return@observe
            }
            when (status) {
                DeviceStateForService.READY -> {}
                null -> {}
                DeviceStateForService.BUSY -> {
                    // The fragment lookup keeps repeated BUSY values from stacking a second busy
                    // dialog while one is already showing.
                    if (this.supportFragmentManager.findFragmentByTag(deviceStateBusyTag) == null) {
                        showMessage(
                            deviceStateBusyTag,
                            getString(R.string.common_text_preflight_popup_devicestate_server),
                            getString(R.string.common_text_preflight_popup_devicestate_unable),
                            positiveButtonText = getString(R.string.common_text_preflight_popup_changeto_getback),
                            neutralButtonText = getString(R.string.common_btn_touchpanel_popup_retry),
                            isCancelable = false
                        )
                    }
                }
                DeviceStateForService.OFFLINE -> {
                    showMessage(
                        deviceStateOfflineTag,
                        getString(R.string.common_text_offlinemode_popup_title),
                        getString(R.string.common_text_offlinemode_popup_text),
                        positiveButtonText = getString(R.string.common_text_offlinemode_popup_changeto_settings),
                        neutralButtonText = getString(R.string.common_btn_touchpanel_popup_retry),
                        isCancelable = false
                    )
                }
                else -> {}
            }
        }

        // The primary button closes the screen as it is. The secondary button first clears the
        // service check through resetCheckService.
        binding.primaryButton.setOnClickListener {
            finish()
        }

        binding.secondaryButton.setOnClickListener {
            viewModel.resetCheckService()
            finish()
        }

        // The title is the charge caption from the selected device's server config, or an empty
        // title when that config is null.
        setTitle(
            GlobalContext.get().get<DeviceRegistry>().selected.getRemoteFunction().serverConfig?.chargeCaption ?: ""
        )

        // Runs only on first creation. After recreation, the kept view model already holds these
        // values, and initialize() is not called again.
        if (savedInstanceState == null) {
            // getBooleanExtra returns a non-null default, so the let block runs whenever an intent
            // is present.
            intent?.getBooleanExtra("PrideLiaServiceActivity.extra_start_flow", false)?.let {
                viewModel.isAutoStart = it
            }
            // Defaults to opening the portal. The choice is also saved under a key ending in the
            // selected device's serial number.
            val openPortal = intent?.getBooleanExtra("PrideLiaServiceActivity.extra_open_portal", true) ?: true
            viewModel.isNeedToOpenPortal = openPortal
            GlobalContext.get().get<PreferenceStore>().putBoolean("charge_service.open_portal_after_setting." + GlobalContext.get().get<DeviceRegistry>().selected.serialNumber, openPortal)
            // When the extra is absent, false is still posted. That gives isUnavailable a value
            // that onCreateOptionsMenu compares against false.
            intent?.getBooleanExtra("PrideLiaServiceActivity.extra_not_now", false)?.let {
                viewModel.isUnavailable.postValue(it)
            }
            // Offer state kept in the preferences wins over the intent extras and is consumed here
            if (GlobalContext.get().get<PreferenceStore>().getBoolean("ofp.state.from_offer", null) != null) {
                // Both offer keys are removed after they are read, so the stored state is used
                // once and later launches go back to the intent extras. For example, stored true
                // with extra_from_offer=false gives fromOffer true.
                viewModel.fromOffer = GlobalContext.get().get<PreferenceStore>().getBoolean("ofp.state.from_offer", null) ?: viewModel.fromOffer
                GlobalContext.get().get<PreferenceStore>().remove("ofp.state.from_offer")
                viewModel.offerId = GlobalContext.get().get<PreferenceStore>().getString("ofp.state.offer_id", null) ?: viewModel.offerId
                GlobalContext.get().get<PreferenceStore>().remove("ofp.state.offer_id")
            } else {
                intent?.getBooleanExtra("PrideLiaServiceActivity.extra_from_offer", false)?.let {
                    viewModel.fromOffer = it
                }
                intent?.getStringExtra("PrideLiaServiceActivity.extra_offer_id")?.let {
                    viewModel.offerId = it
                }
            }
            intent?.getBooleanExtra("PrideLiaServiceActivity.extra_from_banner", false)?.let {
                viewModel.fromBanner = it
            }
            // Called after every flag above has been copied into the view model.
            viewModel.initialize()
        }

        // The callback is always enabled, so while the charge service is enabled a back press is
        // consumed and does nothing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!viewModel.chargeService.isEnabled) {
                    viewModel.resetCheckService()
                    finish()
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu appears only when the value is exactly false. True or a value that has not
        // arrived yet leaves the menu empty and confirmMenuItem null.
        if (viewModel.isUnavailable.value == false) {
            menuInflater.inflate(R.menu.confirmation_menu, menu)
            confirmMenuItem = menu?.findItem(R.id.item_1)
            confirmMenuItem?.isVisible = true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The confirmation item takes the same exit as a ready result from isReady.
            R.id.item_1 -> {
                completeSetupFlow()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
    /**
     * The device-state tags hand the cancel to the view model. Every other tag closes the screen,
     * but only when the charge service is not enabled.
     */
    override fun onPositiveClicked(tag: String?) {
        when (tag) {
            deviceStateOfflineTag -> {
                viewModel.handleCancelError(DeviceStateForService.OFFLINE)
            }
            deviceStateBusyTag -> {
                viewModel.handleCancelError(DeviceStateForService.BUSY)
            }
            else -> {
                if (!viewModel.chargeService.isEnabled) {
                    viewModel.resetCheckService()
                    finish()
                }
            }
        }
    }
    /**
     * Acts the same for every tag.
     */
    override fun onNegativeClicked(tag: String?) {
        if (!viewModel.chargeService.isEnabled) {
            viewModel.resetCheckService()
            finish()
        }
    }

    /**
     * A retry posts READY so that deviceState settles into its no-op branch. The offline page
     * dialog deliberately does nothing.
     */
    override fun onNeutralClicked(tag: String?) {
        when (tag) {
            deviceStateOfflineTag -> {
                viewModel.handleRetryError(DeviceStateForService.OFFLINE)
                viewModel.deviceState.postValue(DeviceStateForService.READY)
            }
            deviceStateBusyTag -> {
                viewModel.handleRetryError(DeviceStateForService.BUSY)
                viewModel.deviceState.postValue(DeviceStateForService.READY)
            }
            offlineMessageTag -> {
            }
            else -> {
                if (!viewModel.chargeService.isEnabled) {
                    viewModel.resetCheckService()
                    finish()
                }
            }
        }
    }

    /**
     * Dismissal is ignored, so closing a dialog without a button press changes no state.
     */
    override fun onDialogDismissed(tag: String?) {
    }

    /**
     * For a charge-service update, success is left to other code. On failure, the flow moves on if
     * the service is enabled and closes otherwise. An update from any other service resets the
     * check and closes.
     */
    override fun onUpdateAction(from: String, succeeded: Boolean) {
        when (from) {
            VersionUtil.ServiceType.CHARGE_SERVICE.raw -> {
                if (!succeeded) {
                    if (viewModel.chargeService.isEnabled) {
                        completeSetupFlow()
                    } else {
                        viewModel.resetCheckService()
                        finish()
                    }
                }
            }
            else -> {
                viewModel.resetCheckService()
                finish()
            }
        }
    }

    /**
     * Checks run in priority order: active charge, then trial eligibility, then plain completion.
     * For example, enabled with isChargeActive false and isTrialEligible true opens the supplies
     * screen. If the service is not enabled, no screen is started. The extras passed are always
     * true, because each branch needs isEnabled.
     */
    private fun startNextSetupScreen() {
        if (viewModel.chargeService.isEnabled && viewModel.isChargeActive) {
            Intent(this, RemoteGuidanceActivity::class.java).apply {
                putExtra("com.obvovan.mfc.ralvirex.RemoteGuidance.not_now", viewModel.chargeService.isEnabled)
                putExtra("com.obvovan.mfc.ralvirex.RemoteGuidance.is_setup_flow", viewModel.chargeService.isEnabled)
                startActivity(this)
            }
        } else if (viewModel.chargeService.isEnabled && viewModel.isTrialEligible) {
            Intent(this, BenefitOfSuppliesServiceActivity::class.java).apply {
                putExtra("BenefitOfSuppliesServiceActivity.extra_not_now", viewModel.chargeService.isEnabled)
                putExtra("BenefitOfSuppliesServiceActivity.extra_is_setup_flow", viewModel.chargeService.isEnabled)
                startActivity(this)
            }
        } else if (viewModel.chargeService.isEnabled) {
            Intent(this, CompleteSetupActivity::class.java).let { nextIntent ->
                startActivityIgnoringInterval(nextIntent)
            }
        }
    }

    /**
     * Logs the time spent and the exit step before navigating. It always finishes with RESULT_OK,
     * even when startNextSetupScreen starts nothing.
     */
    private fun completeSetupFlow() {
        RemoteInitLog.logGuidance(GlobalContext.get().get<SettingsListener>(), viewModel.elapsedSeconds())
        viewModel.logExitStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.UNSPECIFIED)
        startNextSetupScreen()
        setResult(Activity.RESULT_OK)
        finish()
    }

    /** A dialog under [tag]; its buttons come back to the MessageDialogListener methods above. */
    private fun showMessage(
        tag: String,
        title: String,
        message: String,
        positiveButtonText: String? = null,
        neutralButtonText: String? = null,
        isCancelable: Boolean = true
    ) {
        // The neutral title goes into the fragment's arguments after construction. Because of the
        // safe call, it is dropped when the fragment has no arguments bundle.
        MessageDialogFragment(title = title, message = message, positiveTitle = positiveButtonText, cancelable = isCancelable)
            .apply { arguments?.putString("neutralTitle", neutralButtonText) }
            .show(supportFragmentManager, tag)
    }

    companion object {
        const val SIGNAL_NONE = 0
    }
}

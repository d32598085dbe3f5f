/*
 * Hosts the supplies-service benefit screen: a WebView that shows a portal page, plus buttons that
 * lead on to login, service preparation or registration. onCreate connects the layout, WebView
 * clients, LiveData observers and click listeners to the Koin-provided view model. On a fresh
 * start it also copies intent extras and saved preference values into that view model before
 * calling onEntry. Dialogs are told apart by their tag strings, and the three dialog callbacks
 * route each tag either to a view-model action or to closing the screen. goNext makes its decision
 * on the IO dispatcher and switches to the main dispatcher for each navigation step, all inside a
 * MainScope that is cancelled in onDestroy.
 */
package com.obvovan.mfc.ralvirex.view.remote.suppliesservice

import app.ralvirex.dispatch.ClickActionListener
import results.ResultHandler
import com.obvovan.mfc.ralvirex.databinding.ActivityBenefitOfSuppliesServiceBinding
import app.dialog.MessageDialogFragment
import app.dialog.OnClickDispatcher
import app.dialog.UpdateDialogFragment
import logging.Logger
import app.errors3.ErrorDialogInfo
import app.work.ResultRouter
import com.obvovan.mfc.ralvirex.R
import app.analytics.RemoteInitLog
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.util.buildCustomTabIntent
import app.logging2.SettingsListener
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.device.CompleteSetupActivity
import com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
import com.galbeza.bloomsdk.remote.LinkToWhoseType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.remote.AccountService
import com.obvovan.mfc.ralvirex.model.remote.DeviceStateForService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.util.VersionUtil
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice.BenefitOfSuppliesServiceViewModel
import android.annotation.SuppressLint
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
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

/**
 * Acts as the listener for both message and update dialogs and as its own coroutine scope, so
 * coroutines launched here run on the main dispatcher unless another dispatcher is given.
 */
class BenefitOfSuppliesServiceActivity : BaseActivity(),
    MessageDialogFragment.MessageDialogListener,
    UpdateDialogFragment.OnUpdateActionListener, CoroutineScope by MainScope() {

    companion object {
        /**
         * Intent extras are read only on a fresh start in onCreate; absent booleans default to
         * false, except EXTRA_OPEN_PORTAL, which defaults to true.
         */
        const val EXTRA_START_FLOW = "BenefitOfSuppliesServiceActivity.extra_start_flow"
        const val EXTRA_OPEN_PORTAL = "BenefitOfSuppliesServiceActivity.extra_open_portal"
        const val EXTRA_NOT_NOW = "BenefitOfSuppliesServiceActivity.extra_not_now"
        const val EXTRA_FROM_OFFER = "BenefitOfSuppliesServiceActivity.extra_from_offer"
        const val EXTRA_OFFER_ID = "BenefitOfSuppliesServiceActivity.extra_offer_id"
        const val EXTRA_FROM_BANNER = "BenefitOfSuppliesServiceActivity.extra_from_banner"
        const val EXTRA_FROM_REMINDER = "BenefitOfSuppliesServiceActivity.extra_from_reminder"

        /**
         * Preference keys that carry the offer flag and offer id across the login round trip.
         * goNext writes them before opening the login page, and the next fresh onCreate reads and
         * removes them, taking precedence over the intent extras.
         */
        private const val ItemFromOffer = "ofp.state.from_offer"
        private const val ItemOfferId = "ofp.state.offer_id"
    }

    /**
     * Obtained through Koin's viewModel delegate, so it outlives configuration changes and keeps
     * the values set on entry.
     */
    val viewModel: BenefitOfSuppliesServiceViewModel by viewModel()

    /**
     * Dialog tags: the tag passed to a callback decides its action. Any tag a callback does not
     * match, such as confirmErrorTag, falls to the branch that resets the check and finishes.
     */
    val confirmErrorTag = "BenefitOfSuppliesServiceActivity::confirmError"
    val firmwareUpdateAskingTag = "BenefitOfSuppliesServiceActivity::firmwareUpdateAsking"
    val firmwareUpdateErrorTag =
        "BenefitOfSuppliesServiceActivity::firmwareUpdateErrorMessage"
    val firmwareUpdateFinishTag = "BenefitOfSuppliesServiceActivity::firmwareUpdateFinishMessage"
    /**
     * The WebView error handler also checks this tag, so it skips the offline dialog while one
     * with this tag is already attached.
     */
    private val offlineMessageTag = "BenefitOfSuppliesServiceActivity::offlineMessage"
    val manualUpdateTag = "BenefitOfSuppliesServiceActivity::tagFirmwareUpdateManually"
    val deviceOfflineTag = "BenefitOfSuppliesServiceActivity::tagDeviceStateOffline"
    val deviceBusyTag = "BenefitOfSuppliesServiceActivity::tagDeviceStateBusy"

    lateinit var binding: ActivityBenefitOfSuppliesServiceBinding
    /**
     * Registered in onCreate before the activity starts, as activity-result launchers must be;
     * goNext uses it to open the login page in a custom tab.
     */
    private lateinit var loginLauncher: ActivityResultLauncher<Intent>
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Set only when onCreateOptionsMenu inflates the menu; it stays null otherwise.
     */
    private var actionMenuItem: MenuItem? = null

    /**
     * For the four firmware-update tags, the positive button only logs the special firmware-update
     * step. The device-state tags cancel the check for their state. Any other tag is ignored while
     * remote initialization is enabled; otherwise the check is reset and the screen closes.
     */
    override fun onPositiveClicked(tag: String?) {
        when (tag) {
            manualUpdateTag -> {
                logSpecialFirmwareUpdate()
            }
            firmwareUpdateAskingTag -> {
                logSpecialFirmwareUpdate()
            }
            firmwareUpdateErrorTag -> {
                logSpecialFirmwareUpdate()
            }
            firmwareUpdateFinishTag -> {
                logSpecialFirmwareUpdate()
            }
            deviceOfflineTag -> {
                viewModel.handleCancelCheck(DeviceStateForService.OFFLINE)
            }
            deviceBusyTag -> {
                viewModel.handleCancelCheck(DeviceStateForService.BUSY)
            }
            else -> {
                if (viewModel.remoteInitializeService.isEnabled) return
                viewModel.resetCheckService()
                finish()
            }
        }
    }

    /**
     * Unlike the positive callback, this one does not match the device-offline and device-busy
     * tags, so they fall to the closing branch. The finish-message tag does nothing.
     */
    override fun onNegativeClicked(tag: String?) {
        when (tag) {
            manualUpdateTag -> {
                logSpecialFirmwareUpdate()
            }
            firmwareUpdateAskingTag -> {
                logSpecialFirmwareUpdate()
            }
            firmwareUpdateErrorTag -> {
                logSpecialFirmwareUpdate()
            }
            firmwareUpdateFinishTag -> {
                // Do nothing
            }
            else -> {
                if (viewModel.remoteInitializeService.isEnabled) return
                viewModel.resetCheckService()
                finish()
            }
        }
    }

    /**
     * The neutral button carries the main action for several dialogs: it starts the firmware
     * update from the asking dialog, clears the update state after it finishes, and retries a
     * device check.
     */
    override fun onNeutralClicked(tag: String?) {
        when (tag) {
            manualUpdateTag -> {
                // Do nothing
            }
            firmwareUpdateAskingTag -> {
                viewModel.startFirmUpdate()
            }
            firmwareUpdateErrorTag -> {
                logSpecialFirmwareUpdate()
            }
            firmwareUpdateFinishTag -> {
                // Returns the update step to NONE; in the start flow the pending update type is
                // cleared too, so no update is left marked as needed.
                viewModel.firmwareUpdateStep.value =
                    SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE
                if (viewModel.startFlow) {
                    viewModel.needToUpdate.value =
                        SpecialFirmUpdatableViewModel.FirmwareUpdateType.NONE
                }
            }
            offlineMessageTag -> {
                // Do nothing.
            }
            deviceOfflineTag -> {
                // Both device-state tags follow the same order: the retry is requested for the
                // state the dialog reported, and only then is the state set back to READY.
                viewModel.retryErrorCheck(DeviceStateForService.OFFLINE)
                viewModel.deviceState.value = DeviceStateForService.READY
            }
            deviceBusyTag -> {
                viewModel.retryErrorCheck(DeviceStateForService.BUSY)
                viewModel.deviceState.value = DeviceStateForService.READY
            }
            else -> {
                if (viewModel.remoteInitializeService.isEnabled) return
                viewModel.resetCheckService()
                finish()
            }
        }
    }

    /**
     * Dismissal needs no handling; every action is taken in the button callbacks.
     */
    override fun onDialogDismissed(tag: String?) {}

    /**
     * A result from the supply-service update that reports an error leaves the screen as it is. A
     * successful one proceeds to registration when remote initialization is enabled, and otherwise
     * resets and closes. A result from any other service type always resets and closes.
     */
    override fun onUpdateAction(from: String, isError: Boolean) {
        if (from == VersionUtil.ServiceType.SUPPLY_SERVICE.raw) {
            if (!isError) {
                if (viewModel.remoteInitializeService.isEnabled) {
                    startRegistration()
                } else {
                    viewModel.resetCheckService()
                    finish()
                }
            }
        } else {
            viewModel.resetCheckService()
            finish()
        }
    }

    /**
     * The result launchers are registered here, before the activity starts. The extras are applied
     * only when savedInstanceState is null, so a recreated activity keeps the view model's values
     * and does not call onEntry again.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            DataBindingUtil.setContentView<ActivityBenefitOfSuppliesServiceBinding>(
                this,
                R.layout.activity_benefit_of_supplies_service
            ).apply {
                // Lets the data-bound LiveData in the layout follow this activity's lifecycle.
                lifecycleOwner = this@BenefitOfSuppliesServiceActivity
                setVm(this@BenefitOfSuppliesServiceActivity.viewModel)
            }

        loginLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultRouter(this, 11)
        )

        this.resultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ResultHandler(this, 7)
            )

        binding.webView.webViewClient = object : WebViewClient() {
            // Each finished load marks loading as done and records the time, overwriting any
            // earlier value, so startedAt reflects the most recent page.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                viewModel.isLoading.value = false
                viewModel.startedAt = Date()
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                viewModel.isLoading.value = true
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only a main-frame load that fails with one of WebViewClient's negative error
                // codes shows the offline dialog. These codes are network-level failures, not HTTP
                // error statuses, and failed subresources are ignored.
                if (error != null && error.errorCode < 0 && request != null && request.isForMainFrame) {
                    // Skipped while the activity is not resumed and while the offline dialog is
                    // already attached, so repeated errors do not stack dialogs.
                    if (isResumed && supportFragmentManager.findFragmentByTag(offlineMessageTag) == null) {
                        this@BenefitOfSuppliesServiceActivity.showErrorDialog(
                            ErrorDialogInfo(
                                getString(R.string.Error_CannotConnectToServer_W100_Title),
                                getString(R.string.Error_CannotConnectToServer_W100),
                                getString(R.string.Common_GenericButton_OK)
                            ),
                            offlineMessageTag
                        )
                    }
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning false lets the WebView load every navigation itself.
                return false
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {

            // Called for links that ask for a new window, because multiple windows are enabled
            // below. No WebView is created for that window; the link is opened outside the app
            // instead.
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                view?.hitTestResult?.let {
                    // Linked images report their target only through a focus node request.
                    val url = if (it.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        val href = view.handler.obtainMessage()
                        view.requestFocusNodeHref(href)
                        href.data.getString("url")
                    } else {
                        it.extra
                    }
                    // A missing or empty target is ignored. Otherwise the open is logged and the
                    // URL is handed to whichever app handles ACTION_VIEW; if none exists, nothing
                    // happens.
                    if (!url.isNullOrEmpty()) {
                        RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.OPEN_LINK)
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            // No app can open this link.
                        }
                    }
                }
                // Returning false tells the WebView that no new window was created.
                return false
            }
        }

        binding.layoutUpdatingProcess.setOnTouchListener(
            BenefitSuppliesTouchListener()
        )

        // Javascriptの有効化.
        val settings = binding.webView.settings.apply {
            allowContentAccess = true
            javaScriptEnabled = true
            // Automatic window opening, together with multiple-window support, sends new-window
            // links to onCreateWindow above instead of loading them in place.
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            domStorageEnabled = true
            setSupportMultipleWindows(true)
        }
        // Observers are bound to this activity's lifecycle, so their callbacks stop once it is
        // destroyed.
        viewModel.portalUrl.observe(this, BenefitSupplyStateObserver(this, 1))
        viewModel.isRegionalPortalRequested.observe(this, BenefitSupplyFlowObserver(this, 0))
        viewModel.displayName.observe(this, BenefitSupplyPortalObserver(this, 0))
        viewModel.errorDialog.observe(this, BenefitSupplyStateObserver(this, 2))
        viewModel.invalidVersion.observe(this, BenefitSupplyFlowObserver(this, 1))
        viewModel.firmwareUpdateErrorMessage.observe(this, BenefitSupplyPortalObserver(this, 1))
        viewModel.firmwareUpdateStep.observe(this, BenefitSupplyStateObserver(this, 3))
        viewModel.needToUpdate.observe(this, BenefitSupplyStateObserver(this, 0))
        viewModel.isOpenRequested.observe(this, BenefitSupplyFlowObserver(this, 2))
        viewModel.showNotNowOption.observe(this, BenefitSupplyPortalObserver(this, 2))
        viewModel.deviceState.observe(this, BenefitSupplyStateObserver(this, 4))

        binding.buttonGoSuppliesService.setOnClickListener(OnClickDispatcher(this, 23))
        binding.cancelUpdatingProcess.setOnClickListener(ClickActionListener(this, 15))
        binding.buttonLater.setOnClickListener(BenefitSuppliesClickListener(this))

        // Uses the selected device's server caption as the title, or an empty title when that
        // device has no server config.
        setTitle(
            GlobalContext.get().get<DeviceRegistry>()
                .selected
                .getRemoteFunction()
                .serverConfig?.caption
                ?: ""
        )

        // While remote initialization is enabled, back presses are consumed with no effect.
        // Otherwise back closes the screen only when no firmware update step is active; during an
        // update the press is consumed. In both of these cases the check is reset.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.remoteInitializeService.isEnabled) return
                when (viewModel.firmwareUpdateStep.value) {
                    SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE -> {
                        viewModel.onMaybeLater()
                        viewModel.logSetupStep(SetupServiceStep.START_REGISTRATION)
                        finish()
                    }
                    else -> {}
                }
                viewModel.resetCheckService()
            }
        })

        // Runs only on a fresh start; after recreation the view model keeps its values and onEntry
        // is not repeated.
        savedInstanceState ?: run {
            intent?.let { intent ->
                viewModel.startFlow = intent.getBooleanExtra(EXTRA_START_FLOW, false)
            }
            // Stored per device, with a key that ends in the selected device's serial number. The
            // value is true unless the intent explicitly sets EXTRA_OPEN_PORTAL to false.
            GlobalContext.get().get<PreferenceStore>().putBoolean("supplies_service.open_portal_after_setting." + GlobalContext.get().get<DeviceRegistry>().selected.serialNumber, intent?.getBooleanExtra(EXTRA_OPEN_PORTAL, true) ?: true)
            intent?.getBooleanExtra(EXTRA_NOT_NOW, false)?.let {
                viewModel.showNotNowOption.value = it
            }
            // Saved offer state wins over the intent. For example, if goNext stored true and offer
            // id A before opening login, the next fresh start uses true and A whatever the intent
            // says. It then removes both keys so they are used only once; a missing offer-id key
            // leaves the view model's value unchanged.
            if (GlobalContext.get().get<PreferenceStore>().getBoolean(ItemFromOffer, null) != null) {
                viewModel.isFromOffer =
                    GlobalContext.get().get<PreferenceStore>().getBoolean(ItemFromOffer, null)
                        ?: viewModel.isFromOffer
                GlobalContext.get().get<PreferenceStore>().remove(ItemFromOffer)
                viewModel.offerId =
                    GlobalContext.get().get<PreferenceStore>().getString(ItemOfferId, null)
                        ?: viewModel.offerId
                GlobalContext.get().get<PreferenceStore>().remove(ItemOfferId)
            } else {
                // With no saved state, a missing EXTRA_FROM_OFFER becomes false, while a missing
                // EXTRA_OFFER_ID leaves offerId unchanged.
                intent?.let {
                    viewModel.isFromOffer = it.getBooleanExtra(EXTRA_FROM_OFFER, false)
                }
                intent?.getStringExtra(EXTRA_OFFER_ID)?.let { offerId ->
                    viewModel.offerId = offerId
                }
            }
            intent?.getBooleanExtra(EXTRA_FROM_BANNER, false)?.let {
                viewModel.isFromBanner = it
            }
            intent?.getBooleanExtra(EXTRA_FROM_REMINDER, false)?.let {
                viewModel.isFromReminder = it
            }
            // Called last, after every entry flag has been set.
            viewModel.onEntry()
        }
    }

    /**
     * The menu item appears only when showNotNowOption holds exactly false; a null value shows no
     * menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (viewModel.showNotNowOption.value == false) {
            menuInflater.inflate(R.menu.benefit_of_supplies_service_action, menu)
            actionMenuItem = menu?.findItem(R.id.action_start_registration)
            actionMenuItem?.isVisible = true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_start_registration) {
            startRegistration()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Cancelling the MainScope stops any goNext coroutine still running, so it cannot navigate
     * after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    /**
     * Always logs the registration step and closes this screen. With remote initialization enabled
     * it first opens CompleteSetupActivity; otherwise it only resets the check.
     */
    fun startRegistration() {
        viewModel.onMaybeLater()
        viewModel.logSetupStep(SetupServiceStep.START_REGISTRATION)
        if (viewModel.remoteInitializeService.isEnabled) {
            startActivityIgnoringInterval(Intent(this, CompleteSetupActivity::class.java))
        } else {
            viewModel.resetCheckService()
        }
        finish()
    }

    /**
     * Chooses between three exits: a consent login in a custom tab, the login page when the token
     * is invalid, or the service preparation screen. The region and capability checks run on IO,
     * and UI work runs on the main dispatcher.
     */
    fun goNext() {
        launch(Dispatchers.IO) {
            val device = GlobalContext.get().get<DeviceRegistry>().selected
            val apiVerCompatibility = GlobalContext.get().get<AccountService>().isNewerCapability()
            GlobalContext.get().get<Logger>()
                .debug("BenefitOfSuppliesServiceActivity::apiVerCompatibility=$apiVerCompatibility", null)

            // showDialog is true only in a supported region with the newer API capability. Outside
            // Europe it is true when the device's link state is neither ME nor ANOTHER, a missing
            // entry included; in Europe it is true when the device does not support the service.
            // Despite the name, true leads to the consent login below, not to a dialog.
            val showDialog = if (RegionUtil.isSupportedRegion() && apiVerCompatibility) {
                when {
                    !RegionUtil.isCurrentUserEuropeCountry() -> {
                        val linkToWhose = GlobalContext.get().get<RemoteInitializeService>()
                            .serviceLinkState[device.serialNumber]?.linkToWhose
                        GlobalContext.get().get<Logger>()
                            .debug("BenefitOfSuppliesServiceActivity::linkToWhose=$linkToWhose", null)
                        !(linkToWhose == LinkToWhoseType.ME
                                || linkToWhose == LinkToWhoseType.ANOTHER)
                    }
                    RegionUtil.isCurrentUserEuropeCountry() -> {
                        !device.getRemoteFunction().isServiceSupported()
                    }
                    else -> { false }
                }
            } else {
                false
            }

            if (!showDialog) {
                withContext(Dispatchers.Main) {
                    // A visible success state skips the setup steps and goes straight to
                    // activation; otherwise the token state decides between login and setup.
                    if (viewModel.isSuccessVisible.value != true) {
                        if (viewModel.isTokenInvalid) {
                            val loginUrl = viewModel.resolvedText
                            // The offer state is saved before leaving, so the next fresh onCreate
                            // can restore it.
                            GlobalContext.get().get<PreferenceStore>()
                                .putBoolean(ItemFromOffer, viewModel.isFromOffer)
                            GlobalContext.get().get<PreferenceStore>()
                                .putString(ItemOfferId, viewModel.offerId)
                            viewModel.onLoginOpened()
                            try {
                                GlobalContext.get().get<Logger>()
                                    .debug("Log.BenefitOfSuppliesServiceActivity::Login_url=$loginUrl", null)
                                // Repeats the region and capability test from above. When it
                                // passes, the login opens in a custom tab whose result returns
                                // through loginLauncher. Otherwise it opens in an external viewer
                                // and this screen closes.
                                if (RegionUtil.isSupportedRegion() && apiVerCompatibility) {
                                    val customIntent =
                                        buildCustomTabIntent(this@BenefitOfSuppliesServiceActivity, loginUrl)
                                    loginLauncher.launch(customIntent)
                                } else {
                                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(loginUrl))
                                    startActivityIgnoringInterval(i)
                                    finish()
                                }
                            } catch (e: Exception) {
                                viewModel.tracker.error("BenefitOfSuppliesServiceActivity::open login failed", e)
                            }
                            // RESULT_OK is set even when opening the login page failed.
                            setResult(RESULT_OK)
                        } else {
                            // The info is published to the setup service and removed at once. The
                            // same phase and status are also passed to ServicePrepareActivity as
                            // an extra.
                            viewModel.setupService.also { service ->
                                SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.SETUP)
                                    .run { service.publishInfo(this); service.removeInfo(this) }
                            }
                            startActivity(
                                Intent(this@BenefitOfSuppliesServiceActivity, ServicePrepareActivity::class.java)
                                    .putExtra(
                                        "ServicePrepareActivity.extra.service_info",
                                        SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.SETUP)
                                    )
                            )
                            finish()
                        }
                    } else {
                        viewModel.skipSetupSteps()
                        viewModel.setupService.also { service ->
                            SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.ACTIVATE)
                                .run { service.publishInfo(this); service.removeInfo(this) }
                        }
                        startActivity(
                            Intent(this@BenefitOfSuppliesServiceActivity, ServicePrepareActivity::class.java)
                                .putExtra(
                                    "ServicePrepareActivity.extra.service_info",
                                    SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.ACTIVATE)
                                )
                        )
                        finish()
                    }
                }
                // Ends the coroutine, so the consent login below runs only when showDialog is
                // true.
                return@launch
            }

            val loginUrl = viewModel.resolvedText
            GlobalContext.get().get<PreferenceStore>()
                .putBoolean(ItemFromOffer, viewModel.isFromOffer)
            GlobalContext.get().get<PreferenceStore>()
                .putString(ItemOfferId, viewModel.offerId)
            viewModel.onLoginOpened()
            try {
                GlobalContext.get().get<Logger>()
                    .debug("Log.BenefitOfSuppliesServiceActivity::login_url for IoT consent = $loginUrl", null)
                // Only the launch needs the main thread; the preference writes and onLoginOpened
                // above run on IO.
                withContext(Dispatchers.Main) {
                    val customIntent =
                        buildCustomTabIntent(this@BenefitOfSuppliesServiceActivity, loginUrl)
                    loginLauncher.launch(customIntent)
                }
            } catch (e: Exception) {
                GlobalContext.get().get<Logger>()
                    .debug("Log.BenefitOfSuppliesServiceActivity::login_error=$e", null)
            }
        }
    }

    /**
     * Shows nothing when the activity is not resumed. With no custom buttons the dialog gets a
     * single OK button; otherwise the given titles are used, and either may be null. Any exception
     * from show is swallowed, so a dialog that cannot be shown is simply dropped.
     */
    fun showErrorDialog(errorInfo: ErrorDialogInfo, tag: String) {
        if (isResumed) {
            val dialogFragment = if (errorInfo.positiveButton == null && errorInfo.negativeButton == null) {
                MessageDialogFragment(
                    title = errorInfo.title,
                    message = errorInfo.message,
                    positiveTitleId = R.string.Common_GenericButton_OK,
                )
            } else {
                MessageDialogFragment(
                    title = errorInfo.title,
                    message = errorInfo.message,
                    positiveTitle = errorInfo.positiveButton,
                    negativeTitle = errorInfo.negativeButton,
                )
            }
            try {
                dialogFragment.show(
                    supportFragmentManager,
                    tag
                )
            } catch (e: Exception) {
                // Do nothing
            }
        }
    }

    /**
     * Logs the special firmware-update step with NOT_FORCE output; the firmware-update dialog
     * buttons that need only a log entry share it.
     */
    private fun logSpecialFirmwareUpdate() {
        viewModel.logSetupStep(SetupServiceStep.SPECIAL_FIRMWARE_UPDATE, SetupLogOutput.NOT_FORCE)
    }
}

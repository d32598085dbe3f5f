/*
 * Drives one step of remote service setup. It shows one or two guidance pages, reacts to the view
 * model's device state and dialog buttons, and decides whether to open a login page or go straight
 * to the service activities. Dialog callbacks are routed by the tag that each dialog was shown
 * with. The from-selection and from-offer flags are written to PreferenceStore just before the
 * login page opens, and onCreate reads them back once. goNext runs in this activity's own
 * MainScope coroutine scope, which onDestroy cancels.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsTracker
import com.galbeza.bloomsdk.remote.LinkToWhoseType
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.AccountService
import com.obvovan.mfc.ralvirex.model.remote.DeviceStateForService
import com.obvovan.mfc.ralvirex.model.remote.OpenLoginFailedException
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.util.RalviRexUtils
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.ActivityEvent
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteGuidanceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel
import app.databinding.RemoteGuidanceBinding
import app.dialog.MessageDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.DeviceAnalytics
import app.analytics.RemoteInitLog
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.logging2.SettingsListener
import app.support.trackStateDetail
import app.work.ResultRouter

/**
 * Implements the guidance fragments' listeners and the message-dialog listener. It is its own
 * CoroutineScope through MainScope, so the coroutine that goNext launches is tied to this
 * activity.
 */
class RemoteGuidanceActivity : BaseActivity(),
    RemoteGuidanceScanFragment.ScanFragmentListener,
    RemoteGuidancePrintFragment.PrintFragmentListener,
    MessageDialogFragment.MessageDialogListener,
    CoroutineScope by MainScope() {

    companion object {
        /**
         * Fallback page count for the indicator when the pager has no adapter.
         */
        const val ZERO = 0
    }

    val viewModel: RemoteGuidanceViewModel by viewModel()

    lateinit var binding: RemoteGuidanceBinding

    /**
     * Tags identify which dialog produced a button callback, and the three click handlers switch
     * on them. A dialog shown with a null tag, like the quit dialog from onSkip, falls into the
     * else branch of onPositiveClicked.
     */
    val firmwareUpdateAskingTag = "${RemoteGuidanceActivity::class.java.simpleName}::firmwareUpdateAsking"
    private val firmwareUpdateErrorTag = "${RemoteGuidanceActivity::class.java.simpleName}::firmwareUpdateErrorMessage"
    val firmwareUpdateFinishTag = "${RemoteGuidanceActivity::class.java.simpleName}::firmwareUpdateFinishMessage"

    val manualFirmwareUpdateTag = "${RemoteGuidanceActivity::class.java.simpleName}::tagFirmwareUpdateManually"

    private val deviceBusyTag = "${RemoteGuidanceActivity::class.java.simpleName}::tagDeviceStateBusy"
    private val deviceOfflineTag = "${RemoteGuidanceActivity::class.java.simpleName}::tagDeviceStateOffline"

    /**
     * Inner class so it can read viewModel. It has two pages when showGuidance is true and one
     * otherwise. Position 0 is always the print fragment; position 1, the scan fragment, exists
     * only when there are two pages.
     */
    private inner class PagerAdapter(activity: RemoteGuidanceActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = if (viewModel.showGuidance) 2 else 1

        override fun createFragment(position: Int) =
            if (position == 1) {
                val showLater = viewModel.fromSelection
                RemoteGuidanceScanFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("RemoteGuidanceScanFragment.show_later", showLater)
                    }
                }
            } else {
                // True exactly when the pager has a single page.
                val showTryItNow = !viewModel.showGuidance
                val showLater = viewModel.fromSelection
                RemoteGuidancePrintFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("RemoteGuidancePrintFragment.show_try_it_now", showTryItNow)
                        putBoolean("RemoteGuidancePrintFragment.show_later", showLater)
                    }
                }
            }
    }

    /**
     * For the firmware tags the positive button only records the skipped update. Offline and busy
     * dialogs cancel the error check for their state. Any other tag, including null, quits the
     * setup.
     */
    override fun onPositiveClicked(tag: String?) {
        when (tag) {
            manualFirmwareUpdateTag -> {
                logFirmwareUpdateSkipped()
            }

            firmwareUpdateAskingTag -> {
                run {
                    // Records that the firmware-update prompt was cancelled.
                    val analytics = GlobalContext.get().get<AnalyticsTracker>()
                    analytics.logEvent("states", mapOf("detail" to "Please update the firmware", "result" to "cancel"))
                }

                logFirmwareUpdateSkipped()
            }

            firmwareUpdateErrorTag -> {
                logFirmwareUpdateSkipped()
            }

            firmwareUpdateFinishTag -> {
                logFirmwareUpdateSkipped()
            }

            deviceOfflineTag -> viewModel.cancelErrorCheck(DeviceStateForService.OFFLINE)
            deviceBusyTag -> viewModel.cancelErrorCheck(DeviceStateForService.BUSY)
            else -> {
                // Quit path: skip the setup, log the registration step as unspecified, then hand
                // over to ServicePrepareActivity with OFP/NONE info and close this screen.
                viewModel.onSkip()
                viewModel.logStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.UNSPECIFIED)

                startActivity(
                    Intent(this, ServicePrepareActivity::class.java).putExtra(
                        "ServicePrepareActivity.extra.service_info",
                        SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.NONE)
                    )
                )

                finish()
            }
        }
    }

    /**
     * Only the first three firmware tags log a skip. The finish tag does nothing, and other tags,
     * such as the offline or busy dialogs, are ignored because the when has no else.
     */
    override fun onNegativeClicked(tag: String?) {
        when (tag) {
            manualFirmwareUpdateTag -> logFirmwareUpdateSkipped()
            firmwareUpdateAskingTag -> {
                logFirmwareUpdateSkipped()
            }

            firmwareUpdateErrorTag -> logFirmwareUpdateSkipped()
            firmwareUpdateFinishTag -> Unit /*ダミー*/
        }
    }

    /**
     * The neutral button is the Retry or Update action. For offline and busy it retries the check,
     * then sets READY.
     */
    override fun onNeutralClicked(tag: String?) {
        when (tag) {
            manualFirmwareUpdateTag -> Unit
            firmwareUpdateAskingTag -> {
                run {
                    val analytics = GlobalContext.get().get<AnalyticsTracker>()
                    // Records that the user chose to update the firmware before the update starts.
                    analytics.logEvent("states", mapOf("detail" to "Please update the firmware", "result" to "update"))
                }

                viewModel.startFirmUpdate()
            }

            firmwareUpdateErrorTag -> logFirmwareUpdateSkipped()
            // Resetting the step to NONE lets the back handler finish the activity again.
            firmwareUpdateFinishTag -> viewModel.firmwareUpdateStep.value = SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE
            deviceOfflineTag -> {
                viewModel.retryErrorCheck(DeviceStateForService.OFFLINE)
                // Setting READY makes the deviceState observer call goNext, so the retry is
                // requested before the flow moves on.
                viewModel.deviceState.value = DeviceStateForService.READY
            }

            deviceBusyTag -> {
                viewModel.retryErrorCheck(DeviceStateForService.BUSY)
                viewModel.deviceState.value = DeviceStateForService.READY
            }
        }
    }

    override fun onDialogDismissed(tag: String?) {
        // Nothing to do.
    }

    /**
     * When the user select 'Skip', this method will be called.
     */
    override fun onSkip() {
        // Shown with a null tag, so its Quit button reaches the else branch of onPositiveClicked.
        MessageDialogFragment(
            titleId = R.string.QuitSetup_txt_title,
            positiveTitleId = R.string.Common_Button_Quit,
            messageId = R.string.QuitSetup_txt_info
        ).show(supportFragmentManager, null)
    }

    /**
     * With onceGuidance the flow rechecks the service and leaves for RemoteSettingActivity.
     * Otherwise it logs the start of registration, including the elapsed seconds, and sets READY;
     * the deviceState observer then calls goNext.
     */
    override fun onLater() {
        if (viewModel.onceGuidance) {
            viewModel.checkService()
            startActivity(Intent(this, RemoteSettingActivity::class.java))
            finish()
        } else {
            RemoteInitLog.logBeginSequence(GlobalContext.get().get<SettingsListener>(), viewModel.elapsedSeconds())
            GlobalContext.get().get<AnalyticsTracker>().logEvent("start_connect_advanced", null)
            viewModel.logResult(SetupServiceStep.START_REGISTRATION, SetupServiceResultType.PASS)
            viewModel.deviceState.value = DeviceStateForService.READY
        }
    }

    /**
     * Shared by the dialog handlers: marks the special firmware update step as not forced.
     */
    private fun logFirmwareUpdateSkipped() = viewModel.logStep(
        SetupServiceStep.SPECIAL_FIRMWARE_UPDATE, SetupLogOutput.NOT_FORCE
    )

    /**
     * Registered in onCreate and used by goNext to open the login page in a custom tab.
     */
    private lateinit var customTabsLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before any other setup in onCreate, so goNext can launch it later. Its
        // results go to ResultRouter.
        customTabsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultRouter<androidx.activity.result.ActivityResult>(this, 10)::onActivityResult)

        // Values stored before leaving for the login page take priority over the intent extras.
        if (GlobalContext.get().get<PreferenceStore>().getBoolean("ofp.state.from_selection", null) != null) {
            // The stored value is read and then removed, so it is restored once per save. For
            // example, goNext stores true, the user comes back from login, this reads true and
            // deletes the key, and a later fresh launch uses the intent extra again.
            viewModel.fromSelection = GlobalContext.get().get<PreferenceStore>().getBoolean("ofp.state.from_selection", null)
                ?: viewModel.fromSelection
            GlobalContext.get().get<PreferenceStore>().remove("ofp.state.from_selection")
        } else intent?.let {
            // If the extra is missing, the view model keeps its current value.
            viewModel.fromSelection = it.getBooleanExtra(
                "com.obvovan.mfc.ralvirex.RemoteGuidance.not_now", viewModel.fromSelection
            )
        }

        if (GlobalContext.get().get<PreferenceStore>().getBoolean("ofp.state.from_offer", null) != null) {
            // Same one-shot restore as fromSelection, for the from-offer flag.
            viewModel.fromOffer = GlobalContext.get().get<PreferenceStore>().getBoolean("ofp.state.from_offer", null)
                ?: viewModel.fromOffer
            GlobalContext.get().get<PreferenceStore>().remove("ofp.state.from_offer")
        } else intent?.let {
            viewModel.fromOffer = it.getBooleanExtra("com.obvovan.mfc.ralvirex.RemoteGuidance.from_offer", viewModel.fromOffer)
        }

        // getBooleanExtra never returns null, so whenever an intent exists the flag is set, false
        // by default. The service check runs only when it is true.
        intent?.getBooleanExtra("com.obvovan.mfc.ralvirex.RemoteGuidance.once_guidance", false)?.let {
            viewModel.onceGuidance = it
            if (it) viewModel.checkService()
        }

        // The adapter is created after fromSelection is settled, because the pages read it when
        // they are built.
        binding = DataBindingUtil.setContentView<RemoteGuidanceBinding>(this, R.layout.activity_remote_guidance).apply {
            lifecycleOwner = this@RemoteGuidanceActivity
            viewModel = this@RemoteGuidanceActivity.viewModel
            pager.adapter = PagerAdapter(this@RemoteGuidanceActivity)
        }

        binding.pager.run {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Keeps the indicator on the page the user swiped to.
                    binding.pageIndicator.pageIndex = position
                }
            })
        }
        // Read once here, so the indicator shows 1 or 2 pages; ZERO is used only if the adapter is
        // null.
        binding.pageIndicator.pageCount = binding.pager.adapter?.itemCount ?: ZERO

        // The action button follows the same path as the fragments' Later callback.
        binding.actionButton.setOnClickListener { onLater() }

        // When guidance mode turns on, it records the analytics state and redraws the layout.
        viewModel.guidanceMode.observe(this@RemoteGuidanceActivity) { showGuidance ->
            if (showGuidance == true) {
                run {
                    val analytics = GlobalContext.get().get<AnalyticsTracker>()
                    analytics.trackStateDetail("start_connect_advanced")
                }

                binding.root.invalidate()
            }
        }
        viewModel.firmwareUpdateStep.observe(this@RemoteGuidanceActivity) { }
        viewModel.needToUpdate.observe(this, RemoteActivityObserver(this, 0))
        // getContentIfNotHandled lets each event act only once, even if the LiveData delivers it
        // again to a new observer.
        viewModel.activityEvent.observe(this) { res ->
            res.getContentIfNotHandled()?.let { event ->
                when (event) {
                    ActivityEvent.startServiceActivity -> startActivity(Intent(this@RemoteGuidanceActivity, ServiceSetupActivity::class.java))
                    ActivityEvent.finishActivity -> {
                        finish()
                    }
                }
            }
        }
        // READY removes the OFP/FIRMWARE_CHECK info and calls goNext. OFFLINE and BUSY show
        // non-cancelable dialogs with Quit as positive and Retry as neutral. Any other value,
        // including null, is ignored.
        viewModel.deviceState.observe(this) { error: DeviceStateForService? ->
            when (error) {
                // READY records OFP/FIRMWARE_CHECK first: the return from sign-in (EntryActivity) resumes from that status.
                DeviceStateForService.READY -> { viewModel.setupServiceManager.removeInfo(SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.FIRMWARE_CHECK)); goNext() }

                // Tagged with deviceOfflineTag: Quit cancels the offline check and Retry retries
                // it, then sets READY.
                DeviceStateForService.OFFLINE -> MessageDialogFragment(
                    titleId = R.string.Common_Error, messageId = R.string.RemoteINIT_Info_DeviceOffline,
                    cancelable = false,
                    positiveTitleId = R.string.Common_Button_Quit, neutralTitleId = R.string.Common_Button_Retry
                ).show(supportFragmentManager, deviceOfflineTag)

                DeviceStateForService.BUSY -> MessageDialogFragment(
                    titleId = R.string.Common_Error, messageId = R.string.RemoteINIT_Info_DeviceBusy,
                    cancelable = false,
                    positiveTitleId = R.string.Common_Button_Quit, neutralTitleId = R.string.Common_Button_Retry
                ).show(supportFragmentManager, deviceBusyTag)

                else -> {}
            }
        }

        // The callback is always enabled, so back presses never reach the default handling. It
        // acts only when remote settings are disabled, the user did not come from selection, and
        // continue is not enabled; otherwise the press is consumed and nothing happens.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!viewModel.remoteSettings.isEnabled && !viewModel.fromSelection &&
                    viewModel.continueEnabled.value != true
                ) {
                    // The screen closes only when no firmware update step is in progress, but
                    // checkService runs in both cases.
                    if (viewModel.firmwareUpdateStep.value == SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE) {
                        // finish only schedules the close, so the skip and the log below still
                        // run.
                        finish()
                        viewModel.onSkip()
                        viewModel.logStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.UNSPECIFIED)
                    }
                    viewModel.checkService()
                }
            }
        })

        // onLoaded runs on first creation, not when the activity is recreated from saved state.
        if (savedInstanceState == null) {
            viewModel.onLoaded()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The quit menu exists only when the user came from selection.
        if (viewModel.fromSelection) {
            menuInflater.inflate(R.menu.menu_remote_guidance, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_quit) {
            // Shows the same quit confirmation as the Skip callback.
            onSkip()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Smooth-scrolls to the scan page at position 1.
     */
    override fun onTryItNow() = binding.pager.setCurrentItem(1, true)

    override fun onDestroy() {
        // Cancels the MainScope so a pending goNext coroutine stops with the activity.
        cancel()
        super.onDestroy()
    }

    /**
     * Runs on IO to read the selected device, the capability check and the link state. It then
     * either opens the login page or, on the main thread, routes to the service activities.
     */
    fun goNext() {
        launch(Dispatchers.IO) {
            val currentPrinter = GlobalContext.get().get<DeviceRegistry>().selected
            val apiVerCompatibility = GlobalContext.get().get<AccountService>().isNewerCapability()
            GlobalContext.get().get<Logger>().debug("RemoteGuidanceActivity::apiVerCompatibility=$apiVerCompatibility", null)
            // Example: in a supported region with the newer capability, linkToWhose ME or ANOTHER
            // gives false and any other value gives true. With no known status, an unlinked
            // printer gives true. Outside that region or capability, the result is always false.
            val access =
                if (RegionUtil.isSupportedRegion() && apiVerCompatibility) {
                    // The login page is needed only while the device is linked to no account. The
                    // link status is kept for each printer of the account regions
                    // (RemoteInitializeService.serviceLinkState); with none known, the printer's
                    // own link flag decides.
                    val service = GlobalContext.get().get<RemoteInitializeService>()
                    val status = service.serviceLinkState[currentPrinter.serialNumber]
                    if (status != null) {
                        val linkToWhose = status.linkToWhose
                        GlobalContext.get().get<Logger>().debug("RemoteGuidanceActivity::linkToWhose=$linkToWhose", null)
                        linkToWhose != LinkToWhoseType.ME && linkToWhose != LinkToWhoseType.ANOTHER
                    } else {
                        currentPrinter.getRemoteFunction().isLinked.not()
                    }
                } else {
                    false
                }

            // Both flags are saved before leaving so onCreate can restore them when the user comes
            // back.
            if (access) {
                val loginUrl = viewModel.guidanceUrl.value
                GlobalContext.get().get<PreferenceStore>().putBoolean("ofp.state.from_offer", viewModel.fromOffer)
                GlobalContext.get().get<PreferenceStore>().putBoolean("ofp.state.from_selection", viewModel.fromSelection)
                viewModel.openLogin()
                // A failure to build or launch the tab is logged with the OpenLoginFailedException
                // error code. This branch never finishes the activity.
                try {
                    GlobalContext.get().get<Logger>().debug("Log.RemoteGuidanceActivity::login_url=$loginUrl", null)
                    // When guidanceUrl is null nothing is launched, although the flags were saved
                    // and openLogin was called.
                    if (loginUrl != null) {
                        // If there is loginUrl, open loginUrl.
                        withContext(Dispatchers.Main) {
                            val customTabsIntent = RalviRexUtils.buildCustomTabIntent(
                                this@RemoteGuidanceActivity,
                                loginUrl
                            )
                            customTabsLauncher.launch(customTabsIntent)
                        }
                    }
                } catch (e: Exception) {
                    GlobalContext.get().get<Logger>().debug("Log.RemoteGuidanceActivity::login_error=$e", null)
                    DeviceAnalytics.logError(
                        GlobalContext.get().get<SettingsListener>(),
                        GlobalContext.get().get<DeviceRegistry>().selected,
                        OpenLoginFailedException(0).errorCode
                    )
                }
            } else {
                // Switches to the main thread because this branch starts activities and finishes.
                withContext(Dispatchers.Main) {
                    if (viewModel.noToken) {
                        // Without a URL the block returns early and the activity stays open.
                        val loginUrl = viewModel.guidanceUrl.value ?: return@withContext
                        GlobalContext.get().get<PreferenceStore>().putBoolean("ofp.state.from_offer", viewModel.fromOffer)
                        GlobalContext.get().get<PreferenceStore>().putBoolean("ofp.state.from_selection", viewModel.fromSelection)
                        viewModel.openLogin()
                        try {
                            GlobalContext.get().get<Logger>().debug("Log.RemoteGuidanceActivity::login_url=$loginUrl", null)
                            // Repeats the region and capability test: if it holds, a custom tab
                            // opens; if not, the URL opens through an ACTION_VIEW intent and this
                            // activity finishes.
                            if (RegionUtil.isSupportedRegion() && apiVerCompatibility) {
                                val customTabsIntent = RalviRexUtils.buildCustomTabIntent(
                                    this@RemoteGuidanceActivity,
                                    loginUrl
                                )
                                customTabsLauncher.launch(customTabsIntent)
                            } else {
                                startActivityIgnoringInterval(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(loginUrl)
                                    )
                                )
                                finish()
                            }
                        } catch (e: Exception) {
                            // Logs the failed login launch with the same error code as the
                            // custom-tab branch.
                            DeviceAnalytics.logError(
                                GlobalContext.get().get<SettingsListener>(),
                                GlobalContext.get().get<DeviceRegistry>().selected,
                                OpenLoginFailedException(0).errorCode
                            )
                        }
                    } else {
                        // With a token, only a link to this user changes the route. ME skips the
                        // four login and linkage steps and activates OFP in ServiceSetupActivity;
                        // every other state goes to ServicePrepareActivity with OFP/SETUP.
                        val service = GlobalContext.get().get<RemoteInitializeService>()
                        val status = service.serviceLinkState[currentPrinter.serialNumber]
                        val linkToWhose = status?.linkToWhose
                        if (linkToWhose == LinkToWhoseType.ME) {
                            // The device is already linked to this user, so the login steps are skipped.
                            viewModel.logResult(SetupServiceStep.BOL_LOGIN, SetupServiceResultType.PASS_SKIP_DONE)
                            viewModel.logResult(SetupServiceStep.PHYSICAL_AUTHENTICATION, SetupServiceResultType.PASS_SKIP_DONE)
                            viewModel.logResult(SetupServiceStep.BOC_REGISTRATION, SetupServiceResultType.PASS_SKIP_DONE)
                            viewModel.logResult(SetupServiceStep.BOL_BOC_LINKAGE, SetupServiceResultType.PASS_SKIP_DONE)

                            // The ACTIVATE info is published to setupServiceManager and then
                            // removed.
                            val info = SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.ACTIVATE)
                            viewModel.setupServiceManager.run {
                                publishInfo(info)
                                removeInfo(info)
                            }

                            // The activateOFP extra tells ServiceSetupActivity to activate OFP.
                            startActivity(Intent(this@RemoteGuidanceActivity, ServiceSetupActivity::class.java).apply {
                                putExtra("ServiceSetupActivity.extra.activateOFP", true)
                            })
                        } else {
                            // The SETUP info is published and removed the same way, then passed to
                            // ServicePrepareActivity.
                            val activationService = SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.SETUP)
                            viewModel.setupServiceManager.run {
                                publishInfo(activationService)
                                removeInfo(activationService)
                            }

                            startActivity(Intent(this@RemoteGuidanceActivity, ServicePrepareActivity::class.java).putExtra(
                                "ServicePrepareActivity.extra.service_info", SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.SETUP)
                            ))
                        }
                        // Both token routes close this screen after starting the next one.
                        finish()
                    }
                }
            }
        }
    }
}

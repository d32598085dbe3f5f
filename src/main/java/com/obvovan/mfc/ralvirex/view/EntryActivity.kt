/*
 * Acts as the launch gate of the app and decides which screen opens next. onCreate wires up the
 * views and restores any force-update dialog. onResume calls moveForward once the agreements are
 * accepted. onOKClicked stores the agreement versions and opt-ins, then goes to the notification
 * explanation or to checkLogin, which may open the login page in a custom tab through moveLogin
 * and launchCustomTab. moveForward reads the incoming intent's scheme, host, path, query and
 * extras to build the next intent, or starts a force-update check and opens MainActivity itself.
 * The activity shares the Koin view model, preferences and services with the screens it launches.
 */
package com.obvovan.mfc.ralvirex.view

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.findDeviceByEncodedSerial
import com.obvovan.mfc.ralvirex.model.bflog.logs.AppLaunchCause
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountRequest
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupSectionResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupSectionStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceTokenStatus
import com.obvovan.mfc.ralvirex.model.bflog.logs.logSetupSection
import com.obvovan.mfc.ralvirex.model.data.AppStateHolder
import com.obvovan.mfc.ralvirex.model.data.LMSResult
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.notification.FlexibleZonedDateTime
import com.obvovan.mfc.ralvirex.model.notification.FlexibleZonedDateTimeJsonAdapter
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.notification.internal.NotificationReceivedMessagePlus
import com.obvovan.mfc.ralvirex.model.notification.internal.SendDate
import com.obvovan.mfc.ralvirex.model.notification.internal.SendDateDeserializer
import com.obvovan.mfc.ralvirex.model.remote.AccountService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.util.EnrollResult
import com.obvovan.mfc.ralvirex.util.AppGlobals
import com.obvovan.mfc.ralvirex.util.LicenseDocument
import com.obvovan.mfc.ralvirex.util.RalviRexUtils
import com.obvovan.mfc.ralvirex.util.OneBenefitBplus
import com.obvovan.mfc.ralvirex.util.OneBenefitSelection
import com.obvovan.mfc.ralvirex.util.OneBenefitSubscription
import com.obvovan.mfc.ralvirex.util.OptInSettings
import com.obvovan.mfc.ralvirex.util.RedirectAccount
import com.obvovan.mfc.ralvirex.util.RedirectBPlusEnroll
import com.obvovan.mfc.ralvirex.util.RedirectBPlusGuide
import com.obvovan.mfc.ralvirex.util.RedirectLogin
import com.obvovan.mfc.ralvirex.util.RedirectOneBenefit
import com.obvovan.mfc.ralvirex.util.RedirectSupply2
import com.obvovan.mfc.ralvirex.util.RedirectSupplyVariety
import com.obvovan.mfc.ralvirex.util.RedirectUtil
import com.obvovan.mfc.ralvirex.util.SupplySelection
import com.obvovan.mfc.ralvirex.view.home.HomeFragment
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import com.obvovan.mfc.ralvirex.view.notification.ExplainNotificationActivity
import com.obvovan.mfc.ralvirex.view.notification.NotificationStore
import com.obvovan.mfc.ralvirex.view.onBoarding.OnBoardingActivity
import com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
import com.obvovan.mfc.ralvirex.viewmodel.EntryViewModel
import com.google.gson.GsonBuilder
import app.databinding.EntryBinding
import app.dialog.UpdateDialogFragment
import app.logging2.SettingsListener
import logging.Logger
import app.info.ResultObserver
import app.support.AppHelpers
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

/**
 * The activity is its own CoroutineScope, so each bare launch in this class runs on the main
 * dispatcher and is tied to the activity's life.
 */
class EntryActivity : BaseActivity(), CoroutineScope {
    /**
     * MainScope runs on the main thread with a supervisor job, so one failed child does not cancel
     * the others. onDestroy cancels it.
     */
    private val coroutineScope = MainScope()
    /**
     * Delegates to coroutineScope, so launch inside this class uses the main-thread scope unless a
     * dispatcher is passed in.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * The Koin view model outlives configuration changes. It therefore carries lastQuery,
     * cachedVersion, pendingUpdate and the force-update flag across a recreated activity.
     */
    val viewModel: EntryViewModel by viewModel()
    private lateinit var binding: EntryBinding
    /**
     * Must be registered in onCreate, because the activity result API only accepts registration
     * before the activity is started. launchCustomTab uses it later.
     */
    private lateinit var customTabsLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds the force-update dialog restored from saved state, so onResume can dismiss it before
     * moving on.
     */
    var dialogFragment: UpdateDialogFragment? = null
    /**
     * The same tag stores the fragment in onSaveInstanceState and reads it back in onCreate.
     * Changing it in one place only would break the restore.
     */
    val forceUpdateTag = "EntryActivity::forceUpdateDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Results from the custom tab go to EntryRejectListener, which is built with this
        // activity.
        customTabsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            EntryRejectListener(this)
        )

        // Data binding inflates the layout and binds the view model with this activity as
        // lifecycle owner, so LiveData bindings in the layout update only while the activity is
        // active.
        binding = DataBindingUtil.setContentView<EntryBinding>(this, R.layout.activity_entry).apply {
            setLifecycleOwner(this@EntryActivity)
            setViewModel(this@EntryActivity.viewModel)
            // Each view gets a listener object that holds this activity and an integer. The
            // view-specific handling lives in those listener classes.
            rootLayout.setOnClickListener(EntryLinkClickListener(this@EntryActivity, 3))
            rememberCheckBox.setOnClickListener(EntryOkClickListener(this@EntryActivity, 3))
            autoConnectCheckBox.setOnClickListener(EntryClickListener(this@EntryActivity, 3))
            showPasswordCheckBox.setOnClickListener(EntryLinkClickListener(this@EntryActivity, 4))
            secureCheckBox.setOnClickListener(EntryClickListener(this@EntryActivity, 0))
            hiddenCheckBox.setOnClickListener(EntryLinkClickListener(this@EntryActivity, 0))
            submitButton.setOnClickListener(EntryOkClickListener(this@EntryActivity, 0))
        }

        // Every link-style label is wrapped in a SpannableString underlined from 0 to its full
        // length. The same pattern repeats for each label below, followed by its own click
        // listener.
        binding.labelText2.text = SpannableString(getString(R.string.settings)).apply {
            setSpan(UnderlineSpan(), 0, length, 0)
        }
        binding.labelText2.setOnClickListener(EntryClickListener(this@EntryActivity, 1))
        binding.messageText.text = SpannableString(getString(R.string.client_048)).apply {
            setSpan(UnderlineSpan(), 0, length, 0)
        }
        binding.messageText.setOnClickListener(EntryLinkClickListener(this@EntryActivity, 1))
        binding.labelText1.text = SpannableString(getString(R.string.signup)).apply {
            setSpan(UnderlineSpan(), 0, length, 0)
        }
        binding.labelText1.setOnClickListener(EntryOkClickListener(this@EntryActivity, 1))
        binding.titleText.text = SpannableString(getString(R.string.client_057)).apply {
            setSpan(UnderlineSpan(), 0, length, 0)
        }
        binding.titleText.setOnClickListener(EntryClickListener(this@EntryActivity, 2))
        binding.hintText.text = SpannableString(getString(2131821203)).apply {
            setSpan(UnderlineSpan(), 0, length, 0)
        }
        binding.hintText.setOnClickListener(EntryLinkClickListener(this@EntryActivity, 2))
        binding.subtitleText.text = SpannableString(getString(R.string.client_054)).apply {
            setSpan(UnderlineSpan(), 0, length, 0)
        }
        binding.subtitleText.setOnClickListener(EntryOkClickListener(this@EntryActivity, 2))

        // lastQuery is filled only once per view model, so a rotation does not recompute it after
        // earlier screens have changed state.
        if (viewModel.lastQuery == null) {
            val global = GlobalContext.get()

            // There is a previous screen when the notification store still holds an activity that is not finishing
            val notificationStore: NotificationStore = global.get(NotificationStore::class, null, null)
            // Stored in the view model; later in moveForward it decides whether opening from a
            // notification just finishes instead of starting MainActivity.
            viewModel.lastQuery = if (notificationStore.state != null) {
                val activity = notificationStore.state
                activity == null || !activity.isFinishing
            } else {
                false
            }

            val logger: Logger = global.get(Logger::class, null, null)
            logger.info("EntryActivity::onCreate() hasPreviousScreen=${viewModel.lastQuery}")
        }

        // forceUpdateType is observed for the activity's lifetime, so values posted by the
        // force-update check in moveForward reach this screen.
        viewModel.forceUpdateType.observe(this, ResultObserver(this, 4))

        // pendingUpdate is only true when this view model already ran onCreate, as after a
        // rotation. In that case the dialog saved under forceUpdateTag is restored, and onboarding
        // is not started a second time.
        if (viewModel.pendingUpdate.value == true) {
            dialogFragment = savedInstanceState?.run {
                supportFragmentManager.getFragment(this, forceUpdateTag)
            } as? UpdateDialogFragment
        } else if (!OptInSettings.isAccepted) {
            // On a first creation without accepted agreements, onboarding opens on top. onResume
            // then waits, because isAccepted stays false.
            startActivity(Intent(this, OnBoardingActivity::class.java))
        }

        // Set after the check above so that only a later onCreate on the same view model takes the
        // restore branch.
        viewModel.pendingUpdate.value = true

        // The callback is always enabled, so it handles every back press. While sectionVisible is
        // true it swallows the press; otherwise it closes the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.sectionVisible.value == true) {
                    return
                }
                finish()
            }
        })
    }

    /**
     * onResume is where the app normally leaves this screen, both on first start and when
     * returning from onboarding or the custom tab.
     */
    override fun onResume() {
        super.onResume()
        val newOrientation = resources.configuration.orientation
        val oldOrientation = viewModel.cachedVersion
        // cachedVersion holds the orientation seen on the last resume. On the first resume it is
        // null, so the value is false and the app moves on. Going from portrait to landscape gives
        // true, so a resume caused by rotation does not navigate again.
        val oldVersion = (oldOrientation != null && newOrientation != oldOrientation)
        if (OptInSettings.isAccepted && oldVersion == false) {
            // The restored force-update dialog is dismissed before moveForward, which may run the
            // force-update check again.
            dialogFragment?.dismiss()
            dialogFragment = null
            moveForward()
        }

        // Saved after the check so the next resume compares against this orientation.
        viewModel.cachedVersion = newOrientation
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a dialog currently attached under the tag is saved. Without one, nothing is put and
        // onCreate restores null.
        supportFragmentManager.findFragmentByTag(forceUpdateTag)?.also {
            supportFragmentManager.putFragment(outState, forceUpdateTag, it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops pending IO work and keeps the main-thread steps after withContext
        // from touching a destroyed activity.
        coroutineScope.cancel()
    }

    /**
     * Runs when the user agrees. Account work runs on IO first, then all preference, notification
     * and navigation steps run on the main thread.
     */
    fun onOKClicked() {
        launch(Dispatchers.IO) {
            val accountService: AccountService = GlobalContext.get().get(AccountService::class, null, null)
            accountService.fetchAccountCapability()
            // The stored token is cleared before checkLogin, so needsLogin judges a logged-out
            // state.
            viewModel.tokenStore.logout()

            withContext(Dispatchers.Main) {
                viewModel.primaryVisible.value = false
                val global = GlobalContext.get()
                val prefs: PreferenceStore = global.get(PreferenceStore::class, null, null)
                // A stored agreement version other than the current one means the user agreed before
                val eulaVersion = prefs.getInteger(OptInSettings.KEY_EULA_VERSION, null)
                // Must be read before the version is overwritten. For example, a stored 5 gives
                // true, so the login check follows. Null or 7 gives false, so the notification
                // explanation opens.
                val isUpdatedAgreement = eulaVersion != null && eulaVersion != 7

                // Writes the same constant compared above, so the next agreement is judged against
                // it.
                prefs.putInteger(7, OptInSettings.KEY_EULA_VERSION)
                val regionRepository: ItemSelection = global.get(ItemSelection::class, null, null)
                // The default opt-in is on for any region whose code is not "CA".
                OptInSettings.setDefaultOptIn(regionRepository.current.code != "CA")
                prefs.putInteger(1, OptInSettings.KEY_POLICY_VERSION)
                prefs.putInteger(1, OptInSettings.KEY_NOTICE_VERSION)
                prefs.putInteger(1, OptInSettings.KEY_TERMS_VERSION)
                prefs.putInteger(1, OptInSettings.KEY_CONSENT_VERSION)
                // Recomputed from the values just written, so the action button reflects the new
                // acceptance.
                viewModel.actionEnabled.value = !OptInSettings.isAccepted

                val notificationController: NotificationController = global.get(NotificationController::class, null, null)
                notificationController.register()
                val currentRegion = viewModel.region.value
                // Notifications are switched on when the current region's code is in
                // notificationCountries or the option layout is shown. A null region yields a null
                // code, which falls to the second condition.
                if (viewModel.notificationCountries.contains(currentRegion?.code)
                    || viewModel.optionLayoutVisible.value == true
                ) {
                    val controller: NotificationController = global.get(NotificationController::class, null, null)
                    controller.setEnabled(true)
                }

                // Each known device is reported with the same consent map. EULA and PP both follow
                // isAccepted, PPN follows whether the controller is active after the steps above,
                // and the other three documents are always reported as denied.
                for (device in viewModel.devices) {
                    val eulaAccepted = OptInSettings.isAccepted
                    val ppAccepted = OptInSettings.isAccepted
                    val controller: NotificationController = global.get(NotificationController::class, null, null)
                    val notificationPermitted = controller.isActive()
                    AppGlobals.trackDevice(
                        device,
                        mapOf(
                            Pair(LicenseDocument.EULA, if (eulaAccepted) LMSResult.GRANTED else LMSResult.DENIED),
                            Pair(LicenseDocument.PP, if (ppAccepted) LMSResult.GRANTED else LMSResult.DENIED),
                            Pair(LicenseDocument.PPN, if (notificationPermitted) LMSResult.GRANTED else LMSResult.DENIED),
                            Pair(LicenseDocument.CPIP, LMSResult.DENIED),
                            Pair(LicenseDocument.PPITP, LMSResult.DENIED),
                            Pair(LicenseDocument.PPIO, LMSResult.DENIED)
                        )
                    )
                }

                // On a first-time or same-version agreement, the incoming action and data are
                // forwarded so the explanation screen can pass the original link on.
                if (!isUpdatedAgreement) {
                    val explainIntent = Intent(this@EntryActivity, ExplainNotificationActivity::class.java)
                    explainIntent.action = this@EntryActivity.intent.action
                    explainIntent.data = this@EntryActivity.intent.data
                    startActivity(explainIntent)
                    finish()
                } else {
                    // A changed agreement version skips the explanation and goes straight to the
                    // login check.
                    checkLogin()
                }

                // Runs after either branch, even after finish(), since finish only schedules the
                // close. The stored onboarding result is logged for the EULA step.
                val onboardingResult = prefs.getString("setup.onboarding", null)
                if (onboardingResult != null) {
                    val settingsListener: SettingsListener = global.get(SettingsListener::class, null, null)
                    // The stored string is matched to an enum name, and an unknown name is logged
                    // as NO_EVENT.
                    val resultType = SetupSectionResultType.entries.find { it.name == onboardingResult }
                    settingsListener.logSetupSection(
                        SetupSectionStep.EULA,
                        resultType ?: SetupSectionResultType.NO_EVENT
                    )
                    // Removing the key means the onboarding result is logged only once.
                    prefs.remove("setup.onboarding")
                }
            }
        }
    }

    /**
     * needsLogin runs on IO. An empty loginUrl goes to moveLogin to fetch one, a non-empty one
     * opens in a custom tab, and no login need goes straight to moveForward.
     */
    private fun checkLogin() {
        launch(Dispatchers.IO) {
            val needLogin = viewModel.needsLogin()
            withContext(Dispatchers.Main) {
                val logger: Logger = GlobalContext.get().get(Logger::class, null, null)
                if (needLogin) {
                    logger.debug("Log.EntryActivity::checkLogin()=true", null)
                    // Only the URL is logged here, as text, while login tokens come back through
                    // the redirect handled in moveForward.
                    val url = viewModel.loginUrl
                    logger.debug("Log.EntryActivity::url=$url", null)
                    if (url.isEmpty()) {
                        moveLogin()
                    } else {
                        launchCustomTab(url)
                    }
                } else {
                    logger.debug("Log.EntryActivity::checkLogin()=false", null)
                    moveForward()
                }
            }
        }
    }

    /**
     * Loads the login URL on IO and falls back to moveForward if it is still empty, so a failed
     * load never leaves the user on this screen.
     */
    private fun moveLogin() {
        launch(Dispatchers.IO) {
            viewModel.loadLoginUrl()
            withContext(Dispatchers.Main) {
                if (viewModel.loginUrl.isEmpty()) {
                    moveForward()
                } else {
                    launchCustomTab(viewModel.loginUrl)
                }
            }
        }
    }

    /**
     * Logs the login request before launching. The token status is EXIST_UNKNOWN while tokenStore
     * is registering and NOT_EXIST otherwise.
     */
    fun launchCustomTab(url: String) {
        val global = GlobalContext.get()

        val settingsListener: SettingsListener = global.get(SettingsListener::class, null, null)
        AppHelpers.logSetupAccount(
            settingsListener,
            SetupAccountRequest.LOGIN,
            SetupAccountRoute.LAUNCH_INITIAL,
            if (viewModel.tokenStore.isRegistering) {
                SetupServiceTokenStatus.EXIST_UNKNOWN
            } else {
                SetupServiceTokenStatus.NOT_EXIST
            }
        )

        // If building or launching the custom tab throws, the setup-account flow is closed with
        // EXIT_ERROR and the app moves on, so the flow is never left open.
        try {
            val intent = RalviRexUtils.buildCustomTabIntent(this@EntryActivity, url)
            customTabsLauncher.launch(intent)
        } catch (e: Exception) {
            val settingsListener2: SettingsListener = global.get(SettingsListener::class, null, null)
            AppHelpers.completeSetupAccount(settingsListener2, SetupAccountResultType.EXIT_ERROR)

            moveForward()
        }
    }

    /**
     * Builds the next intent from the incoming one. A null nextIntent means either nothing to
     * start or that the force-update path starts MainActivity itself later.
     */
    fun moveForward() {
        val global = GlobalContext.get()
        var shouldFinish = false

        val prefs: PreferenceStore = global.get(PreferenceStore::class, null, null)
        // A pending explanation state of "next" or "dialog" takes priority over every link. The
        // incoming action and data are passed on, and the return skips all routing below.
        if (prefs.getString("notification.explain_notification_status", null) == "next"
            || prefs.getString("notification.explain_notification_status", null) == "dialog"
        ) {
            val intent = Intent(this, ExplainNotificationActivity::class.java)
                .apply {
                    action = getIntent().action
                    data = getIntent().data
                }
            startActivity(intent)
            finish()
            return
        }

        // Routing is chosen by the data URI's scheme. An intent without data falls to the last
        // branch, which handles shares and notifications.
        val nextIntent = when (getIntent()?.data?.scheme) {
            "brother.mc" -> {
                // For this scheme, "open" and "advance" are the recognised hosts; any other host
                // just opens MainActivity.
                when (getIntent()?.data?.host) {
                    "open" -> {
                        val path = getIntent()?.data?.path
                        // The firmware update path clears the task and asks MainActivity to open
                        // that view. Any other path opens MainActivity plainly, logging a
                        // charge-service launch only when the query has from=charge.
                        if (path == "/ews/fwupdate") {
                            viewModel.logAppLaunch(AppLaunchCause.FWUPDATE)
                            Intent(this, MainActivity::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .putExtra("MainActivity.open_view", "/ews/fwupdate")
                        } else {
                            val sendFrom = intent?.data?.getQueryParameter("from")
                            if (sendFrom == "charge") {
                                viewModel.logAppLaunch(AppLaunchCause.CHARGE_SERVICE)
                            }

                            Intent(this, MainActivity::class.java)
                        }
                    }

                    "advance" -> {
                        viewModel.logAppLaunch(AppLaunchCause.OFP)
                        // Copying the incoming intent keeps its data and extras. CLEAR_TOP with
                        // SINGLE_TOP reuses an existing MainActivity, which receives the OFP flag.
                        Intent(intent).setClass(this, MainActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra(HomeFragment.EXTRA_ACTIVATE_OFP, true)
                    }

                    else -> {
                        Intent(this, MainActivity::class.java)
                    }
                }
            }

            "brother.shp.v1" -> {
                viewModel.logAppLaunch(AppLaunchCause.PLUGIN)
                // The copied intent keeps the plugin URI and extras for IntentActivity.
                Intent(intent).setClass(this, IntentActivity::class.java)
            }

            "brother.ralvirex" -> {
                val logger: Logger = global.get(Logger::class, null, null)
                // The query can carry login tokens, so it is left out of the log
                logger.debug("Log.EntryActivity::redirectURL=" + getIntent().getData()?.buildUpon()?.clearQuery()?.build(), null)

                val path = getIntent().getData()?.path
                if (path == "/ews/fwupdate") {
                    viewModel.logAppLaunch(AppLaunchCause.FWUPDATE)
                    Intent(this, MainActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("MainActivity.open_view", "/ews/fwupdate")
                } else {
                    val networkService = viewModel.networkService
                    val nstate = networkService.info
                    // If a setup step is running, it is moved to its redirect status, both in
                    // place on nstate and through removeInfo with a new SetupServiceInfo. For
                    // example, BPLUS with ACTIVATE becomes ACTIVATE_REDIRECT, and SUPPLY with
                    // FIRMWARE_CHECK becomes GUIDE_REDIRECT. Statuses not listed for a phase are
                    // left unchanged.
                    if (nstate != null) {
                    // Mark the running setup step as returning from a redirect
                    when(nstate.phase){
                        SetupServicePhase.BPLUS -> {
                            when(nstate.status){
                                SetupServiceStatus.GUIDE -> {
                                    nstate.status = SetupServiceStatus.GUIDE_REDIRECT
                                    val serviceInfo = SetupServiceInfo(nstate.phase, SetupServiceStatus.GUIDE_REDIRECT)
                                    networkService.removeInfo(serviceInfo)
                                }
                                SetupServiceStatus.ACTIVATE -> {
                                    nstate.status = SetupServiceStatus.ACTIVATE_REDIRECT
                                    val serviceInfo = SetupServiceInfo(nstate.phase, SetupServiceStatus.ACTIVATE_REDIRECT)
                                    networkService.removeInfo(serviceInfo)
                                }
                                else -> {
                                }
                            }
                        }
                        SetupServicePhase.SUPPLY -> {
                            when(nstate.status){
                                SetupServiceStatus.GUIDE, SetupServiceStatus.FIRMWARE_CHECK -> {
                                    nstate.status = SetupServiceStatus.GUIDE_REDIRECT
                                    val serviceInfo = SetupServiceInfo(nstate.phase, SetupServiceStatus.GUIDE_REDIRECT)
                                    networkService.removeInfo(serviceInfo)
                                }
                                else -> {
                                }
                            }
                        }
                        SetupServicePhase.CHARGE, SetupServicePhase.OFP, SetupServicePhase.NOTIFICATION -> {
                            when(nstate.status){
                                SetupServiceStatus.FIRMWARE_CHECK -> {
                                    nstate.status = SetupServiceStatus.GUIDE_REDIRECT
                                    val serviceInfo = SetupServiceInfo(nstate.phase, SetupServiceStatus.GUIDE_REDIRECT)
                                    networkService.removeInfo(serviceInfo)
                                }
                                else -> {
                                }
                            }
                        }
                        else -> {
                            when(nstate.status){
                                SetupServiceStatus.GUIDE -> {
                                    nstate.status = SetupServiceStatus.GUIDE_REDIRECT
                                    val serviceInfo = SetupServiceInfo(nstate.phase, SetupServiceStatus.GUIDE_REDIRECT)
                                    networkService.removeInfo(serviceInfo)
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    }

                    // The host selects the redirect type, and an unmatched host becomes NONE. Each
                    // recognised type reads its query parameters into a redirect object; NONE and
                    // any other type yield null.
                    val redirectInfo = intent.data?.host?.let {
                        val redirectType = RedirectUtil.RedirectType.values().find { type -> type.type == it } ?: RedirectUtil.RedirectType.NONE
                        when(redirectType){
                            RedirectUtil.RedirectType.LOGIN -> {
                                // A missing token becomes an empty string, and the token is passed
                                // to login before the result object is built.
                                val resultToken = intent.data?.getQueryParameter("token") ?: ""
                                logger.debug("Log.RedirectUtil::LOGIN bolToken bolKey = ***", null)
                                val accountService: AccountService = global.get(AccountService::class, null, null)
                                accountService.login(resultToken)

                                val cancel = intent.data?.getQueryParameter("cancel")
                                logger.debug("Log.RedirectUtil::LOGIN cancel = $cancel", null)
                                // cancel=1 gives true, while any other value or a missing
                                // parameter gives false.
                                cancel?.let { RedirectLogin(resultToken, (cancel == "1")) } ?: RedirectLogin(resultToken, false)
                            }
                            RedirectUtil.RedirectType.ACCOUNT -> {
                                val logout = intent.data?.getQueryParameter("logout")
                                val error = intent.data?.getQueryParameter("error")
                                // logout=1 takes precedence over error=1. Either one resets device
                                // data and restarts notification sync. For example, logout=0 with
                                // error=0 reaches the last branch and gives RedirectAccount(false,
                                // false).
                                if (logout == "1") {
                                    val accountService: AccountService = global.get(AccountService::class, null, null)
                                    accountService.resetDeviceData()

                                    val notificationController: NotificationController = global.get(NotificationController::class, null, null)
                                    notificationController.startSync()
                                    RedirectAccount(true, false)
                                } else if (error == "1") {
                                    val accountService: AccountService = global.get(AccountService::class, null, null)
                                    accountService.resetDeviceData()

                                    val notificationController: NotificationController = global.get(NotificationController::class, null, null)
                                    notificationController.startSync()
                                    RedirectAccount(true, true)
                                } else {
                                    RedirectAccount(logout?.let { (logout == "1") } ?: false, error?.let { (error == "1") } ?: false)
                                }
                            }
                            RedirectUtil.RedirectType.BPLUS_GUIDE -> {
                                val bolToken = intent.data?.getQueryParameter("token") ?: ""
                                logger.debug("Log.RedirectUtil::BPLUS_GUIDE bolToken bolKey = ***", null)
                                val accountService: AccountService = global.get(AccountService::class, null, null)
                                accountService.login(bolToken)

                                val enroll = intent.data?.getQueryParameter("enroll")
                                // enroll values 1, 2 and 3 map to their results, and other values
                                // map to NOT_ENROLL. Without an enroll parameter, the result
                                // carries an empty token even though login already used the query
                                // token.
                                enroll?.let {
                                    val result = when(enroll){
                                        "1" -> EnrollResult.ENROLL
                                        "2" -> EnrollResult.ALREADY_ENROLL
                                        "3" -> EnrollResult.BOC_BOL_LINKING_ONLY
                                        else -> EnrollResult.NOT_ENROLL
                                    }
                                    logger.debug("Log.RedirectUtil::BPLUS_GUIDE enroll = $result", null)
                                    return@let RedirectBPlusGuide(bolToken, result)
                                } ?: RedirectBPlusGuide("", EnrollResult.NOT_ENROLL)
                            }
                            RedirectUtil.RedirectType.SUPPLY_VARIETY -> {
                                val bolToken = intent.data?.getQueryParameter("token") ?: ""
                                logger.debug("Log.RedirectUtil::SUPPLY_VARIETY bolToken bolKey = ***", null)
                                val accountService: AccountService = global.get(AccountService::class, null, null)
                                accountService.login(bolToken)

                                val selection = intent.data?.getQueryParameter("selection") ?: ""
                                // selection is matched against each SupplySelection value. A
                                // missing or unknown value becomes SKIP.
                                val selectionValue = SupplySelection.values().find { it.value == selection } ?: SupplySelection.SKIP
                                RedirectSupplyVariety(bolToken, selectionValue)
                            }
                            RedirectUtil.RedirectType.BPLUS_ENROLL -> {
                                val success = intent.data?.getQueryParameter("success")
                                // Only success=1 counts as success, and a missing parameter gives
                                // false.
                                success?.let {
                                    logger.debug("Log.RedirectUtil::BPLUS_ENROLL success=$success", null)
                                    return@let RedirectBPlusEnroll((success == "1"))
                                } ?: RedirectBPlusEnroll(false)
                            }
                            RedirectUtil.RedirectType.ONE_BENEFIT -> {
                                val bolToken = intent.data?.getQueryParameter("token") ?: ""
                                logger.debug("Log.RedirectUtil::ONE_BENEFIT bolToken bolKey = ***", null)
                                val accountService: AccountService = global.get(AccountService::class, null, null)
                                accountService.login(bolToken)

                                // Each of the three parameters defaults to SKIP. A value of 1 or 2
                                // picks the first or second option, and any other value stays
                                // SKIP. For example, selection=2, subscription missing and
                                // brother_plus=1 give BPLUS, SKIP and ENROLL.
                                val selection = intent.data?.getQueryParameter("selection")
                                var selection_val = OneBenefitSelection.SKIP
                                selection?.let {
                                    if(selection == "1") selection_val = OneBenefitSelection.SUBSCRIPTION
                                    else if(selection == "2") selection_val = OneBenefitSelection.BPLUS

                                    logger.debug("Log.RedirectUtil::ONE_BENEFIT selection = $selection_val", null)
                                }

                                val subscription = intent.data?.getQueryParameter("subscription")
                                var subscription_val = OneBenefitSubscription.SKIP
                                subscription?.let {
                                    if(subscription == "1") subscription_val = OneBenefitSubscription.ENROLL
                                    else if(subscription == "2") subscription_val = OneBenefitSubscription.ALREADY_ENROLL

                                    logger.debug("Log.RedirectUtil::ONE_BENEFIT subsc = $subscription_val", null)
                                }

                                val bplus = intent.data?.getQueryParameter("brother_plus")
                                var bplus_val = OneBenefitBplus.SKIP
                                bplus?.let {
                                    if(bplus == "1") bplus_val = OneBenefitBplus.ENROLL
                                    else if(bplus == "2") bplus_val = OneBenefitBplus.ALREADY_ENROLL

                                    logger.debug("Log.RedirectUtil::ONE_BENEFIT bplus = $bplus_val", null)
                                }

                                RedirectOneBenefit(bolToken, selection_val, subscription_val, bplus_val)
                            }
                            RedirectUtil.RedirectType.SUPPLY2 -> {
                                val bolToken = intent.data?.getQueryParameter("token") ?: ""
                                logger.debug("Log.RedirectUtil::SUPPLY2 bolToken bolKey = ***", null)
                                val accountService: AccountService = global.get(AccountService::class, null, null)
                                accountService.login(bolToken)

                                val enroll = intent.data?.getQueryParameter("enroll")
                                // Works like BPLUS_GUIDE, but only 1 and 2 are recognised. A
                                // missing enroll again drops the token from the result.
                                enroll?.let {
                                    val result = when(enroll){
                                        "1" -> EnrollResult.ENROLL
                                        "2" -> EnrollResult.ALREADY_ENROLL
                                        else -> EnrollResult.NOT_ENROLL
                                    }
                                    logger.debug("Log.RedirectUtil::SUPPLY2 enroll = $result", null)
                                    return@let RedirectSupply2(bolToken, result)
                                } ?: RedirectSupply2("", EnrollResult.NOT_ENROLL)
                            }
                            else -> {
                                null
                            }
                        }
                    }

                    // The first path segment picks the destination. For "/home/x", the split gives
                    // "", "home" and "x", so index 1 is "home". An empty path splits to a single
                    // element, so it becomes NONE.
                    val redirectDest = intent.data?.path?.split("/")?.getOrNull(1)?.let { it ->
                        RedirectUtil.RedirectDest.values().find { dest -> dest.dest == it } ?: RedirectUtil.RedirectDest.NONE
                    } ?: RedirectUtil.RedirectDest.NONE
                    // Without redirect info, the destination is ignored and MainActivity opens
                    // normally.
                    if(redirectInfo == null){
                        Intent(this, MainActivity::class.java)
                    }else {
                        when(redirectDest){
                            RedirectUtil.RedirectDest.SETUP -> {
                                logger.debug("Log.EntryActivity::redirectDest.SETUP Info=$redirectInfo", null)
                                val appStateHolder: AppStateHolder = global.get(AppStateHolder::class, null, null)
                                // When the app state is not active, MainActivity is started with
                                // the info and an entry flag. Otherwise ServicePrepareActivity
                                // receives the info directly.
                                if(!appStateHolder.isActive) {
                                    Intent(this, MainActivity::class.java).apply {
                                        putExtra("RedirectUtil.RedirectInfo", redirectInfo)
                                        putExtra("RedirectUtil.RedirectEntry", true)
                                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    }
                                }else{
                                    Intent(this, ServicePrepareActivity::class.java).apply {
                                        putExtra("RedirectUtil.RedirectInfo", redirectInfo)
                                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    }
                                }
                            }
                            RedirectUtil.RedirectDest.HOME -> {
                                // For login and account redirects to home, the setup-account log
                                // is closed here. A cancelled login becomes EXIT_REJECT. An
                                // account redirect counts as PASS only when logout is true.
                                when(redirectInfo.type){
                                    RedirectUtil.RedirectType.LOGIN -> {
                                        val loginInfo = redirectInfo as RedirectLogin

                                        val settingsListener: SettingsListener = global.get(SettingsListener::class, null, null)
                                        AppHelpers.completeSetupAccount(
                                            settingsListener,
                                            if (loginInfo.cancel) SetupAccountResultType.EXIT_REJECT else SetupAccountResultType.PASS
                                        )
                                    }

                                    RedirectUtil.RedirectType.ACCOUNT -> {
                                        val accountInfo = redirectInfo as RedirectAccount

                                        val settingsListener: SettingsListener = global.get(SettingsListener::class, null, null)
                                        AppHelpers.completeSetupAccount(
                                            settingsListener,
                                            if (accountInfo.logout) SetupAccountResultType.PASS else SetupAccountResultType.EXIT_REJECT
                                        )
                                    }
                                    else -> {
                                    }
                                }
                                // CLEAR_TASK starts MainActivity fresh with the redirect info as
                                // the only task content.
                                Intent(this, MainActivity::class.java).apply {
                                    putExtra("RedirectUtil.RedirectInfo", redirectInfo)
                                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                }
                            }
                            else -> {
                                Intent(this, MainActivity::class.java)
                            }
                        }
                    }
                }
            }

            else -> {
                val action = getIntent()?.action
                // Share and view intents that no scheme above matched are handed, extras included,
                // to IntentActivity.
                if (action == Intent.ACTION_SEND || action == Intent.ACTION_VIEW || action == Intent.ACTION_SEND_MULTIPLE) {
                    viewModel.logAppLaunch(AppLaunchCause.SHARE)
                    Intent(intent).setClass(this, IntentActivity::class.java)
                } else {
                    // A launch from a tapped notification carries the message JSON in this extra.
                    if (getIntent().hasExtra("com.obvovan.mfc.ralvirex.EntryActivity.notification_message")) {
                        val logger: Logger = global.get(Logger::class, null, null)
                        logger.info("EntryActivity::moveForward() from notification")

                        viewModel.logAppLaunch(AppLaunchCause.OFFER_NOTIFICATION)
                        // Gson needs the two custom adapters to read the message's date fields.
                        // The message is stored only if its target matches a known device that has
                        // a serial number.
                        intent?.getStringExtra("com.obvovan.mfc.ralvirex.EntryActivity.notification_message")?.also { jsonStr ->
                                val gson = GsonBuilder()
                                    .registerTypeAdapter(FlexibleZonedDateTime::class.java, FlexibleZonedDateTimeJsonAdapter())
                                    .registerTypeAdapter(SendDate::class.java, SendDateDeserializer())
                                    .create()

                                val msg = gson.fromJson(jsonStr, NotificationReceivedMessagePlus::class.java)

                                val deviceRegistry: DeviceRegistry = global.get(DeviceRegistry::class, null, null)
                                deviceRegistry.findDeviceByEncodedSerial(msg.target)?.also { device ->
                                    device.serialNumber?.also { serial ->
                                        if (msg.display == "modal_web") {
                                            val notificationStore: NotificationStore = global.get(NotificationStore::class, null, null)
                                            notificationStore.updateMessage(msg.toMessage(serial, null), true)
                                        } else {
                                            val notificationStore: NotificationStore = global.get(NotificationStore::class, null, null)
                                            notificationStore.addMessage(msg.toMessage(serial, null))
                                        }
                                    }
                                }

                            }

                        // When an earlier screen is still open, the activity only finishes after
                        // the update check, returning the user there instead of opening a second
                        // MainActivity.
                        shouldFinish = viewModel.lastQuery == true
                    } else {
                        // A message id extra marks a launch from a push notification, and anything
                        // else is logged as a normal launch.
                        if (intent?.extras?.containsKey("google.message_id") == true) {
                            viewModel.logAppLaunch(AppLaunchCause.NOTIFICATION)
                        } else {
                            viewModel.logAppLaunch(AppLaunchCause.NORMAL)
                        }
                    }

                    // Only one force update check runs at a time
                    val forceUpdateChecked = viewModel.lock.withLock { viewModel.forceUpdateChecked }
                    // Setting the flag before launching keeps a second moveForward, for example
                    // from another onResume, from starting a parallel check while this one runs.
                    if (!forceUpdateChecked) {
                        viewModel.lock.withLock {
                            viewModel.forceUpdateChecked = true
                        }
                        launch(Dispatchers.IO) {
                            val isUpdating = viewModel.tryUpdatingAppState()
                            viewModel.lock.withLock {
                                // The flag is cleared once the check returns, so a later resume
                                // can check again.
                                viewModel.forceUpdateChecked = false
                            }

                            // Only a false result navigates. Otherwise the activity stays open,
                            // and this method starts nothing further.
                            if (isUpdating == false) {
                                launch(Dispatchers.Main) {
                                    if (!shouldFinish) {
                                        startActivity(Intent(this@EntryActivity, MainActivity::class.java))
                                        finish()
                                    } else {
                                        finish()
                                    }
                                }
                            }
                        }
                    }
                    // This branch always yields null, because navigation here happens
                    // asynchronously in the coroutine above.
                    null
                }
            }
        }

        // Every synchronously built intent replaces this activity, so the entry screen does not
        // remain on the back stack.
        nextIntent?.also {
            startActivity(it)
            finish()
        }
    }
}

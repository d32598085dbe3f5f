/*
 * Runs a one-time notification-permission explanation step before sign-in and then hands off to
 * EntryActivity. Progress is kept in the stored string "notification.explain_notification_status",
 * which moves from "next" to "dialog" to "finish". The permission result, a skip through the up
 * button, and a bypassed check all lead into handleIncomingIntent. That method either forwards
 * straight to EntryActivity or checks login on a background thread and opens the login URL in a
 * custom tab, whose result also ends in EntryActivity. Coroutines run in a MainScope that is
 * cancelled in onDestroy.
 */
package com.obvovan.mfc.ralvirex.view.notification

import android.Manifest
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import app.logging2.SettingsListener
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.ContextExtensions
import com.obvovan.mfc.ralvirex.model.bflog.logs.NotificationDialogEvent
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountRequest
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupSectionResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupSectionStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceTokenStatus
import com.obvovan.mfc.ralvirex.model.bflog.logs.logSetupSection
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.notification.PushTokenProvider
import com.obvovan.mfc.ralvirex.util.buildCustomTabIntent
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.EntryActivity
import com.obvovan.mfc.ralvirex.viewmodel.notification.ExplainNotificationViewModel
import app.databinding.ExplainNotificationBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.support.AppHelpers
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope by delegating to the private MainScope, so the bare launch calls
 * below are tied to this activity's lifetime.
 */
class ExplainNotificationActivity : BaseActivity(), CoroutineScope {
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val viewModel: ExplainNotificationViewModel by viewModel()

    private var navigationIcon: Drawable? = null

    private lateinit var customTabsLauncher: ActivityResultLauncher<Intent>

    /**
     * Registered as a field initializer so it exists before the activity starts. The callback
     * ignores whether the permission was granted and always continues routing.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        handleIncomingIntent()
    }

    /**
     * It is registered enabled, so system back does nothing here; the screen is left only through
     * the up button or the routing flow.
     */
    class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            // Back presses are ignored on this screen
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any custom tab result, whatever its code, clears the loading flag and moves on to
        // EntryActivity.
        customTabsLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            GlobalContext.get().get<Logger>().debug(
                "Log.ExplainNotificationActivity::customTabsLauncher=END",
                null
            )
            viewModel.loading.postValue(false)
            openEntryAndFinish()
        }

        val binding = DataBindingUtil.setContentView<ExplainNotificationBinding>(this, R.layout.activity_explain_notification).also {
            it.lifecycleOwner = this
            it.viewModel = viewModel
            it.button.setOnClickListener {
                showPermissionRequest()
            }
        }

        // An alpha of 96 out of 255 dims the close icon until showPermissionRequest raises it to
        // 255.
        val icon = ContextExtensions.getDrawable(this, R.drawable.ic_cancel_24dp)
        navigationIcon = icon
        icon?.alpha = 96

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(navigationIcon)
        }

        onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback(true)
        )

        // The explanation is shown only when three things hold: API 33 or higher, the status is
        // not "finish", and the push token is not registered. For example, on API 32 or after any
        // earlier finish, routing starts at once. A stored "dialog" means the user already reached
        // the system prompt, for example before the activity was recreated, so the prompt is shown
        // again right away.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && (GlobalContext.get().get<PreferenceStore>().getString("notification.explain_notification_status", null) != "finish") && !GlobalContext.get().get<PushTokenProvider>().isRegistered) {
            if (GlobalContext.get().get<PreferenceStore>().getString("notification.explain_notification_status", null) == "dialog") {
                showPermissionRequest()
            } else {
                GlobalContext.get().get<PreferenceStore>().putString(
                    "notification.explain_notification_status",
                    "next"
                )
            }
        } else {
            handleIncomingIntent()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only when loginRequired is true, which showPermissionRequest sets, does home go straight
        // to EntryActivity; otherwise the press is not consumed here.
        if ((item.itemId == android.R.id.home) && (viewModel.loginRequired.value == true)) {
            openEntryAndFinish()

            return true
        }

        return false
    }

    /**
     * The "dialog" status is stored before the prompt launches, so a recreated activity resumes at
     * the prompt instead of the explanation.
     */
    fun showPermissionRequest() {
        GlobalContext.get().get<PreferenceStore>().putString("notification.explain_notification_status", "dialog")

        navigationIcon?.apply {
            alpha = 255
        }

        // postValue delivers asynchronously, so the home check in onOptionsItemSelected may see
        // true only after the next main-thread pass.
        viewModel.loginRequired.postValue(true)

        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun onSupportNavigateUp(): Boolean {
        // A skip counts only once the prompt has been reached; before that the up press does
        // nothing. Either way true is returned, so no other up navigation happens.
        if (GlobalContext.get().get<PreferenceStore>().getString("notification.explain_notification_status", null) == "dialog") {
            AppHelpers.sendDialogEvent(GlobalContext.get().get<SettingsListener>(), NotificationDialogEvent.OS_SKIP.value)
            GlobalContext.get().get<SettingsListener>().logSetupSection(SetupSectionStep.PREPARATION,
                SetupSectionResultType.EXIT_CANCEL
            )

            handleIncomingIntent()
        }

        return true
    }

    private fun openLoginPage(url: String) {
        // The token status is logged as EXIST_UNKNOWN while tokenStore is registering, and as
        // NOT_EXIST otherwise.
        AppHelpers.logSetupAccount(
            GlobalContext.get().get<SettingsListener>(),
            SetupAccountRequest.LOGIN,
            SetupAccountRoute.LAUNCH_INITIAL,
            if (viewModel.tokenStore.isRegistering) SetupServiceTokenStatus.EXIST_UNKNOWN else SetupServiceTokenStatus.NOT_EXIST
        )

        // Loading is set only after the launch succeeds; an exception from building or launching
        // the intent is logged as an error exit and falls back to EntryActivity.
        try {
            customTabsLauncher.launch(buildCustomTabIntent(this, url))
            viewModel.loading.postValue(true)
        } catch (e: Exception) {
            AppHelpers.completeSetupAccount(GlobalContext.get().get<SettingsListener>(), SetupAccountResultType.EXIT_ERROR)

            openEntryAndFinish()
        }
    }

    private fun openEntryAndFinish() {
        // Storing "finish" makes the API 33 gate in onCreate route immediately on later launches.
        // Copying the incoming action and data lets EntryActivity handle the original link or
        // share.
        GlobalContext.get().get<PreferenceStore>().putString("notification.explain_notification_status", "finish")

        val intent = Intent(this, EntryActivity::class.java)

        intent.action = this.intent.action
        intent.data = this.intent.data
        this.startActivity(intent)

        finish()
    }

    fun handleIncomingIntent() {
        // Intents with this scheme, and view or share intents, skip the login check and go
        // directly to EntryActivity with their data.
        val scheme = this.intent?.data?.scheme
        if (scheme == "brother.shp.v1") {
            openEntryAndFinish()
            return
        }

        this.intent?.action?.let { action ->
            when (action) {
                Intent.ACTION_SEND, Intent.ACTION_VIEW, Intent.ACTION_SEND_MULTIPLE -> {
                    openEntryAndFinish()
                    return
                }
            }
        }

        // The login check runs on IO, and its result is switched back to Main because it touches
        // the UI and starts activities.
        launch(Dispatchers.IO) {
            val needLogin = viewModel.isLoginRequired()
            withContext(Dispatchers.Main) {
                if (needLogin) {
                    GlobalContext.get().get<Logger>().debug("Log.ExplainNotificationActivity::checkLogin()=true", null)
                    GlobalContext.get().get<Logger>().debug("Log.ExplainNotificationActivity::url=${viewModel.url}", null)
                    val url = viewModel.url

                    // An empty URL gets one retry; if it is still empty, the user goes to
                    // EntryActivity without the login page.
                    if (url.isEmpty()) {
                        // Fetch the login URL again in the background before opening the login page
                        this@ExplainNotificationActivity.launch(Dispatchers.IO) {
                            viewModel.retryGettingUrl()

                            withContext(Dispatchers.Main) {
                                if (viewModel.url.isEmpty()) {
                                    openEntryAndFinish()
                                } else {
                                    openLoginPage(viewModel.url)
                                }
                            }
                        }
                    } else {
                        openLoginPage(url)
                    }
                } else {
                    GlobalContext.get().get<Logger>().debug("Log.ExplainNotificationActivity::checkLogin()=false", null)
                    openEntryAndFinish()
                }
            }
        }
    }

    override fun onDestroy() {
        // The scope is cancelled first so that pending login checks cannot start activities after
        // the activity is destroyed.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

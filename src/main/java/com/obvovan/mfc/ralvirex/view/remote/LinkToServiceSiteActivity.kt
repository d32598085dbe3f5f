/*
 * Shows a service web page in a WebView for the device whose serial arrives in the launch intent,
 * and reacts to the view model's state. onCreate binds the layout to the Koin view model and
 * installs a WebViewClient. That client toggles the view model's buttonEnabled flag and raises one
 * offline dialog when the main page fails to load. It then passes the serial to the view model and
 * calls initialize once. Dialog button callbacks, matched by tag, either retry through the view
 * model or call deleteApprove and close. Coroutines launched here run on MainScope, which
 * onDestroy cancels.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteContext
import com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteViewModel
import app.databinding.LinkToServiceSiteBinding
import app.dialog.MessageDialogFragment
import app.ralvirex.dispatch.ClickActionListener
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinkToServiceSiteActivity : BaseActivity(), MessageDialogFragment.MessageDialogListener, CoroutineScope {

    val viewModel: LinkToServiceSiteViewModel by viewModel()

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * MainScope uses the main dispatcher and backs coroutineContext, so launch in this activity
     * always runs on the main thread.
     */
    private val coroutineScope = MainScope()

    lateinit var binding: LinkToServiceSiteBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // run hands back the binding itself after setting the lifecycle owner, which lets
        // LiveData-bound views update with this activity's lifecycle.
        binding = DataBindingUtil.setContentView<LinkToServiceSiteBinding>(
                this,
                R.layout.activity_link_to_service_site)
                .run {
                    lifecycleOwner = this@LinkToServiceSiteActivity
                    viewModel = this@LinkToServiceSiteActivity.viewModel
                    this
                }

        binding.actionButton.setOnClickListener(ClickActionListener(this, 9))

        binding.serviceWebView.webViewClient = object : WebViewClient() {

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // WebViewClient error codes are negative constants, and a null error becomes 0,
                // which is ignored. Failures of sub-resources such as images or scripts do not
                // reach the dialog.
                if ((error?.errorCode ?: 0) < 0 && request?.isForMainFrame == true) {
                    val messageTag = "LinkToServiceSiteActivity.offline_message"
                    // The dialog is shown only while resumed and only if none with this tag is
                    // showing, so repeated failures give one dialog. The tag equals
                    // DialogTag.OFFLINE_MESSAGE, which routes its OK button to onNeutralClicked.
                    if (isResumed && supportFragmentManager.findFragmentByTag(messageTag) == null) {
                        MessageDialogFragment(
                                title = getString(R.string.offline_title),
                                message = getString(R.string.offline_off),
                                negativeTitleId = null,
                                neutralTitleId = R.string.ok
                        ).show(supportFragmentManager, messageTag)
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The action button stays enabled while a page is loading and is disabled once
                // loading finishes.
                viewModel.buttonEnabled.value = true
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                viewModel.buttonEnabled.value = false
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning false lets the WebView itself load every navigation, including link
                // clicks.
                return false
            }
        }

        binding.serviceWebView.settings.apply {
            allowContentAccess = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            domStorageEnabled = true
        }

        viewModel.contextState.observe(this, RemoteActivityObserver(this, 1))
        viewModel.dialogState.observe(this, ActivityStateObserver(this, 0))

        // The callback is enabled and does nothing, so back presses are consumed. The user leaves
        // through the skip menu item or the dialogs instead.
        onBackPressedDispatcher.addCallback(this, BackPressedCallback(true))
        // The view model outlives recreation, so a non-empty serialText means initialize has
        // already run and must not run again.
        if (intent != null && intent.hasExtra(PARAM_SERVICE_ID) && viewModel.serialText.isEmpty()) {
            viewModel.serialText = getIntent()?.getStringExtra(PARAM_SERVICE_ID) ?: ""
            viewModel.initialize()
        }
    }

    fun clearDialogState() {
        launch {
            viewModel.dialogState.value = null
        }
    }

    /**
     * Load failures are printed and swallowed, not passed on to the caller.
     */
    fun loadUrl(url: String) {
        try {
            binding.serviceWebView.loadUrl(url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The menu is inflated only when the current context allows cancelling, so it stays empty
     * while contextState has no value.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        viewModel.contextState.value?.let {
            if (it.canCancel) {
                menuInflater.inflate(R.menu.link_to_service_site_menu, menu)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_skip -> {
                // The deleteApprove callback is a no-op, so the activity finishes without waiting
                // for its outcome.
                viewModel.initializationControl?.deleteApprove { _, _ -> }
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPositiveClicked(tag: String?) {
        when (tag) {
            // apply runs on the nullable result, so RESULT_CANCELED is set and the activity
            // finishes even when initializationControl is null.
            DialogTag.ERROR_DIALOG -> viewModel.initializationControl?.deleteApprove { _, _ -> }
                    .apply {
                        setResult(RESULT_CANCELED)
                        finish()
                    }
        }
    }

    override fun onNegativeClicked(tag: String?) {}

    override fun onNeutralClicked(tag: String?) {
        when (tag) {
            DialogTag.ERROR_DIALOG -> viewModel.let {
                // Any other context type, or no context state, takes no action.
                when (it.contextState.value?.type) {
                    LinkToServiceSiteContext.ContextType.BENEFIT_PAGE -> it.requestAuth()
                    LinkToServiceSiteContext.ContextType.EULA_PAGE -> it.registerBOC()
                    else -> {
                        //NOP
                    }
                }
            }
            DialogTag.OFFLINE_MESSAGE -> viewModel.initializationControl?.deleteApprove { _, _ -> }
                    .apply {
                        finish()
                    }
        }
    }

    override fun onDialogDismissed(tag: String?) {}

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    /**
     * ERROR_DIALOG resolves to "LinkToServiceSite.error_dialog", and OFFLINE_MESSAGE must match
     * the literal tag used in onReceivedError.
     */
    private object DialogTag {
        const val PREFIX = "LinkToServiceSite."
        const val ERROR_DIALOG = "${PREFIX}error_dialog"
        const val OFFLINE_MESSAGE = "LinkToServiceSiteActivity.offline_message"
    }

    companion object{
        const val PARAM_SERVICE_ID = "${DialogTag.PREFIX}extra_service_id"
    }

    class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            //NOP
        }
    }
}

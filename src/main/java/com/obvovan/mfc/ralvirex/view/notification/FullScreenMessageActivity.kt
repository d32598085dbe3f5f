/*
 * Shows one notification message's web page full screen and sends analytics once when it is first
 * viewed and again when it is closed. On a fresh start, onCreate reads the message id and origin
 * from the intent extras, looks the message up in NotificationStore and puts it in the view model;
 * the message observer then loads its contentUrl into the WebView. The first page finish without
 * an error stamps messageDate and sends a view event, while a main-frame load failure goes through
 * viewModel.onLoadFailed and appears as a dialog through loadError. The close button, back press,
 * close menu item and the error dialog's neutral button all end in sendCloseEventAndFinish.
 */
package com.obvovan.mfc.ralvirex.view.notification

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import app.analytics.DeviceAnalytics
import app.databinding.FullScreenMessageBinding
import app.dialog.MessageDialogFragment
import app.logging2.SettingsListener
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.findDeviceBySerial
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.notification.NotificationLoadContentFailedException
import com.obvovan.mfc.ralvirex.model.notification.NotifyFrom
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.notification.FullScreenMessageViewModel
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

/**
 * The error dialog reports its button clicks back here, and they are told apart by the dialog tag.
 */
class FullScreenMessageActivity : BaseActivity(), MessageDialogFragment.MessageDialogListener {

    val viewModel: FullScreenMessageViewModel by viewModel()

    lateinit var binding: FullScreenMessageBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<FullScreenMessageBinding>(this, R.layout.activity_full_screen_message)
        // With the activity as lifecycle owner, layout expressions bound to viewModel follow its
        // LiveData values, such as loading.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        this.binding = binding

        // An empty title leaves the action bar without text.
        this.title = ""

        binding.actionButton.setOnClickListener { sendCloseEventAndFinish() }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Loading is cleared on every page finish, whether or not onReceivedError ran
                // first.
                viewModel.loading.value = false

                // messageDate lives in the view model, so the view event is sent once: later page
                // finishes and a recreated activity both find it already set.
                if (viewModel.messageDate == null) {
                    viewModel.messageDate = Date()
                    // A failed load still reaches onPageFinished, and this check keeps it from
                    // being logged as a view.
                    if (viewModel.loadError.value == null) {
                        viewModel.message.value?.let { message ->
                            val from = viewModel.notifyFrom.value ?: NotifyFrom.UNKNOWN

                            // Only a message opened from the list is added to
                            // NotificationController here; the list's banner path adds its own
                            // message.
                            if (from == NotifyFrom.LIST) {
                                GlobalContext.get().get<NotificationController>().addMessage(message)
                            }

                            val koin = GlobalContext.get()
                            val logger = koin.get<SettingsListener>()
                            // The event uses offerId when it is set and falls back to messageId.
                            val offerId = message.offerId ?: message.messageId
                            try {
                                val registry: DeviceRegistry = koin.scopeRegistry.rootScope.get()
                                // The message target is matched to a device serial, and when no
                                // device matches the event carries only the notification fields.
                                val device = registry.findDeviceBySerial(message.target)
                                (if (device != null) {
                                    DeviceAnalytics.deviceInfo(logger, device, false)
                                } else {
                                    emptyMap<String, String?>()
                                } + mapOf(
                                    "notification.view" to offerId,
                                    "notification.from" to from.value
                                )).let {
                                    // The merged map is passed to onSettingsUpdated, followed by
                                    // onReset, in the same order as the close event.
                                    logger.onSettingsUpdated(it)
                                    logger.onReset()
                                }
                            } catch (e: Exception) {

                            }
                        }
                    }
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures with a negative WebViewClient error code count, so
                // failed subresources such as images leave the page shown.
                if (request?.isForMainFrame == true && error?.errorCode != null && error.errorCode < 0) {
                    viewModel.onLoadFailed(NotificationLoadContentFailedException(2))
                }
            }

            // Returning false lets the WebView load every navigation itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return false
            }
        }
        binding.webView.settings.apply {
            allowContentAccess = false
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = false
            domStorageEnabled = true
            setSupportMultipleWindows(true)
        }

        // The observer also receives the current value when it starts, so a recreated activity
        // reloads the page. A null message loads nothing.
        viewModel.message.observe(this) { message ->
            message?.let { binding.webView.loadUrl(it.contentUrl) }
        }

        // This tag is the one onNeutralClicked checks before closing.
        viewModel.loadError.observe(this) { error ->
            if (error != null) {
                MessageDialogFragment(null, null, null, error.message, null, null, null, null, R.string.ok)
                    .show(supportFragmentManager, "FullScreenMessageActivity.offline_message")
            }
        }
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    sendCloseEventAndFinish()
                }
            }
        )

        // After recreation the view model already holds the message and origin, so the extras are
        // only read on first creation.
        if (savedInstanceState == null) {
            val messageId = intent.extras?.getString("FullScreenMessageActivity.message")
            val openFrom = intent.extras?.getString("FullScreenMessageActivity.open_from")
            // The extra is compared with each NotifyFrom.value, and a missing or unmatched extra
            // gives UNKNOWN.
            viewModel.notifyFrom.value =
                NotifyFrom.values().firstOrNull { it.value == openFrom } ?: NotifyFrom.UNKNOWN
            // Without an id the message stays null, so no page loads and no events are sent.
            if (messageId == null) {
                viewModel.message.value = null
                return
            }
            // Setting the message triggers the observer above, which starts the WebView load.
            viewModel.message.value = GlobalContext.get().get<NotificationStore>().get(messageId)
        }
    }

    override fun onPositiveClicked(name: String?) {
    }

    override fun onNegativeClicked(name: String?) {
    }

    /**
     * Only the load-error dialog's neutral button closes the screen.
     */
    override fun onNeutralClicked(name: String?) {
        if (name == "FullScreenMessageActivity.offline_message") {
            sendCloseEventAndFinish()
        }
    }

    override fun onDialogDismissed(name: String?) {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.help_single_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_close) {
            sendCloseEventAndFinish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun sendCloseEventAndFinish() {
        val vm = viewModel
        // A screen whose load failed sends no close event, but it still finishes.
        if (vm.loadError.value == null) {
            vm.message.value?.let { message ->
                val (beginTime, endTime) = vm.getElapsedTimes()

                val koin = GlobalContext.get()
                val logger = koin.get<SettingsListener>()
                val from = vm.notifyFrom.value ?: NotifyFrom.UNKNOWN
                val offerId = message.offerId ?: message.messageId
                try {
                    val registry: DeviceRegistry = koin.scopeRegistry.rootScope.get()
                    val device = registry.findDeviceBySerial(message.target)
                    (if (device != null) {
                        DeviceAnalytics.deviceInfo(logger, device, false)
                    } else {
                        emptyMap<String, String?>()
                    } + mapOf(
                        "notification.close" to offerId,
                        "notification.from" to from.value,
                        "notification.time" to "$beginTime-$endTime"
                    )).let {
                        logger.onSettingsUpdated(it)
                        logger.onReset()
                    }
                } catch (e: Exception) {
                }
            }
        }
        finish()
    }
}

/*
 * Shows a web page in a WebView and closes the screen when the user taps the button, picks skip,
 * acknowledges the offline dialog, or the view model reports dismissal. The view model supplies
 * the URL through its title LiveData, and the WebViewClient reports page start and finish back to
 * it. A network failure on the main page opens an offline dialog whose neutral button ends the
 * activity. Links that ask for a new window go to an external app, and back presses are swallowed.
 */
package com.obvovan.mfc.ralvirex.view.remote.bplusservice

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
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.EntryFrom
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.bplusservice.TeaserOfBplusServiceViewModel
import app.databinding.TeaserOfBplusServiceBinding
import app.dialog.MessageDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class TeaserOfBplusServiceActivity : BaseActivity(), MessageDialogFragment.MessageDialogListener {
    private val viewModel by viewModel<TeaserOfBplusServiceViewModel>()
    lateinit var binding: TeaserOfBplusServiceBinding
    /**
     * Fragment tag for the offline dialog, matched in onNeutralClicked so that only this dialog's
     * neutral button closes the screen.
     */
    private val offlineMessage = "${TeaserOfBplusServiceActivity::class.java.simpleName}::offlineMessage"
    private var menuItem: MenuItem? = null

    override fun onPositiveClicked(tag: String?) {}

    override fun onNegativeClicked(tag: String?) {}

    /**
     * Neutral clicks from dialogs with any other tag are ignored.
     */
    override fun onNeutralClicked(tag: String?) {
        when (tag) {
            offlineMessage -> finish()
        }
    }

    override fun onDialogDismissed(tag: String?) {}

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<TeaserOfBplusServiceBinding>(this, R.layout.activity_teaser_of_bplus_service).also {
            it.lifecycleOwner = this
            it.setViewModel(viewModel)
        }
        binding.webView.webViewClient = (object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                if (error == null) return
                // WebViewClient network errors such as host lookup or timeout use negative ERROR_
                // codes, so HTTP status errors do not reach this branch.
                if (error.errorCode < 0) {
                    // Failures of sub-resources such as images or scripts are ignored; only a
                    // failed main document shows the dialog.
                    if (request?.isForMainFrame == true) {
                        MessageDialogFragment(titleId = R.string.connection_offline_title, messageId = R.string.connection_offline_message, neutralTitleId = R.string.button_ok).show(supportFragmentManager, offlineMessage)
                    }
                }
            }

            // Returning false lets the WebView load every navigation itself instead of handing it
            // to another app.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                viewModel.pageStart()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                viewModel.pageLoaded()
            }
        })
        binding.webView.webChromeClient = (object : WebChromeClient() {
            // Links that ask for a new window are opened in an external app instead.
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                view ?: return false
                val hitTestResult = view.hitTestResult ?: return false

                // For an image inside a link, the hit test's extra is the image source, so the
                // link target is read instead from the message that requestFocusNodeHref fills
                // under the "url" key.
                val url = if (hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    val href = view.handler.obtainMessage()
                    view.requestFocusNodeHref(href)
                    href.data.getString("url")
                } else {
                    hitTestResult.extra
                }

                if (url.isNullOrEmpty()) return false

                val newIntent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(url)
                )
                try {
                    startActivity(newIntent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link, so it is not opened.
                }

                // Returning false creates no new window and leaves resultMsg unsent; the link was
                // already handed to the external app above.
                return false
            }
        })
        binding.container.setOnTouchListener(TeaserTouchListener())

        // Multiple-window support must be on for onCreateWindow above to be called at all.
        binding.webView.settings.apply {
            allowContentAccess = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            domStorageEnabled = true
            setSupportMultipleWindows(true)
        }
        // Every new value of title is treated as a URL and reloads the page.
        viewModel.title.observe(this) { binding.webView.loadUrl(it) }
        viewModel.isDismissed.observe(this) { if (it == true) finish() }
        binding.button.setOnClickListener { finish() }
        // This callback consumes back presses, so the screen can only be left through the button,
        // skip, the offline dialog or the view model's dismissal.
        onBackPressedDispatcher.addCallback(this, BackPressedCallback(true))
        // Runs only on first creation, so the entry source is not parsed again and loaded() is not
        // repeated after recreation. EntryFrom.valueOf throws if the extra holds a name that is
        // not a constant.
        if (savedInstanceState == null) {
            intent?.getStringExtra("TeaserOfBplusServiceActivity.extra_entry_from")?.let { name -> viewModel.entryFrom = EntryFrom.valueOf(name) }
            viewModel.loaded()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_activity_teaser_of_bplus_service, menu)
        menuItem = menu?.findItem(R.id.skip_item)
        menuItem?.let {
            it.isVisible = true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The view model is notified before finish so the skip is recorded while the activity
        // still exists.
        if (item.itemId == R.id.skip_item) {
            viewModel.skipSelected()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Enabled with an empty handler, it consumes every back press that reaches it.
     */
    class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            // no op
        }
    }
}

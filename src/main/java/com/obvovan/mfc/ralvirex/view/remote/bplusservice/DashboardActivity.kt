/*
 * Shows a service page for the selected device in a WebView. onCreate sets the title from the
 * device's server config, binds the layout and configures the WebView. onResume builds the page
 * URL in a coroutine on the IO dispatcher, then switches to the main thread to load it, or shows
 * an error dialog if it is empty. onPause cancels that lookup. Links that ask for a new window go
 * to an external app through an ACTION_VIEW intent, and ordinary navigation stays inside the view
 * through DashboardWebViewClient.
 */
package com.obvovan.mfc.ralvirex.view.remote.bplusservice

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceRoute
import com.obvovan.mfc.ralvirex.model.data.VersionInfo
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.util.UtmUtil
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.bplusservice.DashboardViewModel
import app.databinding.DashboardBinding
import app.dialog.MessageDialogFragment
import logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class DashboardActivity : BaseActivity(), CoroutineScope, MessageDialogFragment.MessageDialogListener {

    private val viewModel by viewModel<DashboardViewModel>()
    private val deviceRepository: DeviceRegistry = GlobalContext.get().get()
    private lateinit var binding: DashboardBinding

    /**
     * Parent of every coroutine started in this scope. onPause cancels only its children, so the
     * job stays active and onResume can launch again.
     */
    private val job = Job()

    /**
     * Coroutines started with launch run on the IO dispatcher unless they switch, so view work
     * must move to Main.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to an empty title when there is no server config or caption.
        val title = GlobalContext.get().get<DeviceRegistry>().selected.getRemoteFunction().serverConfig?.bplusCaptionsEnroll.orEmpty()
        setTitle(title)

        DataBindingUtil.setContentView<DashboardBinding>(this, R.layout.activity_dashboard).apply {
            lifecycleOwner = this@DashboardActivity
            setViewModel(this@DashboardActivity.viewModel)

            binding = this
        }

        binding.webView.apply {
            webChromeClient = object : WebChromeClient() {
                override fun onCreateWindow(
                    view: WebView?,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message?
                ): Boolean {
                    // With no view or hit-test result, this returns false and nothing is opened.
                    return with(view?.hitTestResult ?: return false) {
                        // For an image inside a link, the href is requested into a message and
                        // read from its data under "url". For other hit types, extra holds the
                        // target.
                        val destinationUrl = if (type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            val message = view.handler.obtainMessage()
                            view.requestFocusNodeHref(message)
                            message.data.getString("url")
                        } else {
                            extra
                        }
                        GlobalContext.get().get<Logger>().debug("Log.DashboardActivity::url in web =$destinationUrl", null)
                        if (!destinationUrl.isNullOrEmpty()) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(destinationUrl))
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                // No installed app handles this link, so it is not opened.
                            }
                        }
                        // Always false, so the WebView never creates a child window. A link opens
                        // only through the external intent above.
                        false
                    }
                }
            }
            webViewClient = DashboardWebViewClient()

            settings.apply {
                // File and content access are off. Script window opening and multiple-window
                // support route window.open calls to onCreateWindow.
                allowContentAccess = false
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                allowFileAccess = false
                domStorageEnabled = true
                setSupportMultipleWindows(true)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.close, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The close item ends this screen. Other items go to the default handling.
        return if (item.itemId == R.id.close) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        launch {
            // Any exception while building the URL gives "", which leads to the error dialog
            // below.
            val utmPath = try {
                //get UTM Path
                val device = deviceRepository.selected
                val remoteInitService: RemoteInitializeService =
                    GlobalContext.get().scopeRegistry.rootScope.get()
                val serviceId = remoteInitService.serviceId

                // An empty or missing base path becomes null through takeIf and then "". A
                // non-empty base path is combined with the app version and the UTM source from
                // HOME into the full service URL.
                device?.getRemoteFunction()?.getUtmPathBase(serviceId).orEmpty()
                    .takeIf { it.isNotEmpty() }
                    ?.let { utmPathBase ->
                        val versionInfo: VersionInfo = GlobalContext.get().scopeRegistry.rootScope.get()
                        val appVersion = versionInfo.version
                        //get UTM Source
                        val utmSource = UtmUtil.buildBenefitUtmParams(
                            false,
                            SetupServiceRoute.HOME
                        )
                        device?.getRemoteFunction()?.getServiceUrl(
                            utmPathBase = utmPathBase,
                            appVersion = appVersion,
                            utmSource = utmSource
                        ).orEmpty()
                    }
                    .orEmpty()
            } catch (ex: Exception) {
                ex.printStackTrace()
                ""
            }
            GlobalContext.get().get<Logger>().debug("Log.DashboardActivity::url=$utmPath", null)

            // The result is applied on the main thread because the view model value and the
            // WebView may only be touched there.
            withContext(Dispatchers.Main) {
                if (utmPath.isNotEmpty()) {
                    // The visibility flag is set to false before the page starts loading.
                    viewModel.visibility.value = false
                    binding.webView.loadUrl(utmPath)
                } else {
                    // Shown when no URL could be built. The listener callbacks below are empty, so
                    // closing it leaves this screen open.
                    MessageDialogFragment(
                        R.string.broer_cmn_cnnct_btn_brtclud,
                        R.string.brbb_lms_brdb_err_tx_lun,
                        null,
                        null,
                        null,
                        null,
                        R.string.ok,
                        null,
                        null,
                        false
                    ).show(supportFragmentManager, null)
                }
            }
        }
    }

    override fun onPause() {
        // Stops a lookup still running so that it does not load or show a dialog after the screen
        // is paused.
        job.cancelChildren()
        super.onPause()
    }

    /**
     * Dialog button and dismiss events need no handling here.
     */
    override fun onPositiveClicked(dialogId: String?) {
    }

    override fun onNegativeClicked(dialogId: String?) {
    }

    override fun onNeutralClicked(dialogId: String?) {
    }

    override fun onDialogDismissed(dialogId: String?) {
    }
}

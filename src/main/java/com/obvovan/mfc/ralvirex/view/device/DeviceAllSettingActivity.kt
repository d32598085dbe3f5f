/*
 * Shows the selected device's own web settings page in a WebView. The page is loaded over https
 * from the host of the device currently selected in the DeviceRegistry taken from Koin.
 * SettingWebViewClient lets certificate errors through only for that same host and sends non-web
 * links to other apps with ACTION_VIEW. It also writes page progress into the view model's
 * loading, busy and connected LiveData. onGoBack, onGoForward and onReload take a View, as layout
 * click targets do, and set loading before navigating.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import app.databinding.DeviceAllSettingBinding
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceAllSettingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class DeviceAllSettingActivity : BaseActivity() {

    companion object {
        const val defaultFlag = 0
    }

    private val viewModel by viewModel<DeviceAllSettingViewModel>()
    private lateinit var binding: DeviceAllSettingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<DeviceAllSettingBinding>(this, R.layout.activity_device_all_setting).apply {
            lifecycleOwner = this@DeviceAllSettingActivity
            setViewModel(this@DeviceAllSettingActivity.viewModel)
        }
        val webView: WebView = binding.webView
        val registry = GlobalContext.get().get<DeviceRegistry>()
        // The host is read once here. SettingWebViewClient checks the URL of every certificate
        // error against it.
        val host = registry.selected.connector.host
        webView.webViewClient = SettingWebViewClient(host, this, webView)
        // 設定変更
        webView.settings.run {
            allowContentAccess = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            domStorageEnabled = true
        }
        // WebViewにURLセット
        webView.loadUrl("https://$host")    //todo ?とかいる？

    }

    class SettingWebViewClient(
            private val host: String,
            private val activity: DeviceAllSettingActivity,
            private val webView: WebView) : WebViewClient() {

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            if (error != null && handler != null && isDeviceUrl(error.url)) {
                //todo 本当はINVALIDだった場合のみにするといいかも
                handler.proceed()
            } else {
                super.onReceivedSslError(view, handler, error)
            }
        }

        private fun isDeviceUrl(url: String?): Boolean {
            // The host goes through the same https prefix that loadUrl uses, so "h:8080" reduces
            // to "h" the same way the error URL does. A null URL or a missing host gives false.
            val deviceHost = Uri.parse("https://$host").host ?: return false
            val urlHost = Uri.parse(url ?: return false).host ?: return false
            return urlHost.equals(deviceHost, ignoreCase = true)
        }


        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            activity.viewModel.loading.postValue(true)
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // After each page, busy is set to whether back navigation is possible and connected to
            // whether forward navigation is, and loading is cleared.
            activity.viewModel.busy.postValue(webView.canGoBack())
            activity.viewModel.connected.postValue(webView.canGoForward())
            activity.viewModel.loading.postValue(false)
            super.onPageFinished(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val scheme = request?.url?.scheme
            // http and https links stay in the WebView through the default handling, which returns
            // false.
            if (scheme == "http" || scheme == "https") {
                return super.shouldOverrideUrlLoading(view, request)
            }

            // 検出したURLが http か https の場合は処理しない
            // URLをクリック時の処理を実装
            val uri = request?.url ?: return false
            // Other schemes are opened by an external app. If no app can handle the link, the
            // exception is printed and true is still returned, so the WebView never tries to load
            // that URL itself.
            return try {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
                true
            }catch (e: Exception){
                e.printStackTrace()
                true
            }
        }

    }

    fun onGoBack(v: View) {
        // Returns without setting loading when there is no history. Otherwise loading would stay
        // true with no page load to clear it in onPageFinished.
        if (!binding.webView.canGoBack()) return
        binding.webView.goBack()
        viewModel.loading.postValue(true)
    }

    fun onGoForward(v: View) {
        if (!binding.webView.canGoForward()) return
        binding.webView.goForward()
        viewModel.loading.postValue(true)
    }

    fun onReload(v: View) {
        // loading is set before reload(). onPageStarted sets it again and onPageFinished clears
        // it.
        viewModel.loading.postValue(true)
        binding.webView.reload()
    }

}

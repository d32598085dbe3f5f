/*
 * Keeps link navigation inside the WebView: each requested URL is logged and loaded into the same
 * view, and returning true stops the default handling.
 */
package com.obvovan.mfc.ralvirex.view.remote.bplusservice

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger
import org.koin.core.context.GlobalContext

class DashboardWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url=request?.url.toString()
        GlobalContext.get().get<Logger>().debug("Log.DashboardActivity::shouldOverrideUrlLoading() url in web =$url", null)
        view?.loadUrl(url)
        return true
    }
}

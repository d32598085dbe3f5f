package com.obvovan.mfc.ralvirex.view.remote.bplusservice

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger2
import org.koin.core.context.GlobalContext

class DashboardWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url=request?.url.toString()
        GlobalContext.get().get<Logger2>().debug("Log.DashboardActivity::shouldOverrideUrlLoading() url in web =$url", null)
        // Every navigation is loaded again in this WebView; returning true cancels the original
        // load.
        view?.loadUrl(url)
        return true
    }
}

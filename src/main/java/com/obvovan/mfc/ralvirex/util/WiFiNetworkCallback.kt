/*
 * Turns ConnectivityManager availability events into one call of adapter.callback: true with the
 * network when available, or false with null when unavailable. The callback is cleared in finally
 * after each event, even if it throws, so a later event finds null and calls nothing.
 */
package com.obvovan.mfc.ralvirex.util

import android.net.ConnectivityManager
import android.net.Network
import logging.Logger
import org.koin.core.context.GlobalContext

class WiFiNetworkCallback(
    val adapter: WiFiInterfaceAdapterImpl): ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        GlobalContext.get().get<Logger>().debug("WiFiInterfaceAdapterImpl::NetworkCallback::onAvailable", null)

        try{
            adapter.callback?.invoke(true, network)
        }finally {
            adapter.callback = null
        }
    }

    override fun onUnavailable() {
        GlobalContext.get().get<Logger>().debug("WiFiInterfaceAdapterImpl::NetworkCallback::onUnavailable", null)

        try{
            adapter.callback?.invoke(false, null)
        }finally {
            adapter.callback = null
        }
    }
}

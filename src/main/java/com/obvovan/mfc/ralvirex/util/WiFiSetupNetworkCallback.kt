/*
 * Reports an available network to adapter.callback once and then clears it, in the same way as
 * WiFiNetworkCallback. When no network is found, it calls no callback and instead moves an active
 * SSID search in adapter.firstSetupState to the matching user-cancel state.
 */
package com.obvovan.mfc.ralvirex.util

import android.net.ConnectivityManager
import android.net.Network
import logging.Logger
import org.koin.core.context.GlobalContext

class WiFiSetupNetworkCallback(val adapter: WiFiInterfaceAdapterImpl): ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        GlobalContext.get().get<Logger>().debug("WiFiInterfaceAdapterImpl::NetworkCallback::onAvailable", null)

        try{
            adapter.callback?.invoke(true, network)
        }finally {
            // Clearing in finally runs even if the callback throws, so a repeated onAvailable
            // finds null and calls nothing.
            adapter.callback = null
        }
    }

    /**
     * adapter.callback is neither invoked nor cleared on this path.
     */
    override fun onUnavailable() {
        GlobalContext.get().get<Logger>().debug("WiFiInterfaceAdapterImpl::NetworkCallback::onUnavailable", null)

        // Only the two search states change. Every other state, including a cancel state that is
        // already set, is left as it is.
        when(adapter.firstSetupState){
            WiFiInterface.FirstSetupState.SEARCH_START_SSID -> {
                adapter.firstSetupState = WiFiInterface.FirstSetupState.CANCEL_START_SSID_USER
            }
            WiFiInterface.FirstSetupState.SEARCH_AUTO_SSID -> {
                adapter.firstSetupState = WiFiInterface.FirstSetupState.CANCEL_AUTO_SSID_USER
            }
            else -> {
            }
        }
    }
}

/*
 * Handles the outcome of a Wi-Fi Direct connect request for one address. On success it records
 * that address as the one being connected, and notifies at once if the control's device list
 * already shows it CONNECTED. On failure it dispatches CONNECTION_FAIL to the listeners.
 */
package com.galbeza.bloomsdk.p2p

import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import kotlin.concurrent.withLock
import logging.BLog

internal class ConnectActionListener(private val control: WiFiDirectControl,
                                    private val address: String) : WifiP2pManager.ActionListener {

    override fun onSuccess() {
        BLog.debug("WiFiDirectControl::connect() success")
        control.connectingAddress = address
        // The device list is read under the control's read lock. If the device is not yet shown as
        // connected, nothing is notified here.
        val connected = control.deviceLock.readLock().withLock {
            control.devices.any { it.deviceAddress == address && it.status == WifiP2pDevice.CONNECTED }
        }
        if (connected) {
            control.notifyConnected()
        }
    }

    override fun onFailure(reason: Int) {
        BLog.debug("WiFiDirectControl::connect() fail reason:$reason")

        control.dispatch { it.onError(WiFiDirectControl.Error.CONNECTION_FAIL) }
    }
}

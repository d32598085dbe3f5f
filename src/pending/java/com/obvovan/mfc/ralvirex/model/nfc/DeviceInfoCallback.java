/*
 * Adapts Wi-Fi P2P device-info delivery to a WifiP2PForegroundControl.Callback, forwarding the
 * WifiP2pDevice to onResult as delivered.
 */
package com.obvovan.mfc.ralvirex.model.nfc;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;

public final class DeviceInfoCallback implements WifiP2pManager.DeviceInfoListener {

    public final WifiP2PForegroundControl.Callback callback;

    @Override
    public final void onDeviceInfoAvailable(WifiP2pDevice wifiP2pDevice) {
        // No null check is made, so whatever the framework passes reaches the callback.
        callback.onResult(wifiP2pDevice);
    }

    public DeviceInfoCallback(WifiP2PForegroundControl.Callback callback) {
        this.callback = callback;
    }
}

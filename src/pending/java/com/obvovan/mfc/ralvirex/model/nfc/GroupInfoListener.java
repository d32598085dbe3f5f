/*
 * Adapts group connection-info delivery to a WifiP2PForegroundControl.Callback, forwarding the
 * WifiP2pInfo to onResult unchanged.
 */
package com.obvovan.mfc.ralvirex.model.nfc;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

public final class GroupInfoListener implements WifiP2pManager.ConnectionInfoListener {

    public final WifiP2PForegroundControl.Callback callback;

    @Override
    public final void onConnectionInfoAvailable(WifiP2pInfo info) {
        // No null check is made before forwarding.
        callback.onResult(info);
    }

    public GroupInfoListener(WifiP2PForegroundControl.Callback callback) {
        this.callback = callback;
    }
}

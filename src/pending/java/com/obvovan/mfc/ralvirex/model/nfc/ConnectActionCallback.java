/*
 * Wi-Fi P2P action listener that ends a reset the same way on success and on failure, passing its
 * ResetActionListener to WifiP2PForegroundControl.finishReset.
 */
package com.obvovan.mfc.ralvirex.model.nfc;

import android.net.wifi.p2p.WifiP2pManager;

public final class ConnectActionCallback implements WifiP2pManager.ActionListener {

    public final WifiP2PForegroundControl control;
    public final ResetActionListener callback;

    @Override
    public final void onSuccess() {
        WifiP2PForegroundControl.finishReset(control, callback);
    }

    @Override
    public final void onFailure(int reason) {
        // The reason code is ignored, so finishReset still runs after a failed action.
        WifiP2PForegroundControl.finishReset(control, callback);
    }

    public ConnectActionCallback(WifiP2PForegroundControl control, ResetActionListener callback) {
        this.control = control;
        this.callback = callback;
    }
}

/*
 * Wi-Fi P2P action listener that finishes a reset with no follow-up listener, calling finishReset
 * with null on both success and failure.
 */
package com.obvovan.mfc.ralvirex.model.nfc;

import android.net.wifi.p2p.WifiP2pManager;

public final class ResetActionListener implements WifiP2pManager.ActionListener {

    public final WifiP2PForegroundControl control;

    @Override
    public final void onSuccess() {
        WifiP2PForegroundControl.finishReset(control, null);
    }

    @Override
    public final void onFailure(int reason) {
        // The reason code is ignored; a failure finishes the reset the same way as a success.
        WifiP2PForegroundControl.finishReset(control, null);
    }

    public ResetActionListener(WifiP2PForegroundControl control) {
        this.control = control;
    }
}

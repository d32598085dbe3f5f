/*
 * Action callback that calls WiFiDirectControl.refreshPeers on the stored control whether the
 * request succeeds or fails, so peers are re-read either way.
 */
package com.galbeza.bloomsdk.p2p;

import android.net.wifi.p2p.WifiP2pManager;

public final class PeerRefreshListener implements WifiP2pManager.ActionListener {
    public final WiFiDirectControl control;

    public PeerRefreshListener(WiFiDirectControl wiFiDirectControl) {
        this.control = wiFiDirectControl;
    }

    @Override
    public final void onSuccess() {
        WiFiDirectControl.refreshPeers(this.control);
    }

    @Override
    public final void onFailure(int n) {
        // The failure reason n is ignored; the failure path does the same as success.
        WiFiDirectControl.refreshPeers(this.control);
    }
}

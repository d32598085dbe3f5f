/*
 * Callback for a peer-discovery request. Success is only logged, while failure logs the reason
 * code and then notifies the control's listeners through a LambdaDispatcher built with 2.
 */
package com.galbeza.bloomsdk.p2p;

import android.net.wifi.p2p.WifiP2pManager;

import app.functions.LambdaDispatcher;
import logging.BLog;

public final class DiscoverPeersListener implements WifiP2pManager.ActionListener {
    public final WiFiDirectControl control;

    public DiscoverPeersListener(WiFiDirectControl wiFiDirectControl) {
        this.control = wiFiDirectControl;
    }

    @Override
    public final void onSuccess() {
        BLog.log("WiFiDirectControl::discoverPeers->success");
    }

    @Override
    public final void onFailure(int n) {
        // The reason code appears only in this log line, e.g. failure(2); listeners receive just
        // the dispatcher.
        BLog.log("WiFiDirectControl::discoverPeers->failure(" + n + ')');
        LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(2);
        this.control.notifyListeners(lambdaDispatcher);
    }
}

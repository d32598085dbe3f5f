/*
 * Wi-Fi P2P action callback that does nothing on success. On failure it notifies the control's
 * listeners through a FunctionDispatch built with 1.
 */
package com.galbeza.bloomsdk.p2p;

import android.net.wifi.p2p.WifiP2pManager;

import app.dispatch.FunctionDispatch;

public final class ActionErrorListener implements WifiP2pManager.ActionListener {
    public final WiFiDirectControl control;

    public ActionErrorListener(WiFiDirectControl wiFiDirectControl) {
        this.control = wiFiDirectControl;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFailure(int n) {
        // The failure reason n is not passed on; listeners get only the dispatcher.
        FunctionDispatch functionDispatch = new FunctionDispatch(1);
        this.control.notifyListeners(functionDispatch);
    }
}

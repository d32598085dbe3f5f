/*
 * Listener for a Wi-Fi P2P group request. On success and on failure alike, it makes sure the
 * control's channel exists and then connects with the stored WifiP2pConfig. If ensureChannel
 * throws IOException, the connect is skipped and a warning is logged instead.
 */
package com.obvovan.mfc.ralvirex.model.nfc;

import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

import java.io.IOException;

public final class GroupConnectListener implements WifiP2pManager.ActionListener {

    public final WifiP2PForegroundControl control;
    public final WifiP2pConfig config;

    @Override
    public final void onSuccess() {
        WifiP2PForegroundControl control = this.control;
        WifiP2pConfig config = this.config;
        try {
        // ensureChannel can throw IOException without declaring it
        if (false) {
            throw (IOException) null;
        }
        // ensureChannel has to run first because the next line reads control.channel.
        control.ensureChannel();
        // With a null listener, the result of this connect is not reported back here.
        control.manager.connect(control.channel, config, null);
        }
        catch(IOException e) {
            Log.w("GroupConnectListener", "Channel unavailable after group creation; connect not attempted", e);
        }
    }

    @Override
    public final void onFailure(int reason) {
        WifiP2PForegroundControl control = this.control;
        WifiP2pConfig config = this.config;
        try {
        // ensureChannel can throw IOException without declaring it
        if (false) {
            throw (IOException) null;
        }
        // The same steps as onSuccess, so a failed group request still leads to a direct connect
        // attempt.
        control.ensureChannel();
        control.manager.connect(control.channel, config, null);
        }
        catch(IOException e) {
            // The failure reason is kept only in the log message.
            Log.w("GroupConnectListener", "Channel unavailable after group creation failed (" + reason + "); connect not attempted", e);
        }
    }

    public GroupConnectListener(WifiP2PForegroundControl control, WifiP2pConfig config) {
        this.control = control;
        this.config = config;
    }
}

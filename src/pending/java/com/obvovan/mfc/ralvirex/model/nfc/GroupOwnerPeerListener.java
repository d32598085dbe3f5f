/*
 * Peer-list listener that looks for the group owner whose device address matches groupAddress,
 * ignoring case, and passes that WifiP2pDevice to the callback. If the list is null, empty or has
 * no matching owner, the callback is never called.
 */
package com.obvovan.mfc.ralvirex.model.nfc;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;

import java.util.Collection;

public final class GroupOwnerPeerListener implements WifiP2pManager.PeerListListener {

    public final String groupAddress;
    public final WifiP2PForegroundControl.Callback callback;

    @Override
    public final void onPeersAvailable(WifiP2pDeviceList wifiP2pDeviceList) {
        WifiP2pDevice groupOwnerDevice;

        if (wifiP2pDeviceList != null) {
            Collection<WifiP2pDevice> c = wifiP2pDeviceList.getDeviceList();
            if (c != null && c.size() != 0) {
                groupOwnerDevice = null;
                // The loop stops at the first match. Null entries and non-owners are skipped, so a
                // peer with the right address that is not a group owner is passed over.
                for (WifiP2pDevice device : c) {
                    if (device != null && device.isGroupOwner()) {
                        String deviceAddress = device.deviceAddress;
                        // groupAddress is the receiver here and must not be null; a null
                        // deviceAddress just fails the match.
                        if (groupAddress.equalsIgnoreCase(deviceAddress)) {
                            groupOwnerDevice = device;
                            break;
                        }
                    }
                }

                if (groupOwnerDevice != null) {
                    callback.onResult(groupOwnerDevice);
                }
            }
        }
    }

    public GroupOwnerPeerListener(WifiP2PForegroundControl control, String groupAddress, WifiP2PForegroundControl.Callback callback) {
        this.groupAddress = groupAddress;
        this.callback = callback;
    }
}

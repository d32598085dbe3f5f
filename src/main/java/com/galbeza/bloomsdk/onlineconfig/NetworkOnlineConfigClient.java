/*
 * Binds the PhoenixClientImpl to a given Android Network and exposes it as an
 * OnlineConfigCallback.
 */
package com.galbeza.bloomsdk.onlineconfig;

import android.net.Network;

import com.galbeza.bloomsdk.phoenix.PhoenixClientImpl;

public final class NetworkOnlineConfigClient extends PhoenixClientImpl implements OnlineConfigCallback {

    public NetworkOnlineConfigClient(Network network) {
        super(network);
    }
}

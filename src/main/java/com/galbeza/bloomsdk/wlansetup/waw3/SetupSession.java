/*
 * Session contract: bind to an Android Network, execute WAW3 requests, release.
 */
package com.galbeza.bloomsdk.wlansetup.waw3;

import android.net.Network;

public interface SetupSession
{
    public boolean bindNetwork(Network network);

    public void release();

    public <C extends WAW3Request> C execute4(C request);
}

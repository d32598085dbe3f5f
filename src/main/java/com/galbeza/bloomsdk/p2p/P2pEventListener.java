/*
 * Marker interface extending DeviceSearcher that adds no members of its own.
 */
package com.galbeza.bloomsdk.p2p;

import com.galbeza.bloomsdk.search.DeviceSearcher;

public interface P2pEventListener extends DeviceSearcher {

}

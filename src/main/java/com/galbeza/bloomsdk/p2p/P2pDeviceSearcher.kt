/*
 * Marks a device searcher as P2P-specific without adding any members.
 */
package com.galbeza.bloomsdk.p2p

import com.galbeza.bloomsdk.search.DeviceSearcher

internal interface P2pDeviceSearcher : DeviceSearcher {

}

/*
 * Declares a suspendable lookup that turns optional broadcast and P2P addresses and a network into
 * a device endpoint, or null.
 */
package com.galbeza.bloomsdk.p2p

import android.net.Network

import com.galbeza.bloomsdk.search.DeviceEndpoint

internal interface DeviceResolver {
    suspend fun resolve(broadcastAddress: String?, p2pAddress: String?, network: Network?): DeviceEndpoint?
}

/*
 * Resolves a name to an address on a given Network, or null.
 */
package com.galbeza.bloomsdk.capability

import android.net.Network

interface AddressFinder {

    suspend fun find(name: String, network: Network): String?
}

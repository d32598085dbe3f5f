/*
 * Implements BloomClient as a do-nothing client: it keeps the given host and a settable network,
 * while fetch and runBatch return without invoking their message callbacks.
 */
package com.obvovan.mfc.ralvirex.model.data.device

import android.net.Network
import com.galbeza.bloomsdk.capability.BloomClient
import com.galbeza.bloomsdk.capability.Message

class DeviceCapability(override val host: String) : BloomClient {
    override var network: Network? = null

    override suspend fun fetch(
        names: Array<String>,
        timestamp: Long?,
        onMessage: (Message) -> Unit
    ) {
    }

    override suspend fun runBatch(
        sequence: Array<Pair<String, Any?>>,
        blk: (Message) -> Unit
    ) {
    }
}

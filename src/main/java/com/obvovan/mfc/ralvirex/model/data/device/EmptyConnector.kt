/*
 * Connector whose requests do nothing: get and set return without ever invoking the result
 * callback, and the endpoint defaults to a fixed label.
 */
package com.obvovan.mfc.ralvirex.model.data.device

import android.net.Network

import com.galbeza.bloomsdk.capability.CapabilityConnector
import com.galbeza.bloomsdk.capability.RequestResult

/**
 * Empty Capability Connector class for EmptyDevice
 */
class EmptyConnector(override val endpoint: String = "Empty") : CapabilityConnector {

    /**
     * The result callback is never called, so a caller waiting on it gets no response.
     */
    override suspend fun get(
        ids: Array<String>,
        timeout: Long?,
        result: (RequestResult) -> Unit
    ) {
    }

    override suspend fun set(
        values: Array<Pair<String, Any>>,
        result: (RequestResult) -> Unit
    ) {
    }

    /**
     * A plain stored property that nothing here reads.
     */
    override var network: Network? = null
}

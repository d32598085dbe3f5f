/*
 * Reads values by id and writes id-value pairs, delivering results through callbacks.
 */
package com.galbeza.bloomsdk.capability

import android.net.Network

interface CapabilityConnector {

    var network: Network?

    val endpoint: String

    suspend fun get(ids: Array<String>, timeout: Long? = null, callback: (RequestResult) -> Unit)

    suspend fun set(values: Array<Pair<String, Any>>, callback: (RequestResult) -> Unit)
}

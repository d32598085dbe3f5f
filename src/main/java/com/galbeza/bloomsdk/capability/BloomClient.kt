/*
 * Fetches OIDs or runs id/value batches, reporting each result to cb as a Message; address
 * defaults to host.
 */
package com.galbeza.bloomsdk.capability

import android.net.Network

interface BloomClient {
    suspend fun fetch(oids: Array<String>, timeout: Long?, cb: (Message) -> Unit)
    suspend fun runBatch(pairs: Array<Pair<String, Any?>>, cb: (Message) -> Unit)
    var network: Network?
    val host: String
    val address: String get() = host
}

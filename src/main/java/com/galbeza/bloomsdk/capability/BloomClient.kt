package com.galbeza.bloomsdk.capability

import android.net.Network

interface BloomClient {
    suspend fun fetch(ids: Array<String>, timeout: Long?, block: (Message2) -> Unit)
    /**
     * The result is nullable, so callers must handle null even for a non-null T.
     */
    suspend fun <T> runBatch(pairs: Array<out Pair<Int, Any>>, block: suspend () -> T): T?
    var network: Network
    val host: String
}

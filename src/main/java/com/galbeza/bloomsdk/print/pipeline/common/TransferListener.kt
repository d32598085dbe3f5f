/*
 * Reports transfer progress, completion with an optional external id and total size, and liveness
 * notices.
 */
package com.galbeza.bloomsdk.print.pipeline.common

interface TransferListener {
    fun onTransferCompleted(externalId: Int?, totalSize: Long)
    fun onProgressChanged(progress: Float)
    fun onProcessAliveNotified()
}

/*
 * Reports a print job's lifecycle to a client, with each callback keyed by the job's string id.
 * Several callbacks repeat those of RasterizeListener, PreviewListener, TransferListener and
 * LayoutListener, with that id added.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo

interface JobListener {
    fun onStarted(jobId: String)
    fun onTransferStarted(jobId: String)
    fun onPageRasterized(jobId: String, index: Int, total: Int, path: String)
    fun onProgressChanged(jobId: String, progress: Float)
    /**
     * When the caller omits them, externalId defaults to null and totalSize to 0L.
     */
    fun onTransferCompleted(jobId: String, externalId: Int? = null, totalSize: Long = 0L)
    fun onTransferCancelled(jobId: String)

    fun onCancelled(jobId: String)
    fun onInterrupted(jobId: String, cause: Exception? = null)

    fun onDocumentInfoObtained(jobId: String, documentInfo: PrintDocumentInfo)
    fun onLayoutExpired(jodId: String)
    fun onUpdateStarted(jodId: String)

    fun onPreviewCreated(jobId: String, index: Int, total: Int, path: String)
    fun onPreviewExpired(jobId: String)
    fun onProcessAliveNotified(jobId: String)
}

/*
 * Reports each preview page by index, total and path, and preview expiry.
 */
package com.galbeza.bloomsdk.print.pipeline.common

interface PreviewListener {
    fun onPreviewCreated(index: Int, total: Int, path: String)
    fun onPreviewExpired()
}

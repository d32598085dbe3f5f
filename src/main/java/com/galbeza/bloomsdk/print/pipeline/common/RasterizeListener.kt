/*
 * Reports the obtained document info and each rasterized page by index, total and path.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo

interface RasterizeListener {
    fun onDocumentObtained(documentInfo: PrintDocumentInfo)
    fun onPageRasterized(index: Int, total: Int, path: String)
}

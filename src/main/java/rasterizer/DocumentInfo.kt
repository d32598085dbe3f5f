package rasterizer

import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo

/** A rasterizer reports its document as the print pipeline's [PrintDocumentInfo]. */
typealias DocumentInfo = PrintDocumentInfo

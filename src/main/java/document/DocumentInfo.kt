package document

import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo

/** The document info the print pipeline reports is the SDK's [PrintDocumentInfo]. */
typealias DocumentInfo = PrintDocumentInfo

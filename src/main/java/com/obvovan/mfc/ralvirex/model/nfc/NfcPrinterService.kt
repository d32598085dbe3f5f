/*
 * Declares an observable print-job service keyed by string ids. onSourceSelected takes source
 * URIs, a PrintSourceType and optional document info and returns an id. The other calls take that
 * id to change the job's password, parameters, page exclusions, layouts and source files before
 * execute and complete. Read-only properties expose the last exception, progress, previews,
 * parameter, PrintState and PrintJob to observers.
 */
package com.obvovan.mfc.ralvirex.model.nfc

import android.net.Uri

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.PrintState
import com.galbeza.bloomsdk.print.caps.LayoutParameter
import com.galbeza.bloomsdk.print.caps.PrintParameter
import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.observable.Observable
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem

interface NfcPrinterService : Observable {
    fun onSourceSelected(files: List<Uri>, specify: PrintSourceType, documentInfo: PrintDocumentInfo? = null): String
    fun clear()
    fun abort(id: String)
    fun updatePassword(id: String, password: String)
    fun updateParameter(id: String, param: PrintParameter, exclusion: List<Int>? = null)
    fun updateExclusion(id: String, exclusion: List<Int>)
    /**
     * The result is nullable, so callers must handle a missing layout pair.
     */
    fun getLayoutParameter(id: String, index: Int): Pair<LayoutParameter, LayoutParameter>?
    fun updateLayoutParameter(id: String, index: Int, parameter: LayoutParameter)
    fun removeSrcFiles(id: String, item: PrintPreviewItem)
    fun addSrcFiles(id: String, files: List<Uri>)
    fun execute(id: String)
    fun complete(id: String, permanently: Boolean)
    val lastException: RalviRexException?
    val progress: Int
    val sourceType: PrintSourceType
    /**
     * The only mutable property, so the target device can be reassigned.
     */
    var device: Device
    val documentInfo: PrintDocumentInfo?
    val originalPages: List<PrintPreviewItem>?
    val previewImages: List<PrintPreviewItem>?
    val parameter: PrintParameter
    val jobState: PrintState
    val printJob: PrintJob?
}

/*
 * Defines an observable source of Excel print documents: it takes selected file URIs with a cache
 * directory and blank-sheet flag, and exposes per-URI document info plus the last error.
 */
package com.obvovan.mfc.ralvirex.model.data.print

import android.net.Uri
import android.util.ArrayMap
import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.observable.Observable
import java.io.File

interface ExcelService : Observable {

    val lastException: RalviRexException?
    val documentInfoList: ArrayMap<Uri, PrintDocumentInfo>

    fun onExcelSelected(files: List<Uri>, cacheDir: File, skipBlankSheet: Boolean)
    fun clear()
    fun close()
}

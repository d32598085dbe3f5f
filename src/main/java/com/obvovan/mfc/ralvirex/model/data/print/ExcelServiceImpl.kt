/*
 * Launches spreadsheet loading on the IO dispatcher, passing itself as the target, and holds an
 * ArrayMap of results keyed by Uri that getPendingJobs returns directly rather than as a copy.
 * Coroutines run in a main scope that supplies the class's coroutine context, so enqueue launches
 * through that scope. Close cancels the load and closes the analyzer session, ignoring any
 * exception from either.
 */
package com.obvovan.mfc.ralvirex.model.data.print

import android.net.Uri
import android.util.ArrayMap

import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.print.ExcelAnalyzerImpl

import java.io.File
import java.util.ArrayList

import app.rasterizer.office.ExcelSheetsResult
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ExcelServiceImpl : ObservableStore(), PrintJobQueue, CoroutineScope {

    override fun getPendingJobs(): ArrayMap<Uri, ExcelSheetsResult> {
        return documentInfos
    }

    val scope = MainScope()
    var loadJob: Job? = null
    var printSession: ExcelAnalyzerImpl? = null
    val documentInfos: ArrayMap<Uri, ExcelSheetsResult> =
        ArrayMap<Uri, ExcelSheetsResult>()
    var lastError: com.obvovan.mfc.ralvirex.model.error.RalviRexException? = null

    override fun enqueue(files: ArrayList<*>, cacheDir: File) {
        // Each call replaces loadJob, so close cancels only the most recent load.
        loadJob = launch(Dispatchers.IO) {
            loadExcelFiles(files, this@ExcelServiceImpl, cacheDir, true)
        }
    }

    /**
     * Observers are notified under documentInfoList; the load job and the session stay untouched.
     */
    override fun clear() {
        documentInfos.clear()
        notifyObservers("documentInfoList")
    }

    override fun close() {
        try {
            loadJob?.cancel()
        } catch (ignore: Exception) {
        }
        loadJob = null

        try {
            printSession?.close()
        } catch (ignore: Exception) {
        }
        printSession = null
    }

    override fun getError(): com.obvovan.mfc.ralvirex.model.error.RalviRexException? {
        return lastError
    }

    override val coroutineContext: kotlin.coroutines.CoroutineContext
        get() = scope.coroutineContext
}

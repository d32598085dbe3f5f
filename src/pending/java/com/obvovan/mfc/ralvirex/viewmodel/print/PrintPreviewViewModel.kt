package com.obvovan.mfc.ralvirex.viewmodel.print

import android.net.Uri
import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galbeza.bloomsdk.print.PrintConnectException
import com.galbeza.bloomsdk.print.PrintSourceType
import com.obvovan.mfc.ralvirex.extension.connectP2p
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.data.print.PrintJobManager
import com.obvovan.mfc.ralvirex.model.device.BrotherDeviceManager
import document.DocumentInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.update
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import java.io.File
import java.util.Date
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write

class PrintPreviewViewModel : ViewModel(), KoinComponent {

    private val deviceManager: BrotherDeviceManager by inject()
    private val printJobManager: PrintJobManager by inject()

    val isPrinting = MutableLiveData<Boolean>()
    val printStarted = MutableLiveData<Boolean>()
    val isAborting = MutableLiveData<Boolean>()
    val isConnecting = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Int>()
    val error = MutableLiveData<Any?>()
    val lastExecutedTime = MutableLiveData<Long>()
    val lock = ReentrantReadWriteLock()

    fun complete(permanently: Boolean) {
        // Does nothing when no job is current.
        printJobManager.currentJob()?.let {
            viewModelScope.launch {
                printJobManager.complete(it.id, permanently)
            }
        }
    }

    fun execute() {
        viewModelScope.launch {
            // With no current job nothing is logged and no state flags change.
            val job = printJobManager.currentJob() ?: return@launch
            logPrintEvent(job.sourceType)
            // Flags are set before any p2p connect, so the UI shows printing while connecting.
            isPrinting.value = true
            progress.update(0)
            printStarted.value = true
            val device = deviceManager.currentDevice()
            if (device.isP2pConnecting()) {
                isConnecting.value = true
                try {
                    device.connectP2p()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any connect failure becomes error code 1 and ends the run before the watcher
                    // and job start; finally clears isConnecting either way.
                    error.value = PrintConnectException(1, "Connect via p2p failed").toRalviRexException()
                    return@launch
                } finally {
                    isConnecting.value = false
                }
            }
            // Written under the public lock's write side so holders of its read lock see a stable
            // timestamp.
            lock.write {
                lastExecutedTime.value = Date().time
            }
            // Launched as a separate coroutine before execute, so the 30-second timer runs
            // alongside the job rather than after it.
            startAbortingWatcher()
            printJobManager.execute(job.id)
        }
    }

    private fun logPrintEvent(type: PrintSourceType) {
        // COPY is checked first; types matching no branch log nothing.
        when {
            type == PrintSourceType.COPY ->
                GlobalContext.get().get<AnalyticsTracker>().logEvent("copy", null)
            type.isDocument() ->
                GlobalContext.get().get<AnalyticsTracker>().logEvent("document_print", null)
            type.isPhoto() ->
                GlobalContext.get().get<AnalyticsTracker>().logEvent("photo_print", null)
        }
    }

    fun onSourceSelected(files: List<Uri>, type: PrintSourceType, documentInfo: DocumentInfo?) {
        viewModelScope.launch {
            printJobManager.setSource(files, type, documentInfo)
        }
    }

    fun onTextShared(tmp: File?) {
        // A null file is ignored; otherwise onSourceSelected starts its own coroutine.
        tmp?.let {
            viewModelScope.launch {
                onSourceSelected(listOf(Uri.fromFile(tmp)), PrintSourceType.TEXT, null)
            }
        }
    }

    // Cancels the current job and resets the printing state if it is still running after 30 seconds
    private fun startAbortingWatcher() {
        viewModelScope.launch {
            delay(30000L)
            withContext(Dispatchers.Main) {
                // Passes a null id when no job is current.
                printJobManager.cancel(printJobManager.currentJob()?.id)
                isPrinting.value = false
                isAborting.value = false
            }
        }
    }
}

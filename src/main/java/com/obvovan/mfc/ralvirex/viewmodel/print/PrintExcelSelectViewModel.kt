package com.obvovan.mfc.ralvirex.viewmodel.print

import android.content.Context
import android.net.Uri
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import app.rasterizer.office.ExcelSheetInfo
import app.rasterizer.office.ExcelSheetsResult
import app.ui.observe.DeviceEvent
import com.obvovan.mfc.ralvirex.model.data.print.PrintJobQueue
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import org.koin.core.context.GlobalContext
import java.io.File

/**
 * Sheet selection for Excel books: the books are analysed by the converter, and their sheets are
 * listed across all books in order.
 */
class PrintExcelSelectViewModel : BaseViewModel() {

    val converter: PrintJobQueue = GlobalContext.get().get()

    /** The analysed books, each with its sheets. */
    val sheetsBySource: ArrayMap<Uri, ExcelSheetsResult>
        get() = converter.pendingJobs

    val convertState = MutableLiveData(PrintExcelSheetConvertState.READY)

    /** The error of a failed analysis; null while none. */
    val convertResult = MutableLiveData<RalviRexException?>(null)

    val excelSheetsInfo = MutableLiveData<List<ExcelSheetInfo>>(emptyList())

    init {
        // The converter loads on its own coroutine and announces the end with "documentInfoList".
        converter.addObserver(eventListener)
    }

    override fun onCleared() {
        converter.removeObserver(eventListener)
        super.onCleared()
    }

    override fun onSenderEvent(sender: DeviceEvent, name: String) {
        if (name != "documentInfoList" || convertState.value != PrintExcelSheetConvertState.PROCESSING) return
        val error = converter.error
        if (error != null) {
            convertResult.value = error
            convertState.value = PrintExcelSheetConvertState.ERROR
        } else {
            excelSheetsInfo.value = sheetsBySource.values.flatMap { it.sheets }
            convertState.value = PrintExcelSheetConvertState.DONE
        }
    }

    fun loadSources(sources: ArrayList<Uri>, context: Context) {
        convertState.value = PrintExcelSheetConvertState.PROCESSING
        converter.enqueue(sources, File(context.cacheDir, "excel"))
    }
}

package com.obvovan.mfc.ralvirex.viewmodel.print

import android.content.Context
import android.net.Uri
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.rasterizer.office.ExcelSheetInfo
import app.rasterizer.office.ExcelSheetsResult
import com.obvovan.mfc.ralvirex.model.data.print.PrintJobQueue
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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

    fun loadSources(sources: ArrayList<Uri>, context: Context) {
        convertState.value = PrintExcelSheetConvertState.PROCESSING
        viewModelScope.launch(Dispatchers.IO) {
            converter.enqueue(sources, File(context.cacheDir, "excel"))
            val error = converter.error
            if (error != null) {
                convertResult.postValue(error)
                convertState.postValue(PrintExcelSheetConvertState.ERROR)
            } else {
                excelSheetsInfo.postValue(sheetsBySource.values.flatMap { it.sheets })
                convertState.postValue(PrintExcelSheetConvertState.DONE)
            }
        }
    }
}

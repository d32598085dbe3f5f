package com.obvovan.mfc.ralvirex.model.data.print

import android.content.Context
import android.net.Uri
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.toPrintException
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.print.ExcelAnalyzeParameter
import com.obvovan.mfc.ralvirex.model.print.ExcelAnalyzerImpl
import com.obvovan.mfc.ralvirex.util.FileUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import java.io.File

/**
 * Analyses each Excel book of the selection on the conversion server and keeps its sheets, each
 * with a thumbnail of its first page, under the book's uri. The book's copy and the thumbnails
 * stay in cacheDir. The first failure ends the load and is kept as the service's error; observers
 * hear "documentInfoList" when the load ends either way.
 */
internal suspend fun loadExcelFiles(
    files: ArrayList<*>,
    service: ExcelServiceImpl,
    cacheDir: File,
    removeNonExistSheet: Boolean
) {
    val context = GlobalContext.get().get<Context>()
    service.lastError = null
    try {
        cacheDir.mkdirs()
        for (uri in files.filterIsInstance<Uri>()) {
            val file = FileUtils.copySourcesToFolder(context, listOf(uri), cacheDir, true).firstOrNull()
                ?: throw PrintExecutionException(3, "Source file cannot be empty")
            val analyzer = ExcelAnalyzerImpl(ExcelAnalyzeParameter(file, cacheDir))
            service.printSession = analyzer
            val result = analyzer.getDocumentInfo(removeNonExistSheet)
            result.sheets.forEachIndexed { index, sheet -> sheet.thumbnail = analyzer.getThumbnail(index).path }
            // Keyed by the copy: the print job takes an Excel book as a file.
            service.documentInfos[Uri.fromFile(file)] = result
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        service.lastError = e.toPrintException().toRalviRexException()
    }
    withContext(Dispatchers.Main) {
        service.notifyObservers("documentInfoList")
    }
}

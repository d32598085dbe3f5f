/*
 * Runs PrintExcelSelectViewModel.loadSources on a generated workbook. An ExcelServiceImpl is bound
 * as the PrintJobQueue, and StandInServers is started before each test. The book has an "Empty"
 * sheet with 0 pages and a "Sales" sheet with 3 pages. The test polls the main looper until
 * convertState leaves PROCESSING or 30 seconds pass. It then expects no result error, a DONE state
 * and one listed sheet whose thumbnail file decodes as an image.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.logging2.SettingsListener
import app.viewmodel.SessionLogger
import app.viewmodel.ViewModelRegistry
import com.obvovan.mfc.ralvirex.model.data.print.ExcelServiceImpl
import com.obvovan.mfc.ralvirex.model.data.print.PrintJobQueue
import app.rasterizer.office.OfficeDocuments
import logging.Logger
import logging.LoggerConfig
import logging.LoggerImpl
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServers
import java.io.File
import javax.imageio.ImageIO

/**
 * Excel sheet selection: the chosen book is analysed on the stand-in conversion server; its sheets
 * with pages are listed, each with its first page as thumbnail.
 */
@RunWith(RobolectricTestRunner::class)
class PrintExcelSelectViewModelTest {
    @Before
    fun koin() {
        // Started in @Before, so the conversion server is running before any test starts a
        // conversion.
        StandInServers.start()
        loadKoinModules(module {
            single<Logger> { LoggerImpl().apply { config = LoggerConfig.Builder().build() } }
            single<SessionLogger> { ViewModelRegistry() }
            single<SettingsListener> {
                object : SettingsListener {
                    override fun onSettingsUpdated(settings: MutableMap<String, String>?) = Unit
                    override fun onReset() = Unit
                    override fun setEnabled(enabled: Boolean) = Unit
                }
            }
            // ExcelServiceImpl is what the view model gets from Koin as its PrintJobQueue.
            single<PrintJobQueue> { ExcelServiceImpl() }
        })
    }

    @Test
    fun sheetsWithPagesAreListedWithTheirThumbnails() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Written into the app's cache directory.
        val book = OfficeDocuments.book(File(context.cacheDir, "book.xlsx"), "Empty" to 0, "Sales" to 3)
        val viewModel = PrintExcelSelectViewModel()

        viewModel.loadSources(arrayListOf(Uri.fromFile(book)), context)
        // 30-second deadline, idling the looper and sleeping 10 ms per round; if it passes, the
        // DONE assertion below fails instead of the loop hanging.
        val until = System.currentTimeMillis() + 30_000
        while (viewModel.convertState.value == PrintExcelSheetConvertState.PROCESSING && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // convertResult stays null when the conversion succeeds.
        assertEquals(null, viewModel.convertResult.value)
        assertEquals(PrintExcelSheetConvertState.DONE, viewModel.convertState.value)
        val sheets = viewModel.excelSheetsInfo.value!!
        // Empty has no pages and is left out.
        assertEquals(listOf("Sales"), sheets.map { it.sheetName })
        // The first page of the book (Sales 1-3), as the server drew it.
        assertEquals("download_0.png", File(sheets[0].thumbnail).name)
        // The thumbnail must decode as an image, not just exist.
        assertEquals(true, ImageIO.read(File(sheets[0].thumbnail)) != null)
    }
}

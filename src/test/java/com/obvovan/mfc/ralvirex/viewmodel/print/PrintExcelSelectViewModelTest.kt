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
import app.rasterizer.office.ConversionServer
import logging.Logger2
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
import java.io.File

/**
 * Excel sheet selection: the chosen book is analysed on the conversion server on loopback that the
 * Office tests share; its sheets with pages are listed, each with its first page as thumbnail.
 */
@RunWith(RobolectricTestRunner::class)
class PrintExcelSelectViewModelTest {
    companion object {
        private val ok = """"errorCode":"00","errorDetail":"000""""
        private fun sheet(name: String, pages: Int, range: String) = """{"PageCount":$pages,"PageCountRange":"$range",
            "PageOrientation":1,"PaperSize":"xlPaperA4","ScalingMode":0,"ScalingPageX":0,"ScalingPageY":0,
            "ScalingRanges":100,"SheetEnabled":true,"SheetName":"$name"}"""
    }

    @Before
    fun koin() {
        ConversionServer.answers.clear()
        ConversionServer.answers.putAll(mapOf(
            "getCapability" to """{$ok,"excelMaxSize":"10240","excelMaxPage":"20"}""",
            "getFileId" to """{$ok,"fileId":"F1"}""", "upload" to """{$ok}""", "convert" to """{$ok,"convertId":"C1"}""",
            "analyze" to """{$ok,"TotalPageCount":3,"ExcelPrinterSettingList":[${sheet("Empty", 0, "")},${sheet("Sales", 3, "1-3")}]}"""))
        loadKoinModules(module {
            single<Logger2> { LoggerImpl().apply { config = LoggerConfig.Builder().build() } }
            single<SessionLogger> { ViewModelRegistry() }
            single<SettingsListener> {
                object : SettingsListener {
                    override fun onSettingsUpdated(settings: MutableMap<String, String>?) = Unit
                    override fun onReset() = Unit
                    override fun setEnabled(enabled: Boolean) = Unit
                }
            }
            single<PrintJobQueue> { ExcelServiceImpl() }
        })
    }

    @Test
    fun sheetsWithPagesAreListedWithTheirThumbnails() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val book = File(context.cacheDir, "book.xlsx").apply { writeText("excel book") }
        val viewModel = PrintExcelSelectViewModel()

        viewModel.loadSources(arrayListOf(Uri.fromFile(book)), context)
        val until = System.currentTimeMillis() + 30_000
        while (viewModel.convertState.value == PrintExcelSheetConvertState.PROCESSING && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(null, viewModel.convertResult.value)
        assertEquals(PrintExcelSheetConvertState.DONE, viewModel.convertState.value)
        val sheets = viewModel.excelSheetsInfo.value!!
        assertEquals(listOf("Sales"), sheets.map { it.sheetName })
        assertEquals("page-1", File(sheets[0].thumbnail).readText())
    }
}

package app.rasterizer.office

import com.galbeza.bloomsdk.rasterizer.RasterizeException
import com.galbeza.bloomsdk.rasterizer.RasterizeFormat
import com.galbeza.bloomsdk.rasterizer.RasterizeNotYetException
import com.galbeza.bloomsdk.rasterizer.RasterizeOrientation
import com.galbeza.bloomsdk.rasterizer.RasterizePaperSize
import com.obvovan.officerenderer.ExcelScalingType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

/** Office documents to page images through a conversion server on loopback (setting office.convert.base). */
@RunWith(RobolectricTestRunner::class)
class OfficeRasterizerTest {
    companion object {
        val requests = ConversionServer.requests
        val answers = ConversionServer.answers
    }

    private val ok = """"errorCode":"00","errorDetail":"000""""
    private val dir = Files.createTempDirectory("office").toFile()

    private fun document(name: String) = File(dir, name).apply { writeText("office document") }

    @Before
    fun serve() {
        requests.clear()
        answers.clear()
        answers["getCapability"] = """{$ok,"wordMaxSize":"10240","wordMaxPage":"50","excelMaxSize":"10240","excelMaxPage":"20"}"""
        answers["getFileId"] = """{$ok,"fileId":"F1"}"""
        answers["upload"] = """{$ok}"""
        answers["convert"] = """{$ok,"convertId":"C1"}"""
        answers["analyze"] = """{$ok,"TotalPageCount":2}"""
        answers["cancelProcess"] = """{$ok}"""
    }

    @Test
    fun aWordDocumentIsUploadedConvertedAndDownloadedPageByPage() {
        val rasterizer = OfficeRasterizer(BaseRasterizeRequest(document("report.docx"), dir, 300, 300, "", "", RasterizeFormat.PNG))

        assertEquals(2, rasterizer.getDocumentInfo().totalPageCount)
        val page = rasterizer.rasterize(1)
        try {
            rasterizer.rasterize(2)
            throw AssertionError("page 3 of 2 was rasterized")
        } catch (e: RasterizeException) {
            assertEquals(RasterizeException.valueIndexOfBounds, e.value)
        }
        rasterizer.close()

        assertEquals("download_1.png", page.name)
        assertEquals("page-2", page.readText())
        assertEquals(listOf("getCapability", "getFileId", "upload", "convert", "analyze", "getConvertedData", "cancelProcess"),
            requests.map { it.substringBefore(' ') })
        val convert = requests[3]
        assertTrue(convert, convert.contains("<SeqName id  =\"Office2Png\"><FileIdList><fileId>F1</fileId>"))
        assertTrue(convert, convert.contains("<PropertySetting Name =\"ConvertResolutionResolutionX\">300</PropertySetting>"))
        assertTrue(requests[6], requests[6].contains("C1"))
    }

    @Test
    fun anExcelSheetPrintSendsThePaperScalingAndOrientationOfTheEnabledSheetsOnly() {
        fun sheet(name: String, enabled: Boolean) = ExcelSheetInfo(1, 1, 1, RasterizeOrientation.PORTRAIT,
            RasterizePaperSize.LETTER, 0, 0, 0, 100, enabled, name, "")
        val request = SheetRasterizeRequest(document("book.xlsx"), dir, RasterizePaperSize.A4, ExcelScalingType.FIT_TO_1_PAGE_WIDE,
            RasterizeOrientation.LANDSCAPE, listOf(sheet("Sales", true), sheet("Notes", false)), "F9")

        OfficeRasterizer(request).getDocumentInfo()

        assertEquals(listOf("getCapability", "convert", "analyze"), requests.map { it.substringBefore(' ') })
        val sales = requests[1].substringAfter("<ExcelSheet Name=\"Sales\">").substringBefore("</ExcelSheet>")
        assertTrue(sales, sales.contains("ExcelPrintSettingPageSize\">\"xlPaperA4\""))
        assertTrue(sales, sales.contains("ExcelPrintSettingScalingPageY\">32767<"))
        assertTrue(sales, sales.contains("ExcelPrintSettingPageOrientation\">2<"))
        val notes = requests[1].substringAfter("<ExcelSheet Name=\"Notes\">").substringBefore("</ExcelSheet>")
        assertTrue(notes, notes.contains("ExcelPrintSettingPageOrientation\">1<"))
    }

    @Test
    fun serverRepliesBecomeRasterizeErrors() {
        val file = document("slides.doc")
        answers["analyze"] = """{"errorCode":"01","errorDetail":"000","leftTime":3}"""
        try {
            OfficeRasterizer(BaseRasterizeRequest(file, dir, 300, 300, "", "", RasterizeFormat.PNG)).getDocumentInfo()
            throw AssertionError("no exception")
        } catch (e: RasterizeNotYetException) {
            assertEquals(3, e.waitTimeSec)
        }
        answers["analyze"] = """{"errorCode":"02","errorDetail":"012"}"""
        try {
            OfficeRasterizer(BaseRasterizeRequest(file, dir, 300, 300, "", "", RasterizeFormat.PNG)).getDocumentInfo()
            throw AssertionError("no exception")
        } catch (e: RasterizeException) {
            assertEquals(RasterizeException.valuePagesOver, e.value)
            assertEquals("50", e.message)
        }
        answers["getCapability"] = """{$ok,"wordMaxSize":"0"}"""
        try {
            OfficeRasterizer(BaseRasterizeRequest(file, dir, 300, 300, "", "", RasterizeFormat.PNG))
            throw AssertionError("no exception")
        } catch (e: RasterizeException) {
            assertEquals(RasterizeException.valueSizeOver, e.value)
        }
    }
}

/*
 * Runs OfficeRasterizer against the conversion server that StandInServers starts, using documents
 * built by OfficeDocuments. Each test starts from an empty ConversionServer.requests. It checks
 * both the rasterizer's results and the raw text of the requests it sent, in order. The cases
 * cover a Word document converted and downloaded page by page, an Excel print sending per-sheet
 * settings, and server replies or file size turned into RasterizeException values.
 */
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
import standin.server.ConversionServer
import standin.server.StandInServers
import java.io.File
import java.io.RandomAccessFile
import java.nio.file.Files
import javax.imageio.ImageIO

/** Office documents to page images through the stand-in conversion server (setting office.convert.base). */
@RunWith(RobolectricTestRunner::class)
class OfficeRasterizerTest {
    /**
     * Shared record of the raw requests the server received; each begins with the operation name
     * followed by a space.
     */
    private val requests = ConversionServer.requests
    /**
     * A temporary directory for this test instance that holds both the input documents and the
     * downloaded pages.
     */
    private val dir = Files.createTempDirectory("office").toFile()

    @Before
    fun serve() {
        StandInServers.start()
        requests.clear()
    }

    @Test
    fun aWordDocumentIsUploadedConvertedAndDownloadedPageByPage() {
        val rasterizer = OfficeRasterizer(BaseRasterizeRequest(OfficeDocuments.word(File(dir, "report.docx"), 2), dir, 300, 300, "", "", RasterizeFormat.PNG))

        val info = rasterizer.getDocumentInfo()
        assertEquals(2, info.totalPageCount)
        // rasterize takes a zero-based index: rasterize(1) gives the second page, and rasterize(2)
        // on a two-page document throws valueIndexOfBounds.
        val page = rasterizer.rasterize(1)
        try {
            rasterizer.rasterize(2)
            throw AssertionError("page 3 of 2 was rasterized")
        } catch (e: RasterizeException) {
            assertEquals(RasterizeException.valueIndexOfBounds, e.value)
        }
        // close sends cancelProcess, the last request in the expected order.
        rasterizer.close()

        assertEquals("download_1.png", page.name)
        // The second page asked for, an A4 page at 300 dpi.
        assertEquals("2", Regex("name=\"from\"[\\s\\S]*?\r\n\r\n(\\d+)").find(requests[5])!!.groupValues[1])
        // A4 is 210 by 297 mm, and at 300 dpi that is 210 / 25.4 × 300 ≈ 2480 by 297 / 25.4 × 300
        // ≈ 3507 pixels.
        assertEquals(2480 to 3507, ImageIO.read(page).let { it.width to it.height })
        // There is only one getConvertedData although rasterize was called twice, so the
        // out-of-range index is rejected without a request.
        assertEquals(listOf("getCapability", "getFileId", "upload", "convert", "analyze", "getConvertedData", "cancelProcess"),
            requests.map { it.substringBefore(' ') })
        val convert = requests[3]
        assertTrue(convert, convert.contains("<SeqName id  =\"Office2Png\"><FileIdList><fileId>${info.fileId}</fileId>"))
        assertTrue(convert, convert.contains("<PropertySetting Name =\"ConvertResolutionResolutionX\">300</PropertySetting>"))
        // The cancel request names the convert id returned by getDocumentInfo.
        assertTrue(requests[6], requests[6].contains(info.convertId))
    }

    @Test
    fun anExcelSheetPrintSendsThePaperScalingAndOrientationOfTheEnabledSheetsOnly() {
        fun sheet(name: String, enabled: Boolean) = ExcelSheetInfo(1, 1, 1, RasterizeOrientation.PORTRAIT,
            RasterizePaperSize.LETTER, 0, 0, 0, 100, enabled, name, "")
        // The book as uploaded for its sheet list, then printed with that file id.
        val book = OfficeDocuments.book(File(dir, "book.xlsx"), "Sales" to 1, "Notes" to 2)
        // The first rasterizer uploads the book to get its file id. Clearing the requests
        // afterwards leaves only those of the print.
        val fileId = OfficeRasterizer(OfficeRasterizerParams(book, dir, 150, 150, "", "", RasterizeFormat.JPEG)).getDocumentInfo().fileId
        requests.clear()
        val request = SheetRasterizeRequest(book, dir, RasterizePaperSize.A4, ExcelScalingType.FIT_TO_1_PAGE_WIDE,
            RasterizeOrientation.LANDSCAPE, listOf(sheet("Sales", true), sheet("Notes", false)), fileId)

        // Only the enabled Sales sheet counts toward the total: one page, even though Notes has
        // two.
        assertEquals(1, OfficeRasterizer(request).getDocumentInfo().totalPageCount)

        // There is no getFileId or upload, because the given file id is reused.
        assertEquals(listOf("getCapability", "convert", "analyze"), requests.map { it.substringBefore(' ') })
        val sales = requests[1].substringAfter("<ExcelSheet Name=\"Sales\">").substringBefore("</ExcelSheet>")
        assertTrue(sales, sales.contains("ExcelPrintSettingPageSize\">\"xlPaperA4\""))
        // For the chosen FIT_TO_1_PAGE_WIDE scaling, the test expects ScalingPageY 32767 on the
        // enabled sheet.
        assertTrue(sales, sales.contains("ExcelPrintSettingScalingPageY\">32767<"))
        // The enabled Sales sheet takes the request's landscape (2), while the disabled Notes
        // sheet keeps its own portrait (1).
        assertTrue(sales, sales.contains("ExcelPrintSettingPageOrientation\">2<"))
        val notes = requests[1].substringAfter("<ExcelSheet Name=\"Notes\">").substringBefore("</ExcelSheet>")
        assertTrue(notes, notes.contains("ExcelPrintSettingPageOrientation\">1<"))
    }

    @Test
    fun serverRepliesBecomeRasterizeErrors() {
        val file = OfficeDocuments.word(File(dir, "slides.docx"), 1)
        // With a nonzero processSeconds the server answers that it is still processing, which
        // surfaces as RasterizeNotYetException with that wait. The finally block resets it so that
        // the following cases see no delay.
        ConversionServer.processSeconds = 3
        try {
            OfficeRasterizer(BaseRasterizeRequest(file, dir, 300, 300, "", "", RasterizeFormat.PNG)).getDocumentInfo()
            throw AssertionError("no exception")
        } catch (e: RasterizeNotYetException) {
            assertEquals(3, e.waitTimeSec)
        } finally {
            ConversionServer.processSeconds = 0
        }
        try {
            // 51 pages is over the limit, and the exception message carries the limit "50".
            OfficeRasterizer(BaseRasterizeRequest(OfficeDocuments.word(File(dir, "long.docx"), 51), dir, 300, 300, "", "", RasterizeFormat.PNG)).getDocumentInfo()
            throw AssertionError("no exception")
        } catch (e: RasterizeException) {
            assertEquals(RasterizeException.valuePagesOver, e.value)
            assertEquals("50", e.message)
        }
        try {
            // Plain text under a .docx name is not a zip archive, so it is rejected as an
            // unsupported format.
            OfficeRasterizer(BaseRasterizeRequest(File(dir, "notes.docx").apply { writeText("plain text") }, dir, 300, 300, "", "", RasterizeFormat.PNG)).getDocumentInfo()
            throw AssertionError("no exception")
        } catch (e: RasterizeException) {
            assertEquals(RasterizeException.valueUnsupportedFormat, e.value)
        }
        // The file is extended to 10241 × 1024 bytes without writing any content. The size
        // exception comes from the constructor itself, before getDocumentInfo is called.
        val big = File(dir, "big.docx").apply { RandomAccessFile(this, "rw").use { it.setLength(10241L * 1024) } }
        try {
            OfficeRasterizer(BaseRasterizeRequest(big, dir, 300, 300, "", "", RasterizeFormat.PNG))
            throw AssertionError("no exception")
        } catch (e: RasterizeException) {
            assertEquals(RasterizeException.valueSizeOver, e.value)
        }
    }
}

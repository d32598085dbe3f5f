package com.galbeza.bloomsdk.print.pipeline

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Network
import android.os.Looper
import android.util.Size
import com.galbeza.bloomsdk.print.PrintException
import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo
import com.galbeza.bloomsdk.print.caps.PrintLayout
import com.galbeza.bloomsdk.print.nup.NupImageCreator
import com.galbeza.bloomsdk.print.nup.PrintLayoutDirection
import com.galbeza.bloomsdk.print.nup.PrintPageOrientation
import com.galbeza.bloomsdk.print.pipeline.common.PipelineConfig
import com.galbeza.bloomsdk.print.pipeline.common.PipelineControllerMode
import com.galbeza.bloomsdk.print.pipeline.common.PipelineLogger
import com.galbeza.bloomsdk.print.pipeline.stage.PipelineManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import print.layout.PrintResolution
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintJobInfo
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.PrintState
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.print.network.TransferringRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.pipeline.stage.PreviewImageStage
import kotlinx.coroutines.runBlocking
import print.layout.PrintMargins
import java.io.File
import java.util.zip.GZIPInputStream
import standin.printer.StandInPrinter

/**
 * A photo print job run through the print pipeline (rasterize, layout, preview, build, transfer) over LPR
 * (sequential controller) and over port 9100 (parallel controller) to the stand-in printer on this machine,
 * whose SNMP agent answers the serial-number check the transfer makes first and whose queue keeps the job.
 */
@RunWith(RobolectricTestRunner::class)
class LprPrintJobTest {
    private val serial = "E00000001"
    /**
     * Started when the test instance is built; startPrinter reloads it before each test.
     */
    private val standIn = StandInPrinter.start()

    @Before
    fun startPrinter() {
        standIn.reload()
        standIn["serial"] = serial
    }

    /** Records what the pipeline reports for the job, as the app's print service hears it. */
    private class Report : PipelineLogger {
        /**
         * Set as soon as any timing is logged; printPhoto takes that as the job having finished.
         */
        var done = false
        /**
         * Holds the last exception the pipeline logged; waitFor stops early once it is non-null.
         */
        var failure: PrintException? = null
        /**
         * Counts coded reports; printPhoto waits for the first one, taking it as the preview,
         * before it binds the network.
         */
        var previews = 0
        override fun logError(key: String, page: PrintDocumentInfo?) {}
        override fun logCancel(key: String) {}
        override fun logTiming(key: String, ms: Long) { done = true }
        override fun logInfo(msg: String) {}
        override fun logDebug(msg: String) {}
        override fun logProgress(key: String, pct: Float) {}
        override fun logState(msg: String) {}
        override fun logStart(key: String) {}
        override fun logStop(key: String) {}
        override fun logFinish(key: String) {}
        override fun logException(key: String, pex: PrintException) { failure = pex }
        override fun logErrorWithCode(key: String, ec: Int, msg: String?, page: Int) { previews++ }
        override fun logWarningWithCode(key: String, ec: Int, msg: String?, page: Int) {}
    }

    /** The stages report and close their channels on the main thread, which the test runs. */
    private fun Report.waitFor(condition: () -> Boolean) {
        // The loop ends on the condition, a logged failure or a 60-second deadline, whichever
        // comes first, without failing itself; the assertions after the wait decide. Each pass
        // runs the main looper's pending tasks so stage callbacks posted there execute, then
        // sleeps 10 ms.
        val until = System.currentTimeMillis() + 60_000
        while (!condition() && failure == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Prints one photo through the pipeline and returns the PDL stream the printer received. */
    private fun printPhoto(route: TransferringRoute, mode: PipelineControllerMode, pdl: PrintPDL = PrintPDL.PWG_RASTER,
                           network: Network? = null): String {
        // A fixed folder under the system temp directory, shared between runs.
        val dir = File(System.getProperty("java.io.tmpdir"), "lprjob").apply { mkdirs() }
        val image = File(dir, "page.png")
        // An 80 × 40 all-white image; the quality argument of 100 has no effect for PNG.
        Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            .compress(Bitmap.CompressFormat.PNG, 100, image.outputStream())
        // The host name "phone" reappears in the data-file name that the LPR control file is
        // checked for below.
        val printer = PrintJobInfo().apply {
            jobName = "Printer"
            printerAddress = "127.0.0.1"
            jobId = serial
            hostName = "phone"
            transferRoute = route
        }
        // The 100 dpi input resolution is the value assertPwgJob expects at header offset 276.
        val settings = PrintSettings(pdl = pdl, inputResolution = PrintResolution(100, 100))
        val job = PrintJob("1", arrayListOf(image), listOf(), dir, settings, printer, PrintState.WAITING,
            "", null, null, PrintSourceType.PHOTO)
        val report = Report()
        val pipelines = PipelineManager()
        // enqueue starts the stages asynchronously; their results come back only through report.
        pipelines.enqueue(job, report, PipelineConfig(mode))
        // The preview comes first; the app then starts the transfer on the printer's network.
        report.waitFor { report.previews > 0 }
        // The controller is looked up by the job's id; with the default argument, null is passed
        // as the network.
        pipelines.findController(job.jobId)!!.bindNetwork(network)
        report.waitFor { report.done }

        // Checked before done, so a logged exception shows up as the failure instead of a bare
        // false.
        assertEquals(null, report.failure)
        assertTrue(report.done)
        val until = System.currentTimeMillis() + 10_000
        while (standIn["jobs"] == "0" && System.currentTimeMillis() < until) Thread.sleep(20)
        val kept = File(standIn["job.last"]!!)
        // Port 9100 yields only the raw stream, with no control file to check.
        if (route == TransferringRoute.PORT_9100) return kept.readBytes().toString(Charsets.ISO_8859_1)
        // The LPR queue binary_P1 took it; its control file names the data file from the phone.
        assertTrue(kept.name, kept.name.endsWith("-lpr.prn"))
        // The control file sits beside the data file with ".cf" for ".prn"; "dfA001phone" follows
        // the RFC 1179 data-file naming: letter A, job number 001, host "phone".
        assertTrue(File(kept.path.replace(".prn", ".cf")).readText().contains("dfA001phone\n"))
        // ISO-8859-1 maps each byte to one char, so the binary header survives the string and
        // converts back byte for byte.
        return kept.readBytes().toString(Charsets.ISO_8859_1)
    }

    private fun assertPwgJob(data: String) {
        assertTrue(data, data.startsWith("\u001B%-12345X@PJL\r\n@PJL JOB\r\n"))
        assertTrue(data.contains("@PJL ENTER LANGUAGE=PWGRASTER\r\nRaS2"))
        // One 1796-byte page header follows the sync word; the job ends with EOJ between UELs.
        val header = java.nio.ByteBuffer.wrap(data.substringAfter("RaS2").toByteArray(Charsets.ISO_8859_1))
        assertEquals(100, header.getInt(276))
        // The width at offset 372 must equal the default media size in pixels at 100 dpi, the
        // first of the returned pair.
        assertEquals(PrintSettings().mediaSize.toPixels(100, 100).first, header.getInt(372))
        assertTrue(data.endsWith("\u001B%-12345X@PJL EOJ\r\n\u001B%-12345X"))
    }

    @Test
    fun photoJobReachesTheLprQueue() = assertPwgJob(printPhoto(TransferringRoute.LPR, PipelineControllerMode.SEQUENTIAL))

    @Test
    fun photoJobReachesPort9100() = assertPwgJob(printPhoto(TransferringRoute.PORT_9100, PipelineControllerMode.PARALLEL))

    @Test
    fun gzipRasterIsCompressedBetweenThePjlLines() {
        val data = printPhoto(TransferringRoute.PORT_9100, PipelineControllerMode.SEQUENTIAL, PrintPDL.PWG_RASTER_GZIP)
        // The compressed part lies between the ENTER LANGUAGE line and the last UEL before EOJ.
        val gzip = data.substringAfter("@PJL ENTER LANGUAGE=PWGRASTER\r\n").substringBeforeLast("\u001B%-12345X@PJL EOJ")
        val raster = GZIPInputStream(gzip.toByteArray(Charsets.ISO_8859_1).inputStream()).readBytes()
        // Rebuilds the job with the raster decompressed, between the same PJL head and tail, so
        // the plain-raster checks apply unchanged.
        assertPwgJob(data.substringBefore("@PJL ENTER") + "@PJL ENTER LANGUAGE=PWGRASTER\r\n" +
            raster.toString(Charsets.ISO_8859_1) + data.substring(data.lastIndexOf("\u001B%-12345X@PJL EOJ")))
    }

    @Test
    fun sequentialTransferGoesOverTheBoundNetwork() {
        // A shadow network with id 7; its bound-socket count afterwards shows whether the transfer
        // bound a socket to it.
        val network = ShadowNetwork.newInstance(7)
        assertPwgJob(printPhoto(TransferringRoute.LPR, PipelineControllerMode.SEQUENTIAL, network = network))
        assertTrue(shadowOf(network).boundSocketCount() > 0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cdLabelPreviewKeepsTheArtworkOutsideTheHub() {
        val dir = File(System.getProperty("java.io.tmpdir"), "cdlabel").apply { mkdirs() }
        val art = File(dir, "label.png")
        // 472 px is 120 mm at 100 dpi; the label's hub is 23 mm across, its printable disc 116 mm.
        Bitmap.createBitmap(472, 472, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, art.outputStream())
        val settings = PrintSettings(mediaSize = PrintMediaSize.CDLABEL, inputResolution = PrintResolution(100, 100),
            labelDiameter = PrintMargins(23f, 116f))
        val job = PrintJob("1", arrayListOf(art), listOf(), dir, settings, PrintJobInfo(), PrintState.WAITING,
            "", null, null, PrintSourceType.PLUGIN_LABEL)

        val preview = android.graphics.BitmapFactory.decodeFile(
            runBlocking { PreviewImageStage().createPreviewImage(job, 80, art, Bitmap.Config.ARGB_8888) }.path)
        // The center is pixel 236; 118 px right is about 30 mm out, beyond the hub's 11.5 mm
        // radius (about 45 px) and within the disc's 58 mm radius (about 228 px), so the artwork's
        // red shows.
        assertEquals(Color.RED, preview.getPixel(236 + 118, 236))
        // 40 px right is about 10.2 mm from the center, inside the 11.5 mm hub radius, so the
        // preview stays white there.
        assertEquals(Color.WHITE, preview.getPixel(236 + 40, 236))
    }

    @Test
    fun twoInOneCellsOnPortraitPaperAreNotInverted() {
        // A portrait 850 × 1100 page with a 30 × 40 image in 2-in-1; any cell with swapped edges
        // would give a non-positive width or height and fail the check below.
        val nup = NupImageCreator(Size(850, 1100), Size(30, 40), PrintLayout.LAYOUT_2IN1,
            PrintLayoutDirection.RIGHT_THEN_BOTTOM, PrintPageOrientation.PORTRAIT)
        for (r in nup.getNin1PhysicalRects() + nup.getNin1PrintableRects()) assertTrue("$r", r.width() > 0 && r.height() > 0)
    }
}

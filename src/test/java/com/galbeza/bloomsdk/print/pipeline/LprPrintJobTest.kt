package com.galbeza.bloomsdk.print.pipeline

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.galbeza.bloomsdk.print.PrintException
import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo
import com.galbeza.bloomsdk.print.pipeline.common.PipelineConfig
import com.galbeza.bloomsdk.print.pipeline.common.PipelineControllerMode
import com.galbeza.bloomsdk.print.pipeline.common.PipelineLogger
import com.galbeza.bloomsdk.print.pipeline.stage.PipelineManager
import org.robolectric.Shadows.shadowOf
import print.layout.PrintResolution
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintJobInfo
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.PrintState
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.print.network.TransferringRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.snmp4j.CommandResponder
import org.snmp4j.CommandResponderEvent
import org.snmp4j.PDU
import org.snmp4j.Snmp
import org.snmp4j.mp.StatusInformation
import org.snmp4j.smi.Address
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.UdpAddress
import org.snmp4j.transport.DefaultUdpTransportMapping
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.GZIPInputStream
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/**
 * A photo print job run through the print pipeline (rasterize, layout, preview, build, transfer) over LPR
 * (sequential controller) and over port 9100 (parallel controller) to a printer on this machine: a loopback LPR
 * queue on port 515 acknowledges each command and records the job, and an SNMP agent on port 161
 * answers the serial-number check the transfer makes first.
 */
@RunWith(RobolectricTestRunner::class)
class LprPrintJobTest {
    private val serial = "E00000001"
    private lateinit var agent: Snmp
    private lateinit var queue: ServerSocket
    private val received = ByteArrayOutputStream()
    private lateinit var server: Thread

    @Before
    fun startPrinter() {
        agent = Snmp(DefaultUdpTransportMapping(UdpAddress("127.0.0.1/161")))
        agent.addCommandResponder(object : CommandResponder {
            override fun <A : Address> processPdu(event: CommandResponderEvent<A>) {
                val response = PDU(event.pdu).apply { type = PDU.RESPONSE }
                response.variableBindings.forEach { it.variable = OctetString(serial) }
                event.messageDispatcher.returnResponsePdu(event.messageProcessingModel, event.securityModel,
                    event.securityName, event.securityLevel, response, event.maxSizeResponsePDU,
                    event.stateReference, StatusInformation())
                event.isProcessed = true
            }
        })
        agent.listen()
    }

    /** The printer's queue: LPR acknowledges each command; port 9100 takes the stream as it is. */
    private fun startQueue(route: TransferringRoute) {
        val lpr = route == TransferringRoute.LPR
        queue = ServerSocket(if (lpr) 515 else 9100, 1, InetAddress.getByName("127.0.0.1"))
        server = thread {
            queue.accept().use { s ->
                val input = s.getInputStream()
                val buf = ByteArray(8192)
                // Job, control-file header, control file and data-file header each get an ack.
                var acks = if (lpr) 0 else 4
                while (acks < 4) {
                    val n = input.read(buf)
                    if (n < 0) break
                    received.write(buf, 0, n)
                    val text = received.toString(Charsets.ISO_8859_1.name())
                    val wanted = listOf("binary_P1\n", "cfA", "\u0000", " dfA").take(acks + 1).let { keys ->
                        keys.fold(0) { from, k -> if (from < 0) -1 else text.indexOf(k, from).let { if (it < 0) -1 else it + k.length } }
                    }
                    if (wanted >= 0) { acks++; s.getOutputStream().write(0) }
                }
                while (true) {
                    val n = input.read(buf)
                    if (n < 0) break
                    received.write(buf, 0, n)
                }
                if (lpr) s.getOutputStream().write(0)
            }
        }
    }

    @After
    fun stopPrinter() {
        agent.close()
        if (::queue.isInitialized) queue.close()
    }

    /** Records what the pipeline reports for the job, as the app's print service hears it. */
    private class Report : PipelineLogger {
        var done = false
        var failure: PrintException? = null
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
        val until = System.currentTimeMillis() + 60_000
        while (!condition() && failure == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Prints one photo through the pipeline and returns the PDL stream the printer received. */
    private fun printPhoto(route: TransferringRoute, mode: PipelineControllerMode, pdl: PrintPDL = PrintPDL.PWG_RASTER): String {
        startQueue(route)
        val dir = File(System.getProperty("java.io.tmpdir"), "lprjob").apply { mkdirs() }
        val image = File(dir, "page.png")
        Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            .compress(Bitmap.CompressFormat.PNG, 100, image.outputStream())
        val printer = PrintJobInfo().apply {
            jobName = "Printer"
            printerAddress = "127.0.0.1"
            jobId = serial
            hostName = "phone"
            transferRoute = route
        }
        val settings = PrintSettings(pdl = pdl, inputResolution = PrintResolution(100, 100))
        val job = PrintJob("1", arrayListOf(image), listOf(), dir, settings, printer, PrintState.WAITING,
            "", null, null, PrintSourceType.PHOTO)
        val report = Report()
        val pipelines = PipelineManager()
        pipelines.enqueue(job, report, PipelineConfig(mode))
        // The preview comes first; the app then starts the transfer on the printer's network.
        report.waitFor { report.previews > 0 }
        pipelines.findController(job.jobId)!!.bindNetwork(null)
        report.waitFor { report.done }
        server.join(10000)

        assertEquals(null, report.failure)
        assertTrue(report.done)
        val text = received.toString(Charsets.ISO_8859_1.name())
        if (route == TransferringRoute.PORT_9100) return text
        assertTrue(text, text.startsWith("\u0002binary_P1\n"))
        return text.substringAfter("\u0003" + "0 dfA001phone\n")
    }

    private fun assertPwgJob(data: String) {
        assertTrue(data, data.startsWith("\u001B%-12345X@PJL\r\n@PJL JOB\r\n"))
        assertTrue(data.contains("@PJL ENTER LANGUAGE=PWGRASTER\r\nRaS2"))
        // One 1796-byte page header follows the sync word; the job ends with EOJ between UELs.
        val header = java.nio.ByteBuffer.wrap(data.substringAfter("RaS2").toByteArray(Charsets.ISO_8859_1))
        assertEquals(100, header.getInt(276))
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
        val gzip = data.substringAfter("@PJL ENTER LANGUAGE=PWGRASTER\r\n").substringBeforeLast("\u001B%-12345X@PJL EOJ")
        val raster = GZIPInputStream(gzip.toByteArray(Charsets.ISO_8859_1).inputStream()).readBytes()
        assertPwgJob(data.substringBefore("@PJL ENTER") + "@PJL ENTER LANGUAGE=PWGRASTER\r\n" +
            raster.toString(Charsets.ISO_8859_1) + data.substring(data.lastIndexOf("\u001B%-12345X@PJL EOJ")))
    }
}

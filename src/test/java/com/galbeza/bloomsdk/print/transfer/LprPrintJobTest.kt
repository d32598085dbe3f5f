package com.galbeza.bloomsdk.print.transfer

import android.graphics.Bitmap
import android.graphics.Color
import app.pwg.PrintFormat
import app.pwg.PrintJobFactory
import app.pwg.PwgRasterFormat
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintJobInfo
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.PrintState
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.print.network.TransferringRoute
import com.galbeza.bloomsdk.print.pipeline.stage.TransferStage
import android.os.Looper
import com.galbeza.bloomsdk.print.pipeline.stage.BuildStage
import com.galbeza.bloomsdk.print.pipeline.stage.PageRasterizer
import com.galbeza.bloomsdk.print.pipeline.stage.RasterizeStage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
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
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/**
 * A photo print job run through the rasterize, build and transfer stages over LPR to a printer on this machine: a loopback LPR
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
        queue = ServerSocket(515, 1, InetAddress.getByName("127.0.0.1"))
        server = thread {
            queue.accept().use { s ->
                val input = s.getInputStream()
                val buf = ByteArray(8192)
                // Job, control-file header, control file and data-file header each get an ack.
                var acks = 0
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
                s.getOutputStream().write(0)
            }
        }
    }

    @After
    fun stopPrinter() {
        agent.close()
        queue.close()
    }

    @Test
    fun pwgRasterJobReachesTheLprQueue() {
        val dir = File(System.getProperty("java.io.tmpdir"), "lprjob").apply { mkdirs() }
        val image = File(dir, "page.png")
        Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            .compress(Bitmap.CompressFormat.PNG, 100, image.outputStream())
        val printer = PrintJobInfo().apply {
            jobName = "Printer"
            printerAddress = "127.0.0.1"
            jobId = serial
            hostName = "phone"
            transferRoute = TransferringRoute.LPR
        }
        val settings = PrintSettings(pdl = PrintPDL.PWG_RASTER)
        val job = PrintJob("1", arrayListOf(image), listOf(), dir, settings, printer, PrintState.WAITING,
            "", null, null, PrintSourceType.PHOTO)
        val format = PwgRasterFormat(settings, printer, PrintSourceType.PHOTO, dir)
        val formats = object : PrintJobFactory {
            override fun createJob(job: PrintJob): PrintFormat = format
        }
        // The stages wired as the pipeline controller wires them (layout left out: one photo on
        // one sheet): rasterize -> build -> transfer.
        val rasterize = RasterizeStage(job, PageRasterizer { _, _ -> error("photos are not rasterized") })
        val build = BuildStage(job, formats)
        val transfer = TransferStage(job, formats, TransfererFactory())
        build.input = rasterize.openChannel()
        transfer.channel = build.subscribe()

        val run = CoroutineScope(Dispatchers.IO).async {
            listOf(launch { rasterize.start() }, launch { build.start() }, launch { transfer.start() }).joinAll()
        }
        // The stages close their channels on the main thread.
        while (!run.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        runBlocking { run.await() }
        server.join(10000)

        val text = received.toString(Charsets.ISO_8859_1.name())
        assertTrue(text, text.startsWith("\u0002binary_P1\n"))
        val data = text.substringAfter("\u0003" + "0 dfA001phone\n")
        assertTrue(data, data.startsWith("\u001B%-12345X@PJL\r\n@PJL JOB\r\n"))
        assertTrue(data.contains("@PJL ENTER LANGUAGE=PWGRASTER\r\nRaS2"))
        // One 1796-byte page header follows the sync word; the job ends with EOJ between UELs.
        val header = java.nio.ByteBuffer.wrap(data.substringAfter("RaS2").toByteArray(Charsets.ISO_8859_1))
        assertEquals(300, header.getInt(276))
        assertEquals(settings.mediaSize.toPixels(300, 300).first, header.getInt(372))
        assertTrue(data.endsWith("\u001B%-12345X@PJL EOJ\r\n\u001B%-12345X"))
    }
}

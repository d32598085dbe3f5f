package com.obvovan.mfc.ralvirex.model.data.print

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ui.observe.DeviceEvent
import app.ui.observe.ObserverHandle
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.BasePrintFunction
import com.galbeza.bloomsdk.print.PrintFunction
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.PrintState
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.galbeza.bloomsdk.print.caps.PrintQuality
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.galbeza.bloomsdk.remoteprint.RemotePrintFunction
import com.galbeza.bloomsdk.status.StatusFlags
import com.galbeza.bloomsdk.status.StatusFunction
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.print.PrintFactoryProvider
import com.obvovan.mfc.ralvirex.model.print.PrintJobFilterImpl
import com.obvovan.mfc.ralvirex.model.print.PrintSourceFilter
import com.obvovan.mfc.ralvirex.model.print.PrintStrategyFactory
import com.obvovan.mfc.ralvirex.model.status.CartridgeCountMode
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import logging.Logger
import logging.LoggerConfig
import logging.LoggerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import print.layout.PrintResolution
import java.io.File
import java.nio.file.Files
import java.util.UUID
import kotlin.concurrent.thread
import standin.printer.StandInPrinter
import standin.server.ServiceHttps
import standin.server.StandInServers

/**
 * A photo printed through the app's print service: it makes the job with the device's default
 * settings, runs the pipeline to its preview, and on execute sends the job over LPR to the stand-in
 * printer's queue on 127.0.0.1 (its SNMP agent answers the serial check the transfer makes first).
 */
@RunWith(RobolectricTestRunner::class)
class PrinterServiceImplTest {
    private val serial = "E00000002"
    private val dir: File = Files.createTempDirectory("printsvc").toFile()
    private val standIn = StandInPrinter.start()
    private var statuses = emptyMap<String, DeviceStatusSnapshot>()

    /** Answers each status wait at once, as the watcher's next report would. */
    private val watcher = object : StatusWatcher {
        override fun getState() = StatusWatcher.State.READY
        override fun initialize() {}
        override fun startPolling() {}
        override fun startForceUpdating(deviceID: String, targets: List<StatusFunction.Target>, callback: ((String, Boolean) -> Unit)?) {}
        override fun startForceUpdating(device: Device, targets: List<StatusFunction.Target>, callback: ((String, Boolean) -> Unit)?) {}
        override fun getCurrentDeviceId() = serial
        override fun getStatuses() = statuses
        override fun getStatus(deviceId: String): DeviceStatusSnapshot? = null
        override fun setCartridgeCountMode(deviceId: String, mode: CartridgeCountMode) {}
        override fun startSettingDeviceLogStatus(deviceId: String, logStatus: StatusFlags, callback: ((Boolean) -> Unit)?) {}
        override fun addObserver(observer: ObserverHandle) {
            val sender: DeviceEvent = this
            thread { Thread.sleep(50); observer.onPropertyChanged(sender, "latestStatuses") }
        }
        override fun removeObserver(observer: ObserverHandle) {}
    }

    @Before
    fun startPrinter() {
        loadKoinModules(module {
            single<Logger> { LoggerImpl().apply { config = LoggerConfig.Builder().build() } }
            single<StatusWatcher> { watcher }
            single<PrintFactoryProvider> { PrintStrategyFactory() }
            single<PrintSourceFilter> { PrintSourceFilter { false } }
            single<DirectoryProvider> { DirectoryProvider { type -> File(dir, type.name).apply { mkdirs() } } }
        })
        standIn.reload()
        standIn["serial"] = serial
    }

    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun <F : BasePrintFunction> F.caps(maxCopies: Int) = apply {
        capability.apply {
            engine = PrintEngineType.INKJET
            mediaSize = arrayOf(PrintMediaSize.A6, PrintMediaSize.A4)
            mediaType = arrayOf(PrintMediaType.PLAIN)
            copies = 1..maxCopies
            supportPDL = arrayOf(PrintPDL.BRJPC)
            outputResolution = mapOf(PrintPDL.BRJPC to mapOf(PrintQuality.NORMAL to mapOf(PrintMediaType.PLAIN to PrintResolution(300, 300))))
        }
    }

    private fun printer(vararg more: com.galbeza.bloomsdk.device.DeviceInfo) =
        Device(arrayOf(PrintFunction(dir).apply { setEngineSupported(true) }.caps(99), *more), SnmpClient(null, "127.0.0.1")).apply {
            valid = true
            name = "Printer"
            serialNumber = serial
            statusText = "de"
        }

    private val context by lazy { ApplicationProvider.getApplicationContext<android.content.Context>() }

    /** A photo; the app takes file sources only from its own directories. */
    private val image by lazy {
        val file = File(context.cacheDir, "page.png")
        Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            .compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        Uri.fromFile(file)
    }

    /** A service holding a photo job for the device, run to its preview. */
    private fun photoJob(device: Device): PrinterServiceImpl {
        val service = PrinterServiceImpl(context)
        service.connect(device)
        runBlocking { service.fetchCapabilities(listOf(image), PrintSourceType.PHOTO, null) }
        waitFor { service.previewItems.isNotEmpty() || service.error != null }
        return service
    }

    @Test
    fun photoIsPreviewedThenSentToTheQueue() {
        val device = printer()
        val service = photoJob(device)
        assertEquals(null, service.error)
        // The device's defaults for a photo, saved for the next job of this device and type.
        assertEquals(PrintQuality.NORMAL, service.getParameter()!!.quality)
        assertTrue(PrinterServiceImpl.getParameterFile(device, PrintSourceType.PHOTO).exists())

        runBlocking { service.execute() }
        waitFor { service.printState == PrintState.DONE || service.error != null }
        assertEquals(null, service.error)
        assertEquals(PrintState.DONE, service.printState)
        // The queue binary_P1 kept the job's data file.
        assertEquals("1", standIn["jobs"])
        assertTrue(File(standIn["job.last"]!!.replace(".prn", ".cf")).readText().contains("dfA001"))
    }

    /** A page left out of the range after the preview is left out of the printed job. */
    @Test
    fun aPageLeftOutOfTheRangeIsNotPrinted() {
        val second = File(context.cacheDir, "page2.png").apply { File(image.path!!).copyTo(this, true) }
        val service = PrinterServiceImpl(context)
        service.connect(printer())
        runBlocking { service.fetchCapabilities(listOf(image, Uri.fromFile(second)), PrintSourceType.PHOTO, null) }
        waitFor { service.previewItems.size == 2 || service.error != null }
        service.updateParameter(service.printJob!!.jobId, service.getParameter()!!, listOf(1))
        waitFor { service.previewItems.size == 1 || service.error != null }

        runBlocking { service.execute() }
        waitFor { service.printState == PrintState.DONE || service.error != null }
        assertEquals(null, service.error)
        assertEquals("1", standIn["job.last.pages"])
    }

    /** The same through the parallel pipeline, which the app's filter takes for jobs up to A4. */
    @Test
    fun aPageLeftOutOfTheRangeIsNotPrintedByTheParallelPipeline() {
        loadKoinModules(module { single<PrintSourceFilter> { PrintJobFilterImpl() } })
        aPageLeftOutOfTheRangeIsNotPrinted()
    }

    /** A device update refreshes the remote function's capability first, then the remote print function finds the printer's support: it is available. */
    @Test
    fun aDeviceUpdateMakesTheRemotePrintFunctionAvailable() {
        StandInServers.start()
        val remotePrint = RemotePrintFunction(dir)
        val device = printer(RemoteFunction(), remotePrint)
        assertTrue(device.update())
        assertTrue(remotePrint.isOnline())
    }

    /**
     * A photo for a printer reached only through the remote print server (its remote print
     * function online) is judged REMOTE and made by that function: the job carries the printer's
     * token, asks the BOL stand-in for its size limit, and is
     * not sent to the local queue; once that function is offline the next job is local again.
     */
    @Test
    fun remoteJobGoesThroughTheRemotePrintFunction() {
        StandInServers.start()
        val mark = ServiceHttps.requests.size
        val remote = RemoteFunction().apply { activateWithTicket("ticket-" + UUID.randomUUID()) }
        val token = remote.token!!
        val device = printer(remote, RemotePrintFunction(dir).caps(1).apply {
            available = true
            remoteFunction = remote
        })
        statuses = mapOf(serial to Gson().fromJson("""{"communicationStatus":"ONLINE_REMOTE"}""", DeviceStatusSnapshot::class.java))

        val service = photoJob(device)
        assertEquals(null, service.error)
        assertEquals(PrintMode.REMOTE, service.getPrintMode())
        assertEquals(token, service.printJob!!.destination.note)

        runBlocking { service.execute() }
        waitFor { service.printState == PrintState.DONE || service.error != null }
        assertEquals(PrintState.DONE, service.printState)
        assertEquals("0", standIn["jobs"])
        // The size limit was asked, and the job's data, from its header to its footer, was posted to the server as a file
        // (the server keeps it for the printer whose token came with it).
        assertTrue(ServiceHttps.requests.drop(mark).any { it.startsWith("GET /ofs/svc/print/limit") })
        val kept = File(ServiceHttps.folder, "bol/$token/print").listFiles()!!.single()
        assertTrue(kept.name, Regex("transfer_data.*\\.prn").matches(kept.name.substringAfter('-')))
        assertTrue(Regex("@PJL JOB\n[\\s\\S]*@PJL EOJ\n").containsMatchIn(kept.readText(Charsets.ISO_8859_1)))

        // Once the remote print function is offline, the next job is judged and made locally.
        device.functions.filterIsInstance<RemotePrintFunction>().single().available = false
        statuses = emptyMap()
        runBlocking { service.fetchCapabilities(listOf(image), PrintSourceType.PHOTO, null) }
        waitFor { service.printJob?.destination?.note == "" || service.error != null }
        assertEquals(PrintMode.LOCAL, service.getPrintMode())
        assertEquals("", service.printJob!!.destination.note)
    }
}

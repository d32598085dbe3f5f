/*
 * Tests PushScanDownloaderImpl against the scan box held by ScanSessionView, both taken from Koin.
 * The sync test adds two results uploaded by GONE and polls, pumping the main looper, until the
 * undownloaded one is gone. The download test writes a two-page PDF with CommonUtils.saveImages,
 * places it as scan 42 in BolServer's folder for an activated RemoteFunction, registers a device
 * with that function and a PushScanFunction, seeds the downloader's list and polls until the
 * result is DOWNLOADED, then checks each page's size and colour.
 */
package com.obvovan.mfc.ralvirex.model.scan

import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceInfo
import com.galbeza.bloomsdk.pushscan.GetListResponse
import com.galbeza.bloomsdk.pushscan.PushScanFunction
import com.galbeza.bloomsdk.pushscan.ScanRecord
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.util.CommonUtils
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import java.util.Date
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.concurrent.withLock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.server.BolServer
import standin.server.StandInServers

/**
 * The scan box's sync: a push-scan result whose uploader is no longer registered is dropped; a downloaded one stays.
 * A downloaded push-scan PDF gives its pages as images.
 */
@RunWith(RobolectricTestRunner::class)
class PushScanDownloaderImplTest {

    @Test
    fun syncDropsResultsOfUnregisteredUploaders() {
        val repository = GlobalContext.get().get<ScanSessionView>()
        fun result(id: String, state: ScanResultState) =
            ScanResult2(id, null, emptyArray(), "M", "label", Date(), Date(), 0, false, state, uploadedBy = "GONE")
        // Both results name GONE as uploader; only the state tells them apart, and the downloaded
        // one must stay after the sync.
        repository.observeScanStatus(result("kept", ScanResultState.DOWNLOADED))
        repository.observeScanStatus(result("orphan", ScanResultState.NOT_DOWNLOADED))

        val downloader = GlobalContext.get().get<PushScanDownloader>()
        assertTrue(downloader is PushScanDownloaderImpl)
        downloader.syncWithServer()
        val ids = { repository.scanResults.map { (it as ScanResult2).scanId } }
        val end = System.currentTimeMillis() + 5000
        // syncWithServer finishes on its own schedule, so each turn idles the main looper so that
        // queued work runs, and the loop stops when orphan leaves or after 5000 ms; the assertion
        // then reports whatever is left.
        while ("orphan" in ids() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(listOf("kept"), ids())
    }

    @Test
    fun downloadedPdfGivesItsPagesAsImages() {
        val koin = GlobalContext.get()
        val dir = Files.createTempDirectory("push").toFile()
        // The scan: a wide red page and a tall blue one at 150 dpi, made a PDF by the save-as-PDF writer.
        val pages = listOf(Triple(300, 150, Color.RED), Triple(150, 300, Color.BLUE)).mapIndexed { i, (w, h, c) ->
            val image = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB).apply { createGraphics().run { color = c; fillRect(0, 0, w, h) } }
            // Each page is a JPEG paired with 150 dpi: a 300x150 red page, then a 150x300 blue
            // one.
            File(dir, "page$i.jpg").also { ImageIO.write(image, "jpg", it) } to 150
        }
        val pdf = File(dir, "scan.pdf").also { CommonUtils.saveImages(pages.toTypedArray(), it) }
        // The printer, activated with the push-scan service (the BOL stand-in), pushed it there as scan 42.
        StandInServers.start()
        // Activating with a fresh ticket gives the function a token, and BolServer.printers keeps
        // this printer's folder under that token.
        val remote = RemoteFunction().apply { activateWithTicket("ticket-" + UUID.randomUUID()) }
        pdf.copyTo(File(BolServer.printers[remote.token]!!.folder, "scans/42.pdf"))

        val device = Device(arrayOf<DeviceInfo>(remote, PushScanFunction(dir)), SnmpClient(null, "127.0.0.1")).apply { serialNumber = "SN-PS" }
        (device.functions[1] as PushScanFunction).restored(device)
        koin.get<DeviceRegistry>().connectDevice(device)
        // The thumbnail is already in the result's folder.
        val thumbnail = File(koin.get<DirectoryProvider>().getDirectory(DirectoryType.SCAN_RESULT), "42/thumbnail.png").apply { parentFile!!.mkdirs(); writeText("png") }
        val result = ScanResult2("42", thumbnail, emptyArray(), "M", "label", Date(), Date(), 0, false, ScanResultState.NOT_DOWNLOADED, uploadedBy = "SN-PS")
        koin.get<ScanSessionView>().observeScanStatus(result)
        val downloader = koin.get<PushScanDownloader>() as PushScanDownloaderImpl
        // The downloader's list is filled directly under its lock, so startDownload finds scan 42
        // with SN-PS as its uploader.
        downloader.resultsLock.withLock { downloader.results.add(ScanRecord(GetListResponse.ScanListItem("42", 0), "SN-PS")) }

        downloader.startDownload("42")
        val end = System.currentTimeMillis() + 10000
        while (result.state != ScanResultState.DOWNLOADED && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(ScanResultState.DOWNLOADED, result.state)
        val images = result.images.map { ImageIO.read(it.image) }
        // Page sizes must come through the PDF unchanged, 300x150 then 150x300; each centre pixel
        // is then classed red or blue by whichever channel is larger, so small colour shifts from
        // the JPEG pages do not matter.
        assertEquals(listOf(300 to 150, 150 to 300), images.map { it.width to it.height })
        // Each page keeps its colour: red, then blue.
        assertEquals(listOf(Color.RED, Color.BLUE), images.map { Color(it.getRGB(it.width / 2, it.height / 2)) }
            .map { if (it.red > it.blue) Color.RED else Color.BLUE })
    }
}

// Stand-in for the native scan library libScanSDK (no registry serves it; not loadable under the Robolectric
// host), which ScanSDK calls, acting as the stand-in printer's scanner (stubs/standin/printer): a Robolectric
// shadow that connects only to the stand-in printer once it is started, reports the scanner its settings give
// ("# Scanner" in printer.properties) and scans what lies on its glass or in its feeder at the requested size,
// resolution and colour mode, page by page as the native library hands them on (JPEG, or packed bits for black
// and white). It finds no barcodes or patch codes and has no USB side.
package com.dalnonor.scansdk

import android.app.PendingIntent
import android.net.Network
import com.galbeza.bloomsdk.scan.toScanMediaSize
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Collections
import javax.imageio.ImageIO
import kotlin.concurrent.thread
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import standin.printer.PanelScan
import standin.printer.PrinterSettings
import standin.printer.StandInPrinter

/**
 * One scanner session per ScanSDK, as the native library keeps one per handle. Errors are thrown as the native
 * library throws them (the error's name as the message) and kept for jniGetScanError.
 * Registered for every run in src/test/resources/robolectric.properties (shadows, instrumentedPackages).
 */
@Implements(ScanSDK::class)
class ShadowScanSDK {
    private var printer: PrinterSettings? = null
    private var address: String? = null
    private var parameter: ScanParameter? = null
    private val pages: MutableList<ScanData> = Collections.synchronizedList(ArrayList())
    @Volatile private var status = ScanSDK.ScanStatus.STANDBY
    @Volatile private var error = 0
    @Volatile private var aborted = false

    private fun fail(code: Int, name: String): Nothing {
        error = code
        throw IllegalStateException(name)
    }

    private fun connected(): PrinterSettings = printer ?: fail(102, "InvalidOperationProcedure")

    @Implementation fun setUserDirectory(directoryPath: String) = Unit

    @Implementation fun setTemporaryDirectory(directoryPath: String) = Unit

    /** The stand-in printer, once started, at its address 127.0.0.1. */
    @Implementation
    fun jniEnumerateScanDevice(): Array<DeviceInfo> =
        if (StandInPrinter.started) arrayOf(DeviceInfo(1, null, null, HOST, null, 0, 0, 0)) else arrayOf()

    @Implementation
    fun jniConnectDevice(info: DeviceInfo, network: Network?) {
        if (!StandInPrinter.started || info.ipAddress != HOST) fail(106, "NoDeviceResponse")
        printer = StandInPrinter.settings
        address = info.ipAddress
        error = 0
    }

    @Implementation
    fun jniDisconnectDevice() {
        printer = null
    }

    @Implementation
    fun jniGetConnectedDeviceInfo(): DeviceInfo = DeviceInfo().apply { connected(); ipAddress = address }

    @Implementation
    fun jniRequestUsbPermission(intent: PendingIntent?, info: DeviceInfo?): Int = 104

    @Implementation
    fun jniQueryCapabilities(): Capability {
        val s = connected()
        val glass = size(s["scanner.glass.size"])
        val feederMax = size(s["scanner.feeder.max"])
        val feederMin = size(s["scanner.feeder.min"])
        val feeder = feederMax.first > 0
        val duplex = feeder && s["scanner.feeder.duplex"] == "true"
        val two = { p: Pair<Int, Int> -> if (duplex) p else 0 to 0 }
        val dpis = list(s["scanner.resolutions"]).map { it.toInt() }
        val colors = list(s["scanner.colors"]).map { Common.ColorType.valueOf(it) }
        return Capability(
            glass.first * 100, glass.second * 100, feederMax.first * 100, feederMax.second * 100, two(feederMax).first * 100, two(feederMax).second * 100,
            0, 0, feederMin.first * 100, feederMin.second * 100, two(feederMin).first * 100, two(feederMin).second * 100,
            feederMax.second * 100, two(feederMax).second * 100, dpis.max(), dpis.max(),
            0, 0, 0, 0,
            glass.first > 0, feeder, false, dpis.map { Common.Resolution.valueOf("RESO_${it}DPI").ordinal }.toIntArray(),
            Common.ColorType.AUTO_COLOR in colors, Common.ColorType.BLACK_WHITE in colors, Common.ColorType.ERROR_DIFFUSION in colors,
            Common.ColorType.TRUE_GRAY in colors, Common.ColorType.COLOR_24BIT in colors,
            list(s["scanner.papers"]).map { Common.PaperType.valueOf(it).ordinal }.toIntArray(), false, false, duplex,
            false, false, false, false, false,
            false, 0, 0, false,
            false, false, false, false, false, false,
            false, false, false, false,
            false, false, false, false,
            false, false, false, false, false,
            false, 0, 0, 0, 0,
            false, false, false, false,
            s["scanner.copy"] == "true", false, feeder, IntArray(24),
            false, false, false, CharArray(Capability.MAXLEN_FIXED_USER_NAME + 1))
    }

    /** The printer's current settings: the last ones sent, else its defaults. */
    @Implementation
    fun jniGetScanParameter(): ScanParameter {
        connected()
        return parameter ?: ScanParameter().apply {
            paperSource = Common.PaperSourceType.AUTO
            resolution = Common.Resolution.RESO_300DPI
            colorType = Common.ColorType.COLOR_24BIT
            scanArea = ScanParameter.ScanArea().apply { paperType = Common.PaperType.A4 }
            duplex = ScanParameter.DuplexType.SIMPLEX
        }
    }

    @Implementation
    fun jniSetScanParameter(parameter: ScanParameter) {
        connected()
        this.parameter = parameter
    }

    /** Whether paper lies in the feeder. */
    @Implementation
    fun jniCheckDocumentExist(): Boolean = sheets(connected()).isNotEmpty()

    @Implementation
    fun jniScanAsync() {
        val (s, p) = begin()
        thread(name = "ScanSDK") {
            // An image it cannot read stops the scan with a device error, as a failing scanner does.
            try { run(s, p) } catch (e: Exception) { error = 200; status = ScanSDK.ScanStatus.ERROR }
        }
    }

    @Implementation
    fun jniScanSync() {
        val (s, p) = begin()
        run(s, p)
    }

    private fun begin(): Pair<PrinterSettings, ScanParameter> {
        val s = connected()
        if (status == ScanSDK.ScanStatus.SCANNING) fail(103, "ScanningInProgress")
        pages.clear()
        aborted = false
        status = ScanSDK.ScanStatus.SCANNING
        return s to jniGetScanParameter()
    }

    /**
     * Scans each sheet in the feeder (both sides when two-sided is asked; the sheets leave the feeder), or the
     * glass when the flatbed is asked or the feeder is empty on an automatic source.
     */
    private fun run(s: PrinterSettings, p: ScanParameter) {
        val sheets = sheets(s)
        val fromFeeder = p.paperSource == Common.PaperSourceType.ADF ||
            (p.paperSource == Common.PaperSourceType.AUTO && sheets.isNotEmpty())
        if (fromFeeder && sheets.isEmpty()) {
            error = 205
            status = ScanSDK.ScanStatus.ERROR
            return
        }
        val sides = if (!fromFeeder) listOf(s["scanner.glass"].orEmpty()) else sheets.flatMap {
            val faces = it.split('|')
            if (p.duplex == ScanParameter.DuplexType.SIMPLEX) faces.take(1) else listOf(faces[0], faces.getOrElse(1) { "" })
        }
        if (fromFeeder) s["scanner.feeder"] = ""
        for (side in sides) {
            if (aborted) break
            pages.add(scan(side, size(s[if (fromFeeder) "scanner.feeder.max" else "scanner.glass.size"]), fromFeeder, p))
        }
        status = if (aborted) ScanSDK.ScanStatus.CANCELED else ScanSDK.ScanStatus.ALLEND
    }

    @Implementation
    fun jniAbortScanning(): Boolean {
        aborted = true
        return status == ScanSDK.ScanStatus.SCANNING
    }

    @Implementation fun jniGetScanStatus(): Int = status.ordinal

    @Implementation fun jniGetScanError(): Int = error

    @Implementation fun jniGetScannedPageCount(): Int = pages.size

    @Implementation fun jniHasScanData(pageNo: Int): Boolean = pageNo < pages.size

    @Suppress("EXPOSED_FUNCTION_RETURN_TYPE") // ScanData is the library's own, package-private as the native side hands it on
    @Implementation fun jniGetScanData(pageNo: Int): ScanData = pages[pageNo]

    @Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
    @Implementation fun jniGetDetectedBarcode(pageNo: Int): Array<DetectedBarcode> = arrayOf()

    @Implementation fun jniGetDetectedPatchcode(pageNo: Int): Int = 0

    private companion object {
        const val HOST = "127.0.0.1"

        fun list(value: String?) = value.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }

        /** "216x297" (millimetres) as a pair; none is 0x0. */
        fun size(value: String?): Pair<Int, Int> =
            value?.split('x')?.mapNotNull { it.trim().toIntOrNull() }?.takeIf { it.size == 2 }?.let { it[0] to it[1] } ?: (0 to 0)

        fun sheets(s: PrinterSettings) = list(s["scanner.feeder"])

        /**
         * One side at the requested resolution and paper size (automatic: the source's whole area in mm), read from the
         * top left: the image (a file name; none is a plain white page) spreads over a sheet, or over the whole glass.
         */
        fun scan(side: String, area: Pair<Int, Int>, sheet: Boolean, p: ScanParameter): ScanData {
            val dpi = p.resolution.name.removePrefix("RESO_").removeSuffix("DPI").toInt()
            val paper = p.scanArea?.paperType?.toScanMediaSize()
            val mm = paper?.let { minOf(it.width, area.first) to minOf(it.height, area.second) } ?: area
            val gray = p.colorType == Common.ColorType.TRUE_GRAY
            val page = PanelScan.page(side, mm, if (sheet) mm else area, dpi, if (gray) BufferedImage.TYPE_BYTE_GRAY else BufferedImage.TYPE_INT_RGB)
            val width = page.width
            val height = page.height
            if (p.colorType == Common.ColorType.BLACK_WHITE || p.colorType == Common.ColorType.ERROR_DIFFUSION) {
                // One bit a pixel, most significant first, a set bit white; rows padded to whole bytes.
                val rowBytes = (width + 7) / 8
                val bits = ByteArray(rowBytes * height)
                for (y in 0 until height) for (x in 0 until width) {
                    val rgb = page.getRGB(x, y)
                    val light = ((rgb shr 16 and 0xff) * 299 + (rgb shr 8 and 0xff) * 587 + (rgb and 0xff) * 114) / 1000
                    if (light >= 128) bits[y * rowBytes + x / 8] = (bits[y * rowBytes + x / 8].toInt() or (0x80 shr (x % 8))).toByte()
                }
                return ScanData(bits, 1, width, height, rowBytes, false, false)
            }
            val jpeg = ByteArrayOutputStream().also { ImageIO.write(page, "jpg", it) }.toByteArray()
            return if (gray) ScanData(jpeg, 8, width, height, width, false, false)
            else ScanData(jpeg, 24, width, height, width * 3, false, false)
        }
    }
}

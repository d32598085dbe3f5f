/*
 * Tracks whether a device's scan function is reachable, reads what it supports, and builds scan
 * jobs for it. onDeviceUpdated stores the device, marks it unavailable if invalid, and otherwise
 * fetches one value and sets available from whether a result came back. When available, it calls
 * updateCapability, which opens a ScanSDK session, queries capabilities and maps the SDK lists
 * into a new ScanCapability. That object replaces the current capability only after every mapping
 * step finishes, and the session is disconnected either way. createScanJob needs the host and
 * serial number of the device stored by the callbacks.
 */
package com.galbeza.bloomsdk.scan

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceField
import com.galbeza.bloomsdk.device.DeviceInfo
import com.galbeza.bloomsdk.device.FunctionPriority
import com.dalnonor.scansdk.Common
import com.dalnonor.scansdk.ScanSDK
import com.google.gson.annotations.SerializedName
import java.io.File
import kotlinx.coroutines.runBlocking
import android.util.Log

internal open class ScanFunction(
    @SerializedName("cacheDir")
    private val cacheDir: File
)
    : DeviceInfo
{
    // Set by the device callbacks; createScanJob throws while it is null.
    @DeviceField
    @JvmField
    var device: Device? = null

    @SerializedName("_available")
    var available: Boolean = false

    // Fixed at HIGH and returned by getPriority.
    @SerializedName("priority")
    private val priority: Int = FunctionPriority.HIGH

    override fun isOnline(): Boolean = available

    override fun getPriority(): Int = priority

    // Only updateCapability replaces it, always as a whole new object.
    @SerializedName("capability")
    var capability = ScanCapability()
        private set

    // Throws IllegalArgumentException if the device, its host or its serial number is null; a null
    // network is passed through.
    fun createScanJob(parameter: ScanParameters): ScanJobImpl {
        Log.d("SCN", "ScanFunction::create scan job: ${device?.connector?.host}")
        return ScanJobImpl(
            device?.connector?.host ?: throw IllegalArgumentException(),
            parameter,
            device?.serialNumber ?: throw IllegalArgumentException(),
            device?.connector?.network
        )
    }

    fun updateCapability(device: Device) {
        // A new SDK session per call, using cacheDir.
        val sdk = ScanSDK(cacheDir)
        // Connecting happens before the try, so disconnectDevice in finally runs only once
        // connectDevice has returned.
        sdk.connectDevice(device.connector.host, device.connector.network)
        try {
        // A null result throws NullPointerException; the finally block still disconnects and the
        // old capability stays.
        val caps = sdk.queryCapabilities()!!
        // The device's status text serves as the region code for the size filtering below.
        val location = device.statusText
        val capability = ScanCapability()

        // scan mode
        // NORMAL is supported by all devices
        val modes = arrayListOf(ScanMode.NORMAL).apply {
            if (caps.copyScan) {
                add(ScanMode.COPY)
            }
            if (caps.labelCopyScan) {
                add(ScanMode.LABEL_COPY)
            }
        }
        capability.mode = modes.toTypedArray()

        // auto media size
        capability.autoMediaSize =
            caps.paperTypeList.contains(Common.PaperType.AUTO_SIZE)

        // resolution
        capability.resolution = caps.resolutionList
            .mapNotNull {
                // Resolutions other than these four are dropped.
                when (it) {
                    Common.Resolution.RESO_100DPI -> Resolution.DPI_100
                    Common.Resolution.RESO_150DPI -> Resolution.DPI_150
                    Common.Resolution.RESO_200DPI -> Resolution.DPI_200
                    Common.Resolution.RESO_300DPI -> Resolution.DPI_300
                    else -> null
                }
            }.toTypedArray()

        // color
        capability.color = caps.colorTypeList
            .mapNotNull {
                // Color types other than these three are dropped.
                when (it) {
                    Common.ColorType.BLACK_WHITE -> ScanColor.BLACK_AND_WHITE
                    Common.ColorType.TRUE_GRAY -> ScanColor.GRAYSCALE
                    Common.ColorType.COLOR_24BIT -> ScanColor.FULL_COLOR
                    else -> null
                }
            }.toTypedArray()

        // color tone
        val grp = caps.colorToneDefault.trueGrayPhoto.toColorTone()
        val grd = caps.colorToneDefault.trueGrayDocument.toColorTone()
        val cp = caps.colorToneDefault.colorPhoto.toColorTone()
        val cd = caps.colorToneDefault.colorDocument.toColorTone()
        // Arguments go in the order gray photo, gray document, color photo, color document.
        capability.colorTone = ScanModeSettings(grp, grd, cp, cd)

        // for scan size
        val flatSize = caps.maxDocSize.flatbed.let { MediaSizeRange(0, 0, it.x.hundredthsToMm(), it.y.hundredthsToMm()) }
        val maxSADFSize = caps.maxDocSize.simplex
        // The simplex ADF range runs from the reported minimum to the reported maximum.
        val sadfSize = caps.minDocSize.simplex.let {
            MediaSizeRange(it.x.hundredthsToMm(), it.y.hundredthsToMm(), maxSADFSize.x.hundredthsToMm(), maxSADFSize.y.hundredthsToMm())
        }

        val maxDADFSize = caps.maxDocSize.duplex
        val dadfSize = caps.minDocSize.duplex.let {
            // For example, a minimum width of 99 with left and right margins of 3 each gives 105.
            var len = it.x.hundredthsToMm()
            // a minimum width of 99 is widened by the left and right read margins
            if (len == 99) {
                len += caps.readMargin.let{ it.left.hundredthsToMm() + it.right.hundredthsToMm() }
            }

            MediaSizeRange(len, it.y.hundredthsToMm(), maxDADFSize.x.hundredthsToMm(), maxDADFSize.y.hundredthsToMm())
        }
        val scannableSize = mutableMapOf<ScanType, MediaSizeRange>()
        val scanMediaSize = mutableMapOf<ScanType, MutableList<ScanMediaSize>>()
        // AUTO is always first; FB and ADF are added only when their ranges validate.
        capability.source = arrayListOf(ScanSource.AUTO).apply {
            if (flatSize.validate()) {
                scannableSize[ScanType.FB] = flatSize
                // Paper types with no media size are dropped, and only sizes inside the flatbed
                // range are kept.
                val paperSizes = caps.paperTypeList.mapNotNull { toMediaSize(it) }
                scanMediaSize[ScanType.FB] = paperSizes.filter { isWithinRange(flatSize, it) }.toMutableList()
                add(ScanSource.FB)
            }
            if (sadfSize.validate()) {
                scannableSize[ScanType.ADF_SIMPLEX] = sadfSize
                val paperSizes = caps.paperTypeList.mapNotNull { toMediaSize(it) }
                scanMediaSize[ScanType.ADF_SIMPLEX] = paperSizes.filter { isWithinRange(sadfSize, it) }.toMutableList()
                add(ScanSource.ADF)
            }
        }.toTypedArray()

        // SIMPLEX is always present; both edge options are added together, only when the duplex
        // range validates.
        capability.duplex = arrayListOf(ScanDuplex.SIMPLEX).apply {
            if (dadfSize.validate()) {
                scannableSize[ScanType.ADF_DUPLEX] = dadfSize
                val paperSizes = caps.paperTypeList.mapNotNull { toMediaSize(it) }
                scanMediaSize[ScanType.ADF_DUPLEX] = paperSizes.filter { isWithinRange(dadfSize, it) }.toMutableList()
                add(ScanDuplex.LONG_EDGE)
                add(ScanDuplex.SHORT_EDGE)
            }
        }.toTypedArray()

        // JIS B sizes are kept only for JP, CN, TW and KR; JP drops EXECUTIVE
        when(location) {
            "JP" -> {
                // Only the lists are modified, not the map's keys, so removing while iterating
                // over the map is fine.
                scanMediaSize.forEach { scanMediaSize[it.key]?.remove(ScanMediaSize.EXECUTIVE) }
            }
            "CN" -> {}
            "TW", "KR" -> {}
            else -> {
                scanMediaSize.forEach {
                    scanMediaSize[it.key]?.remove(ScanMediaSize.JIS_B4)
                    scanMediaSize[it.key]?.remove(ScanMediaSize.JIS_B5)
                }
            }
        }

        // For scan size
        capability.scannableSize = scannableSize
        // Lists become arrays; the map holds only the types added above.
        capability.scanMediaSize = scanMediaSize.mapValues { it.value.toTypedArray() }

        // ADF Sensor
        capability.adfDocDetectSensor = caps.adfDocDetectSensor

        // userAuthentication
        capability.userAuthentication = caps.userAuthentication
        capability.isFixedUsername = caps.isFixedUserName
        // Converts the SDK's character array to a String.
        capability.fixedUsername = caps.fixedUserName.concatToString()
        // Assigned last, so any earlier exception leaves the previous capability in place.
        this.capability = capability
        } finally {
            // Runs whether the mapping succeeded or threw.
            sdk.disconnectDevice()
        }
    }

    // As Function maps them: added clears, removed restores the device (DeviceConfig.toDevice).
    override fun onDeviceAdded(device: Device) {
        this.device = null
    }

    override fun onDeviceRemoved(device: Device) {
        this.device = device
    }

    // runBlocking blocks the calling thread, and the trailing let discards its value so the
    // override returns Unit.
    override fun onDeviceUpdated(device: Device) = runBlocking {
        this@ScanFunction.device = device
        // Invalid devices skip the fetch, and the current capability is kept.
        if (!device.valid) {
            available = false
            return@runBlocking
        }

        // this function lock here until finish,
        // need to call in separated thread.
        // the callback reports whether the scan function is available
        device.connector.fetch(arrayOf("1.3.6.1.4.1.2435.2.3.9.2.101.3.11.1.0"), null) { result ->
            available = result != null
        }

        // Reads the flag set by the fetch callback.
        if (available) {
            try {
                updateCapability(device)
            } catch (e: Exception) {
                // Marks the function unavailable, then rethrows to the caller.
                available = false
                throw e
            }
        }
    }.let { }
}

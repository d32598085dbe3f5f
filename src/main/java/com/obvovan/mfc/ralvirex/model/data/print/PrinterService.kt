/*
 * Declares the contract of a print service that also receives device events. It exposes the
 * current job, its state, preview and document pages, settings and the last error. It offers
 * operations to load documents, edit per-page capabilities and settings, connect a device and
 * drive a job. Fetching capabilities, executing, completing and watching a job are suspend
 * functions, so they must be called from a coroutine.
 */
package com.obvovan.mfc.ralvirex.model.data.print

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.BasePrintFunction
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.PrintState
import com.galbeza.bloomsdk.print.caps.PrintCapabilities
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.plugin.PluginInfo
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo

import android.net.Uri

import kotlin.Pair
import document.DocumentInfo
import app.ui.observe.DeviceEvent

interface PrinterService : DeviceEvent {

    val capabilityInfo: PrintMediaSize

    val previewItems: List<PrintImageInfo>

    val documentList: List<PrintImageInfo>

    val pageCount: Int

    val printerInfo: DocumentInfo?

    val printJob: PrintJob?

    val printState: PrintState

    val error: RalviRexException?

    val sourceType: PrintSourceType

    val jobId: Long

    val isPrinting: Boolean

    /**
     * Page-level edits are addressed by both a job id string and an integer page index.
     */
    fun updateCapability(jobId: String, pageId: Int, capabilities: PrintCapabilities)

    fun bindViewModel(jobId: String?, page: PrintImageInfo)

    /**
     * The result is nullable, so callers must handle a page or job that has no stored capability
     * pair.
     */
    fun findCapabilityPair(pageId: Int, jobId: String): Pair<PrintCapabilities, PrintCapabilities>?

    fun clear()

    suspend fun fetchCapabilities(files: List<Uri>, type: PrintSourceType, info: DocumentInfo?)

    fun removeItem(jobId: String?)

    fun getParameter(): PrintSettings?

    fun getPrintMode(): PrintMode

    /**
     * Both device checks accept a null device in their signatures.
     */
    fun isDeviceSupported(device: Device?): Boolean

    fun isBusy(device: Device?): Boolean

    fun setCapabilityInfo(info: PrintMediaSize)

    fun setDocuments(jobId: String?, uris: List<Uri>)

    fun setPlugin(plugin: PluginInfo)

    fun connect(device: Device?)

    fun createPrintFunction(device: Device): BasePrintFunction

    fun notifyPrinterStatus(jobId: String, password: String)

    fun getDevice(): Device?

    fun updateParameter(
        jobId: String?,
        parameter: PrintSettings,
        exclusion: List<Int>?,
    )

    suspend fun execute()

    suspend fun complete(job: PrintJob, permanently: Boolean)

    suspend fun watchJob()

    suspend fun watchAbort()
}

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

import java.util.ArrayList

import kotlin.Pair
import document.DocumentInfo
import app.ui.observe.DeviceEvent

/**
 * Extends DeviceEvent, so implementers take device events besides these print calls.
 */
interface PrinterService : DeviceEvent {

    val capabilityInfo: PrintMediaSize

    val previewItems: List<PrintImageInfo>

    /**
     * Element type is unchecked; callers must cast items themselves.
     */
    val documentList: ArrayList<*>

    val pageCount: Int

    val printerInfo: DocumentInfo

    fun initialize()

    fun updateCapability(sessionId: String, pageId: Int, capabilities: PrintCapabilities)

    fun bindViewModel(key: String, listener: PrintImageInfo)

    fun findCapabilityPair(pageId: Int, sessionId: String): Pair<PrintCapabilities, PrintCapabilities>

    fun getError(): RalviRexException?

    fun clear()

    /**
     * Suspending, so it needs a coroutine, unlike the plain setters.
     */
    suspend fun fetchCapabilities(
        previewItems: List<PrintImageInfo>,
        sourceType: PrintSourceType,
        parameter: DocumentInfo
    )

    fun removeItem(sessionId: String)

    fun getParameter(): PrintSettings

    fun getPrintJob(): PrintJob

    fun getPrintMode(): PrintMode

    fun isDeviceSupported(device: Device): Boolean

    /**
     * Returns Any?, so callers must check the result's type.
     */
    suspend fun requireStatus(key: String): Any?

    fun setCapabilityInfo(info: PrintMediaSize)

    fun setDocuments(key: String, items: ArrayList<*>)

    fun setUpdating(key: String, updating: Boolean)

    fun setPlugin(plugin: PluginInfo)

    fun connect(device: Device)

    fun cancelJob(key: String)

    fun createPrintFunction(device: Device): BasePrintFunction

    fun notifyPrinterStatus(key: String, status: String)

    fun getPrintState(): PrintState

    fun addDocuments(key: String, items: ArrayList<*>)

    fun getDevice(): Device

    fun getSourceType(): PrintSourceType

    /**
     * exclusion may be null to change settings without supplying an exclusion list.
     */
    fun updateParameter(
        key: String,
        parameter: PrintSettings,
        exclusion: List<Int>?,
    )

    fun getJobId(): Long
    fun isPrinting(): Boolean

}

/*
 * Declares an observable scanner that holds a target device, scan type, optional plugin and scan
 * parameters. It exposes the scanned images, executing and aborting flags, and the last error. Its
 * operations run, abort and clear a scan, and free space or remove single images.
 */
package com.obvovan.mfc.ralvirex.model.scan

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.scan.ScanParameter
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.observable.Observable
import com.obvovan.mfc.ralvirex.model.plugin.PluginInfo
import java.io.IOException

interface ScannerService : Observable {

    val device: Device

    var scanType: ScanType

    var pluginInfo: PluginInfo?

    val executing: Boolean

    val aborting: Boolean

    val scannedImages: Array<ScanImage>

    val parameter: ScanParameter

    val error: RalviRexException

    fun setDevice(device: Device, init: Boolean)

    fun updateParameter(param: ScanParameter)

    fun initialize()

    fun execute()

    fun abort()

    fun freeSpace()

    fun clear()

    @Throws(IOException::class)
    fun isNonSeperableMode(): Boolean

    fun remove(image: ScanImage)
}

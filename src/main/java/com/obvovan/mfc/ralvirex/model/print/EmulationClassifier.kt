/*
 * Contract that picks the page description language for a job from device and source type.
 */
package com.obvovan.mfc.ralvirex.model.print

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintPDL

interface EmulationClassifier {
    fun classifyEmulation(device: Device, sourceType: PrintSourceType): PrintPDL
}

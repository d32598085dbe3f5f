/*
 * Picks the emulation for remote printing from the remote function's capabilities alone; the
 * source type argument is never read.
 */
package com.obvovan.mfc.ralvirex.model.print

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.obvovan.mfc.ralvirex.extension.getRemotePrintFunction

class RemoteEmulationClassifierImpl : EmulationClassifier {
    override fun classifyEmulation(device: Device, sourceType: PrintSourceType): PrintPDL {
        // Only gzip PWG-Raster is checked, so a support set holding plain PWG-Raster or
        // PWG-Raster2 still yields BRJPC.
        return if(device.getRemotePrintFunction().capability.supportPDL.contains(PrintPDL.PWG_RASTER_GZIP))PrintPDL.PWG_RASTER_GZIP else PrintPDL.BRJPC
    }
}

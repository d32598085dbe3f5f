package com.obvovan.mfc.ralvirex.model.print

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.obvovan.mfc.ralvirex.extension.getPrintFunction

/**
 * Chooses a PDL from the source type and the device's local print capability.
 */
class EmulationClassifierImpl : EmulationClassifier {
    override fun classifyEmulation(device: Device, sourceType: PrintSourceType): PrintPDL {
        // Source types not listed below throw PrintExecutionException with code 2 instead of
        // falling back to a default.
        val emulation = when (sourceType) {
            // If the SourceFormat is Photo, return BRJPC
            // If the SourceFormat is Plugin, return BRJPC
            // If the SourceFormat is Copy, return BRJPC
            // If the SourceFormat is Scan, return BRJPC

            PrintSourceType.PHOTO,
            PrintSourceType.COPY,
            PrintSourceType.PLUGIN,
            PrintSourceType.SCAN -> PrintPDL.BRJPC
            // If the SourceFormat is PluginLabel
            //  If the printer support BRJPC for Label,
            //    return BRJPC for Label
            //   Otherwise
            //    return BRJPC
            PrintSourceType.PLUGIN_LABEL ->
                if (device.getPrintFunction().capability.supportPDL.contains(PrintPDL.BRJPC_LABEL)) PrintPDL.BRJPC_LABEL
                else PrintPDL.BRJPC

            // If the SourceFormat is PDF
            //  If the Engine of the printer is Inkjet,
            //    return BRJPC
            //  Otherwise
            //    If the printer support PWG-Raster,
            //      return the most suitable PWG-Raster for the printer
            //    Else
            //      return BRJPC
            PrintSourceType.PDF -> {
                val capability = device.getPrintFunction().capability
                // Inkjet engines always get BRJPC for PDF, even when they list PWG raster support.
                when (capability.engine) {
                    PrintEngineType.INKJET -> PrintPDL.BRJPC
                    else ->
                        if (capability.supportPDL.contains(PrintPDL.PWG_RASTER_GZIP)) PrintPDL.PWG_RASTER_GZIP
                        else if (capability.supportPDL.contains(PrintPDL.PWG_RASTER2)) PrintPDL.PWG_RASTER2
                        else if (capability.supportPDL.contains(PrintPDL.PWG_RASTER)) PrintPDL.PWG_RASTER
                        else PrintPDL.BRJPC
                }
            }

            // Office and text sources skip the engine check, so an inkjet that supports PWG raster
            // gets PWG raster here.
            PrintSourceType.WORD,
            PrintSourceType.POWERPOINT,
            PrintSourceType.EXCEL,
            PrintSourceType.TEXT -> {
                val capability = device.getPrintFunction().capability
                // Preference order is gzipped PWG raster, then PWG_RASTER2, then plain PWG raster.
                // BRJPC is the fallback.
                if (capability.supportPDL.contains(PrintPDL.PWG_RASTER_GZIP)) PrintPDL.PWG_RASTER_GZIP
                else if (capability.supportPDL.contains(PrintPDL.PWG_RASTER2)) PrintPDL.PWG_RASTER2
                else if (capability.supportPDL.contains(PrintPDL.PWG_RASTER)) PrintPDL.PWG_RASTER
                else PrintPDL.BRJPC
            }

            else -> throw PrintExecutionException(2, "Unknown source type")
        }
        return emulation
    }
}

/*
 * Picks the page description language a device should receive, based on the job's source type, the
 * device's print engine and its supported PDL list, and for labels the chosen media size.
 * Image-like sources and document sources share one preference order: PWG raster gzip, then PWG
 * raster 2, then PWG raster, then BRJPC. The exception is image-like sources on an inkjet engine,
 * which skip that order. Source types without a branch are rejected.
 */
package com.obvovan.mfc.ralvirex.model.print

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.obvovan.mfc.ralvirex.extension.getPrintFunction

class PrintPdlSelector : PrintPdlFactory {
    /**
     * The capability is read once from the device's print function, and the caller's settings are
     * consulted only for label jobs.
     */
    override fun createPdl(device: Device, sourceType: PrintSourceType,
                           param: PrintSettings): PrintPDL {
        val printFunction = device.getPrintFunction()
        val printCapability = printFunction.capability

        return when (sourceType) {
            PrintSourceType.PDF,
            PrintSourceType.COPY,
            PrintSourceType.SCAN,
            PrintSourceType.PHOTO,
            PrintSourceType.PLUGIN -> {
                when (printCapability.engine) {
                    // Inkjet engines get BRJPC for these sources even when PWG raster formats are
                    // listed as supported.
                    PrintEngineType.INKJET -> PrintPDL.BRJPC

                    else ->
                        if (printCapability.supportPDL.contains(PrintPDL.PWG_RASTER_GZIP)) {
                            PrintPDL.PWG_RASTER_GZIP
                        } else if (printCapability.supportPDL.contains(PrintPDL.PWG_RASTER2)) {
                            PrintPDL.PWG_RASTER2
                        } else if (printCapability.supportPDL.contains(PrintPDL.PWG_RASTER)) {
                            PrintPDL.PWG_RASTER
                        } else {
                            PrintPDL.BRJPC
                        }
                }
            }

            // Document sources use the same order with no engine check, so an inkjet device
            // listing PWG_RASTER gets PWG_RASTER here.
            PrintSourceType.TEXT,
            PrintSourceType.EXCEL,
            PrintSourceType.POWERPOINT,
            PrintSourceType.WORD -> {
                if (printCapability.supportPDL.contains(PrintPDL.PWG_RASTER_GZIP)) {
                    PrintPDL.PWG_RASTER_GZIP
                } else if (printCapability.supportPDL.contains(PrintPDL.PWG_RASTER2)) {
                    PrintPDL.PWG_RASTER2
                } else if (printCapability.supportPDL.contains(PrintPDL.PWG_RASTER)) {
                    PrintPDL.PWG_RASTER
                } else {
                    PrintPDL.BRJPC
                }
            }

            PrintSourceType.PLUGIN_LABEL -> {
                if (printCapability.supportPDL.contains(PrintPDL.BRJPC_LABEL)) {
                    // BRJPC_LABEL needs both device support and CD label media; any other media
                    // size, or no support, gives BRJPC.
                    if (param.mediaSize == PrintMediaSize.CDLABEL) {
                        PrintPDL.BRJPC_LABEL
                    } else {
                        PrintPDL.BRJPC
                    }
                } else {
                    PrintPDL.BRJPC
                }
            }

            else -> {
                // Any source type not listed above is rejected with code 2, the same code
                // PrintRasterizeStage uses for unknown sources.
                throw PrintExecutionException(2, "Unknown source type")
            }
        }
    }
}

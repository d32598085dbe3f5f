/*
 * Chooses a builder from the job's PDL setting and passes it the job's parameters, device, source
 * type and work directory.
 */
package com.galbeza.bloomsdk.print.pdl

import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintPDL

class PDLBuilderFactoryImpl: PDLBuilderFactory {

    override fun create (job: PrintJob): PDLBuilder {
        val parameter = job.printParameter
        val device = job.destinationDevice
        val type = job.type
        val cacheDir = job.workDir

        // Any PDL not listed below falls back to BrJpcBuilder.
        return when (parameter.pdl) {
            PrintPDL.BRJPC -> BrJpcBuilder(parameter, device, type, cacheDir)
            // The label builder is used only for CD label media; other sizes get the plain
            // builder.
            PrintPDL.BRJPC_LABEL -> {
                if (parameter.mediaSize == PrintMediaSize.CDLABEL)
                    BrJpcLabelBuilder(parameter, device, type, cacheDir)
                else
                    BrJpcBuilder(parameter, device, type, cacheDir)
            }
            // Both PWG raster variants share one builder.
            PrintPDL.PWG_RASTER -> PWGRasterBuilder(parameter, device, type, cacheDir)
            PrintPDL.PWG_RASTER2 -> PWGRasterBuilder(parameter, device, type, cacheDir)
            PrintPDL.PWG_RASTER_GZIP -> PWGRasterGzipBuilder(parameter, device, type, cacheDir)
            else -> { BrJpcBuilder(parameter, device, type, cacheDir) }
        }
    }
}

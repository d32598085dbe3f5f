package com.galbeza.bloomsdk.remoteprint.pdl

import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.galbeza.bloomsdk.print.pdl.PDLBuilder
import com.galbeza.bloomsdk.print.pdl.PDLBuilderFactory

internal class RemotePDLBuilderFactoryImpl(
    private val parentPdlBuilderFactory: PDLBuilderFactory
) : PDLBuilderFactory {

    /**
     * Only BRJPC and PWG_RASTER_GZIP get remote builders. Every other PDL goes to the parent
     * factory unchanged.
     */
    override fun create(job: PrintJob): PDLBuilder =
        when (job.printParameter.pdl) {
            // job.workDir is passed as the builder's cacheDir.
            PrintPDL.BRJPC -> RemoteBrJpcBuilder(job.printParameter, job.destinationDevice, job.type, job.workDir)
            PrintPDL.PWG_RASTER_GZIP -> RemotePWGRasterGzipBuilder(job.printParameter, job.destinationDevice, job.type, job.workDir)
            else -> parentPdlBuilderFactory.create(job)
        }
}

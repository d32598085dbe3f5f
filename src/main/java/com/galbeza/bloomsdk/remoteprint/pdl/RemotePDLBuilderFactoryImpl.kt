/*
 * Wraps another PrintJobFactory: jobs whose PDL is BRJPC or PWG_RASTER_GZIP get a BasePdlJob
 * around a remote builder subclass, and every other PDL goes to the wrapped factory.
 */
package com.galbeza.bloomsdk.remoteprint.pdl

import app.pwg.BasePdlJob
import app.pwg.PrintFormat
import app.pwg.PrintJobFactory
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.caps.PrintPDL

internal class RemotePDLBuilderFactoryImpl(
    private val parentPdlBuilderFactory: PrintJobFactory
) : PrintJobFactory {

    override fun createJob(job: PrintJob): PrintFormat =
        when (job.printCapabilities.pdl) {
            // Both branches convert capabilities and device with BasePdlJob's helpers and use the
            // job's workDir as the cache directory.
            PrintPDL.BRJPC -> BasePdlJob(RemoteBrJpcBuilder(BasePdlJob.toParameter(job.printCapabilities), BasePdlJob.toDevice(job.destinationDevice), job.type, job.workDir))
            PrintPDL.PWG_RASTER_GZIP -> BasePdlJob(RemotePWGRasterGzipBuilder(BasePdlJob.toParameter(job.printCapabilities), BasePdlJob.toDevice(job.destinationDevice), job.type, job.workDir))
            else -> parentPdlBuilderFactory.createJob(job)
        }
}

/*
 * Builds the print format object for a job from its page description language setting. Each object
 * gets the job's capabilities, destination, source type and work directory. BRJPC_LABEL on CD
 * label media gets a BasePdlJob wrapped around a label builder. Both PWG raster languages share
 * the plain raster format, gzip raster gets GzipRasterJob, and every other language falls back to
 * BasePdlJob.
 */
package app.pwg

import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.galbeza.bloomsdk.print.pdl.BrJpcLabelBuilder

class LabelPdlJobFactory : PrintJobFactory {
    override fun createJob(job: PrintJob): PrintFormat {
        val printParameter = job.printCapabilities
        val outputDevice = job.destination
        return when (printParameter.pdl) {
            PrintPDL.BRJPC_LABEL -> {
                // Only CD label media gets the label builder, and other BRJPC_LABEL sizes use
                // BasePdlJob.
                if (printParameter.mediaSize == PrintMediaSize.CDLABEL) {
                    // The builder receives the settings and destination after
                    // BasePdlJob.toParameter and toDevice, not the raw objects.
                    return BasePdlJob(BrJpcLabelBuilder(
                        BasePdlJob.toParameter(printParameter), BasePdlJob.toDevice(outputDevice),
                        job.sourceType, job.workDirectory))
                }
                return BasePdlJob(printParameter, outputDevice,
                    job.sourceType, job.workDirectory)
            }
            PrintPDL.BRJPC -> BasePdlJob(printParameter, outputDevice,
                job.sourceType, job.workDirectory)
            PrintPDL.PWG_RASTER, PrintPDL.PWG_RASTER2 ->
                PwgRasterFormat(printParameter, outputDevice,
                    job.sourceType, job.workDirectory)
            // A new instance per call means each job keeps its own gzip stream state.
            PrintPDL.PWG_RASTER_GZIP ->
                GzipRasterJob(printParameter, outputDevice,
                    job.sourceType, job.workDirectory)
            else -> BasePdlJob(printParameter, outputDevice,
                job.sourceType, job.workDirectory)
        }
    }
}

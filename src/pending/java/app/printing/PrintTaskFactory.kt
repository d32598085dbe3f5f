/*
 * Picks the print format for a job from its printer's page description language. BRJPC and gzip
 * PWG raster get their own job classes, built from the job's capabilities, destination, source
 * type and work directory, and any other language goes to the delegate.
 */
package app.printing

import app.pwg.BasePdlJob
import app.pwg.GzipRasterJob
import app.pwg.LabelPdlJobFactory
import app.pwg.PrintFormat
import app.pwg.PrintJobFactory
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.caps.PrintPDL

class PrintTaskFactory(val delegate: LabelPdlJobFactory) : PrintJobFactory {
    override fun createJob(job: PrintJob): PrintFormat = with(job) {
        when (printCapabilities.pdl) {
            PrintPDL.BRJPC -> BasePdlJob(
                printCapabilities,
                device = destination,
                sourceType = sourceType,
                cacheDir = workDirectory
            )
            PrintPDL.PWG_RASTER_GZIP -> GzipRasterJob(
                printCapabilities,
                device = destination,
                sourceType = sourceType,
                cacheDir = workDirectory
            )
            else -> delegate.createJob(job)
        }
    }
}

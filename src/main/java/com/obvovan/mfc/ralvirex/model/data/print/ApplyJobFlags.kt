/*
 * Passes a job and its change flags to the pipeline stage's replaceJob.
 */
package com.obvovan.mfc.ralvirex.model.data.print

import com.galbeza.bloomsdk.print.PrintJob

internal fun PrinterServiceImpl.applyJobFlags(job: PrintJob, flags: Int) {
    pipelineStage.replaceJob(job, flags)
}

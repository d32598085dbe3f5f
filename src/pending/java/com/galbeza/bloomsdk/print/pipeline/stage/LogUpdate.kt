/*
 * Logs a new job's id at info level, and does nothing when getLogger() returns null.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import com.galbeza.bloomsdk.print.PrintJob

internal fun PipelineControllerParallelImpl.logUpdate(newJob: PrintJob) {
    getLogger()?.logInfo(newJob.jobId)
}

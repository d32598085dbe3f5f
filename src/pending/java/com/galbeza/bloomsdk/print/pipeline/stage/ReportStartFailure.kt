/*
 * Logs a start failure, mapped to a print exception, under the current job's id rather than a
 * passed-in job.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import com.galbeza.bloomsdk.print.PrintErrorMapper

internal fun PipelineControllerParallelImpl.reportStartFailure(e: Exception) {
    getLogger()?.logException(job.jobId, PrintErrorMapper.toPrintException(e))
}

package com.galbeza.bloomsdk.print.pipeline.stage

import com.galbeza.bloomsdk.print.toPrintException

/**
 * Reports a failed update of the current job to the listener, if one is set.
 */
internal fun PipelineControllerSequentialImpl.reportUpdateFailure(e: Exception) {
    // Nothing is reported when logger is null.
    logger?.logException(
        jobId = job.jobId,
        exception = e.toPrintException()
    )
}

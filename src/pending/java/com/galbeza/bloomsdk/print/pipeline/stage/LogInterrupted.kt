/*
 * Reports the job as interrupted to the parent, if one is set, by mapping the cause or using an
 * unexpected exception when there is none.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import com.galbeza.bloomsdk.print.PrintErrorMapper
import com.galbeza.bloomsdk.print.PrintUnexpectedException

internal fun PipelineControllerSequentialImpl.logInterrupted(
    cause: Exception? = null
) {
    parent?.logException(
        job.jobId,
        cause?.let { PrintErrorMapper.toPrintException(it) } ?: PrintUnexpectedException()
    )
}

/*
 * Maps a start-time exception and logs it against the job's id; with no parent, nothing is mapped
 * or logged.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import com.galbeza.bloomsdk.print.PrintErrorMapper

internal fun reportStartFailure(controller: PipelineControllerSequentialImpl, e: Exception) {
    controller.parent?.logException(
        controller.job.id,
        PrintErrorMapper.toPrintException(e)
    )
}

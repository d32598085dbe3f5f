/*
 * Converts the stored exception to a print exception and logs it under the owner's job id, if a
 * parent exists.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import com.galbeza.bloomsdk.print.toPrintException

internal class UpdateFailureReporter(
    private val owner: PipelineControllerParallelImpl,
    private val error: Exception
) {

    suspend fun run() {
        owner.getParent()
            ?.logException(
                owner.job.jobId,
                error.toPrintException()
            )
    }
}

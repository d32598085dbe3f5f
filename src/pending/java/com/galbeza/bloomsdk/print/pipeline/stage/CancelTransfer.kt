/*
 * Stops the transfer stage by marking it cancelled and cancelling its transferer, then ends its
 * job.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import kotlinx.coroutines.cancelAndJoin

/**
 * Cancel transfer stage.
 */
internal suspend fun PipelineControllerParallelImpl.cancelTransfer() {
    log("cancel transfer")
    try {
        transferStage.cancelled = true
        transferStage.transferer.cancel()
        if (!transferStage.sent) {
            transferStage.transferer.close()
        }
    } catch (e: Exception) {
        // failures while stopping the transferer are ignored
    }
    // Runs even when stopping the transferer throws, because any exception above is swallowed.
    transferJob?.cancelAndJoin()
    transferJob = null
}

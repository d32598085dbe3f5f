/*
 * Cancels the transfer stage by marking it cancelled, aborting its transferer and closing it if
 * nothing was sent.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import kotlinx.coroutines.cancelAndJoin

internal suspend fun PipelineControllerSequentialImpl.cancelTransferAsyncBody() {
    logState("cancel transfer")
    try {
        transferStage.cancelled = true
        transferStage.transferer.abort()
        if (!transferStage.sent) {
            transferStage.transferer.close()
        }
    } catch (_: Exception) {
        // ignore
    }
    // This line is reached even when abort or close throw, because those exceptions are swallowed
    // above.
    transferJob?.cancelAndJoin()
    transferJob = null
}

/*
 * Stops every stage job in order, transfer first and rasterize last, waiting for each to finish
 * and clearing its reference.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import kotlinx.coroutines.cancelAndJoin

/**
 * Cancel all stages.
 */
internal suspend fun PipelineControllerParallelImpl.cancelAll() {
    log("cancel transfer")
    transferJob?.cancelAndJoin()
    transferJob = null
    log("cancel preview")
    previewJob?.cancelAndJoin()
    previewJob = null
    log("cancel build")
    buildJob?.cancelAndJoin()
    buildJob = null
    // Closing comes after the join, so the stage is not closed while its job is still running.
    buildStage.close()
    log("cancel layout")
    layoutJob?.cancelAndJoin()
    layoutJob = null
    layoutStage.close()
    log("cancel rasterize")
    rasterizeJob?.cancelAndJoin()
    rasterizeJob = null
    rasterizeStage.close()
    log("cancel completed")
}

/*
 * Stops the pipeline's jobs in the order transfer, preview, build, layout, rasterize, waiting for
 * each to complete and clearing its reference before moving on.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import kotlinx.coroutines.cancelAndJoin

internal suspend fun PipelineControllerSequentialImpl.cancelAllAsyncBody() {
    logState("cancel transfer")
    transferJob?.cancelAndJoin()
    transferJob = null

    logState("cancel preview")
    previewJob?.cancelAndJoin()
    previewJob = null

    logState("cancel build")
    buildJob?.cancelAndJoin()
    buildJob = null
    // Release runs only after the build job has fully finished, because cancelAndJoin suspends
    // until then.
    buildStage.release()

    logState("cancel layout")
    layoutJob?.cancelAndJoin()
    layoutJob = null
    layoutStage.release()

    logState("cancel rasterize")
    rasterJob?.cancelAndJoin()
    rasterJob = null
    rasterizeStage.release()

    logState("cancel completed")
}

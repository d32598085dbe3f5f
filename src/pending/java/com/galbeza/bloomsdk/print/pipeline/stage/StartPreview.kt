/*
 * Starts the preview stage; the parallel form returns start's result, the sequential one returns
 * Unit.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

/**
 * Start preview stage.
 */
internal suspend fun PipelineControllerParallelImpl.startPreview() = previewStage.start()

internal suspend fun PipelineControllerSequentialImpl.startPreview() {
    previewStage.start()
}

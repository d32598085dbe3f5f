/*
 * Starts the layout stage; the parallel form returns start's result, the sequential one returns
 * Unit.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

/**
 * Start layout.
 */
internal suspend fun PipelineControllerParallelImpl.startLayout() = layoutStage.start()

internal suspend fun PipelineControllerSequentialImpl.startLayout() {
    layoutStage.start()
}

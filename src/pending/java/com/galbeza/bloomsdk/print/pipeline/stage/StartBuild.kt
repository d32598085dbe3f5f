/*
 * Starts the build stage; the parallel form returns start's result, the sequential one returns
 * Unit.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

/**
 * Start build stage.
 */
internal suspend fun PipelineControllerParallelImpl.startBuild() = buildStage.start()

internal suspend fun PipelineControllerSequentialImpl.startBuild() {
    buildStage.start()
}

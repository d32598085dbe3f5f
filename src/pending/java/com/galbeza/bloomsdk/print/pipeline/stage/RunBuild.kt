package com.galbeza.bloomsdk.print.pipeline.stage

/**
 * Block responsible for running the Build stage.
 */
internal suspend fun PipelineControllerParallelImpl.runBuild() {
    // Exceptions from start propagate unchanged to the caller; none are caught here.
    buildStage.start()
}

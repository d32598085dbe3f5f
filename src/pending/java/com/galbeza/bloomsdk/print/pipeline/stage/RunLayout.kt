package com.galbeza.bloomsdk.print.pipeline.stage

/**
 * Block responsible for running the Layout stage.
 */
internal suspend fun PipelineControllerParallelImpl.runLayout() {
    // Exceptions from start propagate unchanged to the caller; none are caught here.
    layoutStage.start()
}

package com.galbeza.bloomsdk.print.pipeline.stage

/**
 * Block responsible for running the Rasterize stage.
 */
internal suspend fun PipelineControllerParallelImpl.runRasterize() {
    // Exceptions from start propagate unchanged to the caller; none are caught here.
    rasterizeStage.start()
}

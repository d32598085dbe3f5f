package com.galbeza.bloomsdk.print.pipeline.stage

/**
 * Run rasterize stage: the block responsible for running the Rasterize stage.
 */
internal suspend fun PipelineControllerParallelImpl.runRasterize() {
    // Exceptions from start propagate unchanged to the caller; none are caught here.
    rasterizeStage.start()
}

package com.galbeza.bloomsdk.print.pipeline.stage

/**
 * Run rasterize stage.
 */
internal suspend fun PipelineControllerParallelImpl.runRasterize() = rasterizeStage.run()

package com.galbeza.bloomsdk.print.pipeline.stage

/**
 * Start layout.
 */
internal suspend fun PipelineControllerParallelImpl.startLayout() = layoutStage.start()

package com.galbeza.bloomsdk.print.pipeline.stage

/**
 * Start build stage.
 */
internal suspend fun PipelineControllerParallelImpl.startBuild() = buildStage.start()

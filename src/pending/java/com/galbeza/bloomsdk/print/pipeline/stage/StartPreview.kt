package com.galbeza.bloomsdk.print.pipeline.stage

/**
 * Start preview stage.
 */
internal suspend fun PipelineControllerParallelImpl.startPreview() = previewStage.start()

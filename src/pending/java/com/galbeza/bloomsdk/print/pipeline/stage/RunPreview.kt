package com.galbeza.bloomsdk.print.pipeline.stage

/**
 * Block responsible for running the Preview stage.
 */
internal suspend fun PipelineControllerParallelImpl.runPreview() {
    // Exceptions from start propagate unchanged to the caller; none are caught here.
    previewStage.start()
}

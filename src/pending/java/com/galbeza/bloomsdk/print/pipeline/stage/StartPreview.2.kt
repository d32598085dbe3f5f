package com.galbeza.bloomsdk.print.pipeline.stage

/**
 * The caller suspends until the preview stage's start call returns here.
 */
internal suspend fun PipelineControllerSequentialImpl.startPreview() {
    previewStage.start()
}

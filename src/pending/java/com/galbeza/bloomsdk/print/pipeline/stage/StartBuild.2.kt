package com.galbeza.bloomsdk.print.pipeline.stage

/**
 * The caller suspends until the build stage's start call returns here.
 */
internal suspend fun PipelineControllerSequentialImpl.startBuild() {
    buildStage.start()
}

/*
 * Begins the rasterize stage by delegating to its start, suspending until that call returns.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

internal suspend fun PipelineControllerSequentialImpl.startRasterize() {
    rasterizeStage.start()
}

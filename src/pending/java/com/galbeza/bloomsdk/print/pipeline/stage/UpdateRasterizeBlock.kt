/*
 * Reruns rasterization by calling process, not start, on the rasterize stage.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

internal suspend fun restartRasterize(controller: PipelineControllerSequentialImpl) {
    controller.rasterizeStage.process()
}

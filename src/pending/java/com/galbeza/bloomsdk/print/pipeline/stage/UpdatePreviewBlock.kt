/*
 * Reruns the preview step by starting the controller's preview stage.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

internal suspend fun restartPreview(controller: PipelineControllerSequentialImpl) {
    controller.previewStage.start()
}

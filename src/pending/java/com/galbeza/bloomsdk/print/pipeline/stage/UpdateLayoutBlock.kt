/*
 * Reruns the layout step by starting the controller's layout stage.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

internal suspend fun restartLayout(controller: PipelineControllerSequentialImpl) {
    controller.layoutStage.start()
}

/*
 * Starts the controller's transfer stage, suspending until that start call returns.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

internal suspend fun transfer(controller: PipelineControllerSequentialImpl) {
    controller.transferStage.start()
}

/*
 * Reruns the build step by starting the controller's build stage.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

internal suspend fun restartBuild(controller: PipelineControllerSequentialImpl) {
    controller.buildStage.start()
}

/*
 * Runs the rasterize, layout, preview and build stages one after another as named lazy coroutines,
 * keeping each Deferred on the controller.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.startStages(controller: PipelineControllerSequentialImpl) {
    // Channels are wired before any stage coroutine is created or started.
    controller.wireChannels()
    val scope = this
    
    // Create and start stages
    controller.rasterJob = scope.async(
        CoroutineName("RasterizeStage"), 
        start = CoroutineStart.LAZY
    ) {
        runRasterizeStage(controller)
    }
    // Awaiting a lazy Deferred starts it and suspends until it ends, so stages never overlap; an
    // exception here skips every later stage.
    controller.rasterJob?.await()

    controller.layoutJob =scope.async(
        CoroutineName("LayoutStage"), 
        start = CoroutineStart.LAZY
    ) {
        runLayoutStage(controller)
    }
    controller.layoutJob?.await()

    controller.previewJob =scope.async(
        CoroutineName("PreviewStage"), 
        start = CoroutineStart.LAZY
    ) {
        runPreviewStage(controller)
    }
    controller.previewJob?.await()   
    
    controller.buildJob = scope.async(
        CoroutineName("BuildStage"), 
        start = CoroutineStart.LAZY
    ) {
        runBuildStage(controller)
    }
    controller.buildJob?.await()
}

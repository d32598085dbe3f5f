/*
 * Launches the rasterize, layout, preview and build stages as four named coroutines in the given
 * scope, storing each handle on the controller.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun PipelineControllerParallelImpl.startStages(scope: CoroutineScope) {
    // Called before any launch, so the reset finishes before a stage coroutine can start.
    resetState()
    rasterizeJob = scope.launch(CoroutineName("RasterizeStage")) { rasterizeBlock() }
    layoutJob = scope.launch(CoroutineName("LayoutStage")) { layoutBlock() }
    previewJob = scope.launch(CoroutineName("PreviewStage")) { previewBlock() }
    buildJob = scope.launch(CoroutineName("BuildStage")) { buildBlock() }
}

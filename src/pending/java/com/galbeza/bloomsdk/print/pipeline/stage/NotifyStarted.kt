/*
 * Picks a logger call by matching the uuid to the rasterize or transfer stage; any other uuid does
 * nothing.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import java.util.UUID

/**
 * Notify job started.
 */
internal fun PipelineControllerParallelImpl.notifyStarted(uuid: UUID) = when {
    uuid == rasterizeStage.uuid -> logger?.logFinish(config.name)
    uuid == transferStage.uuid -> logger?.logStart(config.name)
    else -> Unit
}

/*
 * Forwards stage-start events to the parent, matched by stage id.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import java.util.UUID

internal fun PipelineControllerSequentialImpl.logStarted(id: UUID) {
    // Rasterize starting is logged as the job's finish and transfer starting as its start, and any
    // other id logs nothing.
    if (id == rasterizeStage.uuid) {
        parent?.logFinish(job.jobId)
    } else if (id == transferStage.uuid) {
        parent?.logStart(job.jobId)
    }
}

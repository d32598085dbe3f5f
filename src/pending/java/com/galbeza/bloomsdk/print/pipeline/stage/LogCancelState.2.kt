package com.galbeza.bloomsdk.print.pipeline.stage

/**
 * Nothing is logged when parent is null; the state is keyed by jobId.
 */
internal fun PipelineControllerSequentialImpl.logCancelState() {
    parent?.logState(job.jobId)
}

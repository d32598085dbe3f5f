package com.galbeza.bloomsdk.print.pipeline.stage

/**
 * Notify the listener that the job was cancelled.
 */
internal fun PipelineControllerParallelImpl.logCancelState() {
    // Does nothing when no logger is set; logs under the config name.
    logger?.logState(config.name)
}

/**
 * Nothing is logged when parent is null; the state is keyed by jobId.
 */
internal fun PipelineControllerSequentialImpl.logCancelState() {
    parent?.logState(job.jobId)
}

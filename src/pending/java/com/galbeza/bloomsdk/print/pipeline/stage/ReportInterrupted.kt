/*
 * Sends the cause to the logger as a print exception, falling back to PrintUnexpectedException
 * when no cause is given.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import com.galbeza.bloomsdk.print.PrintErrorMapper
import com.galbeza.bloomsdk.print.PrintUnexpectedException

/**
 * Report job interrupted.
 */
internal fun PipelineControllerParallelImpl.reportInterrupted(cause: Exception?) {
    logger?.logException(
        config.name,
        cause?.let { PrintErrorMapper.toPrintException(it) } ?: PrintUnexpectedException()
    )
}

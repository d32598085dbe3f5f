/*
 * Logs the updated job's id through the parent; without a parent, nothing.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import com.galbeza.bloomsdk.print.PrintJob

internal fun logUpdate(controller: PipelineControllerSequentialImpl, newJob: PrintJob) {
    controller.parent?.logInfo(newJob.id)
}

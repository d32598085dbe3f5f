/*
 * Builds the controller that matches config.mode, passing the job and allocator plus the config's
 * layout parameter provider, PDL builder factory and transferer factory. It then attaches the
 * listener.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.pipeline.common.JobListener
import com.galbeza.bloomsdk.print.pipeline.common.PipelineConfig
import com.galbeza.bloomsdk.print.pipeline.common.PipelineController
import com.galbeza.bloomsdk.print.pipeline.common.PipelineControllerMode

object PipelineControllerFactory {
    fun createPipelineController(
        job: PrintJob,
        listener: JobListener,
        allocator: ResourceAllocator,
        config: PipelineConfig,
    ): PipelineController {
        // Used as an expression with no else branch, this when must cover every mode, so adding a
        // mode needs a branch here.
        return when (config.mode) {
            PipelineControllerMode.PARALLEL -> {
                PipelineControllerParallelImpl(
                    job,
                    allocator,
                    config.layoutParameterProvider,
                    config.pdlBuilderFactory,
                    config.transfererFactory,
                ).also {
                    it.jobListener = listener
                }
            }

            PipelineControllerMode.SEQUENTIAL -> {
                PipelineControllerSequentialImpl(
                    job,
                    allocator,
                    config.layoutParameterProvider,
                    config.pdlBuilderFactory,
                    config.transfererFactory,
                ).also {
                    it.jobListener = listener
                }
            }
        }
    }
}

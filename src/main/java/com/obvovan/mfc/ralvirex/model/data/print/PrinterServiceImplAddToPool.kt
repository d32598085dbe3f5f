/*
 * Resets the service's per-job state, then chooses a parallel or sequential pipeline depending on
 * whether the plugin repository accepts the job. It builds the pipeline from the device's print
 * function and enqueues it. Failures, including unsupported plugin sources, go to setError instead
 * of propagating.
 */
package com.obvovan.mfc.ralvirex.model.data.print

import com.galbeza.bloomsdk.print.PrintErrorMapper
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.PrintState
import com.galbeza.bloomsdk.print.pipeline.common.PipelineControllerMode
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.print.PluginPrintNotSupportException
import com.obvovan.mfc.ralvirex.model.print.PrintRasterizeStage

/**
 * プールへの追加処理: コントローラー選択・PrintSpec構築・プラグイン非対応ハンドリング・エラー設定。
 */
suspend fun PrinterServiceImpl.addToPool(sourceType: PrintSourceType, job: PrintJob) {
    // Cleared before anything can fail, so a reported error never sits beside a previous job's
    // pages or previews.
    additionalOriginalPages.clear()
    previewImages.clear()
    currentSourceType = sourceType
    currentPrintJob = job
    statusInfo = PrintState.WAITING
    progressInfo = 0

    // This runs outside the try, so an exception from accept is not caught below.
    val controllerMode = if (pluginRepository.accept(job)) {
        PipelineControllerMode.PARALLEL
    } else {
        PipelineControllerMode.SEQUENTIAL
    }

    try {
        // A missing device raises IllegalStateException, which the generic catch maps to an error.
        val dev = device ?: error("Set device first")
        val printFunction = createPrintFunction(dev)

        val rasterizeStage = PrintRasterizeStage()
        val pipelineConfig = printFunction.createPipeline(
            controllerMode,
            rasterizeStage,
            parameterCache,
        )
        if (sourceType.isPlugin && !isPluginSupported()) {
            // The job is still enqueued, with false, before the exception is reported.
            pipelineStage.enqueue(job, this, pipelineConfig, false)
            throw PluginPrintNotSupportException()
        }
        pipelineStage.enqueue(job, this, pipelineConfig, true)
    } catch (e: PluginPrintNotSupportException) {
        setError(e)
    } catch (e: Exception) {
        // Other exceptions pass through PrintErrorMapper and toRalviRexException before setError.
        setError(PrintErrorMapper.toPrintException(e).toRalviRexException())
    }
}

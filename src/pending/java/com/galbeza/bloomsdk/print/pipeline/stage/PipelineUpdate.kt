package com.galbeza.bloomsdk.print.pipeline.stage

import com.galbeza.bloomsdk.print.PrintJob
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import utils.CommonUtils

/**
 * Updates the pipeline to a new job: shifts the stage caches for added or removed files, clears
 * the caches of the stages that no longer match and restarts the stages.
 */
internal suspend fun PipelineControllerSequentialImpl.update(newJob: PrintJob) {
    // Stages started with async below are children of this scope, so update returns only after all
    // of them finish, and a failure in one cancels the rest.
    coroutineScope {

        withContext(Dispatchers.Main) {
            prepareJobSwitch(newJob)
        }

        // Running stages are cancelled and awaited before any cache is shifted or cleared, so none
        // of them writes into a cache while it changes.
        cancelAllAsync().await()

        // Update the cache if files were only added or only removed for a multi-file print
        if (
            job.files.subtract(newJob.files).isEmpty()
            || newJob.files.subtract(job.files).isEmpty()
        ) {
            // subtract keeps the order of its receiver, so the first added file is the earliest in
            // newJob. Old [a, b] and new [a, x, y, b] give insert(1, 2).
            if (newJob.files.size > job.files.size) {
                val addedFiles = newJob.files.subtract(job.files).toList()
                addedFiles.firstOrNull {
                    it == addedFiles[0]
                }?.let { addedElement ->
                    newJob.files.indexOf(addedElement).let { addedIndex ->
                        listOf(rasterizeStage, layoutStage, previewStage, buildStage, transferStage)
                            .apply {
                                forEach {
                                    it.cache.insert(addedIndex, addedFiles.size)
                                }
                            }
                    }
                }
            }

            if (job.files.size > newJob.files.size) {
                // Old [a, b, c] and new [a, c] give remove(1) on every stage cache.
                val removedFiles = job.files.subtract(newJob.files).toList()
                removedFiles.firstOrNull {
                    it == removedFiles[0]
                }?.let { removedElement ->
                    job.files.indexOf(removedElement).let { removedIndex ->

                        // Only a single removed file is dropped from the caches
                        if (removedFiles.size == 1) {
                            listOf(
                                rasterizeStage, layoutStage, previewStage, buildStage,
                                transferStage
                            )
                                .apply {
                                    forEach {
                                        it.cache.remove(removedIndex)
                                    }
                                }
                        }
                    }
                }
            }
        }

        // Bit flags marking which stages differ between the old and the new job
        val updateResult = CommonUtils.compareJobs(job, newJob)

        // Clear the preview cache if the new job doesn't match the old one
        if (updateResult and 2 != 0) {
            log("clear preview")
            previewStage.clearCache(true)
        }

        // Clear the rasterize cache if the new job doesn't match the old one
        if (updateResult and 0x10 != 0) {
            log("clear rasterize")
            rasterizeStage.clearCache(true)
        }

        // Clear the layout cache if the new job doesn't match the old one
        if (updateResult and 8 != 0) {
            log("clear layout")
            layoutStage.clearCache(true)
        }

        // Clear the build cache if the new job doesn't match the old one
        if (updateResult and 4 != 0) {
            log("clear build")
            buildStage.clearCache(true)
        }

        // Clear the transfer cache if the new job doesn't match the old one
        if (updateResult and 1 != 0) {
            log("clear transfer")
            transferStage.clear()
        }

        // Every stage gets the new job before the channels are rewired and the stages restart.
        rasterizeStage.job = newJob
        layoutStage.job = newJob
        previewStage.job = newJob
        buildStage.job = newJob
        transferStage.job = newJob
        job = newJob

        // Update the channels
        wireChannels()

        // LAZY start means each stage runs only when awaited. Awaiting each in turn runs
        // rasterize, layout, preview and build one after another. The transfer stage is not
        // started here.
        rasterJob = async(
            context = CoroutineName("RasterizeStage"),
            start = CoroutineStart.LAZY
        ) { doRasterize() }
        rasterJob?.await()

        layoutJob = async(
            context = CoroutineName("LayoutStage"),
            start = CoroutineStart.LAZY
        ) { doLayout() }
        layoutJob?.await()

        previewJob = async(
            context = CoroutineName("PreviewStage"),
            start = CoroutineStart.LAZY
        ) { doPreview() }
        previewJob?.await()

        buildJob = async(
            context = CoroutineName("BuildStage"),
            start = CoroutineStart.LAZY
        ) { doBuild() }
        buildJob?.await()
    }
}

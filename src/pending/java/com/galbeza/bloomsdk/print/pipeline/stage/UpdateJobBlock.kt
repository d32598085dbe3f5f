/*
 * Switches a running pipeline over to a new print job. It attaches the new job on the main
 * dispatcher, waits for the stages to stop, and then shifts or drops cached page entries when
 * files were only added or only removed. Next it clears the stage caches chosen by comparing the
 * two jobs and hands the new job to every stage and to the owner. Finally it resets pipeline state
 * and relaunches the rasterize, layout, preview and build coroutines in the given scope.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import com.galbeza.bloomsdk.print.PrintJob
import com.obvovan.mfc.ralvirex.util.asListOrEmpty
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.CommonUtils

internal class UpdateJobBlock(
    private val owner: PipelineControllerParallelImpl,
    private val newJob: PrintJob,
    private val flags: Int
) {

    suspend fun run(scope: CoroutineScope) {
        // Only the attach runs on the main dispatcher; the rest of run stays on the caller's
        // context.
        withContext(Dispatchers.Main) {
            owner.attachNewJob(newJob)
        }
        // Waits until the stages have halted before any cache below is edited.
        owner.stopStages()
            .await()

        // Read here, before owner.job is reassigned further down.
        val old = owner.job
        val oldFiles = old.files
        val newFiles = newJob.files

        //Remove entries from caches and synchronize with new job
        val transfer = owner.transferStage
        val rasterization = owner.rasterizeStage
        val layout = owner.layoutStage
        val preview = owner.previewStage
        val build = owner.buildStage

        // Update pages in caches parts when files are changing
        if (oldFiles.minus(newFiles).isEmpty() || newFiles.minus(oldFiles).isEmpty()) {
            // If some pages are added
            if (newFiles.size > oldFiles.size) {
                // Reached only when one file set contains the other. Example: old [a,b] and new
                // [a,x,y,b] give added [x,y], so x sits at index 1 and every cache gets
                // shiftPageIndices(1, 2).
                kotlin.run {
                    val addedFiles = newFiles.minus(oldFiles).toList()
                    // On an empty list the predicate never runs, so null exits the block;
                    // otherwise this is the first added file.
                    val addedFile = addedFiles.firstOrNull { it == addedFiles[0] } ?: return@run
                    val pos = newFiles.indexOf(addedFile)
                    val count = addedFiles.size
                    val caches = asListOrEmpty(rasterization, layout, preview, build, transfer)
                    caches.forEach {
                        it.cache.shiftPageIndices(pos, count)
                    }
                }
            }

            // If a single page is removed
            if (oldFiles.size > newFiles.size) {
                // Example: old [a,b,c] and new [a,c] give removed [b] at index 1, so every cache
                // removes page 1; with two or more removals no cache is changed here.
                kotlin.run {
                    val removedFiles = oldFiles.minus(newFiles).toList()
                    val removedFile = removedFiles.firstOrNull { it == removedFiles[0] } ?: return@run
                    val pos = oldFiles.indexOf(removedFile)
                    val count = removedFiles.size
                    if (count == 1) {
                        val caches = asListOrEmpty(rasterization, layout, preview, build, transfer)
                        caches.forEach {
                            it.cache.removePage(pos)
                        }
                    }
                }
            }
        }

        // The result is a bit mask, and each set bit below clears one stage; for example, 0x12
        // clears preview and rasterize.
        val isSame = CommonUtils.compareJobs(owner.job, newJob)

        if (isSame and 2 != 0) {
            owner.log("clear preview")
            preview.clearCache(true)
        }
        if (isSame and 0x10 != 0) {
            owner.log("clear rasterize")
            rasterization.clearCache(true)
        }
        if (isSame and 8 != 0) {
            owner.log("clear layout")
            layout.clearCache(true)
        }
        if (isSame and 4 != 0) {
            owner.log("clear build")
            build.clearCache(true)
        }
        if (isSame and 1 != 0) {
            owner.log("clear transfer")
            transfer.clear()
        }

        // Every stage gets the new job before the owner does and before the stage coroutines are
        // relaunched.
        rasterization.job = newJob
        layout.job = newJob
        preview.job = newJob
        build.job = newJob
        transfer.job = newJob

        owner.job = newJob

        // Runs after all job fields are set, so the relaunched stages start from a reset state.
        owner.resetPipelineState()

        // The new handles replace the previous ones stored on the owner.
        owner.rasterizeJob = scope.launch(CoroutineName("RasterizeStage")) {
            owner.runRasterizeStage()
        }
        owner.layoutJob = scope.launch(CoroutineName("LayoutStage")) {
            owner.runLayoutStage()
        }
        owner.previewJob = scope.launch(CoroutineName("PreviewStage")) {
            owner.runPreviewStage()
        }
        owner.buildJob = scope.launch(CoroutineName("BuildStage")) {
            owner.runBuildStage()
        }
    }
}

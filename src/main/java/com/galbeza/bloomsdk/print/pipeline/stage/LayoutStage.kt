/*
 * Groups incoming page image files into sheets and broadcasts one laid-out file per sheet. start
 * reads the subscribed input channel, drops excluded pages, and collects the rest with their
 * positions until a sheet is full. Each full sheet is taken from the cache, passed through, or
 * rendered by LayouterImpl, then cached and broadcast. Subscribers are closed when input ends or
 * fails, and any failure is rethrown afterwards.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.PrintUnexpectedException
import com.galbeza.bloomsdk.print.caps.PrintLayout
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.pipeline.common.BroadcastStage
import com.galbeza.bloomsdk.print.pipeline.common.IndexedData
import com.galbeza.bloomsdk.print.pipeline.common.PipelineStage
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import print.layout.PrintCapsFactory
import kotlin.math.ceil

internal class LayoutStage(
    var job: PrintJob,
    provider: PrintCapsFactory
) : BroadcastStage<File, File>() {
    private val layoutHelper: LayouterImpl = LayouterImpl(provider)
    /**
     * Page files of the sheet being built; it is emptied after each broadcast and again when start
     * finishes.
     */
    private val pendingPages = ArrayList<File>()
    var pipelineRef: WeakReference<PipelineStage>? = null

    override fun getKey(): String = name

    /**
     * Calls run() on the referenced pipeline stage, if it is still reachable, before clearing this
     * stage's cache.
     */
    override suspend fun clearCache(forced: Boolean) {
        pipelineRef?.get()?.run()
        super.clearCache(forced)
    }

    suspend fun start() {
        var pageIndex = -1
        var exception: Throwable? = null

        try {
            // start requires an input channel to be subscribed first.
            val channel = input ?: throw PrintUnexpectedException(msg = "subscribe a channel first")
            // Pages per sheet, taken from the job's layout.
            var total = job.printCapabilities.layout.pageCount
            val batchPageIndices = arrayListOf<Int>()
            pendingPages.clear()

            for (pageItem in channel) {
                yield()

                // Pages listed in pageNumbers are skipped
                if (!job.pageNumbers.contains(pageItem.index)) {
                    val startPageIndex = ++pageIndex

                    pendingPages.add(pageItem.data)

                    pageIndex = startPageIndex
                    // Number of pages left after exclusions, e.g. 10 incoming with none excluded
                    // gives 10.
                    var totalAdjust = pageItem.total - job.pageNumbers.size
                    // In reverse mode positions count down: with 10 pages, the first kept page
                    // gets position 9.
                    val virtualPageIndex = if (job.printCapabilities.layout != PrintLayout.LAYOUT_1IN1) {
                        if (job.printCapabilities.reverse) totalAdjust - pageIndex - 1 else pageIndex
                    } else {
                        pageItem.index
                    }
                    batchPageIndices.add(virtualPageIndex)

                    val pendingSize = pendingPages.size
                    val isDuplexReverse = job.printCapabilities.reverse
                    // With 4 per sheet and 10 pages, forward order closes sheets at positions 3, 7
                    // and 9, and reverse order at 8, 4 and 0. If all pages fit on one sheet, it
                    // closes once every page has arrived.
                    val isBatchComplete = when {
                        totalAdjust <= total -> pendingSize == totalAdjust
                        isDuplexReverse -> virtualPageIndex % total == 0
                        else -> {
                            val nextPageIndex = virtualPageIndex + 1
                            nextPageIndex % total == 0 || nextPageIndex == totalAdjust
                        }
                    }

                    if (isBatchComplete) {
                        if (isDuplexReverse) {
                            pendingPages.reverse()
                        }

                        // Sheet number, e.g. position 7 with 4 per sheet is sheet 1; ceil(10 / 4)
                        // gives 3 sheets in all.
                        val batchIndex = virtualPageIndex / total
                        val batchTotal = ceil(totalAdjust.toFloat() / total).toInt()

                        // Label sources on CD label media pass the last page through without layout
                        val task = if (
                            job.sourceType == PrintSourceType.PLUGIN_LABEL &&
                            job.printCapabilities.mediaSize == PrintMediaSize.CDLABEL &&
                            pendingPages.isNotEmpty()
                        ) {
                            // A cached file for this sheet number wins over both the pass-through
                            // and the layout.
                            getCache(batchIndex) ?: pendingPages.last().also {
                                putCache(batchIndex, it)
                            }
                        } else {
                            getCache(batchIndex) ?: run {
                                yield()
                                layoutHelper.createPrintableImage(
                                    files = pendingPages,
                                    sizes = batchPageIndices,
                                    pageCount = batchIndex,
                                    job = job
                                )
                            }.also {
                                putCache(batchIndex, it)
                            }
                        }

                        yield()

                        broadcast(
                            this, IndexedData(
                                data = task,
                                index = batchIndex,
                                total = batchTotal
                            )
                        )

                        // Both lists are reset so the next sheet starts empty.
                        pendingPages.clear()
                        batchPageIndices.clear()
                    }
                }
            }

        } catch (e: Throwable) {
            // The error is held so that subscribers are still closed before it is rethrown.
            exception = e
        }

        // NonCancellable lets the cleanup finish even when the coroutine was cancelled.
        withContext(NonCancellable + Dispatchers.IO) {
            pendingPages.clear()
            closeSubscribers()
            pendingPages.clear()
        }

        exception?.let {
            throw it
        }
    }

    companion object {
        private const val name = "LayoutStageImpl"
    }
}

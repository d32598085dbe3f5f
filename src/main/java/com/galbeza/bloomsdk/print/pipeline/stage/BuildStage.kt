/*
 * Rasterizes each incoming page file for a print job, caches the result by page index and
 * broadcasts it to subscribers. A duplex job with an odd page total gets one blank page, cached
 * under Int.MAX_VALUE. Short-edge jobs get it before the last page, and other duplex modes get it
 * after. start needs input set first, and it closes every subscriber channel when it ends, even on
 * failure or cancellation.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintUnexpectedException
import com.galbeza.bloomsdk.print.caps.PrintDuplex
import com.galbeza.bloomsdk.print.caps.PrintLayout
import com.galbeza.bloomsdk.print.pipeline.common.BroadcastStage
import com.galbeza.bloomsdk.print.pipeline.common.IndexedData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import app.pwg.PrintJobFactory

internal class BuildStage(
        var job: PrintJob,
        private val pdlBuilderFactory: PrintJobFactory
) : BroadcastStage<File, File>() {

    override fun getKey(): String = "BuildStageImpl"

    /**
     * In 1-in-1 layout the indices in pageNumbers are removed from the range, and the position of
     * index in what remains is returned. For example, total 3 and pageNumbers [1] give [0,2,3], so
     * index 2 maps to 1, while index 1 maps to -1.
     */
    fun toPrintIndex(index: Int, total: Int, pageNumbers: List<Int>): Int {
        val pageNumbers = when (job.printCapabilities.layout) {
            PrintLayout.LAYOUT_1IN1 -> pageNumbers
            else -> emptyList()
        }
        return (0 until total + pageNumbers.size).filter { it !in pageNumbers }.indexOf(index)
    }

    suspend fun start() {
        try {
            val input = this.input ?: throw PrintUnexpectedException(msg = "subscribe a channel first")

            val builder = pdlBuilderFactory.createJob(job)

            for (element in input) {
                yield()
                // Padding applies only to odd totals that are not simplex, and the broadcast total
                // then counts the blank page, so 5 becomes 6.
                val needBlankPage = job.printCapabilities.duplex != PrintDuplex.SIMPLEX &&
                        element.total % 2 == 1
                val total = if (needBlankPage) element.total + 1 else element.total
                val index = toPrintIndex(element.index, element.total, job.pageNumbers)

                if (needBlankPage && (job.printCapabilities.duplex == PrintDuplex.SHORT_EDGE) && index == element.total - 1) {
                    // 白紙挟む
                    val blankPageFile = getCache(Int.MAX_VALUE) ?: builder.createBlankPageFile(index).also {
                        putCache(Int.MAX_VALUE, it)
                    }
                    broadcast(this, IndexedData(blankPageFile, Int.MAX_VALUE, total))
                }

                // The cache is keyed by the source index, so a page that is already built is
                // reused instead of rasterized again.
                with(element.index) {
                    val pageFile = getCache(this) ?: builder.rasterizePageFile(element.data, index).also {
                        putCache(this, it)
                    }
                    broadcast(this@BuildStage, IndexedData(pageFile, this, total))
                }

                if (needBlankPage && !(job.printCapabilities.duplex == PrintDuplex.SHORT_EDGE) && index == element.total - 1) {
                    // 白紙挟む
                    val blankPageFile = getCache(Int.MAX_VALUE) ?: builder.createBlankPageFile(index).also {
                        putCache(Int.MAX_VALUE, it)
                    }
                    broadcast(this, IndexedData(blankPageFile, Int.MAX_VALUE, total))
                }
            }
        } finally {
            // 購読チャンネルを閉じる
            withContext(NonCancellable + Dispatchers.IO) {
                closeSubscribers()
            }
        }
    }
}

/*
 * Streams rendered page files to a printer: each page from the channel is wrapped in page
 * description bytes from a PrintFormat and sent through a TransferSession. start() connects, then
 * sends pages already in the cache, then pages arriving on the channel, then extra copies, then
 * the job end bytes. The format builder and the transfer session are built lazily and kept until
 * clearCache resets them along with the counters. sentCount decides when the job header goes out,
 * and lastIndex feeds page numbering and progress. The weakly held listener gets onFinished from a
 * non-cancellable finally block, whether start succeeds, fails or is cancelled.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import android.net.Network
import com.galbeza.bloomsdk.print.PrintConnectException
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintUnexpectedException
import com.galbeza.bloomsdk.print.caps.PrintLayout
import com.galbeza.bloomsdk.print.client.TransferState
import com.galbeza.bloomsdk.print.pipeline.common.ChannelStage
import com.galbeza.bloomsdk.print.pipeline.common.IndexedData
import com.galbeza.bloomsdk.print.pipeline.common.PrintMetricsListener
import com.galbeza.bloomsdk.print.transfer.TransferFactory
import com.galbeza.bloomsdk.print.transfer.TransferSession
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import app.pwg.PrintFormat
import app.pwg.PrintJobFactory

class TransferStage(
    var job: PrintJob,
    private val pdlBuilderFactory: PrintJobFactory,
    private val transfererFactory: TransferFactory)
    : ChannelStage<File, File>() {
    private val name = "TransferStageImpl"

    var listenerRef: WeakReference<PrintMetricsListener>? = null

    private var pdlBuilder: PrintFormat? = null
    private var transferer: TransferSession? = null
    /**
     * Counts frames sent across pages and copies; zero means the next sendPage is the first of the
     * job.
     */
    private var sentCount = 0
    /**
     * Total page count taken from the latest channel item; used by pageIndex and as the per-copy
     * page count for progress.
     */
    private var lastIndex = 0
    private var sent = false
    private var cancelled = false
    private var error: Exception? = null
    var network: Network? = null

    override fun getKey(): String = name

    /**
     * Resets every per-job field so the next start builds a fresh builder and session; the cloud
     * argument is ignored and super always gets false.
     */
    override suspend fun clearCache(cloud: Boolean) {
        super.clearCache(false)
        pdlBuilder = null
        transferer = null
        sentCount = 0
        lastIndex = 0
        sent = false
        cancelled = false
        error = null
    }

    @Throws(PrintConnectException::class, IOException::class)
    suspend fun sendBytes(bytes: ByteArray): Boolean {
        val state = getTransferer()
            .sendChunk(bytes)
        getTransferer().open()
        return state == TransferState.SUCCESS
    }

    suspend fun start() {
        try {
            // Without a subscribed channel this throws, and the generic catch below records it and
            // reports it through onFailed.
            val chn = channel ?: throw PrintUnexpectedException(msg = "subscribe a channel first")
            getTransferer().connect(job.destination, network)
            // The owner is told of completion right after connecting, before any page is sent.
            getOwner()?.onCompleted(uuid)
            // Pages already cached are sent first, then the ones still arriving on the channel
            for (key in cachedKeys().let {
                if (job.printCapabilities.reverse) it.sortedDescending() else it.sorted()
            }) {
                // Keys whose cache entry is gone are skipped.
                val page = getCache(key) ?: continue
                yield()
                sendPage(IndexedData(page,
                    pageIndex(key, lastIndex, job.pageNumbers),
                    lastIndex))
                yield()
            }
            for (page in chn) {
                // The page is cached so that sendCopies can resend it, and lastIndex is updated
                // before the page's position is computed.
                putCache(page.index, page.data)
                lastIndex = page.total
                yield()
                sendPage(IndexedData(page.data,
                    pageIndex(page.index, lastIndex, job.pageNumbers),
                    page.total))
                yield()
            }
            if (job.printCapabilities.copies >= 2) sendCopies()
            // The job footer ends the (compressed) stream and the transfer.
            val end = getPdlBuilder().jobEndBytes()
            // The end bytes pass through with the flag true, as the copy command does, while page
            // headers use false.
            sendBytes(if (getPdlBuilder().hasJobHeader()) getPdlBuilder().passThrough(end, true) else end)
            listenerRef?.get()?.onPageDone(getTransferer().sessionId, getTransferer().timeout)
        } catch (ex: CancellationException) {
            log("transfer cancelled")
        } catch (ex: Exception) {
            error = ex
            // Other failures are kept in error and reported to the owner unless cancelled is set.
            if (!cancelled) getOwner()?.onFailed(uuid, ex)
        } finally { withContext(NonCancellable + Dispatchers.IO) { notifyComplete() } }
    }

    // Position of a page among the pages actually printed; in 1-in-1 layout the listed page numbers are skipped
    fun pageIndex(index: Int, lastIndex: Int, pageNumbers: List<Int>): Int {
        // Example: in 1-in-1 layout with pageNumbers [1] and lastIndex 3, fullList is [0,1,2,3]
        // and filtered is [0,2,3], so index 2 gives 1. An index not in filtered gives -1. In other
        // layouts nothing is removed.
        val blank = if (job.printCapabilities.layout != PrintLayout.LAYOUT_1IN1) listOf() else pageNumbers
        val fullList = List(lastIndex + blank.size) {it}
        val filtered = ArrayList(fullList.filter {it !in blank})
        // Int.MAX_VALUE is treated as a marker for the last page and maps to lastIndex - 1.
        return if (index == Int.MAX_VALUE) {
            lastIndex - 1
        }
        else {
            filtered.indexOf(index)
        }
    }

    /**
     * Built once from the job and reused until clearCache clears it.
     */
    fun getPdlBuilder(): PrintFormat = pdlBuilder ?: pdlBuilderFactory
        .createJob(job)
        .apply { pdlBuilder = this }

    fun readPage(page: File): ByteArray {
        val bytes = page.readBytes()
        return if (getPdlBuilder().hasJobHeader()) getPdlBuilder().passThrough(bytes, false) else bytes
    }

    /**
     * The session is created with this stage passed to the factory and is kept until clearCache.
     */
    fun getTransferer(): TransferSession = transferer
        ?: transfererFactory.createTransfer(job, this).apply { this@TransferStage.transferer = this }

    fun notifyComplete() {
        listenerRef?.get()?.onFinished()
    }

    fun reportProgress(progress: Float) {
        val rate = getTransferer()
            .computeRate(progress, job.printCapabilities.copies * lastIndex, sentCount)
        log("progress: $rate")
        listenerRef?.get()?.onProgress(rate)
    }


    suspend fun sendPage(page: IndexedData<File>): Boolean {
        // The first frame of a job binds the network and carries the job bytes, plus the signature
        // for rasterized formats.
        val first = sentCount == 0
        if (first) {
            getTransferer().bindNetwork(network)
        }
        yield()
        val headers = mutableListOf<ByteArray>()
        if (first) {
            headers.add(getPdlBuilder().buildJobBytes())
            if (getPdlBuilder().isRasterized) {
                val extra = getPdlBuilder().signatureBytes()
                headers.add(if (getPdlBuilder().hasJobHeader()) getPdlBuilder().passThrough(extra, false) else extra)
            }
        }
        val pageHeader = getPdlBuilder().buildPwgHeader(page.data, page.index)
        headers.add(if (getPdlBuilder().hasJobHeader()) getPdlBuilder().passThrough(pageHeader, false) else pageHeader)
        // headers always holds at least the page header, so reduce has something to work on.
        val bytes = headers.reduce { acc, part -> acc + part }
        lastIndex = page.total
        val pageBytes = readPage(page.data)
        // Split jobs get an empty trailer as a separator after each page.
        val sep = if (getPdlBuilder().isSplitJob()) {
            val trailer = getPdlBuilder().emptyTrailer()
            if (getPdlBuilder().hasJobHeader()) getPdlBuilder().passThrough(trailer, false) else trailer
        } else null
        sent = true
        // An empty header is sent as null.
        val state = getTransferer().sendFrame(bytes.takeIf { it.isNotEmpty() },
            pageBytes,
            sep)
        // sentCount grows even when the frame did not report SUCCESS.
        sentCount++
        return state == TransferState.SUCCESS
    }

    // Resends the cached pages once for every copy after the first
    suspend fun sendCopies() {
        val copies = job.printCapabilities.copies
        if (2 > copies) return
        for (c in 2..copies) {
            // Copies use the same ordering rule as the first pass.
            for (key in cachedKeys().let {
                if (job.printCapabilities.reverse) it.sortedDescending() else it.sorted()
            }) {
                yield()

                val pre = mutableListOf<ByteArray>().apply {
                    // Only keys that are multiples of the cache size get the copy prefix. With
                    // three cached pages keyed 0 to 2, only key 0 gets it.
                    if (key % cache.count() == 0) {
                        if (getPdlBuilder().needsCopyCommand(job.printCapabilities)) {
                            val blank = getPdlBuilder().copyCommand(c)
                            add(if (getPdlBuilder().hasJobHeader()) getPdlBuilder().passThrough(blank, true) else blank)
                        }

                        if (getPdlBuilder().isRasterized && getPdlBuilder().needsCopyCommand(job.printCapabilities)) {
                            val extra = getPdlBuilder().signatureBytes()
                            add(if (getPdlBuilder().hasJobHeader()) getPdlBuilder().passThrough(extra, false) else extra)
                        }
                    }
                }
                val page = getCache(key)
                if (page != null) {
                    val pageHeader = getPdlBuilder().buildPwgHeader(page, key)
                    // The page header is appended to the copy prefix and everything is joined into
                    // one byte array.
                    val head = pre.apply { add(if (getPdlBuilder().hasJobHeader()) getPdlBuilder().passThrough(pageHeader, false) else pageHeader) }
                        .reduce { acc, part -> acc + part }

                    val page1 = getCache(key)
                    if (page1 != null) {
                        val frame = head.takeIf { it.isNotEmpty() }
                        val pageBytes = readPage(page1)
                        val sep = if (getPdlBuilder().isSplitJob()) {
                            val trailer = getPdlBuilder().emptyTrailer()
                            if (getPdlBuilder().hasJobHeader()) getPdlBuilder().passThrough(trailer, false) else trailer
                        } else null
                        sent = true
                        // The send state is ignored here; the frame is counted either way.
                        getTransferer().sendFrame(frame, pageBytes, sep)
                        sentCount++
                    }
                }

                yield()
            }
        }
    }

}

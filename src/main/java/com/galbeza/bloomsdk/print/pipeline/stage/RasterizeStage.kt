/*
 * Turns a print job's source files into page files and sends them downstream in print order, each
 * wrapped as IndexedData with its page index and page count. start checks the job, then either
 * emits photos as they are or routes the single document to process or processOffice. Both open a
 * rasterizer, read document info and rasterize pages with a retry loop, storing each page file
 * through putCache by index. The office path keeps the document info in a field and rasterizes
 * every page before emitting any, while process emits each page as soon as it is ready. Channels
 * are closed on the main dispatcher whether start ends normally or throws.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import android.os.SystemClock
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.pipeline.common.IndexedData
import com.galbeza.bloomsdk.print.pipeline.common.OneWayOutStage
import com.galbeza.bloomsdk.print.pipeline.common.PrintProgressListener
import com.galbeza.bloomsdk.rasterizer.RasterizeException
import com.galbeza.bloomsdk.rasterizer.RasterizeNotYetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo
import rasterizer.Rasterizer
import java.io.File
import java.lang.ref.WeakReference

class RasterizeStage(
    var job: PrintJob,
    private val rasterizeFactory: PageRasterizer
) : OneWayOutStage<File>() {
    /**
     * Held weakly, so the stage does not keep the listener alive; once it is collected, every
     * notification is skipped.
     */
    var listenerRef: WeakReference<PrintProgressListener>? = null

    /**
     * Written only by processOffice and cleared by clearCache; while set, processOffice reuses it
     * instead of asking the rasterizer again.
     */
    private var documentInfo: PrintDocumentInfo? = null

    override suspend fun clearCache(force: Boolean) {
        documentInfo = null
        super.clearCache(force)
    }

    private val rasterizeKey = "RasterizeStageImpl"

    override fun getKey(): String = rasterizeKey
    /**
     * Attempt count for office sources; every other source gets one attempt.
     */
    private val officeBatchSize = 30
    /**
     * Time budget in milliseconds that all retry waits and measured time must stay under.
     */
    private val retryTimeoutMs = 60000

    // retries while the rasterizer is not ready yet, as long as the wait fits into the time budget
    @Throws(RasterizeException::class)
    private suspend fun Rasterizer.getDocumentInfoWithRetry(
        attempts: Int,
        timeoutMs: Int
    ): PrintDocumentInfo? {
        var calcTime = 0L
        val start = SystemClock.currentThreadTimeMillis()
        for (attempt in 0 until attempts) {
            yield()
            try {
                return getDocumentInfo()
            } catch (ex: RasterizeNotYetException) {
                yield()
                val retryTime = ex.waitTimeSec * 1000L
                // The check adds the requested wait, the thread time measured since start, and all
                // waits already taken. For example, with waitTimeSec 5, 200 ms measured and 10000
                // ms already waited, 5000 + 200 + 10000 = 15200 < 60000, so the loop waits again.
                if (retryTime + (SystemClock.currentThreadTimeMillis() - start + calcTime) < timeoutMs) {
                    delay(ex.waitTimeSec * 1000L)
                    calcTime += ex.waitTimeSec * 1000L
                } else return null
            }
        }
        // Reached when every attempt was not ready yet; callers turn this null into error 19.
        return null
    }

    private suspend fun process(file: File) {
        // use closes the rasterizer after the last page is emitted or when any step throws.
        rasterizeFactory.rasterize(file, job).use { rasterizer ->
            val retryCount =
                if (job.sourceType.isOffice) officeBatchSize else 1
            val docInfo: PrintDocumentInfo =
                rasterizer.getDocumentInfoWithRetry(retryCount, retryTimeoutMs)
                    ?: throw PrintExecutionException(
                        value = 19,
                        msg = "getDocumentInfo() cannot completed"
                    )

            // A zero or negative page count fails before the listener hears about the document.
            if (docInfo.totalPageCount <= 0)
                throw PrintExecutionException(3, "Empty document")

            listenerRef?.get()?.onResult(docInfo)

            val pageCount = docInfo.totalPageCount

            // With reverse set and 3 pages this yields 2, 1, 0; each emitted page keeps its
            // original index.
            val indexes =
                if (job.printCapabilities.reverse) pageCount - 1 downTo 0
                else 0..pageCount - 1
            for (i in indexes) {
                yield()
                // get page from cache or rasterizer
                val file: File = getCache(i) ?: rasterizer.rasterizePage(
                    page = i,
                    retryCount = retryCount,
                    retryTimeoutMs = retryTimeoutMs
                )?.also { file ->
                    putCache(i, file)
                } ?: throw PrintExecutionException(19, "rasterize() cannot completed")
                // indexes.count() equals pageCount in either order.
                emitPage(i, indexes.count(), file)
            }

        }
    }

    private suspend fun processOffice(file: File) {
        rasterizeFactory.rasterize(file, job).use { rasterizer ->
            val retryCount =
                if (job.sourceType.isOffice) officeBatchSize else 1
            // A document info stored by an earlier run is reused, though the rasterizer is still
            // opened.
            val docInfo: PrintDocumentInfo = documentInfo ?: rasterizer.getDocumentInfoWithRetry(
                retryCount,
                retryTimeoutMs
            )
                ?: throw PrintExecutionException(
                    value = 19,
                    msg = "getDocumentInfo() cannot completed"
                )

            if (docInfo.totalPageCount <= 0)
                throw PrintExecutionException(3, "Empty document")

            documentInfo = docInfo

            listenerRef?.get()?.onResult(docInfo)

            val pageCount = docInfo.totalPageCount

            // rasterize all pages
            for (i in 0..pageCount - 1) {
                yield()

                // rasterize page
                if (getCache(i) == null) {
                    rasterizer.rasterizePage(
                        page = i,
                        retryCount = retryCount,
                        retryTimeoutMs = retryTimeoutMs
                    )?.also { file ->
                        putCache(i, file)
                    } ?: throw PrintExecutionException(19, "rasterize() cannot completed")
                }
            }

            // send page files
            val indexes =
                if (job.printCapabilities.reverse) pageCount - 1 downTo 0
                else 0..pageCount - 1
            for (i in indexes) {
                // get page from cache
                val file = getCache(i)

                // An index with no cached file is passed over without an error.
                if (file != null) emitPage(i, docInfo.totalPageCount, file)
            }

        }
    }

    // retries while the rasterizer is not ready yet, as long as the wait fits into the time budget
    @Throws(RasterizeException::class)
    private suspend fun Rasterizer.rasterizePage(
        page: Int,
        retryCount: Int,
        retryTimeoutMs: Int
    ): File? {
        var calcTime = 0L
        val start = SystemClock.currentThreadTimeMillis()
        for (attempt in 0 until retryCount) {
            yield()
            try {
                return rasterize(page)
            } catch (ex: RasterizeNotYetException) {
                yield()
                val retryTime = ex.waitTimeSec * 1000L
                // Same budget rule as getDocumentInfoWithRetry, applied to a single page.
                if (retryTime + (SystemClock.currentThreadTimeMillis() - start + calcTime) < retryTimeoutMs) {
                    delay(ex.waitTimeSec * 1000L)
                    calcTime += ex.waitTimeSec * 1000L
                } else return null
            }
        }
        return null
    }

    /**
     * The listener's onWarning receives the index, count and path of every emitted page.
     */
    private suspend fun emitPage(index: Int, docCount: Int, file: File) {
        // notify the listener
        listenerRef?.get()?.onWarning(index, docCount, file.path)
        // pass the page downstream
        send(IndexedData(file, index, docCount))
    }

    /**
     * The owner is notified before any check on the job runs.
     */
    suspend fun start() {
        // notify the owner stage
        getOwner()?.onCompleted(uuid)

        if (job.files.isEmpty()) {
            throw PrintExecutionException(3, "Source file cannot be empty")
        }

        // Only photo jobs may hold more than one file; documents are limited to one.
        if (!job.sourceType.isPhoto) {
            if (job.files.size > 1)
                throw PrintExecutionException(
                    2,
                    "print multiple document is unsupported yet"
                )
        }

        try {
            if (job.sourceType.isPhoto) {
                // there is no need to rasterize photos
                listenerRef?.get()?.onResult(PrintDocumentInfo(job.files.size))

                val indexes = if (job.printCapabilities.reverse)
                    job.files.size - 1 downTo 0
                else
                    0..job.files.size - 1

                for (i in indexes) {
                    yield()
                    emitPage(i, job.files.size, job.files[i])
                }
            } else {
                if (job.sourceType.isOffice)
                    processOffice(job.files.first())
                else
                    process(job.files.first())
            }
        } catch (ex: Throwable) {
            // NonCancellable lets the channels close even when the failure is a cancellation; the
            // error is then rethrown.
            withContext(NonCancellable + Dispatchers.Main) {
                closeChannels()
            }
            throw ex
        }

        // Normal completion also closes the channels, which ends the stream downstream.
        withContext(Dispatchers.Main) {
            closeChannels()
        }
    }
}

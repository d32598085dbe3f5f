/*
 * Runs a print job through five stages joined by channels: rasterized pages feed layout, layout's
 * output is subscribed to twice, once by preview and once by build, and build's output feeds
 * transfer. start() wires the channels in attach() and launches the first four stages as child
 * jobs, while transfer runs only once bindNetwork() supplies a network. Stage callbacks arrive
 * through the listener interfaces and are forwarded to the parent, tagged with the current job id.
 * Restarts, pauses and failures first cancel and join the running stage jobs through
 * cancelAllAsync() before they touch job or cache state.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import android.net.Network
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.caps.PrintCapabilities
import print.layout.PrintCapsFactory
import printparam.PrintCapsListener
import com.galbeza.bloomsdk.print.pipeline.common.PipelineStage
import com.galbeza.bloomsdk.print.pipeline.common.PrintMetricsListener
import com.galbeza.bloomsdk.print.pipeline.common.PrintProgressListener
import com.galbeza.bloomsdk.print.pipeline.common.PrintStatusListener
import com.galbeza.bloomsdk.print.transfer.TransferFactory
import app.pwg.PrintJobFactory
import com.galbeza.bloomsdk.print.PrintErrorMapper
import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * The factories go straight into the stages, and only the job and the layout provider are kept as
 * properties; the job is replaced on each attachEngine().
 */
internal class PipelineControllerParallelImpl(
    private var job: PrintJob,
    allocator: ResourceAllocator,
    rasterizeFactory: PageRasterizer,
    private val layoutParameterProvider: PrintCapsFactory,
    pdlBuilderFactory: PrintJobFactory,
    transfererFactory: TransferFactory
) : AbstractPipelineStage(), PrintProgressListener, PipelineStage,
    PrintCapsListener, PrintStatusListener, PrintMetricsListener {
    private val key: String = PipelineControllerParallelImpl::class.java.simpleName;
    private val rasterizeStage: RasterizeStage = RasterizeStage(job, rasterizeFactory)
    private val layoutStage: LayoutStage = LayoutStage(job, layoutParameterProvider)
    private val previewStage: PreviewStage = PreviewStage(job)
    private val buildStage: BuildStage = BuildStage(job, pdlBuilderFactory)
    private val transferStage: TransferStage = TransferStage(job, pdlBuilderFactory, transfererFactory)
    /**
     * Stage work runs on the IO dispatcher, and the callbacks that reach the parent switch to Main
     * explicitly.
     */
    private val scope = CoroutineScope(Dispatchers.IO) + CoroutineName("JobExecutorImpl")

    /**
     * Handles of the running stage coroutines; each is null until first launched, and
     * cancelAllAsync() skips the null ones.
     */
    private var rasterizeJob: Job? = null
    private var layoutJob: Job? = null
    private var previewJob: Job? = null
    private var buildJob: Job? = null
    private var transferJob: Job? = null

    /**
     * Stages call back through weak references, so they hold no strong reference to this
     * controller.
     */
    init {
        layoutParameterProvider.setListener(this)
        rasterizeStage.setOwner(this)
        rasterizeStage.listenerRef = WeakReference<PrintProgressListener>(this)
        layoutStage.setOwner(this)
        layoutStage.pipelineRef = WeakReference<PipelineStage>(this)
        previewStage.setOwner(this)
        previewStage.listenerRef = WeakReference<PrintStatusListener>(this)
        buildStage.setOwner(this)
        transferStage.setOwner(this)
        transferStage.listenerRef = WeakReference<PrintMetricsListener>(this)
    }

    override fun onStarted(id: UUID) {
        scope.launch(Dispatchers.Main) {
            getParent()?.logInfo(job.jobId)
        }
    }

    override fun onCompleted(id: UUID) {

    }

    /**
     * A null cause is still reported, as a plain Exception, but only after all stage jobs have
     * been cancelled and joined.
     */
    override fun onFailed(id: UUID, cause: Exception?) {
        scope.launch {
            val result = cancelAllAsync().await()
            withContext(Dispatchers.Main) {
                getParent()?.logException(job.jobId, PrintErrorMapper.toPrintException(cause ?: Exception()))
            }
        }
    }

    override fun attachEngine(job: PrintJob, flags: Int) {
        val newJob = job.copy()
        scope.launch {
            try {
                coroutineScope {
                    // Running stages stop before every stage takes the new job; start() then
                    // rewires the channels and reruns the stages over their caches.
                    cancelAllAsync().await()
                    // These assignments run only after the await, so no stage is still running
                    // while its job is swapped.
                    this@PipelineControllerParallelImpl.job = newJob
                    rasterizeStage.job = newJob
                    layoutStage.job = newJob
                    previewStage.job = newJob
                    buildStage.job = newJob
                    transferStage.job = newJob
                }
                // start() runs after coroutineScope returns, so it sees newJob on every stage; it
                // relaunches the four upstream stages but not transfer.
                start()
            } catch (error: Exception) {
                val result = cancelAllAsync().await()
                withContext(Dispatchers.Main) {
                    getParent()?.logException(this@PipelineControllerParallelImpl.job.jobId, PrintErrorMapper.toPrintException(error))
                }
            }

        }
    }

    override fun setPaused(permanently: Boolean) {
        scope.launch {
            try {
                // Caches are cleared only after every stage job has stopped, so no stage is
                // writing to a cache while it is cleared.
                cancelAllAsync().await()
                rasterizeStage.clearCache(permanently)
                layoutStage.clearCache(permanently)
                previewStage.clearCache(permanently)
                buildStage.clearCache(permanently)
                // The four upstream caches follow the permanently flag, but the transfer cache is
                // always cleared with true.
                transferStage.clearCache(true)
            }
            catch (error: Exception) {

            }
        }
    }

    /**
     * Stops only the transfer stage; the upstream stages keep running, and the parent's logState
     * is called once the transfer job has joined.
     */
    override fun cancel() {
        scope.launch {
            val result = cancelTransferAsync()
            result.await()
            withContext(Dispatchers.Main) {
                getParent()?.logState(job.jobId)
            }
        }
    }

    private fun cancelTransferAsync(): Deferred<Unit> {
        return scope.async {
            transferJob?.cancelAndJoin()
        }
    }

    /**
     * Cancels in pipeline order and joins each job before the next, so the returned Deferred
     * completes only when all five are stopped; callers await it to wait for that.
     */
    fun cancelAllAsync():Deferred<Unit> {
        return scope.async {
            rasterizeJob?.cancelAndJoin()
            layoutJob?.cancelAndJoin()
            previewJob?.cancelAndJoin()
            buildJob?.cancelAndJoin()
            transferJob?.cancelAndJoin()
        }
    }

    /**
     * Errors from closing the transferer are ignored.
     */
    override fun reset() {
        try {
            transferStage.getTransferer().close()
        } catch (e: Exception) {

        }
    }

    override fun bindNetwork(network: Network?) {
        // The old transfer job is read before the field is replaced, and the new coroutine cancels
        // and joins it before setting the network. The new transfer therefore starts only after
        // the previous one has stopped.
        val previous = transferJob
        transferJob = scope.launch(CoroutineName("TransferStage")) {
            previous?.cancelAndJoin()
            transferStage.network = network
            transferStage.start()
        }
    }

    override fun onParameterRemoved(id: String) {

    }

    /**
     * Callbacks from the stages may arrive on IO threads, so each one is reposted to Main before
     * it reaches the parent.
     */
    override fun onPrintError(index: Int, total: Int, path: String?) {
        scope.launch(Dispatchers.Main) {
            var parent = getParent();
            parent?.logErrorWithCode(job.jobId, index, path, total);
        }
    }

    override fun onWarning(index: Int, total: Int, path: String?) {
        scope.launch(Dispatchers.Main) {
            var parent = getParent();
            parent?.logWarningWithCode(job.jobId, index, path, total);
        }
    }

    /**
     * externalId is not forwarded; only the byte total goes to logTiming.
     */
    override fun onPageDone(externalId: Int?, totalSize: Long) {
        scope.launch(Dispatchers.Main) {
            var parent = getParent();
            parent?.logTiming(job.jobId, totalSize);
        }
    }

    override fun onProgress(progress: Float) {
        scope.launch(Dispatchers.Main) {
            var parent = getParent();
            parent?.logProgress(job.jobId, progress)
        }
    }

    /**
     * Clears the changed page from every cache except rasterize, then restarts through
     * attachEngine with the current job. For example, a change on page 3 drops page 3 from layout,
     * preview, build and transfer, while its rasterized result stays cached.
     */
    override fun onParameterChanged(id: String, pageIndex: Int, parameter: PrintCapabilities) {
        layoutStage.cache.clear(pageIndex)
        previewStage.cache.clear(pageIndex)
        buildStage.cache.clear(pageIndex)
        transferStage.cache.clear(pageIndex)
        attachEngine(job, 1048576)

    }

    override fun getKey(): String {
        return key;
    }

    /**
     * Unlike most callbacks here, run() and onComplete() call the parent directly on the calling
     * thread.
     */
    override fun run() {
        getParent()?.logStop(job.jobId)
    }

    override fun onComplete() {
        getParent()?.logDebug(job.jobId);
    }

    fun onPreviewExpired() {
        scope.launch(Dispatchers.Main) {
            getParent()?.logDebug(job.jobId);
        }
    }

    override fun onResult(documentInfo: PrintDocumentInfo?) {
        scope.launch(Dispatchers.Main) {
            getParent()?.logError(job.jobId, documentInfo);
        }
    }

    override fun onFinished() {
        scope.launch(Dispatchers.Main) {
            getParent()?.logCancel(job.jobId);
        }
    }

    /**
     * coroutineScope waits for all four stage jobs. An exception in any stage cancels its siblings
     * and reaches the generic catch, which stops everything and reports it, while a
     * CancellationException is only logged.
     */
    override fun start() {
        scope.launch {
            try {
                coroutineScope{
                    attach()
                    rasterizeJob = launch { rasterizeStage.start() }
                    layoutJob = launch { layoutStage.start() }
                    previewJob = launch { previewStage.start() }
                    buildJob = launch { buildStage.start() }
                }
            }
            catch (e: CancellationException) {
                log("cancelled");
            }
            catch (error: Exception) {
                log("caught an exception");
                val deferred = cancelAllAsync().await()
                withContext(Dispatchers.Main) {
                    getParent()?.logException(job.jobId, PrintErrorMapper.toPrintException(error))
                }
            }
        }
    }

    /**
     * This must run before the stages launch, because it sets their inputs. subscribe() is called
     * once per consumer, so preview and build each get their own stream of layout output.
     */
    private fun attach() {
        val rasterizeOut = rasterizeStage.openChannel()
        layoutStage.input = rasterizeOut
        val previewIn = layoutStage.subscribe()
        previewStage.channel = previewIn
        val buildIn = layoutStage.subscribe()
        buildStage.input = buildIn
        transferStage.channel = buildStage.subscribe()

    }
}

/*
 * Runs a print job through five stages (rasterize, layout, preview, build and transfer), each
 * created here with this controller as owner and, where a listener is set, reached back through a
 * weak reference. wireChannels links them so that rasterized output feeds layout, layout fans out
 * to both preview and build, and build feeds transfer. start launches the first four as lazy
 * coroutines, while the transfer stage runs only when bindNetwork supplies a network. The five
 * Deferred fields are shared handles that attachEngine, setPaused, cancel and onFailed cancel and
 * join before swapping the job, clearing caches or reporting. Stage callbacks are forwarded to the
 * parent on the main dispatcher, tagged with the current job's id.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import android.net.Network
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.caps.PrintCapabilities
import com.galbeza.bloomsdk.print.pipeline.common.PipelineStage
import com.galbeza.bloomsdk.print.pipeline.common.PrintMetricsListener
import com.galbeza.bloomsdk.print.pipeline.common.PrintProgressListener
import com.galbeza.bloomsdk.print.pipeline.common.PrintStatusListener
import com.galbeza.bloomsdk.print.transfer.TransferFactory
import com.galbeza.bloomsdk.print.PrintErrorMapper
import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.cancelAndJoin
import printparam.PrintCapsListener
import print.layout.PrintCapsFactory
import app.pwg.PrintJobFactory
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.CancellationException

class PipelineControllerSequentialImpl(
    var job: PrintJob,
    allocator: ResourceAllocator,
    rasterizerFactory: PageRasterizer,
    private val layoutParameterProvider: PrintCapsFactory,
    pdlBuilderFactory: PrintJobFactory,
    transfererFactory: TransferFactory,
) : AbstractPipelineStage(), PrintProgressListener, PipelineStage,
    PrintCapsListener, PrintStatusListener, PrintMetricsListener{

    private val processingId: UUID = UUID.randomUUID()
    /**
     * Returned by getKey.
     */
    private val tag = "PipelineControllerSequentialImpl"
    /**
     * The weak listener reference lets the rasterizer report to onProgress without keeping the
     * controller reachable.
     */
    private val rasterizeStage: RasterizeStage = RasterizeStage(job, rasterizerFactory).apply {
        this.setOwner(this@PipelineControllerSequentialImpl)
        this.listenerRef = WeakReference<PrintProgressListener>(this@PipelineControllerSequentialImpl)
    }
    /**
     * Registers this controller with the caps provider before the layout stage is built, so the
     * provider's callbacks reach this class; the layout stage receives that same provider.
     */
    private val layoutStage: LayoutStage = layoutParameterProvider.run{
        setListener(this@PipelineControllerSequentialImpl)
        LayoutStage(job, this).apply {
            setOwner(this@PipelineControllerSequentialImpl)
            this.pipelineRef = WeakReference<PipelineStage>(this@PipelineControllerSequentialImpl)
        }
    }
    private val previewStage: PreviewStage = PreviewStage(job).apply {
        this.setOwner(this@PipelineControllerSequentialImpl)
        this.listenerRef = WeakReference<PrintStatusListener>(this@PipelineControllerSequentialImpl)
    }
    private val buildStage: BuildStage = BuildStage(job, pdlBuilderFactory).apply {
        this.setOwner(this@PipelineControllerSequentialImpl)
    }
    /**
     * Transfer shares the PDL builder factory with the build stage and reports metrics back
     * through a weak reference.
     */
    private val transferStage: TransferStage =
        TransferStage(job, pdlBuilderFactory, transfererFactory).apply {
            this.setOwner(this@PipelineControllerSequentialImpl)
            this.listenerRef = WeakReference<PrintMetricsListener>(this@PipelineControllerSequentialImpl)
        }

    /**
     * Must run before the stage coroutines start, since each stage reads from the channel assigned
     * here. Layout is subscribed twice so preview and build each get their own channel. start
     * calls this on every run, so each restart rewires all stages.
     */
    fun wireChannels() {
        val rasterToLayoutChannel = rasterizeStage.openChannel()
        layoutStage.input = rasterToLayoutChannel
        val layoutToPreviewChannel = layoutStage.subscribe()
        previewStage.channel = layoutToPreviewChannel
        val layoutToBuildChannel = layoutStage.subscribe()
        buildStage.input = layoutToBuildChannel
        val buildToTransferChannel = buildStage.subscribe()
        transferStage.channel = buildToTransferChannel
    }

    /**
     * Handles for the running stage coroutines, null until start or bindNetwork first assigns
     * them; every cancel path skips a null handle.
     */
    var layoutJob: Deferred<Unit>? = null
    var rasterJob: Deferred<Unit>? = null
    var previewJob:Deferred<Unit>? = null
    var buildJob: Deferred<Unit>? = null
    var transferJob: Deferred<Unit>? = null
    /**
     * Every coroutine in this class is launched from this scope on IO; callbacks that reach the
     * parent switch to Main per call.
     */
    private val scope = CoroutineScope(Dispatchers.IO) + CoroutineName("JobExecutorImpl")

    override fun attachEngine(job: PrintJob, updateFlags: Int) {
        // The stages receive a copy taken at call time, not the caller's instance.
        val newJob = job.copy()
        scope.launch {
            try {
                // coroutineScope waits for all children started inside it
                coroutineScope {
                    // Running stages stop before every stage takes the new job; start() then
                    // rewires the channels and reruns the stages over their caches.
                    cancelAllAsync().await()
                    this@PipelineControllerSequentialImpl.job = newJob
                    rasterizeStage.job = newJob
                    layoutStage.job = newJob
                    previewStage.job = newJob
                    buildStage.job = newJob
                    transferStage.job = newJob
                }
                start()
            } catch (e: CancellationException) {
                // Cancellation of this launch ends here and reports nothing to the parent.
                log("update() cancelled")
            } catch (e: Exception) {
                log("caught an exception")
                // Any other failure stops every stage first, then reports the mapped exception
                // against the job now held, which is newJob if the swap completed.
                val cancelDeferred = cancelAllAsync()
                cancelDeferred.await()

                withContext(Dispatchers.Main) {
                    getParent()?.logException(this@PipelineControllerSequentialImpl.job.jobId, PrintErrorMapper.toPrintException(e))
                }
            }
        }
    }

    /**
     * Returns at once; the stages run inside a coroutine on scope.
     */
    override fun start() {
        scope.launch {
            try {
                // coroutineScope waits for all children started inside it
                coroutineScope {
                    wireChannels()
                    // Each stage is created LAZY so none begins before all four handles exist;
                    // awaitAll starts them together.
                    rasterJob = async(CoroutineName("RasterizeStage"),
                        start = CoroutineStart.LAZY) {
                        rasterizeStage.start()
                    }
                    layoutJob = async(CoroutineName("LayoutStage"),
                        start = CoroutineStart.LAZY) {
                        layoutStage.start()
                    }
                    previewJob = async(CoroutineName("PreviewStage"),
                        start = CoroutineStart.LAZY) {
                        previewStage.start()
                    }
                    buildJob = async(CoroutineName("BuildStage"),
                        start = CoroutineStart.LAZY) {
                        buildStage.start()
                    }
                    // Transfer is not in this list and runs only from bindNetwork. If any stage
                    // throws, coroutineScope cancels its siblings and rethrows into the catch
                    // below.
                    listOfNotNull(rasterJob, layoutJob, previewJob, buildJob).awaitAll()
                }
            } catch (e: CancellationException) {
                log("start() cancelled")
            } catch (e: Exception) {
                log("caught an exception")
                val cancelDeferred = cancelAllAsync()
                cancelDeferred.await()

                withContext(Dispatchers.Main) {
                    getParent()?.logException(job.jobId, PrintErrorMapper.toPrintException(e ?: Exception()))
                }
            }
        }
    }

    /**
     * Stops transfer and waits for it, then cancels rasterization on Main; layout, preview and
     * build are not cancelled directly here.
     */
    override fun cancel() {
        scope.launch {
            val asyncTransferCancel = cancelTransferAsync()
            asyncTransferCancel.await()
            withContext(Dispatchers.Main) {
                rasterJob?.cancel()
                transferJob?.cancel()
            }

        }
    }

    /**
     * Cancels in pipeline order, joining each stage before the next, so when the returned Deferred
     * completes every assigned stage coroutine has finished. Before the first start all handles
     * are null and it does nothing.
     */
    fun cancelAllAsync() = scope.async {
        rasterJob?.cancelAndJoin()
        layoutJob?.cancelAndJoin()
        previewJob?.cancelAndJoin()
        buildJob?.cancelAndJoin()
        transferJob?.cancelAndJoin()
    }

    private fun cancelTransferAsync() = scope.async {
        transferJob?.cancelAndJoin()
    }

    /**
     * Stops all stages before clearing, so no stage is running while its cache is cleared. The
     * four upstream caches get the caller's flag, while transfer always gets true. Nothing is
     * restarted here.
     */
    override fun setPaused(normal: Boolean) {
        scope.launch {
            val cancelDeferred = cancelAllAsync()
            cancelDeferred.await()

            rasterizeStage.clearCache(normal)
            layoutStage.clearCache(normal)
            previewStage.clearCache(normal)
            buildStage.clearCache(normal)
            transferStage.clearCache(true)
        }
    }

    override fun onStarted(id: UUID) {

    }

    /**
     * Sets the transfer stage's network and runs it; for example, binding network A and then B
     * cancels A's transfer and waits for it to end before B's starts.
     */
    override fun bindNetwork(network: Network?){
        scope.launch {
            // Each call cancels and replaces transferJob with a new lazy job, which the await below starts.
            transferJob?.cancelAndJoin()
            transferStage.network = network
            transferJob = scope.async(CoroutineName("TransferStage"),
                start = CoroutineStart.LAZY) {
                transferStage.start()
            }

            // The launch stays suspended here until this transfer coroutine finishes or is
            // cancelled.
            transferJob?.await()
        }
    }

    /**
     * Progress from the rasterize stage goes to the parent on Main with the current job id.
     */
    override fun onProgress(pageNumber: Float) {
        scope.launch(Dispatchers.Main){
            getParent()?.logProgress(job.jobId , pageNumber)
        }
    }

    /**
     * Only the time reaches logTiming; the page id is dropped.
     */
    override fun onPageDone(id: Int?, time: Long) {
        scope.launch(Dispatchers.Main){
            getParent()?.logTiming(job.jobId , time)
        }
    }

    override fun getKey(): String = tag


    fun onJobIdAssigned(id: String) {
    }

    /**
     * Page, message and total are passed on unchanged, in the parent's argument order.
     */
    override fun onPrintError(page: Int, totalPages: Int, error: String?) {
        scope.launch(Dispatchers.Main){
            getParent()?.logErrorWithCode(job.jobId , page, error, totalPages)
        }
    }

    override fun onWarning(page: Int, totalPages: Int, warning: String?) {
        scope.launch(Dispatchers.Main){
            getParent()?.logWarningWithCode(job.jobId , page, warning, totalPages)
        }
    }


    /**
     * Invalidates the stages after rasterization and schedules an update of the job.
     */
    override fun onParameterChanged(
        id: String, pageIndex: Int, parameter: PrintCapabilities
    ) {
        // Rasterized output is kept. For example, a change for page 3 clears page 3 from the
        // layout, preview, build and transfer caches only, then attachEngine restarts the pipeline
        // so those stages produce it again.
        layoutStage.cache.clear(pageIndex)
        previewStage.cache.clear(pageIndex)
        buildStage.cache.clear(pageIndex)
        transferStage.cache.clear(pageIndex)
        attachEngine(job, 1048576)
    }

    override fun onParameterRemoved(id: String) {
    }

    /**
     * Each lifecycle callback maps to one parent call: onComplete to logDebug, onFinished to
     * logCancel, onResult to logError and onCompleted to logStart.
     */
    override fun onComplete() {
        scope.launch(Dispatchers.Main){
            getParent()?.logDebug(job.jobId)
        }
    }

    /**
     * Closes the transferer; any exception from fetching or closing it is swallowed, so reset
     * never throws.
     */
    override fun reset() {
        try {
            val t = transferStage.getTransferer()
            t.close()
        }catch (e: Exception){

        }
    }




    override fun onFinished() {
        scope.launch(Dispatchers.Main){
            getParent()?.logCancel(job.jobId)
        }
    }

    override fun run() {
        // Unlike the other forwarders, logStop is called on the caller's thread, not on Main.
        getParent()?.logStop(job.jobId)
    }

    override fun onResult(documentInfo: PrintDocumentInfo?) {
        scope.launch(Dispatchers.Main){
            getParent()?.logError(job.jobId , documentInfo)
        }
    }

    /**
     * A stage failure stops every stage before the parent hears of it; a null exception is
     * reported as a plain Exception.
     */
    override fun onFailed(id: UUID, e: Exception?) {
        scope.launch {
            val cancelDeferred = cancelAllAsync()
            cancelDeferred.await()

            withContext(Dispatchers.Main) {
                getParent()?.logException(job.jobId, PrintErrorMapper.toPrintException(e ?: Exception()))
            }
        }
    }

    override fun onCompleted(id: UUID) {
        scope.launch(Dispatchers.Main){
            getParent()?.logStart(job.jobId)
        }
    }




}

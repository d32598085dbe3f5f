package com.galbeza.bloomsdk.print.pipeline.stage

import android.net.Network
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.caps.PrintCapabilities
import com.galbeza.bloomsdk.print.pipeline.common.PipelineStage
import com.galbeza.bloomsdk.print.pipeline.common.PrintMetricsListener
import com.galbeza.bloomsdk.print.pipeline.common.PrintProgressListener
import com.galbeza.bloomsdk.print.pipeline.common.PrintStatusListener
import com.galbeza.bloomsdk.print.transfer.TransferFactory
import document.DocumentInfo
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
import layout.CapabilitiesListener
import print.layout.PrintCapsFactory
import app.pwg.PrintJobFactory
import app.support.AppHelpers
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.CancellationException

class PipelineControllerSequentialImpl(
    var job: PrintJob,
    allocator: AppHelpers,
    rasterizerFactory: RasterizerFactory,
    private val layoutParameterProvider: PrintCapsFactory,
    pdlBuilderFactory: PrintJobFactory,
    transfererFactory: TransferFactory,
) : AbstractPipelineStage(), PrintProgressListener, PipelineStage,
    CapabilitiesListener, PrintStatusListener, PrintMetricsListener{

    private val processingId: UUID = UUID.randomUUID()
    private val tag = "PipelineControllerSequentialImpl"
    /**
     * Each stage gets this controller as owner and a weak back-reference, so a stage never keeps
     * the controller reachable on its own.
     */
    private val rasterizeStage: RasterizeStage = RasterizeStage(job, rasterizerFactory).apply {
        this.setOwner(this@PipelineControllerSequentialImpl)
        this.pipelineRef = WeakReference<PrintMetricsListener>(this@PipelineControllerSequentialImpl)
    }
    /**
     * The listener is set on the provider before LayoutStage is built, so capability callbacks
     * reach applyCapabilities on this controller.
     */
    private val layoutStage: LayoutStage = layoutParameterProvider.run{
        setListener(this@PipelineControllerSequentialImpl)
        LayoutStage(job, this).apply {
            setOwner(this@PipelineControllerSequentialImpl)
            this.pipelineRef = WeakReference<PrintMetricsListener>(this@PipelineControllerSequentialImpl)
        }
    }
    private val previewStage: PreviewStage = PreviewStage(job).apply {
        this.setOwner(this@PipelineControllerSequentialImpl)
        this.listenerRef = WeakReference<PrintProgressListener>(this@PipelineControllerSequentialImpl)
    }
    private val buildStage: BuildStage = BuildStage(job, pdlBuilderFactory).apply {
        this.setOwner(this@PipelineControllerSequentialImpl)
    }
    private val transferStage: TransferStage =
        TransferStage(job, pdlBuilderFactory, transfererFactory).apply {
            this.setOwner(this@PipelineControllerSequentialImpl)
            this.listenerRef = WeakReference<PrintMetricsListener>(this@PipelineControllerSequentialImpl)
        }

    /**
     * Layout is subscribed twice, so its output fans out to both preview and build. The
     * build-to-transfer channel is wired here, but transfer only runs once bindNetwork starts it.
     */
    fun wireChannels() {
        val rasterToLayoutChannel = rasterizeStage.subscribe()
        layoutStage.input = rasterToLayoutChannel
        val layoutToPreviewChannel = layoutStage.subscribe()
        previewStage.channel = layoutToPreviewChannel
        val layoutToBuildChannel = layoutStage.subscribe()
        buildStage.input = layoutToBuildChannel
        val buildToTransferChannel = buildStage.subscribe()
        transferStage.channel = buildToTransferChannel
    }

    var layoutJob: Deferred<Unit>? = null
    var rasterJob: Deferred<Unit>? = null
    var previewJob:Deferred<Unit>? = null
    var buildJob: Deferred<Unit>? = null
    var transferJob: Deferred<Unit>? = null
    /**
     * Stage work runs on IO. Every call to parent hops to Main first.
     */
    private val scope = CoroutineScope(Dispatchers.IO) + CoroutineName("JobExecutorImpl")

    override fun update(job: PrintJob, updateFlags: Int) {
        // The job is copied before launching, so later changes by the caller don't reach the
        // running update.
        val newJob = job.copy()
        scope.launch {
            try {
                // coroutineScope waits for all children started inside it
                coroutineScope {
                    this@PipelineControllerSequentialImpl.job = newJob
                    rasterizeStage.update(newJob, updateFlags)
                }
            } catch (e: CancellationException) {
                log("update() cancelled")
            } catch (e: Exception) {
                log("caught an exception")
                // Stages are cancelled and that is awaited before the failure is reported, so
                // parent sees the failure after work has stopped.
                val cancelDeferred = cancelAllAsync()
                cancelDeferred.await()

                withContext(Dispatchers.Main) {
                    parent?.logFailure(this@PipelineControllerSequentialImpl.job.jobId, e)
                }
            }
        }
    }

    override fun start() {
        scope.launch {
            try {
                // coroutineScope waits for all children started inside it
                coroutineScope {
                    wireChannels()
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
                    // The stages are lazy, and awaitAll starts them, so all four begin only after
                    // every Deferred is assigned. Transfer is not in this list.
                    listOfNotNull(rasterJob, layoutJob, previewJob, buildJob).awaitAll()
                }
            } catch (e: CancellationException) {
                log("start() cancelled")
            } catch (e: Exception) {
                log("caught an exception")
                val cancelDeferred = cancelAllAsync()
                cancelDeferred.await()

                withContext(Dispatchers.Main) {
                    parent?.logFailure(job.jobId, e)
                }
            }
        }
    }

    override fun cancel() {
        scope.launch {
            // The transfer cancel is awaited before the raster and transfer stages are cancelled
            // on Main.
            val asyncTransferCancel = cancelTransferAsync()
            asyncTransferCancel.await()
            withContext(Dispatchers.Main) {
                rasterizeStage.cancel()
                transferStage.cancel()
            }

        }
    }

    fun cancelAllAsync() = scope.async {
        rasterizeStage.cancelAsync()
    }

    private fun cancelTransferAsync() = scope.async {
        transferStage.cancelAsync(true)
    }

    override fun setPaused(normal: Boolean) {
        scope.launch {
            // Running work is cancelled and awaited before caches are cleared, so a stage cannot
            // refill a cache mid-clear.
            val cancelDeferred = cancelAllAsync()
            cancelDeferred.await()

            rasterizeStage.clearCache(normal)
            layoutStage.clearCache(normal)
            previewStage.clearCache(normal)
            buildStage.clearCache(normal)
            // Transfer is cleared fully, without the normal flag the other stages get.
            transferStage.clear()
        }
    }

    override fun onStarted(id: UUID) {

    }

    override fun bindNetwork(network: Network?){
        scope.launch {
            // Each call replaces transferJob with a new lazy job, which the await below starts.
            transferJob = scope.async(CoroutineName("TransferStage"),
                start = CoroutineStart.LAZY) {
                transferStage.start()
            }

            transferJob?.await()
        }
    }

    override fun onProgress(pageNumber: Float) {
        scope.launch(Dispatchers.Main){
            parent?.logProgress(job.jobId , pageNumber)
        }
    }

    override fun onPageDone(id: Int?, time: Long) {
        scope.launch(Dispatchers.Main){
            parent?.logTiming(job.jobId , time)
        }
    }

    override fun getKey(): String = tag


    override fun onJobIdAssigned(id: String) {
    }

    override fun onPrintError(page: Int, totalPages: Int, error: String?) {
        scope.launch(Dispatchers.Main){
            parent?.logErrorWithCode(job.jobId , page, error, totalPages)
        }
    }

    override fun onWarning(page: Int, totalPages: Int, warning: String?) {
        scope.launch(Dispatchers.Main){
            parent?.logWarningWithCode(job.jobId , page, warning, totalPages)
        }
    }


    /**
     * Invalidates the stages after rasterization and schedules an update of the job.
     */
    override fun applyCapabilities(
        id: String, info: Int, parameter: PrintCapabilities
    ) {
        // Rasterize output is kept. Only the stages after it are invalidated before the update
        // reruns the job.
        layoutStage.cache.invalidate(info)
        previewStage.cache.invalidate(info)
        buildStage.cache.invalidate(info)
        transferStage.cache.invalidate(info)
        // The update copies the current job and runs asynchronously. Invalidation has already
        // happened on the caller's thread.
        update(job, 1048576)
    }

    override fun onComplete() {
        scope.launch(Dispatchers.Main){
            parent?.logDebug(job.jobId)
        }
    }

    override fun reset() {
        try {
            // Any exception from getting or stopping the transferer is ignored, so reset never
            // throws.
            val t = transferStage.getTransferer()
            t.stop()
        }catch (e: Exception){

        }
    }




    override fun onFinished() {
        scope.launch(Dispatchers.Main){
            parent?.logCancel(job.jobId)
        }
    }

    override fun run() {
        parent?.logStop(job.jobId)
    }

    override fun onResult(documentInfo: DocumentInfo?) {
        scope.launch(Dispatchers.Main){
            parent?.logError(job.jobId , documentInfo)
        }
    }

    override fun onFailed(id: UUID, e: Exception?) {
        // Stages are cancelled and awaited before parent hears of the failure on Main.
        scope.launch {
            val cancelDeferred = cancelAllAsync()
            cancelDeferred.await()

            withContext(Dispatchers.Main) {
                parent?.logFailure(job.jobId, e)
            }
        }
    }

    override fun onCompleted(id: UUID) {
        scope.launch(Dispatchers.Main){
            parent?.logStart(job.jobId)
        }
    }




}

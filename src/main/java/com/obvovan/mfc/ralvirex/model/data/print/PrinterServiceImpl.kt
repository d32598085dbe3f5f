package com.obvovan.mfc.ralvirex.model.data.print

import android.content.Context
import android.net.Uri
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.BasePrintFunction
import com.galbeza.bloomsdk.print.PrintException
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.PrintState
import com.galbeza.bloomsdk.print.PrintUnexpectedException
import com.galbeza.bloomsdk.print.caps.PrintCapabilities
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.print.pipeline.common.PipelineLogger
import com.galbeza.bloomsdk.print.pipeline.stage.PipelineManager
import com.galbeza.bloomsdk.print.toPrintException
import com.galbeza.bloomsdk.status.StatusFunction
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.extension.getRemotePrintFunction
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import com.obvovan.mfc.ralvirex.model.plugin.PluginInfo
import com.obvovan.mfc.ralvirex.model.plugin.filterCapability
import com.obvovan.mfc.ralvirex.model.plugin.toPrintSettingInfo
import com.obvovan.mfc.ralvirex.model.print.PrintFactoryProvider
import com.obvovan.mfc.ralvirex.model.print.PrintSourceFilter
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.util.FileUtils
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsUtil
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo
import app.ui.observe.DeviceEvent
import app.ui.observe.ObserverHandle
import document.DocumentInfo
import kotlinx.coroutines.CoroutineScope
import print.layout.PrintMargins
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import org.koin.core.context.GlobalContext
import java.io.File
import kotlin.math.roundToInt

/**
 * The print service of the preview screen: holds one job (its device, settings, pages and
 * previews), runs it through the SDK's print pipeline as the pipeline's [PipelineLogger], and
 * announces every change to its observers by property name. The job's preparation and its
 * pipeline stages live in the PrinterServiceImpl*.kt files beside this one.
 */
class PrinterServiceImpl(
    val context: Context
) : ObservableStore(onMainThread = true), PrinterService, PipelineLogger, ObserverHandle, CoroutineScope by MainScope() {

    companion object {
        /** How long a status request waits for the watcher's next report. */
        private const val STATUS_TIMEOUT = 10_000L

        /** Pause between two status requests while a job is watched. */
        private const val WATCH_INTERVAL = 5_000L

        /** A job still running this long after an abort is cancelled at once. */
        private const val ABORT_TIMEOUT = 30_000L

        /**
         * The settings last used on a device for a source type, one JSON file per device serial
         * and type: serial "X1" with PHOTO gives "X1PHOTO.json" in the PRINT directory.
         */
        @JvmStatic
        fun getParameterFile(device: Device, type: PrintSourceType): File {
            val printRoot = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.PRINT)
            return File(printRoot, "${device.serialNumber}${type.name}.json")
        }

        /**
         * Creates the job for a source type on the service's device, with the device's settings
         * for that type (saved ones when present); it holds no files yet.
         */
        @JvmStatic
        @Throws(PrintUnexpectedException::class)
        fun prepareJob(service: PrinterServiceImpl, type: PrintSourceType): PrintJob {
            val device = service.device
                ?: throw PrintUnexpectedException(msg = "device cannot be null, set device first")
            val settings = service.loadParameter(device, type)
            service.parameter = settings
            service.notifyObservers("parameter")
            return service.createPrintFunction(device).createJob(emptyArray<File>(), settings, device).also {
                it.sourceType = type
            }
        }
    }

    val logger: Logger = GlobalContext.get().get()
    val statusWatcher: StatusWatcher = GlobalContext.get().get()
    val printRequestFactory: PrintFactoryProvider = GlobalContext.get().get()
    val pluginRepository: PrintSourceFilter = GlobalContext.get().get()

    internal val pipelineStage = PipelineManager()
    val parameterCache = PrintCapabilityCache()

    val additionalOriginalPages = arrayListOf<PrintImageInfo>()
    var previewImages: MutableList<PrintImageInfo> = arrayListOf()
    var currentSourceType: PrintSourceType = PrintSourceType.PHOTO
    var currentPrintJob: PrintJob? = null
    var statusInfo: PrintState = PrintState.WAITING
    var progressInfo = 0
    var lastError: RalviRexException? = null
    var documentInfo: DocumentInfo? = null
    @get:JvmName("currentDevice") var device: Device? = null
    @get:JvmName("currentParameter") var parameter: PrintSettings? = null
    @get:JvmName("currentPrintMode") var printMode: PrintMode = PrintMode.LOCAL
    var pluginInfo: PluginInfo? = null
    var copyPrintMediaSize: PrintMediaSize = PrintMediaSize.A4

    /** Held while a status request waits; released by the watcher's next "latestStatuses" report. */
    var statusMutex: Semaphore? = null

    override val capabilityInfo: PrintMediaSize get() = copyPrintMediaSize
    override val previewItems: List<PrintImageInfo> get() = previewImages
    override val documentList: List<PrintImageInfo> get() = additionalOriginalPages
    override val pageCount: Int get() = progressInfo
    override val printerInfo: DocumentInfo? get() = documentInfo
    override val printJob: PrintJob? get() = currentPrintJob
    override val printState: PrintState get() = statusInfo
    override val error: RalviRexException? get() = lastError
    override val sourceType: PrintSourceType get() = currentSourceType
    override val jobId: Long get() = currentPrintJob?.jobId?.hashCode()?.toLong() ?: 0L
    override val isPrinting: Boolean
        get() = statusInfo == PrintState.TRANSFERRING || statusInfo == PrintState.PRINTING

    override fun getParameter(): PrintSettings? = parameter
    override fun getPrintMode(): PrintMode = printMode
    override fun getDevice(): Device? = device

    fun setError(e: RalviRexException) {
        statusInfo = PrintState.ERROR
        lastError = e
        notifyObservers("jobState")
        notifyObservers("lastException")
    }

    /**
     * A job judged REMOTE goes through the device's remote print function while it is online (the
     * judge's own rule); otherwise the local one, whose being online lets setSrcFiles store the
     * next judged mode.
     */
    override fun createPrintFunction(device: Device): BasePrintFunction =
        if (printMode == PrintMode.REMOTE && device.getRemotePrintFunction().isOnline()) device.getRemotePrintFunction()
        else device.getPrintFunction()

    override fun isDeviceSupported(device: Device?): Boolean =
        device != null && device !is EmptyDevice && createPrintFunction(device).isOnline()

    override fun isBusy(device: Device?): Boolean = device != null && device == this.device && isPrinting

    /** A device that is no longer the current one leaves the job behind: it is cleared first. */
    override fun connect(device: Device?) {
        if (device == this.device) return
        if (this.device != null) clear()
        this.device = device
        notifyObservers("device")
    }

    override fun setCapabilityInfo(info: PrintMediaSize) {
        copyPrintMediaSize = info
    }

    override fun setPlugin(plugin: PluginInfo) {
        pluginInfo = plugin
        notifyObservers("pluginInfo")
    }

    /** An empty model list accepts every model; otherwise the device's model must be named. */
    fun isPluginSupported(): Boolean {
        val device = this.device ?: return false
        if (device is EmptyDevice) return false
        val plugin = pluginInfo ?: return false
        return plugin.models.isEmpty() || plugin.models.any { it == device.getModelName() }
    }

    /** Narrows the job's settings to what both the plugin and the device allow. */
    fun applyPluginSettings(type: PrintSourceType, settings: PrintSettings) {
        val device = this.device ?: return
        val plugin = pluginInfo ?: return
        val info = plugin.settings.toPrintSettingInfo()
            .filterCapability(createPrintFunction(device).capability)
        info.copies?.let { settings.copies = it }
        info.size?.firstOrNull()?.let { settings.mediaSize = it }
        info.type?.firstOrNull()?.let { settings.mediaType = it }
        info.margin?.firstOrNull()?.let { settings.margin = it }
        info.color?.firstOrNull()?.let { settings.color = it }
        if (type == PrintSourceType.PLUGIN_LABEL) {
            info.cdDiameter?.let { settings.labelDiameter = PrintMargins(it.internal, it.external) }
        }
    }

    /** Saved settings of the device for the type, else the device's defaults for it. */
    fun loadParameter(device: Device, type: PrintSourceType): PrintSettings {
        val file = getParameterFile(device, type)
        if (file.exists()) {
            try {
                return SerializeUtil.createGson().fromJson(file.readText(), PrintSettings::class.java)
            } catch (e: Exception) {
                logger.debug("PrinterServiceImpl::loadParameter - ${e.message}", null)
            }
        }
        return PrintSettingsUtil.generateDefaultSetting(
            device, type, printRequestFactory.forMode(printMode), createPrintFunction(device).capability
        )
    }

    override suspend fun fetchCapabilities(files: List<Uri>, type: PrintSourceType, info: DocumentInfo?) {
        setSrcFiles(this, type, files, info)
    }

    override fun updateParameter(jobId: String?, parameter: PrintSettings, exclusion: List<Int>?) {
        val job = currentPrintJob ?: return
        if (jobId != job.jobId) return
        val oldParam = job.parameter
        launch(Dispatchers.IO) {
            updateParameterBlock(parameter, oldParam, job, exclusion)
        }
    }

    override fun findCapabilityPair(pageId: Int, jobId: String): Pair<PrintCapabilities, PrintCapabilities>? {
        if (jobId != currentPrintJob?.jobId) return null
        return parameterCache.cache[pageId]
    }

    /** Previews are rebuilt, so they are dropped before the page's capability changes. */
    override fun updateCapability(jobId: String, pageId: Int, capabilities: PrintCapabilities) {
        val job = currentPrintJob ?: return
        if (jobId != job.jobId) return
        clearPreviewImages()
        parameterCache.updateCapability(job.jobId, pageId, capabilities)
    }

    /** Removes one page of the job; the pages after it move down by one. */
    override fun bindViewModel(jobId: String?, page: PrintImageInfo) {
        val job = currentPrintJob ?: return
        if (jobId != job.jobId) return
        parameterCache.removeParameter(page.index, job.jobId)
        previewImages.removeAll { it == page }
        previewImages = previewImages.map {
            PrintImageInfo(if (it.index > page.index) it.index - 1 else it.index, previewImages.size, it.path)
        }.toMutableList()
        notifyObservers("previewImages")
        job.files = ArrayList(job.files.filterIndexed { index, _ -> index != page.index })
        pipelineStage.replaceJob(job, 1)
    }

    /** Appends photos to the job; the totals of the pages already there grow first. */
    override fun setDocuments(jobId: String?, uris: List<Uri>) {
        val job = currentPrintJob ?: return
        if (jobId != job.jobId) return
        try {
            previewImages = previewImages.map {
                PrintImageInfo(it.index, previewImages.size + uris.size, it.path)
            }.toMutableList()
            notifyObservers("previewImages")
            job.files.addAll(FileUtils.copySourcesToFolder(context, uris, job.workDirectory, false))
            pipelineStage.replaceJob(job, 1)
        } catch (e: Exception) {
            setError(e.toPrintException().toRalviRexException())
        }
    }

    /** The password the printer asked for goes with the job as its label. */
    override fun notifyPrinterStatus(jobId: String, password: String) {
        val job = currentPrintJob ?: return
        if (jobId != job.jobId) return
        job.label = password
        pipelineStage.replaceJob(job, 65536)
    }

    /** Stops the job's pipeline; the job stays, so it can be sent again. */
    override fun removeItem(jobId: String?) {
        val job = currentPrintJob ?: return
        if (jobId == null || jobId != job.jobId) return
        pipelineStage.findController(jobId)?.cancel()
    }

    /** Sends the prepared job: its pipeline gets the device's network and transfers. */
    override suspend fun execute() {
        val job = currentPrintJob ?: return
        val device = this.device ?: return
        pipelineStage.findController(job.jobId)?.bindNetwork(device.connector.network)
    }

    /** Drops the job from the pipeline; permanently also stops what it still runs. */
    override suspend fun complete(job: PrintJob, permanently: Boolean) {
        pipelineStage.cancel(job.jobId, permanently)
    }

    /** Asks the watcher for the current device's status while a job prints. */
    override suspend fun watchJob() {
        while (true) {
            val device = this.device ?: return
            statusWatcher.startForceUpdating(device, listOf(StatusFunction.Target.MACHINE_STATUS), null)
            waitForStatus()
            delay(WATCH_INTERVAL)
        }
    }

    /** A job that has not stopped [ABORT_TIMEOUT] after an abort is cancelled here. */
    override suspend fun watchAbort() {
        val job = currentPrintJob ?: return
        delay(ABORT_TIMEOUT)
        withContext(Dispatchers.Main) {
            if (currentPrintJob === job && statusInfo != PrintState.CANCELED) {
                pipelineStage.cancel(job.jobId, true)
                statusInfo = PrintState.CANCELED
                notifyObservers("jobState")
            }
        }
    }

    /** Waits for the status watcher's next report, at most [STATUS_TIMEOUT]. */
    suspend fun waitForStatus() {
        withTimeoutOrNull(STATUS_TIMEOUT) { tryRequireStatusBlock() }
    }

    override fun onPropertyChanged(sender: DeviceEvent, name: String) {
        if (sender === statusWatcher && name == "latestStatuses") {
            statusMutex?.let { if (it.availablePermits == 0) it.release() }
        }
    }

    /**
     * The device, settings and original pages are kept; the job, its state and previews are
     * reset.
     */
    override fun clear() {
        currentPrintJob?.let { pipelineStage.cancel(it.jobId, true) }
        previewImages.clear()
        statusInfo = PrintState.WAITING
        progressInfo = 0
        currentPrintJob = null
        currentSourceType = PrintSourceType.PHOTO
        documentInfo = null
        lastError = null
        notifyObservers("previewImages")
        notifyObservers("jobProgress")
        notifyObservers("jobState")
        notifyObservers("documentInfo")
        notifyObservers("lastException")
    }

    // PipelineLogger: the pipeline's reports on the job.

    override fun logWarningWithCode(key: String, index: Int, path: String, total: Int) {
        // A different total means the page set changed, so entries from the old set are dropped.
        if (additionalOriginalPages.isNotEmpty() && additionalOriginalPages[0].total != total) {
            additionalOriginalPages.clear()
        }
        val pos = additionalOriginalPages.indexOfFirst { it.index == index }
        if (pos < 0) {
            additionalOriginalPages.add(PrintImageInfo(index, total, path))
        } else {
            additionalOriginalPages[pos] = PrintImageInfo(index, total, path)
        }
        notifyObservers("originalPages")
    }

    override fun logErrorWithCode(key: String, index: Int, path: String, total: Int) {
        val pos = previewImages.indexOfFirst { it.path == path }
        if (pos < 0) {
            previewImages.add(PrintImageInfo(index, total, path))
        } else {
            previewImages[pos] = PrintImageInfo(index, total, path)
        }
        notifyObservers("previewImages")
    }

    override fun logStart(key: String) {
        statusInfo = PrintState.TRANSFERRING
        notifyObservers("jobState")
    }

    override fun logFinish(key: String) {
        statusInfo = PrintState.WAITING
        notifyObservers("jobState")
    }

    override fun logTiming(key: String, ms: Long) {
        statusInfo = PrintState.DONE
        notifyObservers("jobState")
    }

    override fun logException(key: String, pex: PrintException) {
        statusInfo = PrintState.ERROR
        val exception = pex.toRalviRexException()
        lastError = exception
        // Error 3 on a job without files only empties the previews.
        if (exception.value == 3 && currentPrintJob?.files?.isEmpty() == true) {
            previewImages.clear()
            notifyObservers("previewImages")
            return
        }
        notifyObservers("jobState")
        notifyObservers("lastException")
    }

    override fun logDebug(key: String) {
        val job = currentPrintJob ?: return
        if (key != job.jobId) return
        clearPreviewImages()
    }

    override fun logState(key: String) {
        statusInfo = PrintState.CANCELED
        notifyObservers("jobState")
    }

    override fun logProgress(key: String, pct: Float) {
        progressInfo = pct.roundToInt()
        notifyObservers("jobProgress")
    }

    override fun logCancel(key: String) {
        notifyObservers("lastNotifiedTime")
    }

    override fun logError(key: String, page: DocumentInfo) {
        documentInfo = page
        notifyObservers("documentInfo")
    }

    override fun logInfo(key: String) {
        statusInfo = PrintState.UPDATING
        notifyObservers("jobState")
    }

    override fun logStop(key: String) {
        parameterCache.cache.clear()
    }
}

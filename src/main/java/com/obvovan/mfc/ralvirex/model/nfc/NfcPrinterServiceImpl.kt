/*
 * Tracks one print job for observers and drives it through a print pipeline. submitJob checks
 * storage, the device and the input on an IO coroutine, fills the job's files and hands it to
 * addToPool. addToPool resets per-job state and enqueues the job in the PipelineManager, with this
 * object as its logger. The pipeline reports back through the log* overrides, which update the
 * state, progress, page lists and document info and notify observers by property name. The set*
 * and applyPrintSettings methods act only when the given id matches the current job, and setDevice
 * must come before submitJob or createJob.
 */
package com.obvovan.mfc.ralvirex.model.nfc

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.storage.StorageManager
import androidx.core.net.toFile
import app.rasterizer.office.ExcelSheetsResult
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintException
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.PrintState
import com.galbeza.bloomsdk.print.PrintUnexpectedException
import com.galbeza.bloomsdk.print.caps.PrintCapabilities
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.print.pipeline.common.PipelineControllerMode
import com.galbeza.bloomsdk.print.pipeline.common.PipelineLogger
import com.galbeza.bloomsdk.print.pipeline.stage.PipelineManager
import com.galbeza.bloomsdk.print.toPrintException
import com.galbeza.bloomsdk.rasterizer.RasterizePaperSize
import com.galbeza.bloomsdk.remoteprint.RemotePrintInvalidTokenException
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.extension.toPrintOrientation
import com.obvovan.mfc.ralvirex.extension.toPrintPaperSize
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.data.print.PrintCapabilityCache
import com.obvovan.mfc.ralvirex.model.data.print.PrintMode
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.print.PrintFactoryProvider
import com.obvovan.mfc.ralvirex.model.print.PrintRasterizeStage
import com.obvovan.mfc.ralvirex.model.print.PrintSourceFilter
import com.obvovan.mfc.ralvirex.util.FileUtils
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsUtil
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo
import document.DocumentInfo
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList
import kotlin.math.roundToInt

/**
 * Coroutines run on MainScope, so a plain launch runs on the main thread; notifications raised
 * inside the IO blocks are wrapped in withContext(Dispatchers.Main).
 */
class NfcPrinterServiceImpl(
    val context: Context
) : ObservableStore(), PrintControl, PipelineLogger, CoroutineScope by MainScope() {

    /**
     * Both collaborators are fetched from the global Koin container at construction, so Koin must
     * already be started when this class is created.
     */
    private val printModeResolver: PrintFactoryProvider = GlobalContext.get().get()
    private val pipelineSelector: PrintSourceFilter = GlobalContext.get().get()

    /**
     * Holds per-page capability pairs: setCopyCount writes to it, setPrintSettings removes one
     * page from it, resolveSource reads it and logStop clears it.
     */
    private val printDataStore = PrintCapabilityCache()
    /**
     * Pages reported through logWarningWithCode, matched by index; getFileList returns this same
     * list instance.
     */
    private val originalPages = arrayListOf<PrintImageInfo>()
    /**
     * Pages reported through logErrorWithCode, matched by path; cleared whenever the page
     * selection, settings or copy count change.
     */
    private var previewImages: MutableList<PrintImageInfo> = arrayListOf()
    private var printState = PrintState.WAITING
    var lastException: RalviRexException? = null
        private set

    /**
     * Rounded percent from logProgress, reset to 0 for each new job and by clear; getPageCount
     * returns this value.
     */
    var jobProgress = 0
        private set
    private var job: PrintJob? = null
    /**
     * Settings produced by createJob, possibly changed in submitJob's Excel branch or by
     * applyPrintSettings; getCapabilities exposes them.
     */
    private var parameter: PrintSettings? = null
    private var device: Device? = null
    private var documentInfo: DocumentInfo? = null
    private var sourceType: PrintSourceType = PrintSourceType.PHOTO

    private val pipeline = PipelineManager()

    override fun getPageCount(): Int = jobProgress
    override fun getCapabilities(): PrintSettings? = this.parameter
    override fun getPreviewItems(): List<PrintImageInfo> = previewImages
    override fun getPrintJob(): PrintJob? = job
    override fun getSourceType(): PrintSourceType = sourceType
    override fun getFileList(): ArrayList<PrintImageInfo> = originalPages
    override fun getPrintState(): PrintState = this.printState
    override fun getSession(): DocumentInfo? = documentInfo
    override fun getDevice(): Device? = device
    override fun getError(): RalviRexException? = lastException

    /**
     * Routes the error through toPrintException and back, the same conversion the catch blocks
     * use; notifications go out on the calling thread.
     */
    fun setError(e: RalviRexException) {
        this.printState = PrintState.ERROR
        this.lastException = e.toPrintException().toRalviRexException()
        notifyObservers("jobState")
        notifyObservers("lastException")
    }

    override fun setDevice(device: Device) {
        this.device = device
        notifyObservers("device")
    }

    /**
     * Returns the new job id at once, before any file work; failures inside the IO coroutine
     * surface only through setError and observers, not through the return value.
     */
    override fun submitJob(files: ArrayList<Uri>, specify: PrintSourceType, documentInfo: DocumentInfo?): String {
        try {
            // A missing device or an EmptyDevice returns an empty id without recording an error.
            if (device == null || device is EmptyDevice) {
                return ""
            }
            // createJob runs on the caller's thread and notifies "parameter" with default settings
            // before the coroutine starts.
            val job = this.createJob(specify)
            launch(Dispatchers.IO) {
                try {
                // A failed storage check reports code 1 and stops before the job is pooled.
                if (!hasEnoughStorage(job.workDirectory)) {
                    withContext(Dispatchers.Main) {
                        setError(PrintExecutionException(1, "Storage full").toRalviRexException())
                    }
                    return@launch
                }
                // The device is read again inside the coroutine, so the one checked is whatever is
                // set when the coroutine runs; a missing or offline device throws and is caught
                // below.
                val device = this@NfcPrinterServiceImpl.device ?: throw IllegalStateException("Set device first")
                if (!device.getPrintFunction().isOnline()) {
                    throw IllegalStateException("Set device first")
                }
                // An empty list fails here; the exception is caught below and reported through
                // setError.
                if (files.firstOrNull() == null) {
                    throw IllegalArgumentException("No file passed, check")
                }
                when (specify) {
                    PrintSourceType.EXCEL -> {
                        val capability = device.getPrintFunction().capability
                        // job.options receives the ExcelSheetsResult itself, or null when
                        // documentInfo is another type; changed records whether the paper size or
                        // orientation was applied. Example: an undefined paper size with a
                        // supported orientation changes orientation only and still sets changed.
                        var changed = false
                        // Apply the paper size and orientation of the active sheet when the printer supports them
                        job.options = (documentInfo as? ExcelSheetsResult)?.also { info ->
                            info.sheets.firstOrNull { it.sheetEnabled }?.let { sheet ->
                                val orientation = sheet.orientation
                                val paperSize = sheet.paperSize
                                // UNDEFINED is skipped before mapping, so only a concrete paper
                                // size is tested against capability.mediaSize.
                                if (paperSize != RasterizePaperSize.UNDEFINED &&
                                    paperSize.toPrintPaperSize() in capability.mediaSize
                                ) {
                                    job.parameter.mediaSize = paperSize.toPrintPaperSize()
                                    changed = true
                                }
                                if (orientation.toPrintOrientation() in capability.orientation) {
                                    job.parameter.orientation = orientation.toPrintOrientation()
                                    changed = true
                                }
                            }
                        }
                        // parameter is assigned on the IO thread; only the notification moves to
                        // Main.
                        if (changed) {
                            parameter = job.parameter
                            withContext(Dispatchers.Main) {
                                notifyObservers("parameter")
                            }
                        }
                        // Excel URIs are turned into files with Uri.toFile, which throws for any
                        // scheme other than file; the other types go through
                        // FileUtils.copySourcesToFolder with the job's work directory.
                        job.files = ArrayList(files.map { it.toFile() })
                    }
                    PrintSourceType.PDF,
                    PrintSourceType.WORD,
                    PrintSourceType.POWERPOINT,
                    PrintSourceType.TEXT,
                    PrintSourceType.PHOTO -> {
                        job.files = ArrayList(FileUtils.copySourcesToFolder(
                            this@NfcPrinterServiceImpl.context,
                            files,
                            job.workDirectory,
                            false
                        ))
                    }
                    else -> {
                        // Other source types report code 2 and the job is never pooled.
                        withContext(Dispatchers.Main) {
                            setError(PrintExecutionException(2, "unsupported source type").toRalviRexException())
                        }
                        return@launch
                    }
                }
                withContext(Dispatchers.Main) {
                    addToPool(specify, job)
                }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        setError(e.toPrintException().toRalviRexException())
                    }
                }
            }
            return job.jobId
        } catch (e: Exception) {
            setError(e.toPrintException().toRalviRexException())
            return ""
        }
    }

    // Treats a failed check as enough space; the threshold is 100 MiB
    private fun hasEnoughStorage(directory: File): Boolean {
        try {
            // API 26 and later use StorageManager.getAllocatableBytes, older versions
            // File.usableSpace. Example: 50 MiB allocatable gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                if (manager.getAllocatableBytes(manager.getUuidForPath(directory)) >= 104857600L) {
                    return true
                }
            } else if (directory.usableSpace >= 104857600L) {
                return true
            }
        } catch (e: Exception) {
            return true
        }
        return false
    }

    /**
     * Builds default settings for the source type from the device capability and the LOCAL
     * print-mode factory, publishes them as parameter, then has the device's print function create
     * a job with no files; submitJob fills in the files afterwards.
     */
    @Throws(PrintUnexpectedException::class, RemotePrintInvalidTokenException::class)
    fun createJob(type: PrintSourceType): PrintJob {

        val device = this.device ?: throw PrintUnexpectedException(
            msg = "device cannot be null, set device first")

        val copiedCaps = PrintSettingsUtil.generateDefaultSetting(
            device,
            type,
            printModeResolver.forMode(PrintMode.LOCAL),
            device.getPrintFunction().capability
        )
        parameter = copiedCaps

        notifyObservers("parameter")

        return device.getPrintFunction().createJob(emptyArray<File>(), copiedCaps, device).also {
            it.sourceType = type
        }
    }

    /**
     * Launched on MainScope, so it runs after the caller returns. It drops the pages and previews
     * of the previous job, makes this job current, and uses PARALLEL mode when pipelineSelector
     * accepts the job, else SEQUENTIAL.
     */
    private fun addToPool(
        type: PrintSourceType,
        job: PrintJob
    ) {
        launch {
            originalPages.clear()
            previewImages.clear()
            sourceType = type
            this@NfcPrinterServiceImpl.job = job
            printState = PrintState.WAITING
            jobProgress = 0
            val pipelineMode = when {
                pipelineSelector.accept(job) -> PipelineControllerMode.PARALLEL
                else -> PipelineControllerMode.SEQUENTIAL
            }

            try {
                val device = this@NfcPrinterServiceImpl.device ?: throw IllegalStateException("Set device first")

                val spec = device.getPrintFunction()

                val pipelineParameter = spec.createPipeline(
                    pipelineMode,
                    PrintRasterizeStage(),
                    printDataStore
                )

                // Passing this object as the PipelineLogger is what routes the pipeline's reports
                // to the log* overrides below.
                pipeline.enqueue(job, this@NfcPrinterServiceImpl, pipelineParameter, true)

            } catch (e: Exception) {
                setError(e.toPrintException().toRalviRexException())
            }
        }
    }

    /**
     * Removes one page: its cached capability, its preview and the job file at the same position,
     * then renumbers the remaining previews. Example: removing index 1 from previews 0, 1 and 2
     * leaves 0 and 1 (old 2 becomes 1), each with total 2, since size is read after removal.
     */
    override fun setPrintSettings(jobId: String?, item: PrintImageInfo) {
        val job = job ?: return
        if (jobId != job.jobId) return
        printDataStore.removeParameter(item.index, job.jobId)
        previewImages.removeAll { it == item }
        previewImages = previewImages
            .map {
                PrintImageInfo(
                    if (it.index > item.index) {
                        it.index - 1
                    } else {
                        it.index
                    },
                    previewImages.size,
                    it.path
                )
            }
            .toMutableList()
        notifyObservers("previewImages")


        // Filters by position, so item.index is used as a position in job.files.
        job.files = ArrayList(job.files
            .filterIndexed { index, _ ->
                index != item.index
            })
        pipeline.replaceJob(job, 1)
    }

    /**
     * Previews are cleared only when the list differs, but page numbers are set and the job is
     * replaced with flag 16 in either case.
     */
    override fun setFileList(jobId: String?, list: ArrayList<Int>) {
        val job = job ?: return
        if (jobId != job.jobId) return
        if (job.pageNumbers != list) {
            previewImages.clear()
            notifyObservers("previewImages")
        }
        job.pageNumbers = list
        pipeline.replaceJob(job, 16)
    }

    /**
     * Appends pages. Existing preview totals are raised by the number of new URIs before copying.
     * Example: 3 previews and 2 URIs give each preview a total of 5. The copied files are then
     * appended to job.files.
     */
    override fun setPages(jobId: String?, list: ArrayList<Uri>) {
        val job = job ?: return
        if (jobId != job.jobId) return
        try {
            previewImages = previewImages
                .map {
                    PrintImageInfo(
                        it.index,
                        previewImages.size + list.size,
                        it.path
                    )
                }
                .toMutableList()
            notifyObservers("previewImages")
            val copied = FileUtils.copySourcesToFolder(
                this@NfcPrinterServiceImpl.context,
                list,
                job.workDirectory,
                false
            )
            job.files.addAll(copied.toMutableList())

            pipeline.replaceJob(job, 1)
        } catch (e: Exception) {
            setError(e.toPrintException().toRalviRexException())
            return
        }
    }

    /**
     * Stores the count and capabilities in printDataStore under the job id and clears previews; it
     * does not call replaceJob.
     */
    override fun setCopyCount(jobId: String?, count: Int, parameter: PrintCapabilities) {
        val job = job ?: return
        if (jobId == job.jobId) {
            previewImages.clear()
            notifyObservers("previewImages")

            printDataStore.updateCapability(
                job.jobId,
                count,
                parameter
            )
        }
    }

    /**
     * Binds the current device connector's network to the controller running this job; does
     * nothing if no controller is found.
     */
    override fun setPrinterId(id: String?) {
        val job = job ?: return
        val device = device ?: return
        if (id == null || id != job.jobId) return
        val network = device.connector.network
        pipeline.findController(id)?.bindNetwork(network)
    }

    /**
     * Sets the job's label and replaces the job with flag 65536.
     */
    override fun setPrinterName(jobId: String?, name: String?) {
        val job = job ?: return
        if (jobId != job.jobId) return
        job.label = name
        pipeline.replaceJob(job, 65536)
    }

    override fun applyPrintSettings(
        jobId: String?,
        param: PrintSettings,
        exclusion: List<Int>?
    ) {
        // oldParam is read before the id check and before switching threads.
        val job = job ?: return
        val oldParam = this.job?.parameter
        if (jobId != job.jobId) return
        // Flags combine: changed settings add 0x100 and a changed non-null page list adds 0x10, so
        // both give 0x110. replaceJob runs on Main only when a flag is set.
        launch(Dispatchers.IO) {
            // Bit flags telling the pipeline which parts of the job changed
            var flags = 0
            // Compared with equals, so an equal PrintSettings instance adds no flag and sends no
            // notification.
            if (param != oldParam) {
                flags = flags or 0x100
                parameter = param
                withContext(Dispatchers.Main) {
                    notifyObservers("parameter")
                }
                job.parameter = param
            }

            // A null exclusion leaves the job's page numbers untouched.
            if (exclusion != null && job.pageNumbers != exclusion) {
                withContext(Dispatchers.Main) {
                    previewImages.clear()
                    notifyObservers("previewImages")
                }
                flags = flags or 0x10
                job.pageNumbers = exclusion
            }
            if (flags != 0) {
                withContext(Dispatchers.Main) {
                    pipeline.replaceJob(job, flags)
                }
            }
        }
    }


    /**
     * Collects pages into originalPages by index. A report whose total differs from the first
     * stored page's total clears the list first. Example: pages with total 4 are stored, then a
     * report with total 5 leaves only the new page.
     */
    override fun logWarningWithCode(jobId: String, index: Int, path: String, total: Int) {
        if (originalPages.isNotEmpty() && originalPages[0].total != total) {
            originalPages.clear()
        }
        val pos = originalPages.indexOfFirst {
            it.index == index
        }
        if (pos < 0) {
            originalPages.add(
                PrintImageInfo(
                    index,
                    total,
                    path
                )
            )
        } else {
            originalPages[pos] = PrintImageInfo(index, total, path)
        }

        notifyObservers("originalPages")
    }

    /**
     * Looks up by index alone; the id argument is not used.
     */
    override fun resolveSource(index: Int, id: String): Pair<PrintCapabilities, PrintCapabilities>? {
        return this.printDataStore.cache[index]
    }

    override fun logStart(jobId: String) {
        printState = PrintState.TRANSFERRING
        notifyObservers("jobState")
    }

    /**
     * Matches existing previews by path, unlike originalPages, which matches by index; an entry
     * with the same path is replaced in place.
     */
    override fun logErrorWithCode(jobId: String, index: Int, path: String, total: Int) {

        val pos = previewImages.indexOfFirst {
            it.path == path
        }
        if (pos < 0) {
            previewImages.add(
                PrintImageInfo(
                    index,
                    total,
                    path
                )
            )
        } else {
            previewImages[pos] = PrintImageInfo(index, total, path)
        }

        notifyObservers("previewImages")
    }

    /**
     * Sets WAITING, while logTiming sets DONE; observers see only the state of the last call.
     */
    override fun logFinish(jobId: String) {
        printState = PrintState.WAITING
        notifyObservers("jobState")
    }

    override fun logTiming(jobId: String, timing: Long) {
        printState = PrintState.DONE
        notifyObservers("jobState")
    }

    /**
     * Error code 3 with a job that has no files clears previews and returns without notifying
     * jobState or lastException, though both values have already been set.
     */
    override fun logException(jobId: String, e: PrintException) {
        printState = PrintState.ERROR
        val exception = e.toRalviRexException()
        lastException = exception
        if (exception.value == 3) {
            if (job?.files?.isEmpty() == true) {
                previewImages.clear()
                notifyObservers("previewImages")
                return
            }
        }
        notifyObservers("jobState")
        notifyObservers("lastException")
    }

    /**
     * Clears previews only for the current job id.
     */
    override fun logDebug(jobId: String) {
        val job = job ?: return
        if (jobId != job.jobId) return
        previewImages.clear()
        notifyObservers("previewImages")

    }

    override fun logState(jobId: String) {
        printState = PrintState.CANCELED
        notifyObservers("jobState")
    }


    /**
     * roundToInt rounds ties up, so 42.5 gives 43.
     */
    override fun logProgress(jobId: String, percent: Float) {
        jobProgress = percent.roundToInt()
        notifyObservers("jobProgress")
    }

    /**
     * Changes no state; only the "lastNotifiedTime" observers are notified.
     */
    override fun logCancel(jobId: String) {
        notifyObservers("lastNotifiedTime")
    }

    /**
     * Stores the document info reported by the pipeline; getSession returns it and clear resets
     * it.
     */
    override fun logError(jobId: String, documentInfo: DocumentInfo) {
        this.documentInfo = documentInfo
        notifyObservers("documentInfo")
    }

    override fun logInfo(jodId: String) {
        printState = PrintState.UPDATING
        notifyObservers("jobState")
    }

    /**
     * Clears every cached capability, not only those of jobId.
     */
    override fun logStop(jodId: String) {
        printDataStore.cache.clear()
    }

    /**
     * Cancels the controller running the current job; nothing happens if none is found.
     */
    override fun setSourceId(id: String?) {
        val job = job ?: return
        if (id == null || id != job.jobId) return
        pipeline.findController(id)
            ?.cancel()
    }

    /**
     * Passes cancelPrint to the pipeline's cancel for the current job.
     */
    override fun setOption(jobId: String?, cancelPrint: Boolean) {
        val job = job ?: return
        if (jobId == null || jobId != job.jobId) return
        pipeline.cancel(jobId, cancelPrint)
    }

    /**
     * Resets the current job's state but leaves originalPages, parameter, device and
     * printDataStore as they are, does not cancel the pipeline, and sends no "originalPages" or
     * "parameter" notification.
     */
    override fun clear() {
        previewImages.clear()
        printState = PrintState.WAITING
        jobProgress = 0
        job = null
        sourceType = PrintSourceType.PHOTO
        documentInfo = null
        lastException = null
        notifyObservers("previewImages")
        notifyObservers("jobProgress")
        notifyObservers("jobState")
        notifyObservers("documentInfo")
        notifyObservers("lastException")
    }


}

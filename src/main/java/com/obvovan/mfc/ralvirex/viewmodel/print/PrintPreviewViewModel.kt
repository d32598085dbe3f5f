/*
 * Backs a print preview screen. It mirrors the state of a shared print service into LiveData,
 * derives the screen's enable and visibility flags from that state, and turns user actions into
 * service calls on the IO dispatcher. The service, device registry, status watcher and feedback
 * proposer come from the Koin global context. init adds listeners to them and connects the service
 * to the selected device, and onCleared undoes both. Actions such as execute, abort and
 * onSourceSelected only start work. onSenderEvent handles the named property changes reported
 * back, re-reading each value from the service, and every MediatorLiveData recomputes from a check
 * method over the current values.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print

import app.analytics.PrintLogUtils
import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.PrintState
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.remoteprint.RemotePrintInvalidTokenException
import com.obvovan.mfc.ralvirex.extension.disconnectP2p
import com.obvovan.mfc.ralvirex.extension.isP2pAvailable
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.data.CounterSource
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.print.PrintMode
import com.obvovan.mfc.ralvirex.model.data.print.PrinterService
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.plugin.PluginInfo
import com.obvovan.mfc.ralvirex.model.print.PluginPrintNotSupportException
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewScaling
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import document.DocumentInfo
import app.ui.observe.DeviceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.support.AppHelpers
import app.rasterizer.office.ExcelSheetsResult
import org.koin.core.context.GlobalContext
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackProposer
import com.obvovan.mfc.ralvirex.model.observable.Observable
import com.obvovan.mfc.ralvirex.model.observable.Observer
import app.logging2.SettingsListener
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope itself, so launch inside the class uses coroutineContext below. The
 * flags printing, aborting, converting and updating form the shared busy state that many derived
 * flags and check methods consult.
 */
public class PrintPreviewViewModel public constructor() : BaseViewModel(), CoroutineScope {
    public companion object {
        @JvmStatic
        public fun complete(viewModel: PrintPreviewViewModel) {
            val job: PrintJob = viewModel.printJobManager.printJob ?: return
            viewModel.launch(Dispatchers.IO) {
                viewModel.printJobManager.complete(job, true)
            }
        }
    }

    /**
     * Coroutine running watchAbort after abort(). It is cancelled once the job reaches CANCELED
     * and when the model is cleared.
     */
    public var abortJob: Job? = null

    /**
     * Passed as is to the print analytics when a job reaches DONE; nothing in this class changes
     * it.
     */
    public var notifiedFlag: Boolean = false

    /**
     * Coroutine running watchJob. startWatcher sets it, and stopWatcher cancels and clears it.
     */
    public var watcherJob: Job? = null

    /**
     * Resolved from the Koin global context while the model is built, as are the services below.
     */
    public val printPreferences: FeedbackProposer =
        GlobalContext.get().get()

    public val printJobManager: PrinterService =
        GlobalContext.get().get()

    /**
     * Root for the one-off folders that onTextShared creates.
     */
    public val cacheDirectory: File =
        GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.CACHE)

    public val deviceManager: DeviceRegistry =
        GlobalContext.get().get()

    public val statusWatcher: StatusWatcher =
        GlobalContext.get().get()

    /**
     * Files chosen as the print source. A null list is stored as given by onSourceSelected, and
     * the photo checks treat null and empty differently.
     */
    public val selectedFiles: MutableLiveData<List<Uri>?> =
        MutableLiveData(emptyList())

    /**
     * Time in milliseconds of the last no-response reset, written while holding the write lock of
     * lock.
     */
    public val lastNotifiedTime: MutableLiveData<Long> =
        MutableLiveData(0L)

    /**
     * Guards the writes to lastNotifiedTime in resetNotification and in the lastNotifiedTime
     * event.
     */
    public val lock: ReentrantReadWriteLock =
        ReentrantReadWriteLock()

    public val sourceType: MutableLiveData<PrintSourceType?> =
        MutableLiveData(PrintSourceType.UNKNOWN)

    public val device: MutableLiveData<Device?> =
        MutableLiveData()

    /**
     * Like every mediator here, it holds null until one of its sources emits while it is observed.
     */
    public val deviceSelected: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(device) { value = it != null }
        }

    public val deviceNotSelected: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(device) { value = it == null }
        }

    /**
     * Pages of the source document, kept sorted by index. isAllPagesExcluded compares their
     * indexes with excludedPages.
     */
    public val originalPages: MutableLiveData<List<PrintImageInfo>?> =
        MutableLiveData(emptyList())

    /**
     * Rendered previews sorted by index. Each entry's total is the expected page count, used for
     * load progress and the full-load checks.
     */
    public val previewImages: MutableLiveData<List<PrintImageInfo>?> =
        MutableLiveData(emptyList())

    /**
     * Page indexes the user left out. updateParameter stores a null exclusion as an empty list.
     */
    public val excludedPages: MutableLiveData<List<Int>?> =
        MutableLiveData(emptyList())

    /**
     * Last print state from the service. Only ERROR, CANCELED and DONE reset the printing and
     * aborting flags.
     */
    public val jobState: MutableLiveData<PrintState?> =
        MutableLiveData(PrintState.WAITING)

    public val jobProgress: MutableLiveData<Int?> =
        MutableLiveData(0)

    /**
     * Set to PRINTING when the service enters that state; no other state is written to it here.
     */
    public val jobDone: MutableLiveData<PrintState?> =
        MutableLiveData()

    public val error: MutableLiveData<RalviRexException?> =
        MutableLiveData(null)

    public val documentInfo: MutableLiveData<DocumentInfo?> =
        MutableLiveData()

    /**
     * Set by execute and cleared on ERROR, CANCELED or DONE.
     */
    public val printing: MutableLiveData<Boolean?> =
        MutableLiveData(false)

    public val busy: MutableLiveData<Boolean?> =
        MutableLiveData(false)

    public val aborting: MutableLiveData<Boolean?> =
        MutableLiveData(false)

    /**
     * True exactly while the service state is UPDATING.
     */
    public val updating: MutableLiveData<Boolean?> =
        MutableLiveData(false)

    public val ready: MutableLiveData<Boolean?> =
        MutableLiveData(false)

    public val selectedIndex: MutableLiveData<Int?> =
        MutableLiveData(-1)

    public val parameter: MutableLiveData<PrintSettings?> =
        MutableLiveData()

    public val deviceStatus: MutableLiveData<DeviceStatusSnapshot?> =
        MutableLiveData()

    /**
     * Starts from the status watcher's snapshot for the current device; refreshStatus keeps it in
     * step with deviceStatus. It is null when there is no status or lock data.
     */
    public val publicPrintLocked: MutableLiveData<Boolean?> =
        MutableLiveData(statusWatcher.getStatuses()[statusWatcher.getCurrentDeviceId()]?.secureFunctionLockStatus?.lockedPublicUserPrint)

    public val dismissed: MutableLiveData<Boolean?> =
        MutableLiveData(false)

    public val converting: MutableLiveData<Boolean?> =
        MutableLiveData(false)

    public val canPropose: MutableLiveData<Boolean?> =
        MutableLiveData()

    /** The feedback proposer reports "canPropose" to plain observers, not to [eventListener]. */
    private val proposerObserver = object : Observer {
        override fun propertyChanged(sender: Observable, name: String) {
            // postValue is used, so the report may come from any thread and is applied on the main
            // thread later.
            if (name == "canPropose") canPropose.postValue(printPreferences.canPropose)
        }
    }

    /**
     * Preview layout. toggleScaling moves it between SLIDE, MATRIX and PREVIEW.
     */
    public val scaling: MutableLiveData<PrintPreviewScaling?> =
        MutableLiveData(PrintPreviewScaling.SLIDE)

    public val pluginInfo: MutableLiveData<PluginInfo?> =
        MutableLiveData(null)

    public val deviceSupported: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            // A null device is passed to the service check as is.
            addSource(device) { value = printJobManager.isDeviceSupported(it) }
        }

    public val filesSelected: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            // Recomputed from device and selectedFiles, the two values hasSelectedFiles reads.
            addSource(device) { value = hasSelectedFiles() }
            addSource(selectedFiles) { value = hasSelectedFiles() }
        }

    public val photosSelected: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(device) { value = hasPhotos() }
            addSource(sourceType) { value = hasPhotos() }
            addSource(selectedFiles) { value = hasPhotos() }
        }

    /** The screen's "no photo" hint: a PHOTO source on a supported device with nothing selected. */
    public val noPhotosSelected: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(device) { value = hasNoPhotos() }
            addSource(sourceType) { value = hasNoPhotos() }
            addSource(selectedFiles) { value = hasNoPhotos() }
        }

    /** Whether the printer is reached over Wi-Fi Direct; the screen hides its status panel then. */
    public val p2pDevice: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            // A null device gives false rather than null.
            addSource(device) { value = it?.isP2pAvailable() == true }
        }

    /**
     * Lists all four values isAllPagesExcluded reads. A value read but not added as a source would
     * leave the flag stale after it changes.
     */
    public val allPagesExcluded: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(device) { value = isAllPagesExcluded() }
            addSource(sourceType) { value = isAllPagesExcluded() }
            addSource(originalPages) { value = isAllPagesExcluded() }
            addSource(excludedPages) { value = isAllPagesExcluded() }
        }

    public val documentPreviewAvailable: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            // One lambda is shared by all three sources, so the flag is rebuilt from the current
            // values whichever of them changed.
            val update = {
                value = printJobManager.isDeviceSupported(device.value) &&
                    sourceType.value?.isDocument == true &&
                    !previewImages.value.isNullOrEmpty()
            }
            addSource(device) { update() }
            addSource(sourceType) { update() }
            addSource(previewImages) { update() }
        }

    /**
     * The sources cover every value canMatrixScale reads, so a change of scaling also refreshes
     * it.
     */
    public val matrixScaleEnabled: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(device) { value = canMatrixScale() }
            addSource(previewImages) { value = canMatrixScale() }
            addSource(printing) { value = canMatrixScale() }
            addSource(aborting) { value = canMatrixScale() }
            addSource(scaling) { value = canMatrixScale() }
        }

    public val slideScaleEnabled: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(device) { value = canSlideScale() }
            addSource(previewImages) { value = canSlideScale() }
            addSource(printing) { value = canSlideScale() }
            addSource(aborting) { value = canSlideScale() }
            addSource(scaling) { value = canSlideScale() }
        }

    public val deviceReady: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(device) { value = isDeviceReady() }
            addSource(printing) { value = isDeviceReady() }
            addSource(aborting) { value = isDeviceReady() }
            addSource(updating) { value = isDeviceReady() }
        }

    /**
     * Ignores converting, unlike printEnabled.
     */
    public val idleState: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(printing) { value = isIdle() }
            addSource(aborting) { value = isIdle() }
            addSource(updating) { value = isIdle() }
        }

    public val settingsVisible: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(device) { value = canShowSettings() }
            addSource(previewImages) { value = canShowSettings() }
            addSource(printing) { value = canShowSettings() }
            addSource(aborting) { value = canShowSettings() }
            addSource(converting) { value = canShowSettings() }
            addSource(updating) { value = canShowSettings() }
        }

    public val printEnabled: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            // Printing needs a supported device, at least one preview and none of the four busy
            // flags set. A null busy flag counts as not set.
            val update = {
                value = printJobManager.isDeviceSupported(device.value) &&
                    !previewImages.value.isNullOrEmpty() &&
                    printing.value != true &&
                    aborting.value != true &&
                    converting.value != true &&
                    updating.value != true
            }
            addSource(printing) { update() }
            addSource(aborting) { update() }
            addSource(device) { update() }
            addSource(previewImages) { update() }
            addSource(converting) { update() }
            addSource(updating) { update() }
        }

    /**
     * isPrinting turns false at 100 percent progress, so progress is a source too.
     */
    public val printingInProgress: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(printing) { value = isPrinting() }
            addSource(aborting) { value = isPrinting() }
            addSource(converting) { value = isPrinting() }
            addSource(jobProgress) { value = isPrinting() }
        }

    public val previewLoadProgress: MediatorLiveData<Float> =
        MediatorLiveData<Float>().apply {
            // This is the percentage of preview pages loaded so far. With 3 of 12 pages loaded it
            // is 25. An empty or null list gives 0.
            addSource(previewImages) { images ->
                value = if (images.isNullOrEmpty()) 0f else images.size * 100f / images.first().total
            }
        }

    public val photoSource: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(sourceType) { value = it == PrintSourceType.PHOTO }
        }

    /**
     * Same test as photoShareEnabled; canPrintPhoto and canSharePhoto have identical bodies.
     */
    public val photoPrintEnabled: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(sourceType) { value = canPrintPhoto() }
            addSource(device) { value = canPrintPhoto() }
            addSource(previewImages) { value = canPrintPhoto() }
            addSource(selectedFiles) { value = canPrintPhoto() }
            addSource(printing) { value = canPrintPhoto() }
            addSource(aborting) { value = canPrintPhoto() }
            addSource(converting) { value = canPrintPhoto() }
            addSource(updating) { value = canPrintPhoto() }
        }

    public val pluginSource: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(sourceType) {
                value = it == PrintSourceType.PLUGIN || it == PrintSourceType.PLUGIN_LABEL
            }
        }

    public val photoShareEnabled: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(sourceType) { value = canSharePhoto() }
            addSource(device) { value = canSharePhoto() }
            addSource(previewImages) { value = canSharePhoto() }
            addSource(selectedFiles) { value = canSharePhoto() }
            addSource(printing) { value = canSharePhoto() }
            addSource(aborting) { value = canSharePhoto() }
            addSource(converting) { value = canSharePhoto() }
            addSource(updating) { value = canSharePhoto() }
        }

    /**
     * Like photoPrintEnabled, but also true for COPY sources.
     */
    public val photoOrCopyPrintEnabled: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(sourceType) { value = canPrintPhotoOrCopy() }
            addSource(device) { value = canPrintPhotoOrCopy() }
            addSource(previewImages) { value = canPrintPhotoOrCopy() }
            addSource(selectedFiles) { value = canPrintPhotoOrCopy() }
            addSource(printing) { value = canPrintPhotoOrCopy() }
            addSource(aborting) { value = canPrintPhotoOrCopy() }
            addSource(converting) { value = canPrintPhotoOrCopy() }
            addSource(updating) { value = canPrintPhotoOrCopy() }
        }

    /**
     * Runs after every property above, so the mediators and proposerObserver already exist here.
     * Listeners are added before connect so that changes the service reports from then on reach
     * this model; parameter is read after connect.
     */
    init {
        printJobManager.addObserver(eventListener)
        deviceManager.addObserver(eventListener)
        printPreferences.addObserver(proposerObserver)
        statusWatcher.addObserver(eventListener)

        printJobManager.connect(deviceManager.getSelected())
        parameter.value = printJobManager.getParameter()

        refreshStatus()
    }

    /**
     * Main is the dispatcher for launches that name none, but every launch in this class names
     * Dispatchers.IO.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + Job()

    /**
     * Re-reads the named property from its service and writes it to the matching LiveData. Names
     * not listed go to the base class.
     */
    override fun onSenderEvent(sender: DeviceEvent, propertyName: String) {
        when (propertyName) {
            "jobState" -> {
                AppHelpers.setValueIfChanged(jobState, printJobManager.printState)
                // Written on every state report, so it drops back to false as soon as the state
                // leaves UPDATING.
                updating.value = printJobManager.printState == PrintState.UPDATING
                when (printJobManager.printState) {
                    PrintState.PRINTING -> {
                        jobDone.value = printJobManager.printState
                    }
                    // ERROR surfaces the service error and stops the watcher. The printing and
                    // aborting flags reset so the print controls come back.
                    PrintState.ERROR -> {
                        printing.value = false
                        aborting.value = false
                        error.value = printJobManager.error
                        stopWatcher()
                    }
                    // abort() already stopped the watcher, so only the abort watch is left to
                    // cancel.
                    PrintState.CANCELED -> {
                        printing.value = false
                        aborting.value = false
                        abortJob?.cancel()
                        abortJob = null
                    }
                    // Collects analytics for the finished job. Any failure, such as minBy on an
                    // empty previewItems, is swallowed, so the flag reset and watcher stop below
                    // always run.
                    PrintState.DONE -> {
                        val job = printJobManager.printJob
                        if (job != null) {
                            try {
                                val currentDevice = printJobManager.getDevice()
                                if (currentDevice != null) {
                                    val jobId = printJobManager.jobId
                                    val analyticsProvider: SettingsListener =
                                        GlobalContext.get().scopeRegistry.rootScope.get()
                                    val p = printJobManager.getParameter()
                                    if (p != null) {
                                        val printSourceType: PrintSourceType =
                                            printJobManager.sourceType
                                        // Number of preview items, not of file pages.
                                        val count: Int = printJobManager.previewItems.size
                                        // Size in bytes of the largest file in the job, or 0 when
                                        // it has none.
                                        val inFile: Long = job.files.maxOfOrNull {
                                            it.length()
                                        } ?: 0
                                        val f: Boolean = notifiedFlag
                                        val isSettingsChanged = false
                                        val mediaSize: PrintMediaSize? =
                                            printJobManager.capabilityInfo
                                        // The job id is reported only in REMOTE mode; other modes
                                        // send null.
                                        val directPrintFile: Long? =
                                            if (printJobManager.getPrintMode() == PrintMode.REMOTE) jobId else null
                                        val firstPage: Int = printJobManager.printerInfo?.totalPageCount ?: 0
                                        // Indexes are zero-based and logged one-based. Preview
                                        // items with indexes 2, 3 and 5 give outFile 3 and
                                        // lastPage 6.
                                        val outFile: Int =
                                            printJobManager.previewItems.minBy { it.index }.index + 1
                                        val lastPage: Int =
                                            printJobManager.previewItems.maxBy { it.index }.index + 1
                                        PrintLogUtils.logPrintExecute(
                                            analyticsProvider,
                                            currentDevice,
                                            p,
                                            printSourceType,
                                            count,
                                            inFile,
                                            f,
                                            isSettingsChanged,
                                            mediaSize,
                                            directPrintFile,
                                            firstPage,
                                            Pair(outFile, lastPage)
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                        // Reached whether or not logging succeeded.
                        printing.value = false
                        aborting.value = false
                        // Labels the counter source "print" once a job finishes.
                        val source: CounterSource = GlobalContext.get().get()
                        source.setLabel("print")
                        stopWatcher()
                    }
                    else -> {
                    }
                }
            }
            "documentInfo" -> AppHelpers.setValueIfChanged(documentInfo, printJobManager.printerInfo)
            "device" -> device.value = printJobManager.getDevice()
            "lastNotifiedTime" -> {
                // A thread holding the read lock of a ReentrantReadWriteLock cannot also take its
                // write lock and would block on itself. So, unless this thread already holds the
                // write lock, its read holds are counted and released first, then retaken in
                // finally before the write lock is released, a downgrade the lock allows. For
                // example, two read holds and no write hold give zero = 2.
                val lockRead = lock.readLock()
                var zero = 0
                if (lock.writeHoldCount == 0) {
                    zero = lock.readHoldCount
                }
                for (i in 0 until zero) {
                    lockRead.unlock()
                }
                val lockWrite = lock.writeLock()
                lockWrite.lock()
                try {
                    val now = Date().time
                    tracker.debug("last notified time: $now", null)
                    lastNotifiedTime.value = now
                } finally {
                    for (i in 0 until zero) {
                        lockRead.lock()
                    }
                    lockWrite.unlock()
                }
            }
            "previewImages" -> {
                // Sorted so previews show in page order, whatever order the service holds them in.
                previewImages.value = printJobManager.previewItems.sortedBy { it.index }
            }
            "jobProgress" -> AppHelpers.setValueIfChanged(jobProgress, printJobManager.pageCount)
            "latestStatuses" -> refreshStatus()
            "current" -> try {
                // Handles a change of the selected device. The shown device is read before
                // connect. Capabilities are fetched again only when that device was unsupported
                // and the new selection is supported, using the current files, source type and
                // document info.
                val currDevice: Device? = device.value
                printJobManager.connect(deviceManager.getSelected())
                if (!printJobManager.isDeviceSupported(currDevice) &&
                    printJobManager.isDeviceSupported(deviceManager.getSelected())
                ) {
                    // A null file list or source type leaves onSenderEvent here, but finally still
                    // runs refreshStatus.
                    val selectedFiles2 = selectedFiles.value ?: return
                    val sourceType2 = sourceType.value ?: return
                    launch(Dispatchers.IO) {
                        printJobManager.fetchCapabilities(
                            selectedFiles2,
                            sourceType2,
                            documentInfo.value
                        )
                    }
                }
            } catch (e: PluginPrintNotSupportException) {
                // Both failures end up in error; the token failure is converted first.
                error.value = e
            } catch (t: RemotePrintInvalidTokenException) {
                error.value = t.toRalviRexException()
            } finally {
                refreshStatus()
            }
            "originalPages" -> {
                // Kept in index order, like previewImages.
                val sortedWith = printJobManager.documentList.sortedBy { it.index }
                AppHelpers.setValueIfChanged(originalPages, sortedWith)
            }
            "parameter" -> parameter.value = printJobManager.getParameter()
            else -> super.onSenderEvent(sender, propertyName)
        }
    }

    /**
     * Starts cancelling the current job, and does nothing without one. The abort watch and the job
     * removal run as two separate IO coroutines, so their order is not fixed. The CANCELED state
     * later clears the flags.
     */
    public fun abort() {
        val job = printJobManager.printJob ?: return
        aborting.value = true
        stopWatcher()
        abortJob = launch(Dispatchers.IO) {
            printJobManager.watchAbort()
        }
        launch(Dispatchers.IO) {
            printJobManager.removeItem(job.jobId)
        }
    }

    /** Settings and excluded pages returned by the settings or page range screen. */
    public fun updateParameter(exclusion: List<Int>?, settings: PrintSettings) {
        // Set at once on the main thread, so the excluded-page flags update before the service
        // call. A null exclusion is stored as empty but passed to the service as given, and the
        // job id is null when no job exists.
        excludedPages.value = exclusion ?: emptyList()
        launch(Dispatchers.IO) {
            printJobManager.updateParameter(printJobManager.printJob?.jobId, settings, exclusion)
        }
    }

    /**
     * Sends the prepared job; nothing happens without one. The job counts as printing and as
     * started (busy) from here, and the watcher follows it.
     */
    public fun execute() {
        if (printJobManager.printJob == null) return
        printing.value = true
        busy.value = true
        // The no-response clock starts at the moment of sending, before the watcher starts.
        lastNotifiedTime.value = Date().time
        startWatcher()
        launch(Dispatchers.IO) {
            printJobManager.execute()
        }
    }

    /** Restarts the watcher from now after a no-response message; it runs again only while a job prints. */
    public fun resetNotification() {
        // Stopped first so that only one watcher runs after the restart.
        stopWatcher()
        // The same lock the lastNotifiedTime event writes under.
        lock.writeLock().lock()
        try {
            lastNotifiedTime.value = Date().time
        } finally {
            lock.writeLock().unlock()
        }
        if (printing.value == true && aborting.value != true) startWatcher()
    }

    /**
     * Stores a new print source and asks the service for its capabilities on the IO dispatcher. An
     * UNKNOWN type only reports an error and keeps the current selection. The LiveData are set
     * before the fetch starts, so the flags reflect the new source at once. A null file list is
     * stored, but no fetch runs.
     */
    public fun onSourceSelected(files: List<Uri>?, type: PrintSourceType, info: ExcelSheetsResult?) {
        if (type == PrintSourceType.UNKNOWN) {
            error.value = PrintExecutionException(2, "Unknown source type").toRalviRexException()
            return
        }

        selectedFiles.value = files
        sourceType.value = type
        documentInfo.value = info
        launch(Dispatchers.IO) {
            files?.let {
                printJobManager.fetchCapabilities(it, type, info)
            }
        }
    }

    /**
     * Prints shared text by saving it to a new file in its own UUID-named folder under
     * cacheDirectory, then selecting that file as a TEXT source. The file is written on the IO
     * dispatcher. onSourceSelected runs back on Main because it sets LiveData values directly,
     * which must happen on the main thread.
     */
    public fun onTextShared(text: String) {
        launch(Dispatchers.IO) {
            val dir = File(cacheDirectory, UUID.randomUUID().toString())
            if (!dir.exists()) dir.mkdirs()
            val file: File = File.createTempFile("tmp", ".txt", dir)
            file.writeText(text)
            withContext(Dispatchers.Main) {
                onSourceSelected(listOf(Uri.fromFile(file)), PrintSourceType.TEXT, null)
            }
        }
    }

    /**
     * Selects the given files as a COPY source. The media size goes to the service first, before
     * the capability fetch that follows. documentInfo is left as it was.
     */
    public fun setCopyFiles(files: Array<File>, size: PrintMediaSize) {
        printJobManager.setCapabilityInfo(size)

        val filesList = files.map { Uri.fromFile(it) }
        selectedFiles.value = filesList
        sourceType.value = PrintSourceType.COPY

        launch(Dispatchers.IO) {
            printJobManager.fetchCapabilities(filesList, PrintSourceType.COPY, null)
        }
    }

    /**
     * Selects a plugin's files as the source. App id "1" gives PLUGIN_LABEL; "0" and any other id
     * give PLUGIN. The files arrive as paths and are turned into file Uris.
     */
    public fun setPluginInfo(info: PluginInfo) {
        pluginInfo.value = info
        printJobManager.setPlugin(info)
        val filesList = info.files.map { Uri.fromFile(File(it)) }
        selectedFiles.value = filesList
        val pType: PrintSourceType = when (info.app.id) {
            "0" -> PrintSourceType.PLUGIN
            "1" -> PrintSourceType.PLUGIN_LABEL
            else -> PrintSourceType.PLUGIN
        }
        sourceType.value = pType
        launch(Dispatchers.IO) {
            printJobManager.fetchCapabilities(filesList, pType, null)
        }
    }

    /**
     * Starts watchJob on the IO dispatcher and keeps its handle in watcherJob; execute and
     * resetNotification call it.
     */
    public fun startWatcher() {
        tracker.debug("stop watcher", null)
        watcherJob = launch(Dispatchers.IO) {
            printJobManager.watchJob()
        }
    }

    /**
     * Cancellation is cooperative, so watchJob stops at its next suspension point.
     */
    public fun stopWatcher() {
        tracker.debug("stop watcher", null)
        watcherJob?.cancel()
        watcherJob = null
    }

    /**
     * Copies the current device's status from the status watcher into deviceStatus and
     * publicPrintLocked. While the shown device is still making a P2P connection it returns early,
     * and both keep their last values. With no status entry, both become null.
     */
    public fun refreshStatus() {
        val currentDevice = device.value
        if (currentDevice != null && currentDevice.isP2pConnecting()) return
        val status = statusWatcher.getStatuses()[statusWatcher.getCurrentDeviceId()]
        deviceStatus.value = status
        publicPrintLocked.value = status?.secureFunctionLockStatus?.lockedPublicUserPrint
    }

    /**
     * On tablets it always sets MATRIX. On phones SLIDE goes to MATRIX and PREVIEW goes to SLIDE,
     * while MATRIX and null stay as they are.
     */
    public fun toggleScaling() {
        if (CommonUtils.isTablet()) {
            scaling.value = PrintPreviewScaling.MATRIX
            return
        }
        if (scaling.value == PrintPreviewScaling.SLIDE) {
            scaling.value = PrintPreviewScaling.MATRIX
            return
        }
        if (scaling.value == PrintPreviewScaling.PREVIEW) {
            scaling.value = PrintPreviewScaling.SLIDE
        }
    }

    /**
     * Needs a device and non-null preview and page lists, and returns false otherwise.
     */
    public fun canPrintSelection(): Boolean {
        val currentDevice: Device = device.value ?: return false
        val previewImage = previewImages.value ?: return false
        val pages = originalPages.value ?: return false
        val excluded: List<Int> = excludedPages.value ?: emptyList()
        val printable: Boolean = pages.filterNot {
            it.index in excluded
        }.isEmpty()
        val printingFlag: Boolean = printing.value ?: false
        val abortingFlag: Boolean = aborting.value ?: false
        val updatingFlag: Boolean = updating.value ?: false
        val convertingFlag: Boolean = converting.value ?: false
        return if (pages.isNotEmpty() && printable) {
            true
        } else {
            // The preview must be fully loaded: with 12 pages expected, all 12 previews must be
            // present. The device must also be supported, with no busy flag set.
            printJobManager.isDeviceSupported(currentDevice)
                    && previewImage.isNotEmpty()
                    && previewImage.size == previewImage.first().total
                    && !printingFlag
                    && !abortingFlag
                    && !convertingFlag
                    && !updatingFlag
        }
    }

    /**
     * A null printing or aborting flag counts as busy, so the mode stays off until both are known.
     * On tablets it is on unless the layout is SLIDE; on phones it is on unless the layout is
     * PREVIEW. A null layout counts as SLIDE.
     */
    public fun canMatrixScale(): Boolean {
        val printingFlag: Boolean = printing.value ?: true
        val abortingFlag: Boolean = aborting.value ?: true
        val previewImage = previewImages.value ?: return false
        val currentDevice: Device = device.value ?: return false
        val currentScaling = scaling.value ?: PrintPreviewScaling.SLIDE

        return previewImage.isNotEmpty()
                && printJobManager.isDeviceSupported(currentDevice)
                && !printingFlag
                && !abortingFlag
                && if (CommonUtils.isTablet()) {
            currentScaling != PrintPreviewScaling.SLIDE
        } else {
            currentScaling != PrintPreviewScaling.PREVIEW
        }
    }

    /**
     * Same checks as canMatrixScale, but on any device type it is on unless the layout is MATRIX.
     * On a phone in SLIDE, both this and canMatrixScale are true.
     */
    public fun canSlideScale(): Boolean {
        val printingFlag: Boolean = printing.value ?: true
        val abortingFlag: Boolean = aborting.value ?: true
        val previewImage = previewImages.value ?: return false
        val currentDevice: Device = device.value ?: return false
        val currentScaling: PrintPreviewScaling = scaling.value ?: PrintPreviewScaling.SLIDE
        return previewImage.isNotEmpty()
                && printJobManager.isDeviceSupported(currentDevice)
                && !printingFlag
                && !abortingFlag
                && currentScaling != PrintPreviewScaling.MATRIX
    }

    /**
     * Compares with false and 100 exactly, so a null aborting or converting flag gives false, and
     * so does progress 100. With printing true, both other flags false and progress 40, it is
     * true.
     */
    public fun isPrinting(): Boolean {
        return printing.value == true
                && aborting.value == false
                && converting.value == false
                && jobProgress.value != 100
    }

    /**
     * Photo printing needs one preview per selected file: 3 photos with 2 previews give false
     * until the third preview arrives.
     */
    public fun canPrintPhoto(): Boolean {
        val type = sourceType.value ?: return false
        val currentDevice = device.value ?: return false
        val previews = previewImages.value ?: return false
        val files = selectedFiles.value ?: return false
        val printingFlag: Boolean = printing.value ?: false
        val abortingFlag: Boolean = aborting.value ?: false
        val updatingFlag: Boolean = updating.value ?: false
        val convertingFlag: Boolean = converting.value ?: false
        return type == PrintSourceType.PHOTO
                && printJobManager.isDeviceSupported(currentDevice)
                && previews.size == files.size
                && !printingFlag
                && !abortingFlag
                && !convertingFlag
                && !updatingFlag
    }

    /**
     * Null flags count as not set, so a freshly built model is idle.
     */
    public fun isIdle(): Boolean {
        val printingFlag: Boolean = printing.value ?: false
        val abortingFlag: Boolean = aborting.value ?: false
        val updatingFlag: Boolean = updating.value ?: false
        return !printingFlag && !abortingFlag && !updatingFlag
    }

    /**
     * Like isIdle, but it also needs a supported device.
     */
    public fun isDeviceReady(): Boolean {
        val currentDevice = device.value ?: return false
        val printingFlag: Boolean = printing.value ?: false
        val abortingFlag: Boolean = aborting.value ?: false
        val updatingFlag: Boolean = updating.value ?: false
        return printJobManager.isDeviceSupported(currentDevice) && !printingFlag && !abortingFlag && !updatingFlag
    }

    /**
     * Same result as canPrintPhoto for every input.
     */
    public fun canSharePhoto(): Boolean {
        val type = sourceType.value ?: return false
        val currentDevice = device.value ?: return false
        val previews = previewImages.value ?: return false
        val files = selectedFiles.value ?: return false
        val printingFlag: Boolean = printing.value ?: false
        val abortingFlag: Boolean = aborting.value ?: false
        val updatingFlag: Boolean = updating.value ?: false
        val convertingFlag: Boolean = converting.value ?: false
        return type == PrintSourceType.PHOTO
                && printJobManager.isDeviceSupported(currentDevice)
                && previews.size == files.size
                && !printingFlag
                && !abortingFlag
                && !convertingFlag
                && !updatingFlag
    }

    /**
     * Same as canPrintPhoto, but it also accepts COPY.
     */
    public fun canPrintPhotoOrCopy(): Boolean {
        val type = sourceType.value ?: return false
        val currentDevice = device.value ?: return false
        val previews = previewImages.value ?: return false
        val files = selectedFiles.value ?: return false
        val printingFlag: Boolean = printing.value ?: false
        val abortingFlag: Boolean = aborting.value ?: false
        val updatingFlag: Boolean = updating.value ?: false
        val convertingFlag: Boolean = converting.value ?: false
        return (type == PrintSourceType.PHOTO || type == PrintSourceType.COPY)
                && printJobManager.isDeviceSupported(currentDevice)
                && previews.size == files.size
                && !printingFlag
                && !abortingFlag
                && !convertingFlag
                && !updatingFlag
    }

    /**
     * A null converting flag always yields false. Settings also require the device to be
     * valid, which the other checks here do not test.
     */
    public fun canShowSettings(): Boolean {
        val previews = previewImages.value ?: return false
        val convertingFlag = converting.value
        if (convertingFlag != null) {
            val currentDevice = device.value ?: return false
            val printingFlag: Boolean = printing.value ?: false
            val abortingFlag: Boolean = aborting.value ?: false
            val updatingFlag: Boolean = updating.value ?: false
            if (previews.isNotEmpty()
                && !convertingFlag
                && printJobManager.isDeviceSupported(currentDevice)
                && currentDevice.valid
                && !printingFlag
                && !abortingFlag
                && !updatingFlag
            ) {
                return true
            }
        }
        return false
    }

    /**
     * A null file list counts as zero files, so this is false. hasNoPhotos is false in that case
     * too, so neither hint shows.
     */
    public fun hasPhotos(): Boolean {
        val currentDevice = device.value ?: return false
        val type = sourceType.value ?: return false
        val count = selectedFiles.value?.size ?: 0
        return printJobManager.isDeviceSupported(currentDevice) && type == PrintSourceType.PHOTO && count > 0
    }

    /**
     * True only for document sources with at least one page where every page index is excluded.
     * Pages 0, 1 and 2 with exclusions 0, 1 and 2 give true; exclusions 0 and 2 give false.
     */
    public fun isAllPagesExcluded(): Boolean {
        val currentDevice = device.value ?: return false
        val type = sourceType.value ?: return false
        val pages = originalPages.value ?: return false
        val excluded: List<Int> = excludedPages.value ?: emptyList()
        val remaining = pages.filterNot { it.index in excluded }
        return printJobManager.isDeviceSupported(currentDevice) && type.isDocument && pages.isNotEmpty() && remaining.isEmpty()
    }

    /**
     * Needs an actual empty list; a null list returns false.
     */
    public fun hasNoPhotos(): Boolean {
        val currentDevice = device.value ?: return false
        val type = sourceType.value ?: return false
        val files = selectedFiles.value ?: return false
        return printJobManager.isDeviceSupported(currentDevice) && type == PrintSourceType.PHOTO && files.isEmpty()
    }

    /**
     * Needs at least one file and a supported device.
     */
    public fun hasSelectedFiles(): Boolean {
        val count = selectedFiles.value?.size ?: 0
        val currentDevice = device.value ?: return false
        return count > 0 && printJobManager.isDeviceSupported(currentDevice)
    }

    /**
     * Cancels both watchers, removes exactly the listeners that init added, then clears the
     * service. A selected device still in the middle of a P2P connection is disconnected.
     */
    override fun onCleared() {
        super.onCleared()
        stopWatcher()
        abortJob?.cancel()
        abortJob = null

        printJobManager.removeObserver(eventListener)
        printJobManager.clear()
        deviceManager.removeObserver(eventListener)
        printPreferences.removeObserver(proposerObserver)
        statusWatcher.removeObserver(eventListener)

        val dev = deviceManager.getSelected()
        if (dev != null && dev.isP2pConnecting()) {
            dev.disconnectP2p()
        }
    }
}

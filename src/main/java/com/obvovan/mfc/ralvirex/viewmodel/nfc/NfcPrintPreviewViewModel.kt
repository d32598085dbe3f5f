/*
 * Backs the NFC print preview screen, holding as LiveData the job input (image URIs and source
 * type), the preview and original page lists, job state, progress and errors, plus a set of
 * derived enable and visibility flags. Public calls such as print, execute and abort drive the
 * PrintControl taken from Koin, and named events handled in onSenderEvent copy that controller's
 * current values back into the matching LiveData. Each MediatorLiveData recomputes its flag
 * through one predicate whenever one of its listed sources changes. A 3 s loop asks StatusWatcher
 * to refresh device status, and while a job runs a 1 s watcher raises a connection error after 90
 * s without a notification. The expected order is print to submit, execute to start, then abort or
 * completePrint; onCleared detaches observers and cancels every coroutine.
 */
package com.obvovan.mfc.ralvirex.viewmodel.nfc

import app.ui.observe.DeviceEvent

import app.analytics.PrintLogUtils
import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintConnectException
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.PrintState
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.status.StatusFunction
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.data.CounterSource
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.nfc.DeviceHolder
import com.obvovan.mfc.ralvirex.model.nfc.PrintControl
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewScaling
import com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewSlideview
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo
import document.DocumentInfo
import app.support.AppHelpers
import app.logging2.SettingsListener
import app.rasterizer.office.ExcelSheetsResult
import java.util.ArrayList
import java.util.Comparator
import java.util.Date
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

class NfcPrintPreviewViewModel : BaseViewModel(), CoroutineScope {
    /**
     * The running no-response watcher from startWatcher; each start cancels and replaces it, and
     * stopWatcher cancels it and sets it to null.
     */
    var watcherJob: Job? = null
    /**
     * The 30 s fallback launched by abort that clears printing and aborting; the CANCELED branch
     * of onSenderEvent cancels it and sets it to null.
     */
    var abortJob: Job? = null

    /**
     * Launches default to the main thread; cancelling this Job in onCleared stops every coroutine
     * launched here, including those that switched to Dispatchers.IO.
     */
    override val coroutineContext: CoroutineContext
        = Dispatchers.Main + Job()
    /**
     * Resolved from the global Koin container while the model is built, so these definitions must
     * already be registered or get throws.
     */
    val nfcPrinter: PrintControl = GlobalContext.get().get()
    val nfcConnection: DeviceHolder = GlobalContext.get().get()
    val statusWatcher: StatusWatcher = GlobalContext.get().get()
    /**
     * Epoch milliseconds of the last device notification, starting at 0; written under the write
     * side of lock, read by the watcher under the read side.
     */
    val lastNotifiedTime = MutableLiveData<Long>(0L)
    val lock = ReentrantReadWriteLock()

    /**
     * Set by print; canPrintPhotos compares its size with the preview count to tell whether every
     * image already has a preview.
     */
    val imageUris: MutableLiveData<List<Uri>> = MutableLiveData(emptyList())

    val sourceType: MutableLiveData<PrintSourceType> = MutableLiveData(PrintSourceType.UNKNOWN)
    val device = MutableLiveData<Device>()
    val originalPages: MutableLiveData<List<PrintImageInfo>> = MutableLiveData(emptyList())
    val previewImages = MutableLiveData<List<PrintImageInfo>>(emptyList())
    /**
     * Page indexes left out, matched against PrintImageInfo.index of originalPages in
     * canPrintOriginalPages and canPrintDocumentPages.
     */
    val excludedPageNumbers = MutableLiveData<List<Int>>(emptyList())

    val jobState = MutableLiveData(PrintState.WAITING)
    val jobProgress = MutableLiveData(0)
    val error = MutableLiveData<RalviRexException?>(null)
    val documentInfo = MutableLiveData<DocumentInfo?>()

    /**
     * printing is set by execute and cleared on ERROR, CANCELED, DONE or the abort timeout;
     * aborting runs from abort until one of those; updating mirrors PrintState.UPDATING.
     */
    val printing = MutableLiveData(false)
    val started = MutableLiveData(false)
    val aborting = MutableLiveData(false)
    val updating = MutableLiveData(false)
    val finished = MutableLiveData(false)

    val parameter = MutableLiveData<PrintSettings?>()

    /**
     * Starts at -1; pagesEnabled compares it with the last preview index.
     */
    val selectedIndex = MutableLiveData<Int?>(-1)
    val latestStatuses = MutableLiveData<DeviceStatusSnapshot?>()

    val scaling = MutableLiveData(NfcPrintPreviewScaling.SLIDE)

    /**
     * True only for an idle PHOTO job on a real device once every URI has a preview; recomputed
     * whenever any of its seven sources changes.
     */
    val photoEnabled = MediatorLiveData<Boolean>().apply {
        addSource(device) { value = canPrintPhotos() }
        addSource(imageUris) { value = canPrintPhotos() }
        addSource(sourceType) { value = canPrintPhotos() }
        addSource(previewImages) { value = canPrintPhotos() }
        addSource(printing) { value = canPrintPhotos() }
        addSource(aborting) { value = canPrintPhotos() }
        addSource(updating) { value = canPrintPhotos() }
    }
    /**
     * A change of printing or aborting alone doesn't recompute this, although canPrintPreviewPages
     * reads both; the value catches up on the next change of a listed source.
     */
    val previewEnabled = MediatorLiveData<Boolean>().apply {
        addSource(device) { value = canPrintPreviewPages() }
        addSource(sourceType) { value = canPrintPreviewPages() }
        addSource(imageUris) { value = canPrintPreviewPages() }
        addSource(previewImages) { value = canPrintPreviewPages() }
    }
    /**
     * True when the document has pages and every one of them is in excludedPageNumbers; see
     * canPrintDocumentPages.
     */
    val pageSelectEnabled = MediatorLiveData<Boolean>().apply {
        addSource(device) { value = canPrintDocumentPages() }
        addSource(sourceType) { value = canPrintDocumentPages() }
        addSource(originalPages) { value = canPrintDocumentPages() }
        addSource(excludedPageNumbers) { value = canPrintDocumentPages() }
    }
    /**
     * Computed by canPrintSelectedUris; imageUris is not a source here, so a new URI list is
     * reflected only when device, sourceType or previewImages next changes.
     */
    val printEnabled = MediatorLiveData<Boolean>().apply {
        addSource(device) { value = canPrintSelectedUris() }
        addSource(sourceType) { value = canPrintSelectedUris() }
        addSource(previewImages) { value = canPrintSelectedUris() }
    }
    /**
     * True for an idle, online real device with previews while the mode is not MATRIX.
     */
    val scalingEnabled = MediatorLiveData<Boolean>().apply {
        addSource(device) { value = canChangeScaling() }
        addSource(previewImages) { value = canChangeScaling() }
        addSource(printing) { value = canChangeScaling() }
        addSource(aborting) { value = canChangeScaling() }
        addSource(scaling) { value = canChangeScaling() }
    }
    /**
     * Computed by canPrintWithScaling, the scaling-mode check, so it reflects preview mode and
     * idleness rather than any running job.
     */
    val abortEnabled = MediatorLiveData<Boolean>().apply {
        addSource(device) { value = canPrintWithScaling() }
        addSource(previewImages) { value = canPrintWithScaling() }
        addSource(printing) { value = canPrintWithScaling() }
        addSource(aborting) { value = canPrintWithScaling() }
        addSource(scaling) { value = canPrintWithScaling() }
    }
    /**
     * Computed by isAbortable: true only while printing is true and aborting is exactly false.
     */
    val retryEnabled = MediatorLiveData<Boolean>().apply {
        addSource(device) { value = isAbortable() }
        addSource(printing) { value = isAbortable() }
        addSource(aborting) { value = isAbortable() }
        addSource(updating) { value = isAbortable() }
    }
    /**
     * Computed by canPrintOriginalPages, which is true when every page is excluded or when all
     * pages of an idle job have previews.
     */
    val documentEnabled = MediatorLiveData<Boolean>().apply {
        addSource(device) { value = canPrintOriginalPages() }
        addSource(previewImages) { value = canPrintOriginalPages() }
        addSource(printing) { value = canPrintOriginalPages() }
        addSource(aborting) { value = canPrintOriginalPages() }
        addSource(updating) { value = canPrintOriginalPages() }
    }
    /**
     * Elvis binds tighter than !=, so selectedIndex is compared with the last preview index, or -1
     * without previews: with 5 previews, index 4 gives false and -1 gives true. selectedIndex is
     * not a source, so it's read only when one of these five changes.
     */
    val pagesEnabled = MediatorLiveData<Boolean>().apply {
        addSource(printing) { value = selectedIndex.value != previewImages.value?.size?.minus(1) ?: -1 }
        addSource(aborting) { value = selectedIndex.value != previewImages.value?.size?.minus(1) ?: -1 }
        addSource(device) { value = selectedIndex.value != previewImages.value?.size?.minus(1) ?: -1 }
        addSource(previewImages) { value = selectedIndex.value != previewImages.value?.size?.minus(1) ?: -1 }
        addSource(updating) { value = selectedIndex.value != previewImages.value?.size?.minus(1) ?: -1 }
    }
    /**
     * Computed by isOnlinePrintable: a real device with printing, aborting and updating all false
     * or unset.
     */
    val startEnabled = MediatorLiveData<Boolean>().apply {
        addSource(printing) { value = isOnlinePrintable() }
        addSource(aborting) { value = isOnlinePrintable() }
        addSource(device) { value = isOnlinePrintable() }
        addSource(updating) { value = isOnlinePrintable() }
    }
    /**
     * Resets the zoom to the fixed preview value each time the preview list changes, whatever the
     * user zoomed to.
     */
    val previewZoom = MediatorLiveData<Float>().apply {
        addSource(previewImages) { value = NfcPrintPreviewSlideview.PREVIEW_ZOOM }
    }
    /**
     * True for a PHOTO job on a real device that has no URIs yet.
     */
    val photoSelected = MediatorLiveData<Boolean>().apply {
        addSource(sourceType) { value = canAddPhotos() }
    }
    /**
     * Computed by isDeviceReady, which reads the device's lockedPublicUserPrint status flag; the
     * other sources only trigger a fresh lookup.
     */
    val documentSelected = MediatorLiveData<Boolean>().apply {
        addSource(sourceType) { value = isDeviceReady() }
        addSource(device) { value = isDeviceReady() }
        addSource(previewImages) { value = isDeviceReady() }
        addSource(imageUris) { value = isDeviceReady() }
        addSource(printing) { value = isDeviceReady() }
        addSource(aborting) { value = isDeviceReady() }
        addSource(updating) { value = isDeviceReady() }
    }
    /**
     * Uses the same predicate and source as photoSelected, so both always hold the same value.
     */
    val deviceBusy = MediatorLiveData<Boolean>().apply {
        addSource(sourceType) { value = canAddPhotos() }
    }
    /**
     * True for a PHOTO job on a real device once at least one URI is set.
     */
    val retryVisible = MediatorLiveData<Boolean>().apply {
        addSource(sourceType) { value = hasPhotoSelection() }
        addSource(device) { value = hasPhotoSelection() }
        addSource(previewImages) { value = hasPhotoSelection() }
        addSource(imageUris) { value = hasPhotoSelection() }
        addSource(printing) { value = hasPhotoSelection() }
        addSource(aborting) { value = hasPhotoSelection() }
        addSource(updating) { value = hasPhotoSelection() }
    }
    /**
     * Same conditions and sources as photoEnabled.
     */
    val printReady = MediatorLiveData<Boolean>().apply {
        addSource(sourceType) { value = canPrintPhotosFromDevice() }
        addSource(device) { value = canPrintPhotosFromDevice() }
        addSource(previewImages) { value = canPrintPhotosFromDevice() }
        addSource(imageUris) { value = canPrintPhotosFromDevice() }
        addSource(printing) { value = canPrintPhotosFromDevice() }
        addSource(aborting) { value = canPrintPhotosFromDevice() }
        addSource(updating) { value = canPrintPhotosFromDevice() }
    }

    /**
     * The status polling loop from init, cancelled in onCleared.
     */
    var pollingJob: Job? = null

    init {
        nfcPrinter.addObserver(eventListener)
        statusWatcher.addObserver(eventListener)
        // postValue applies later on the main thread, so device.value can still be null in the
        // first polling pass, which then skips the refresh.
        device.postValue(nfcConnection.getDevice())
        nfcPrinter.setDevice(nfcConnection.getDevice())
        parameter.postValue(nfcPrinter.getCapabilities())
        // Loops every 3 s until the scope is cancelled; device is read anew on each pass, so a
        // changed device is picked up on the next tick.
        pollingJob = launch(Dispatchers.IO) {
            while (isActive) {
                device.value?.run {
                    // Forces a refresh of cartridge, machine, secure-function-lock and supplies
                    // status for the current device.
                    statusWatcher.startForceUpdating(this, listOf<StatusFunction.Target>(
                        StatusFunction.Target.CARTRIDGE_NUMBERS_STATUS,
                        StatusFunction.Target.MACHINE_STATUS,
                        StatusFunction.Target.SECURE_FUNCTION_LOCK_STATUS,
                        StatusFunction.Target.SUPPLIES_STATUS
                    ), null)
                }
                delay(3_000)
            }
        }
    }

    /**
     * Dispatches on the event name; each branch reads the controller's current value instead of
     * data carried by the event, and unknown names go to the base class.
     */
    override fun onSenderEvent(sender: DeviceEvent, eventName: String) {
        when (eventName) {
            "jobState" -> {
                AppHelpers.setValueIfChanged(jobState, nfcPrinter.getPrintState())
                // Posted on every jobState event, so updating turns false as soon as any other
                // state arrives.
                val isUpdating = nfcPrinter.getPrintState() == PrintState.UPDATING
                updating.postValue(isUpdating)

                when (nfcPrinter.getPrintState()) {
                    // A failed job ends printing and aborting, surfaces the controller's error and
                    // stops the no-response watcher.
                    PrintState.ERROR -> {
                        printing.postValue(false)
                        aborting.postValue(false)
                        error.postValue(nfcPrinter.getError())
                        stopWatcher()
                    }

                    // The controller confirmed the cancel, so the 30 s abortJob fallback is
                    // cancelled before it can fire.
                    PrintState.CANCELED -> {
                        printing.postValue(false)
                        aborting.postValue(false)
                        abortJob?.cancel()
                        abortJob = null
                        stopWatcher()
                    }

                    PrintState.DONE -> {
                        nfcPrinter.getPrintJob()?.let { printJob ->
                            try {
                                // A missing device or capabilities skips only the log; the flags
                                // below are still reset.
                                val device = nfcPrinter.getDevice() ?: return@let
                                val settingsListener = GlobalContext.get().get<SettingsListener>()
                                val currentSettings = nfcPrinter.getCapabilities() ?: return@let

                                // Size is the largest job file in bytes, or 0 for no files. The
                                // document page count is 0 without a session. Page indexes are zero-based,
                                // so previews with indexes 0..4 log the range (1, 5). An empty
                                // preview list makes minOf throw, and the catch then drops the
                                // log.
                                PrintLogUtils.logPrintExecute(
                                    settingsListener,
                                    device,
                                    currentSettings,
                                    nfcPrinter.getSourceType(),
                                    nfcPrinter.getPreviewItems().size,
                                    printJob.files.maxOfOrNull { it.length() } ?: 0L,
                                    false,
                                    true,
                                    null,
                                    null,
                                    nfcPrinter.getSession()?.totalPageCount ?: 0,
                                    Pair(
                                        nfcPrinter.getPreviewItems().minOf { it.index } + 1,
                                        nfcPrinter.getPreviewItems().maxOf { it.index } + 1,
                                    )
                                )
                            } catch (e: Exception) {
                                // Failures while sending the print log are ignored
                            }
                        }
                        // Runs whether or not a print job exists or the log was sent.
                        printing.postValue(false)
                        aborting.postValue(false)

                        // The counter label is set only after a finished job, never on error or
                        // cancel.
                        GlobalContext.get().get<CounterSource>().setLabel("nfcprint")
                        stopWatcher()
                    }

                    else -> {}
                }
            }

            "documentInfo" -> AppHelpers.setValueIfChanged(documentInfo, nfcPrinter.getSession())
            "lastNotifiedTime" -> lock.write {
                // Each notification moves the timestamp forward, restarting the 90 s window the
                // watcher measures.
                Date().time.let {
                    tracker.debug("last notified time: $it", null)
                    lastNotifiedTime.postValue(it)
                }
            }

            "previewImages" -> previewImages.postValue(
                nfcPrinter.getPreviewItems()
                    .sortedWith(PreviewImageOrder())
            )

            "jobProgress" -> AppHelpers.setValueIfChanged(jobProgress, nfcPrinter.getPageCount())
            "originalPages" -> AppHelpers.setValueIfChanged(originalPages, 
                (nfcPrinter.getFileList() as ArrayList<PrintImageInfo>)
                    .sortedWith(OriginalPageOrder())
            )

            "parameter" -> AppHelpers.setValueIfChanged(parameter, 
                nfcPrinter.getCapabilities()
            )

            "latestStatuses" -> {
                // Picks the snapshot that getStatuses holds for the current device's serial
                // number; with no device nothing is posted.
                device.value?.run {
                    latestStatuses.postValue(statusWatcher.getStatuses()[this.serialNumber])
                }
            }

            else -> super.onSenderEvent(sender, eventName)
        }
    }

    /**
     * Unset sources give false while unset busy flags count as idle; with 3 URIs and 2 previews it
     * stays false until the third preview arrives.
     */
    fun canPrintPhotos(): Boolean {
        val type = sourceType.value ?: return false
        val dev = device.value ?: return false
        val previewImagesList = previewImages.value ?: return false
        val imageUriList = imageUris.value ?: return false

        val isPrinting = printing.value ?: false
        val isAborting = aborting.value ?: false
        val isUpdating = updating.value ?: false

        val result =
          (type == PrintSourceType.PHOTO
           && dev !is EmptyDevice
           && previewImagesList.size == imageUriList.size
           && !isPrinting
           && !isAborting
           && !isUpdating)
        return result
    }

    /**
     * Checks no online state: only that the device isn't an EmptyDevice and that printing,
     * aborting and updating are all false or unset.
     */
    fun isOnlinePrintable(): Boolean {
        val data = device.value ?: return false

        val isPrinting = printing.value ?: false
        val isAborting = aborting.value ?: false
        val isUpdating = updating.value ?: false

        return data !is EmptyDevice
                && !isPrinting
                && !isAborting
                && !isUpdating
    }

    /**
     * Same conditions as canPrintPhotos.
     */
    fun canPrintPhotosFromDevice(): Boolean {
        val type = sourceType.value ?: return false
        val dev = device.value ?: return false
        val previewImagesList = previewImages.value ?: return false
        val imageUriList = imageUris.value ?: return false

        val isPrinting = printing.value ?: false
        val isAborting = aborting.value ?: false
        val isUpdating = updating.value ?: false

        return type == PrintSourceType.PHOTO
                && dev !is EmptyDevice
                && previewImagesList.size == imageUriList.size
                && !isPrinting
                && !isAborting
                && !isUpdating
    }

    /**
     * Same conditions as canPrintPhotos and canPrintPhotosFromDevice.
     */
    fun isPhotoPrintable(): Boolean {
        val type = sourceType.value ?: return false
        val dev = device.value ?: return false
        val previewImagesList = previewImages.value ?: return false
        val imageUriList = imageUris.value ?: return false

        val isPrinting = printing.value ?: false
        val isAborting = aborting.value ?: false
        val isUpdating = updating.value ?: false

        return type == PrintSourceType.PHOTO
                && dev !is EmptyDevice
                && previewImagesList.size == imageUriList.size
                && !isPrinting
                && !isAborting
                && !isUpdating
    }

    /**
     * Needs at least one preview, a valid online real device and neither printing nor aborting;
     * updating is not checked.
     */
    fun canPrintPreviewPages(): Boolean {
        val previewPages = previewImages.value ?: return false
        val dev = device.value ?: return false
        val isPrinting = printing.value ?: false
        val isAborting = aborting.value ?: false

        return previewPages.isNotEmpty()
                && dev !is EmptyDevice && dev.valid
                && dev.getPrintFunction().isOnline()
                && !isPrinting
                && !isAborting
    }

    /**
     * A missing URI list counts as 0 URIs, so a PHOTO job on a real device without URIs gives
     * true.
     */
    fun canAddPhotos(): Boolean {
        val dev = device.value ?: return false
        val type = sourceType.value ?: return false
        val imageUriCount = imageUris.value?.size ?: 0

        return dev !is EmptyDevice
            && type == PrintSourceType.PHOTO
            && imageUriCount == 0
    }

    /**
     * A missing URI list counts as 0, giving false; otherwise needs a real device whose print
     * function is online.
     */
    fun canPrintSelectedUris(): Boolean {
        val imageUriCount = imageUris.value?.size ?: 0
        val dev = device.value ?: return false

        return imageUriCount > 0
                && dev !is EmptyDevice
                && dev.getPrintFunction().isOnline()
    }

    /**
     * True when either the whole document is excluded or every page of an idle job already has a
     * preview.
     */
    fun canPrintOriginalPages(): Boolean {
        val dev = device.value ?: return false
        val previewPages = previewImages.value ?: return false
        val allPages = originalPages.value ?: return false
        val excluded = excludedPageNumbers.value ?: emptyList<Int>()
        val enablePageNumbers = allPages.filter { r -> !excluded.contains(r.index) }

        val isPrinting = printing.value ?: false
        val isAborting = aborting.value ?: false
        val isUpdating = updating.value ?: false

        // With pages indexed 0, 1, 2 and excluded [0, 1, 2] no page stays enabled, so this is
        // true; excluded [0, 1] leaves page 2 and gives false.
        val isReadyForDocument = allPages.isNotEmpty() && enablePageNumbers.isEmpty()

        // The first preview's total is taken as the page count: 4 previews with total 4 pass, 3 of
        // 4 don't.
        val isReadyForCopy = dev !is EmptyDevice
                && previewPages.isNotEmpty()
                && previewPages.size == previewPages[0].total
                && !isPrinting
                && !isAborting
                && !isUpdating

        return (isReadyForDocument || isReadyForCopy)
    }

    /**
     * A missing URI list counts as 0, so this needs a PHOTO job on a real device with at least one
     * URI.
     */
    fun hasPhotoSelection(): Boolean {
        val dev = device.value ?: return false
        val type = sourceType.value ?: return false
        val imageUriCount = imageUris.value?.size ?: 0

        return dev !is EmptyDevice
                && type == PrintSourceType.PHOTO
                && imageUriCount > 0
    }

    /**
     * Same all-excluded test as in canPrintOriginalPages, restricted to document source types and
     * a real device, with no busy-flag check.
     */
    fun canPrintDocumentPages(): Boolean {
        val dev = device.value ?: return false
        val type = sourceType.value ?: return false
        val allPages = originalPages.value ?: return false
        val excluded = excludedPageNumbers.value ?: emptyList<Int>()
        val enablePageNumbers = allPages.filter { r -> !excluded.contains(r.index) }

        return dev !is EmptyDevice
                && type.isDocument
                && allPages.isNotEmpty()
                && enablePageNumbers.isEmpty()
    }

    /**
     * Unlike the other predicates, unset busy flags count as busy here, so a null printing or
     * aborting gives false.
     */
    fun canPrintWithScaling(): Boolean {
        val isPrinting = printing.value ?: true
        val isAborting = aborting.value ?: true
        val previewPages = previewImages.value ?: return false
        val dev = device.value ?: return false
        val scl = scaling.value ?: NfcPrintPreviewScaling.SLIDE

        if (previewPages.isEmpty() || dev is EmptyDevice || !dev.getPrintFunction().isOnline())
            return false
        if (isPrinting || isAborting)
            return false
        // On a tablet any mode but SLIDE passes; on other devices any mode but PREVIEW passes.
        if (CommonUtils.isTablet()) {
            return scl != NfcPrintPreviewScaling.SLIDE
        }
        return  scl != NfcPrintPreviewScaling.PREVIEW
    }

    /**
     * Same preconditions as canPrintWithScaling; it then allows a change from any mode but MATRIX.
     */
    fun canChangeScaling(): Boolean {
        val isPrinting = printing.value ?: true
        val isAborting = aborting.value ?: true
        val previewPages = previewImages.value ?: return false
        val dev = device.value ?: return false
        val scl = scaling.value ?: NfcPrintPreviewScaling.SLIDE

        if (previewPages.isEmpty()
            || dev is EmptyDevice
            || !dev.getPrintFunction().isOnline()
            || isPrinting
            || isAborting) {
            return false
        }

        return scl != NfcPrintPreviewScaling.MATRIX
    }

    /**
     * On a tablet always switches to MATRIX; otherwise SLIDE goes to MATRIX, PREVIEW goes to
     * SLIDE, and MATRIX stays. The check reads scaling.value, which postValue updates only later.
     */
    fun toggleScaling() {
        if (CommonUtils.isTablet()) {
            scaling.postValue(NfcPrintPreviewScaling.MATRIX)
            return
        }
        if (scaling.value == NfcPrintPreviewScaling.SLIDE) {
            scaling.postValue(NfcPrintPreviewScaling.MATRIX)
            return
        }
        if (scaling.value == NfcPrintPreviewScaling.PREVIEW) {
            scaling.postValue(NfcPrintPreviewScaling.SLIDE)
        }
    }

    /**
     * Looks up the device's status snapshot by serial number; no device, no snapshot or no lock
     * status gives false.
     */
    fun isDeviceReady(): Boolean {
        val data = device.value ?: return false
        val status = (statusWatcher.getStatuses().get(data.serialNumber)) as DeviceStatusSnapshot? ?: return false
        return status.secureFunctionLockStatus?.lockedPublicUserPrint ?: false
    }

    /**
     * A null aborting counts as not false, so this needs both flags set explicitly.
     */
    fun isAbortable(): Boolean {
        return printing.value == true && aborting.value == false
    }

    /**
     * An UNKNOWN type posts error code 2 and returns before any state is posted or a job is
     * submitted.
     */
    fun print(uris: List<Uri>, type: PrintSourceType, excelSheetsResult: ExcelSheetsResult?) {
        if (type == PrintSourceType.UNKNOWN) {
            val e = PrintExecutionException(
                2,
                "Unknown source type",
            ).toRalviRexException()
            error.postValue(e)
            return
        }
        imageUris.postValue(uris)
        sourceType.postValue(type)
        // The cast throws unless the caller's list really is an ArrayList.
        nfcPrinter.submitJob(uris as ArrayList<Uri>, type, excelSheetsResult)
    }

    /**
     * Does nothing without a submitted print job; otherwise marks the job started and resets
     * progress to 0.
     */
    fun execute() {
        launch(Dispatchers.IO) {
            nfcPrinter.getPrintJob()?.also { job ->
                printing.postValue(true)
                AppHelpers.setValueIfChanged(jobProgress, 0)
                started.postValue(true)

                // Seeds the timestamp before the watcher starts, so its 90 s window counts from
                // this moment rather than from an older notification.
                lock.write { lastNotifiedTime.postValue(Date().time) }
                startWatcher()

                // Passes the job's id to the controller, which starts the job from there.
                nfcPrinter.setPrinterId(job.jobId)
            }

        }
    }

    /**
     * Without a print job nothing happens; otherwise the watcher stops and a 30 s timeout resets
     * the flags unless a CANCELED event cancels it first.
     */
    fun abort() {
        nfcPrinter.getPrintJob()?.also { job ->
            aborting.postValue(true)
            stopWatcher()
            // After 30 s without a CANCELED event, printing and aborting are cleared so the screen
            // leaves the aborting state on its own.
            abortJob = launch(Dispatchers.IO) {
                delay(30_000)
                withContext(Dispatchers.Main) {
                    printing.postValue(false)
                    aborting.postValue(false)
                }
            }
            // Sends the job id to the controller on its own coroutine, independent of the timeout.
            launch(Dispatchers.IO) {
                nfcPrinter.setSourceId(job.jobId)
            }
        }
    }

    /**
     * Cancels any earlier watcher so only one runs; each second it compares now with
     * lastNotifiedTime.
     */
    fun startWatcher() {
        tracker.debug("stop watcher", null)
        watcherJob?.cancel()
        watcherJob = launch(Dispatchers.IO) {
            while (isActive) {
                delay(1_000)
                val now = Date().time
                // A null timestamp is treated as now, giving a difference of 0.
                val last = lock.read { lastNotifiedTime.value } ?: now
                // With the last notification at 10_000 and now at 100_001 the gap is 90_001 ms, so
                // error code 3 is posted and the loop ends without restarting.
                if (now - last > 90_000) {
                    error.postValue(
                        PrintConnectException(
                            3,
                            "No response from device after 90000 ms"
                        ).toRalviRexException()
                    )
                    break
                }
            }
        }
    }

    /**
     * Safe to call with no watcher running; the nulling lets startWatcher treat the next start as
     * fresh.
     */
    fun stopWatcher() {
        tracker.debug("stop watcher", null)
        watcherJob?.cancel()
        watcherJob = null
    }

    /**
     * The listeners are removed before nfcPrinter.clear(), so no events from clearing reach this
     * cleared model. All coroutines of this scope, pollingJob included, are cancelled here.
     */
    override fun onCleared() {
        super.onCleared()
        nfcPrinter.apply {
            removeObserver(eventListener)
            clear()
        }
        statusWatcher.apply {
            removeObserver(eventListener)
        }
        pollingJob?.cancel()
        pollingJob = null
        coroutineContext.cancel()
    }

    companion object {
        @JvmStatic
        fun completePrint(model: NfcPrintPreviewViewModel) {
            model.nfcPrinter.getPrintJob()?.also { job ->
                model.launch(Dispatchers.IO) {
                    model.nfcPrinter.setOption(job.jobId, true)
                }
            }
        }
    }

    /**
     * Sorts previews ascending by index before they are posted to previewImages.
     */
    class PreviewImageOrder : Comparator<PrintImageInfo> {
        override fun compare(o1: PrintImageInfo, o2: PrintImageInfo): Int = compareValues(o1.index, o2.index)
    }

    /**
     * Sorts original pages ascending by index, the same order used for previews.
     */
    class OriginalPageOrder : Comparator<PrintImageInfo> {
        override fun compare(o1: PrintImageInfo, o2: PrintImageInfo): Int = compareValues(o1.index, o2.index)
    }
}

/*
 * Holds the state of a scan box screen: it mirrors the scan repository's result collection into
 * LiveData, filters and sorts it into list items, and tracks selection, removal and hint flags.
 * Repository notifications arrive through onSenderEvent and onValueChanged, which post the new
 * collection. The scanItems mediator then rebuilds the items whenever the results, the filter flag
 * or the order changes. Removal and download pass work to the repository and the downloader, and
 * their exceptions become dialog info in error. Repository observers are added in init and removed
 * in onCleared, which also cancels the coroutine job.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.scan.ScanResult2
import com.obvovan.mfc.ralvirex.model.scan.ScanResultState
import com.obvovan.mfc.ralvirex.util.CommonUtils.Companion.compareNullable
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import com.galbeza.bloomsdk.device.DeviceException
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.scan.PushScanDownloader
import com.obvovan.mfc.ralvirex.model.scan.ScanSessionView
import app.errors3.ErrorDialogInfo
import app.support.resolveService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.ui.observe.DeviceEvent
import app.ui.observe.Observable
import org.koin.core.context.GlobalContext
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope so removeItems can launch on the main thread; that scope lives until
 * onCleared cancels job.
 */
class ScanBoxViewModel : BaseViewModel(), CoroutineScope {
    /**
     * Preference key read by updateShowHint; once it is stored as true, the hint stays hidden.
     */
    val hintClosedKey = "pushscan.hint_closed"

    /**
     * Both dependencies are resolved from the global Koin container at construction, so they must
     * already be registered when this view model is created.
     */
    val scanRepository = GlobalContext.get().get<ScanSessionView>()
    val scanDownloader = GlobalContext.get().get<PushScanDownloader>()

    // Raw data from the model view.
    val scanResults = MutableLiveData<Collection<ScanResult2>>()
    val removing = MutableLiveData<Boolean>(false)
    val error = MutableLiveData<ErrorDialogInfo?>(null)

    val downloadedOnly = MutableLiveData<Boolean>()
    val orderType = MutableLiveData<ScanResultOrderType>()
    /**
     * A change to any of the three sources reruns createItems over the current values, so a new
     * filter or order rebuilds every item as a fresh ScanResultItem.
     */
    val scanItems = MediatorLiveData<List<ScanResultItem>>().apply {
        addSource(scanResults) { value = createItems() }
        addSource(downloadedOnly) { value = createItems() }
        addSource(orderType) { value = createItems() }
    }
    val selectAllChecked = MutableLiveData<Boolean>(false)
    /**
     * True when at least one result is DOWNLOADED; it is recomputed only when scanResults changes.
     */
    val hasDownloadable = MediatorLiveData<Boolean>().apply {
        addSource(scanResults) { value = it.any { result -> result.state == ScanResultState.DOWNLOADED } }
    }
    val hasSelected = MutableLiveData<Boolean>(false)
    val showHint = MutableLiveData<Boolean>(false)
    /**
     * Remove stays disabled while a removal runs; because removing starts as false, it begins
     * enabled.
     */
    val removeEnabled = MediatorLiveData<Boolean>().apply {
        addSource(removing) { value = it != true }
    }

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others.
     */
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Only the "scanResults" key is handled here; other keys go to the base class. postValue lets
     * the call come from any thread, and the value is delivered later on the main thread.
     */
    override fun onSenderEvent(event: DeviceEvent, key: String) {
        var handled = true
        when (key) {
            "scanResults" -> scanResults.postValue(scanRepository.scanResults as Collection<ScanResult2>)
            else -> handled = false
        }
        if (!handled) {
            super.onSenderEvent(event, key)
        }
    }

    /**
     * Keys other than "scanResults" are ignored, with no fallback to the base class.
     */
    override fun onValueChanged(sender: Observable?, value: Any, key: String?) {
        when (key) {
            "scanResults" -> scanResults.postValue(scanRepository.scanResults as Collection<ScanResult2>)
        }
    }

    /**
     * Returns an empty list before any results arrive. A null filter or order falls back to
     * showing all results sorted by MODIFIED_DATE_DES. For example, with downloadedOnly true only
     * results whose favorite flag is set remain, and the chosen comparator then sorts them. Each
     * call wraps every result in a new ScanResultItem and attaches a ScanBoxCallback to its
     * selected LiveData.
     */
    fun createItems(): List<ScanResultItem> {
        val results = scanResults.value ?: return emptyList()
        val downloadedOnly = this@ScanBoxViewModel.downloadedOnly.value ?: false
        val orderType = this@ScanBoxViewModel.orderType.value ?: ScanResultOrderType.MODIFIED_DATE_DES
        val filtered = results.filter { (!downloadedOnly || it.favorite) }
        // The when is exhaustive over the enum, so a new order constant needs its own branch here.
        return when (orderType) {
            ScanResultOrderType.MODEL_NAME_ASC -> filtered.sortedWith(ModelNameAscComparator())
            ScanResultOrderType.MODEL_NAME_DES -> filtered.sortedWith(ModelNameDesComparator())
            ScanResultOrderType.LABEL_ASC -> filtered.sortedWith(LabelAscComparator())
            ScanResultOrderType.LABEL_DES -> filtered.sortedWith(LabelDesComparator())
            ScanResultOrderType.SCANNED_DATE_ASC -> filtered.sortedWith(ScannedDateAscComparator())
            ScanResultOrderType.SCANNED_DATE_DES -> filtered.sortedWith(ScannedDateDesComparator())
            ScanResultOrderType.MODIFIED_DATE_ASC -> filtered.sortedWith(ModifiedDateAscComparator())
            ScanResultOrderType.MODIFIED_DATE_DES -> filtered.sortedWith(ModifiedDateDesComparator())
            ScanResultOrderType.DATA_SIZE_ASC -> filtered.sortedWith(DataSizeAscComparator())
            ScanResultOrderType.DATA_SIZE_DES -> filtered.sortedWith(DataSizeDesComparator())
        }.map { ScanResultItem(it).apply {
            selected.observeForever(ScanBoxCallback(this@ScanBoxViewModel, 1))
        }}
    }

    /**
     * Runs on the main thread, so LiveData values are set directly. Items with no result are
     * skipped. DOWNLOADED results are dropped from the repository's observation, ERROR, EXPIRED
     * and NOT_DOWNLOADED ones are removed through the downloader, and DOWNLOADING ones are left
     * alone.
     */
    fun removeItems(items: Array<ScanResultItem>) {
        launch(Dispatchers.Main) {
            removing.value = true
            try {
                items.mapNotNull { it.result.value }.forEach {
                    when (it.state) {
                        ScanResultState.DOWNLOADED -> scanRepository.stopObservingScanResults(it)
                        ScanResultState.ERROR,
                        ScanResultState.EXPIRED,
                        ScanResultState.NOT_DOWNLOADED -> scanDownloader.remove(it.scanId)
                        ScanResultState.DOWNLOADING -> Unit
                    }
                }
            } catch (ex: DeviceException) {
                // The first exception stops the remaining removals. Only device and RalviRex
                // errors are shown in a dialog.
                error.value = ex.toRalviRexException().resolveService()
            } catch (ex: RalviRexException) {
                error.value = ex.resolveService()
            } catch (ex: Exception) {
            } finally {
                // Clears the flag on every path out of the try, which re-enables remove.
                removing.value = false
            }
        }
    }

    /** Downloads the pushed scan [scanId]; a full storage is shown through [error]. */
    fun download(scanId: String) {
        // Runs synchronously on the caller's thread; because error.value must be set on the main
        // thread, call this from there.
        try {
            scanDownloader.startDownload(scanId)
        } catch (ex: RalviRexException) {
            error.value = ex.resolveService()
        }
    }

    /**
     * Keeps only items whose selected is true. When downloadedOnly is false, an item must also
     * have enabled not true. For example, a selected item with enabled true is removed only when
     * downloadedOnly is true, and an unselected item is never removed. With no scanItems value, an
     * empty array is passed.
     */
    fun removeSelected(downloadedOnly: Boolean) {
        removeItems(
                scanItems.value?.filter {
                    downloadedOnly && (it.selected.value == true)
                            || (it.selected.value == true) && it.enabled.value != true
                }?.toTypedArray() ?: emptyArray()
        )
    }

    /**
     * True only in selection mode, when selectAllChecked is true and at least one item is
     * selected; it is refreshed when selectAllChecked or scanItems changes.
     */
    fun updateHasSelected() {
        hasSelected.value = selectAllChecked.value == true && scanItems.value?.any { it.selected.value == true } == true
    }

    init {
        // Observe the scan repository
        scanRepository.addObserver(eventListener)
        scanRepository.addObserver(valueListener)
        // These values give createItems its defaults and the current repository snapshot before
        // the observers below attach.
        downloadedOnly.value = false
        orderType.value = ScanResultOrderType.MODIFIED_DATE_DES
        scanResults.value = scanRepository.scanResults as Collection<ScanResult2>
        scanDownloader.syncWithServer()

        selectAllChecked.observeForever {
            updateHasSelected()
        }
        // Leaving the selection mode clears every item's selection.
        selectAllChecked.observeForever(ScanBoxCallback(this, 0))
        // The lambda ignores the flag and sets every item's enabled again, so only items whose
        // result is DOWNLOADING end up disabled.
        hasDownloadable.observeForever { downloadable ->
            scanItems.value?.forEach {
                it.enabled.value = it.result.value?.state != ScanResultState.DOWNLOADING
            }
        }
        // Observing scanItems makes the mediator active, and only then do its sources start
        // feeding it.
        scanItems.observeForever {
            updateHasSelected()
        }
        updateShowHint()
    }

    fun updateShowHint() {
        // Missing preferences count as false, so the hint shows only after a download was recorded
        // and before the hint is closed.
        val hasDownload = GlobalContext.get().get<PreferenceStore>().getBoolean("pushscan.has_download", null) ?: false
        val hintClosed = GlobalContext.get().get<PreferenceStore>().getBoolean(hintClosedKey, null) ?: false
        showHint.value = hasDownload && !hintClosed
    }

    /**
     * Removes the same listener objects added in init and cancels job, which stops an unfinished
     * removeItems coroutine.
     */
    override fun onCleared() {
        super.onCleared()
        scanRepository.removeObserver(eventListener)
        scanRepository.removeObserver(valueListener)
        job.cancel()
    }

    /**
     * Ascending comparators pass fields to compareNullable in natural order; the Des classes below
     * swap lhs and rhs to reverse each result.
     */
    private class ModelNameAscComparator : Comparator<ScanResult2> {
        override fun compare(lhs: ScanResult2, rhs: ScanResult2) = compareNullable(lhs.modelName, rhs.modelName)
    }

    private class LabelAscComparator : Comparator<ScanResult2> {
        override fun compare(lhs: ScanResult2, rhs: ScanResult2) = compareNullable(lhs.label, rhs.label)
    }

    private class ScannedDateAscComparator : Comparator<ScanResult2> {
        override fun compare(lhs: ScanResult2, rhs: ScanResult2) = compareNullable(lhs.scannedDate, rhs.scannedDate)
    }

    private class ModifiedDateAscComparator : Comparator<ScanResult2> {
        override fun compare(lhs: ScanResult2, rhs: ScanResult2) = compareNullable(lhs.modifiedDate, rhs.modifiedDate)
    }

    private class DataSizeAscComparator : Comparator<ScanResult2> {
        override fun compare(lhs: ScanResult2, rhs: ScanResult2) = compareNullable(lhs.dataSize, rhs.dataSize)
    }

    private class ModelNameDesComparator : Comparator<ScanResult2> {
        override fun compare(lhs: ScanResult2, rhs: ScanResult2) = compareNullable(rhs.modelName, lhs.modelName)
    }

    private class LabelDesComparator : Comparator<ScanResult2> {
        override fun compare(lhs: ScanResult2, rhs: ScanResult2) = compareNullable(rhs.label, lhs.label)
    }

    private class ScannedDateDesComparator : Comparator<ScanResult2> {
        override fun compare(lhs: ScanResult2, rhs: ScanResult2) = compareNullable(rhs.scannedDate, lhs.scannedDate)
    }

    private class ModifiedDateDesComparator : Comparator<ScanResult2> {
        override fun compare(lhs: ScanResult2, rhs: ScanResult2) = compareNullable(rhs.modifiedDate, lhs.modifiedDate)
    }

    private class DataSizeDesComparator : Comparator<ScanResult2> {
        override fun compare(lhs: ScanResult2, rhs: ScanResult2) = compareNullable(rhs.dataSize, lhs.dataSize)
    }
}

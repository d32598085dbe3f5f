/*
 * Binds a scan screen layout to a ScanViewModel, two adapters and thirteen LiveData values,
 * keeping the views in step with scan state. The setters and the LiveData change callbacks only OR
 * bits into mDirtyFlags under the object lock and, for setters, request a rebind. executeBindings
 * later takes and clears those bits, reads only the LiveData whose groups are dirty, re-registers
 * them by local id, and writes just the affected views. Some view states combine two values:
 * caption visibility uses both panel and list state, and the loading bar uses both aborting and
 * saving.
 */
package app.databinding

import com.obvovan.mfc.ralvirex.view.binding.bindDevice
import com.obvovan.mfc.ralvirex.view.binding.setMachineStatusIcon
import com.obvovan.mfc.ralvirex.view.binding.setStatusIcon
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.adapters.TextViewBindingAdapter
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.scan.ScanParameters
import com.galbeza.bloomsdk.status.MachineStatus
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.ContextExtensions
import com.obvovan.mfc.ralvirex.model.scan.ScanType
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.view.binding.setScanItems
import com.obvovan.mfc.ralvirex.view.scan.ScanImageAdapter
import com.obvovan.mfc.ralvirex.model.scan.ScanImage
import com.obvovan.mfc.ralvirex.view.scan.ScanResultAdapter
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionNode
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionLabels
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanViewModel
import com.obvovan.mint.ProgressButton
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * Receives its views from a 21-slot array built by mapBindings. Slots 20, 15, 19, 17, 5, 1, 16, 8,
 * 14 and 13, in that order, fill the superclass's named views. Slots 2–4, 6, 7 and 9–12 become the
 * mboundView fields below, and slot 0 is the root ConstraintLayout.
 */
class ScanOptionsBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ScanFragmentBinding(
    component,
    root,
    bindings[20] as AppCompatImageButton,
    bindings[15] as AppCompatImageButton,
    bindings[19] as ProgressButton,
    bindings[17] as LinearLayoutCompat,
    bindings[5] as RecyclerView,
    bindings[1] as RecyclerView,
    bindings[16] as ProgressBar,
    bindings[8] as LinearLayoutCompat,
    bindings[14] as AppCompatTextView,
    bindings[13] as AppCompatTextView
) {
    /**
     * Pending-change bitmask, guarded by this object's lock. Bits 0x1 to 0x1000 belong to the
     * LiveData with local ids 0 to 12. 0x2000 marks the view model, 0x4000 the listener, 0x8000
     * the item adapter, and 0x10000 a full rebind. Higher bits are only set inside executeBindings
     * as derived branch markers. It starts at -1, so every bit is set.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    /**
     * These and the mboundView fields below hold views that the superclass does not expose. Each
     * is taken from its binding slot in init.
     */
    @JvmField
    val mboundView10: AppCompatImageView
    @JvmField
    val mboundView11: AppCompatImageView
    @JvmField
    val mboundView12: View
    @JvmField
    val mboundView2: NestedScrollView
    @JvmField
    val mboundView3: AppCompatImageView
    @JvmField
    val mboundView4: AppCompatTextView
    @JvmField
    val mboundView6: LinearLayoutCompat
    @JvmField
    val mboundView7: LinearLayoutCompat
    @JvmField
    val mboundView9: LinearLayoutCompat

    /**
     * Public entry point. 21 is the slot count mapBindings fills, one more than the highest index
     * (20) used in this class.
     */
    constructor(
        component: DataBindingComponent?,
        root: View
    ) : this(component, root, ViewDataBinding.mapBindings(component, root, 21, null, sViewsWithIds))

    init {
        // Tags are cleared once the views are mapped to slots, before the root tag is set and the
        // first bind is scheduled.
        toolbarLayout.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        mboundView10 = bindings[10] as AppCompatImageView
        mboundView10.tag = null
        mboundView11 = bindings[11] as AppCompatImageView
        mboundView11.tag = null
        mboundView12 = bindings[12] as View
        mboundView12.tag = null
        mboundView2 = bindings[2] as NestedScrollView
        mboundView2.tag = null
        mboundView3 = bindings[3] as AppCompatImageView
        mboundView3.tag = null
        mboundView4 = bindings[4] as AppCompatTextView
        mboundView4.tag = null
        mboundView6 = bindings[6] as LinearLayoutCompat
        mboundView6.tag = null
        mboundView7 = bindings[7] as LinearLayoutCompat
        mboundView7.tag = null
        mboundView9 = bindings[9] as LinearLayoutCompat
        mboundView9.tag = null
        optionsLayout.tag = null
        previewList.tag = null
        resultList.tag = null
        loadingBar.tag = null
        titleText.tag = null
        captionText.tag = null
        setRootTag(root)
        // Runs last, so the first full bind is requested only after every view field has been
        // assigned.
        invalidateAll()
    }

    /**
     * Reads the flags under the lock. Any nonzero value, including the initial -1, counts as a
     * pending bind.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces the flags rather than OR-ing them. 0x10000 is part of every group mask that
     * executeBindings tests against the stored bits, so this one bit refreshes every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 65536
        }
        requestRebind()
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration for that LiveData. Id n dirties
     * bit 1 shl n; for example, id 3 (panel visibility) sets 0x8. Unknown ids return false and
     * leave the flags unchanged.
     */
    public override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelScannedImagesLiveData(`object` as MutableLiveData<*>?, fieldId)
            1 -> return onChangeViewModelStatusLiveData(`object` as MutableLiveData<*>?, fieldId)
            2 -> return onChangeViewModelStartEnabledLiveData(`object` as MediatorLiveData<*>?, fieldId)
            3 -> return onChangeViewModelPanelVisibleLiveData(`object` as MediatorLiveData<*>?, fieldId)
            4 -> return onChangeViewModelSaving(`object` as MutableLiveData<*>?, fieldId)
            5 -> return onChangeViewModelListVisibleLiveData(`object` as MediatorLiveData<*>?, fieldId)
            6 -> return onChangeViewModelCanScanLiveData(`object` as MediatorLiveData<*>?, fieldId)
            7 -> return onChangeViewModelOptionsVisibleLiveData(`object` as MediatorLiveData<*>?, fieldId)
            8 -> return onChangeViewModelScanParameter(`object` as MutableLiveData<*>?, fieldId)
            9 -> return onChangeViewModelDevice(`object` as MutableLiveData<*>?, fieldId)
            10 -> return onChangeViewModelScanType(`object` as MutableLiveData<*>?, fieldId)
            11 -> return onChangeViewModelAborting(`object` as MutableLiveData<*>?, fieldId)
            12 -> return onChangeViewModelOptions(`object` as MediatorLiveData<*>?, fieldId)
        }
        return false
    }

    /**
     * Each handler below marks its bit only when fieldId is 0, meaning the LiveData value itself
     * changed. It returns true so a rebind follows; any other fieldId is ignored and returns
     * false.
     */
    private fun onChangeViewModelScannedImagesLiveData(
        viewModelScannedImagesLiveData: MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelStatusLiveData(
        viewModelStatusLiveData: MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelStartEnabledLiveData(
        viewModelStartEnabledLiveData: MediatorLiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelPanelVisibleLiveData(
        viewModelPanelVisibleLiveData: MediatorLiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelSaving(
        viewModelSaving: MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelListVisibleLiveData(
        viewModelListVisibleLiveData: MediatorLiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelCanScanLiveData(
        viewModelCanScanLiveData: MediatorLiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelOptionsVisibleLiveData(
        viewModelOptionsVisibleLiveData: MediatorLiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelScanParameter(
        viewModelScanParameter: MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelDevice(
        viewModelDevice: MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelScanType(
        viewModelScanType: MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelAborting(
        viewModelAborting: MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x800L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 12 sets 0x1000, the highest LiveData bit. The bits from 0x2000 upward belong to the
     * variables and to the full-rebind bit.
     */
    private fun onChangeViewModelOptions(
        viewModelOptions: MediatorLiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Copies and clears the flags in one locked step. A change that arrives during binding sets
     * fresh bits, and those bits are handled in a later pass.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // The variables are read once, so one pass uses a consistent set, even if a setter runs
        // meanwhile.
        val viewModel: ScanViewModel? = this.scanViewModel
        val scanItemListener: ScanImageAdapter? = this.scanItemListener
        val scanItemAdapter: ScanResultAdapter? = this.scanItemAdapter
        var scanParameters: ScanParameters? = null
        var panelViewsVisibility = 0
        var communicationStatus: CommunicationStatus? = null
        var startEnabled = false
        var machineStatus: MachineStatus? = null
        var listVisibleValue: Boolean? = null
        var listVisibility = 0
        var device: Device? = null
        var titleTextVisibility = 0
        var listHiddenVisibility = 0
        var panelVisible = false
        var optionsVisibility = 0
        var canScanVisibility = 0
        var isLabelCopy = false
        var aborting = false
        var scannedImages: List<*>? = null
        var listVisibleLiveData: LiveData<Boolean>? = null
        var options: List<*>? = null
        // 0x13fff covers the LiveData bits, the view-model bit and 0x10000, but not 0x4000 or
        // 0x8000. A pass that only swaps the listener or the item adapter therefore skips every
        // LiveData read.
        if ((dirtyFlags and 0x13fffL) != 0L) {
            // Every group mask has the same shape. For example, 0x12001 is 0x10000 (full) plus
            // 0x2000 (view model) plus 0x1 (own LiveData). updateLiveDataRegistration moves id 0
            // onto the current view model's LiveData, which may be null.
            if ((dirtyFlags and 0x12001L) != 0L) {
                val scannedImagesLiveData = viewModel?.scannedImagesLiveData
                updateLiveDataRegistration(0, scannedImagesLiveData)
                scannedImages = scannedImagesLiveData?.value
            }
            if ((dirtyFlags and 0x12002L) != 0L) {
                val statusLiveData = viewModel?.statusLiveData
                updateLiveDataRegistration(1, statusLiveData)
                val statusSnapshot = statusLiveData?.value
                // A null status value leaves both statuses null, and that null pair still reaches
                // the icon setters further down.
                if (statusSnapshot != null) {
                    machineStatus = statusSnapshot.machineStatus
                    communicationStatus = statusSnapshot.communicationStatus
                }
            }
            if ((dirtyFlags and 0x12004L) != 0L) {
                val startEnabledLiveData = viewModel?.canStartScanLiveData
                updateLiveDataRegistration(2, startEnabledLiveData)
                // safeUnbox turns null into false. A missing view model or an unset value
                // therefore disables the controls.
                startEnabled = ViewDataBinding.safeUnbox(startEnabledLiveData?.value)
            }
            // The mask includes the list bit 0x20 as well as 0x8. Caption visibility depends on
            // both values, so a list change must re-read the panel too. Marker 0x800000 is set
            // only when the panel is hidden, and it gates the list read further down.
            if ((dirtyFlags and 0x12028L) != 0L) {
                val panelVisibleLiveData = viewModel?.nextEnabledLiveData
                updateLiveDataRegistration(3, panelVisibleLiveData)
                panelVisible = ViewDataBinding.safeUnbox(panelVisibleLiveData?.value)
                dirtyFlags = if (panelVisible) dirtyFlags or 0x1000000L else dirtyFlags or 0x800000L
                if ((dirtyFlags and 0x12008L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (panelVisible) 0x140000000L else 0xa0000000L)
                }
                if ((dirtyFlags and 0x12008L) != 0L) {
                    // A visible panel shows the panel views and hides the title, and a hidden
                    // panel does the opposite. INVISIBLE keeps their space.
                    titleTextVisibility = if (panelVisible) View.INVISIBLE else View.VISIBLE
                    panelViewsVisibility = if (panelVisible) View.VISIBLE else View.INVISIBLE
                }
            }
            if ((dirtyFlags and 0x12020L) != 0L) {
                listVisibleLiveData = viewModel?.canStartNextLiveData
                updateLiveDataRegistration(5, listVisibleLiveData)
                listVisibleValue = listVisibleLiveData?.value
                val listVisible = ViewDataBinding.safeUnbox(listVisibleValue)
                // These flags record the list branch. The two visibility values computed next are
                // used only by the 0x12020 view writes.
                dirtyFlags = if (listVisible) dirtyFlags or 0x14000000L else dirtyFlags or 0xa000000L
                listVisibility = if (listVisible) View.VISIBLE else View.INVISIBLE
                listHiddenVisibility = if (listVisible) View.INVISIBLE else View.VISIBLE
            }
            if ((dirtyFlags and 0x12040L) != 0L) {
                val canScanLiveData = viewModel?.canScanLiveData
                updateLiveDataRegistration(6, canScanLiveData)
                val canScan = ViewDataBinding.safeUnbox(canScanLiveData?.value)
                dirtyFlags = dirtyFlags or (if (canScan) 0x40000L else 0x20000L)
                // Inverted on purpose: once scanning is possible, both views get GONE and give up
                // their space. Otherwise they are VISIBLE.
                canScanVisibility = if (canScan) View.GONE else View.VISIBLE
            }
            if ((dirtyFlags and 0x12080L) != 0L) {
                val optionsVisibleLiveData = viewModel?.hasDeviceLiveData
                updateLiveDataRegistration(7, optionsVisibleLiveData)
                val optionsVisible = ViewDataBinding.safeUnbox(optionsVisibleLiveData?.value)
                // GONE, not INVISIBLE, so the options layout frees its space when the flag is
                // false or null.
                optionsVisibility = if (optionsVisible) View.VISIBLE else View.GONE
                dirtyFlags = dirtyFlags or (if (optionsVisible) 0x1000000000L else 0x800000000L)
            }
            if ((dirtyFlags and 0x12100L) != 0L) {
                val parameterLiveData = viewModel?.parameterLiveData
                updateLiveDataRegistration(8, parameterLiveData)
                scanParameters = parameterLiveData?.value
            }
            if ((dirtyFlags and 0x12200L) != 0L) {
                val deviceLiveData = viewModel?.deviceLiveData
                updateLiveDataRegistration(9, deviceLiveData)
                device = deviceLiveData?.value
            }
            if ((dirtyFlags and 0x12400L) != 0L) {
                val scanTypeLiveData = viewModel?.scanTypeLiveData
                updateLiveDataRegistration(10, scanTypeLiveData)
                // True only for an exact match with PLUGIN_LABEL_COPY. A null view model, a null
                // value or any other type gives false.
                isLabelCopy = scanTypeLiveData?.value == ScanType.PLUGIN_LABEL_COPY
            }
            // The mask includes the saving bit 0x10, so aborting is re-read whenever saving
            // changes, because the loading bar combines both. Marker 0x200000 means "not aborting"
            // and gates the saving read below.
            if ((dirtyFlags and 0x12810L) != 0L) {
                val abortingLiveData = viewModel?.abortingLiveData
                updateLiveDataRegistration(11, abortingLiveData)
                aborting = ViewDataBinding.safeUnbox(abortingLiveData?.value)
                dirtyFlags = if (aborting) dirtyFlags or 0x400000L else dirtyFlags or 0x200000L
            }
            // Dirty on an options change, a new view model, or a full rebind. A null value leaves
            // options null, which the adapter step below skips.
            if ((dirtyFlags and 0x13000L) != 0L) {
                val optionsLiveData = viewModel?.optionsLiveData
                updateLiveDataRegistration(12, optionsLiveData)
                options = optionsLiveData?.value
            }
        }
        var scanTypeText: String? = null
        var scanTypeIcon: Drawable? = null
        if ((dirtyFlags and 0x12400L) != 0L) {
            // Both the label and the icon are chosen by the same isLabelCopy flag, so they always
            // switch together.
            scanTypeText = ContextExtensions.selectString(root.context, isLabelCopy, 2131821735, 2131821749)
            scanTypeIcon = ContextExtensions.selectDrawable(root.context, isLabelCopy, 2131165568, 2131165422)
        }
        // The caption defaults to hidden. The panel/list step below turns it VISIBLE when no panel
        // is shown and the list is visible.
        var captionVisibility = View.INVISIBLE
        var saving = false
        // Saving is only read while not aborting.
        if ((dirtyFlags and 0x200000L) != 0L) {
            // Registers id 4 only on this path. While aborting, saving stays false here and is
            // forced true further down.
            val savingLiveData = viewModel?.savingLiveData
            updateLiveDataRegistration(4, savingLiveData)
            saving = ViewDataBinding.safeUnbox(savingLiveData?.value)
        }
        var listHidden = false
        // List visibility is only read while the panel is hidden.
        if ((dirtyFlags and 0x800000L) != 0L) {
            // Re-fetches the list LiveData and registers it again under id 5. The value read
            // earlier is used only when there is no LiveData.
            if (viewModel != null) {
                listVisibleLiveData = viewModel.canStartNextLiveData
            }
            updateLiveDataRegistration(5, listVisibleLiveData)
            val listVisible = ViewDataBinding.safeUnbox(
                if (listVisibleLiveData != null) listVisibleLiveData.value else listVisibleValue
            )
            if ((dirtyFlags and 0x12020L) != 0L) {
                dirtyFlags = if (listVisible) dirtyFlags or 0x14000000L else dirtyFlags or 0xa000000L
            }
            listHidden = !listVisible
        }
        var loadingVisibility = View.VISIBLE
        // Loading bar example: aborting true makes saving true, so the bar is VISIBLE. With
        // aborting and saving both false, the bar is INVISIBLE.
        if ((dirtyFlags and 0x12810L) != 0L) {
            if (aborting) {
                saving = true
            }
            dirtyFlags = dirtyFlags or (if (saving) 0x400000000L else 0x200000000L)
            loadingVisibility = if (saving) View.VISIBLE else View.INVISIBLE
        }
        if ((dirtyFlags and 0x12028L) != 0L) {
            // Caption table: panel visible gives a hidden caption. Panel hidden with list visible
            // gives a visible caption. Panel hidden with list hidden gives a hidden caption.
            if (panelVisible) {
                listHidden = true
            }
            dirtyFlags = dirtyFlags or (if (listHidden) 0x100000L else 0x80000L)
            if (!listHidden) {
                captionVisibility = View.VISIBLE
            }
        } else {
            captionVisibility = View.VISIBLE
        }
        if ((dirtyFlags and 0x12004L) != 0L) {
            // One flag enables or disables both the toolbar layout and the result list together.
            toolbarLayout.isEnabled = startEnabled
            resultList.isEnabled = startEnabled
        }
        if ((dirtyFlags and 0x12020L) != 0L) {
            // A visible list hides the toolbar and scroll view and shows the result list, and a hidden
            // list does the reverse. INVISIBLE keeps their layout space.
            toolbarLayout.visibility = listHiddenVisibility
            mboundView2.visibility = listHiddenVisibility
            resultList.visibility = listVisibility
        }
        if ((dirtyFlags and 0x12002L) != 0L) {
            // Both icon views get the same status pair and differ only in the binding adapter
            // used.
            mboundView10.setStatusIcon(communicationStatus, machineStatus)
            mboundView11.setMachineStatusIcon(communicationStatus, machineStatus)
        }
        if ((dirtyFlags and 0x12040L) != 0L) {
            mboundView12.visibility = canScanVisibility
            mboundView9.visibility = canScanVisibility
        }
        if ((dirtyFlags and 0x12400L) != 0L) {
            mboundView3.setImageDrawable(scanTypeIcon)
            TextViewBindingAdapter.setText(mboundView4, scanTypeText)
        }
        if ((dirtyFlags and 0x12008L) != 0L) {
            mboundView6.visibility = panelViewsVisibility
            mboundView7.visibility = panelViewsVisibility
            titleText.visibility = titleTextVisibility
        }
        if ((dirtyFlags and 0x12080L) != 0L) {
            optionsLayout.visibility = optionsVisibility
        }
        if ((dirtyFlags and 0x18000L) != 0L) {
            // Dirty only on item adapter changes (0x8000) or a full rebind.
            previewList.adapter = scanItemAdapter
        }
        // Must stay after the previewList.adapter assignment above. The cast expects previewList
        // to already hold a ScanResultAdapter, and the diff compares its current items with
        // the new options before swapping them in. A null options list leaves the adapter as it
        // is.
        if ((dirtyFlags and 0x13000L) != 0L) {
            // DiffUtil compares the adapter's current items with the new list. The items are then
            // replaced with just the ScanOptionNode elements, and the computed updates are sent to
            // the adapter.
            val recyclerView = previewList
            if (options != null) {
                val adapter = recyclerView.adapter as ScanResultAdapter
                val diffResult = DiffUtil.calculateDiff(BaseBindingAdapter.ModelDiffCallback(adapter.items, options))
                adapter.items = options.filterIsInstance<ScanOptionNode>().toMutableList()
                diffResult.dispatchUpdatesTo(adapter)
            }
        }
        if ((dirtyFlags and 0x14000L) != 0L) {
            // Dirty only on listener changes (0x4000) or a full rebind. The assigned object is a
            // ScanImageAdapter.
            resultList.adapter = scanItemListener
        }
        if ((dirtyFlags and 0x12001L) != 0L) {
            // Elements that are not ScanImage are dropped before the list is handed over. A null
            // list is passed on as null.
            resultList.setScanItems(scannedImages?.filterIsInstance<ScanImage>())
        }
        if ((dirtyFlags and 0x12810L) != 0L) {
            loadingBar.visibility = loadingVisibility
        }
        if ((dirtyFlags and 0x12100L) != 0L) {
            val textView = captionText
            // With no parameters, the caption is cleared to an empty string.
            if (scanParameters == null) {
                textView.text = ""
            } else {
                // When auto media size is on, a fixed string replaces the size label lookup, and
                // the actual media size value is not shown.
                val mediaSizeText = if (scanParameters.isAutoMediaSize) {
                    textView.context.getString(2131820814)
                } else {
                    textView.context.getString(ScanOptionLabels.mediaSizeLabels[scanParameters.mediaSize] ?: 0)
                }
                val colorModeText =
                    textView.context.getString(ScanOptionLabels.colorModeLabels[scanParameters.color] ?: 0)
                val scanSourceText =
                    textView.context.getString(ScanOptionLabels.scanSourceLabels[scanParameters.source] ?: 0)
                val duplexText =
                    textView.context.getString(ScanOptionLabels.duplexLabels[scanParameters.duplex] ?: 0)
                // The order is color, size, duplex, source. For example, labels A, B, C, D for
                // color, size, duplex and source give "A, B, C, D".
                textView.text = colorModeText + ", " + mediaSizeText + ", " + duplexText + ", " + scanSourceText
            }
        }
        if ((dirtyFlags and 0x12028L) != 0L) {
            // Uses the panel/list group mask, so the caption shows or hides in the same pass that
            // recomputes captionVisibility.
            captionText.visibility = captionVisibility
        }
        if ((dirtyFlags and 0x12200L) != 0L) {
            // bindDevice receives null when there is no view model or no device value.
            titleText.bindDevice(device)
        }
    }

    /**
     * 8192 is 0x2000, the view-model bit, and it is present in all twelve LiveData group masks. A
     * new view model therefore re-reads and re-registers every LiveData. 50 is the same id that
     * setVariable routes here.
     */
    override fun setScanViewModel(viewModel: ScanViewModel?) {
        this.scanViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8192
        }
        notifyPropertyChanged(50)
        requestRebind()
    }

    /**
     * The field is assigned before the bit is set, so the next executeBindings sees the new
     * listener. Property id 1 matches setVariable.
     */
    override fun setScanListener(scanListener: ScanImageAdapter?) {
        this.scanItemListener = scanListener
        synchronized(this) {
            // 0x4000 drives only the result list adapter assignment.
            mDirtyFlags = mDirtyFlags or 16384
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    /**
     * Same order as the other setters. Property id 28 matches the setVariable branch that calls
     * this method.
     */
    override fun setScanItemAdapter(scanItemAdapter: ScanResultAdapter?) {
        this.scanItemAdapter = scanItemAdapter
        synchronized(this) {
            // 0x8000 drives only the option list adapter assignment.
            mDirtyFlags = mDirtyFlags or 32768
        }
        notifyPropertyChanged(28)
        requestRebind()
    }

    companion object {
        // Binding indices of the views that only carry an id.
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // The values are binding slot indices that mapBindings fills for these ids.
            sViewsWithIds.put(R.id.toolbar_layout, 18)
            sViewsWithIds.put(R.id.start_button, 19)
            sViewsWithIds.put(R.id.options_layout, 20)
        }
    }

    /**
     * Routes the ids 50, 1 and 28 to their typed setters. An object of the wrong type makes the
     * cast throw, and any other id returns false so the caller can tell the variable was not
     * handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 50) {
            setScanViewModel(variable as ScanViewModel?)
            return true
        }
        if (variableId == 1) {
            setScanListener(variable as ScanImageAdapter?)
            return true
        }
        if (variableId == 28) {
            setScanItemAdapter(variable as ScanResultAdapter?)
            return true
        }
        return false
    }
}

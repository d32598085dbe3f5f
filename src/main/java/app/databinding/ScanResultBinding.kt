/*
 * Binds a scan-result screen layout to a ScanBoxViewModel and a ScanBoxAdapter. It pushes eight of
 * the view model's LiveData values into view state, and routes sort clicks, retry clicks and
 * toggle changes back to the view model. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under a lock
 * and updates just the views whose bits are set. Bit 0x800 stands for a full rebind and is part of
 * every mask, so the first pass after init writes every view and attaches the listeners.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.view.scan.ScanBoxAdapter
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultItem
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType
import com.google.android.material.button.MaterialButton
import org.koin.core.context.GlobalContext

/**
 * Holds twelve mapped views. Index 0 is the root FrameLayout, four go to the superclass
 * constructor, and the rest are cast into this class's fields in init. A layout whose views don't
 * match these positions fails the casts at construction.
 */
class ScanResultBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ScanBoxBinding(
    component,
    root,
    bindings[10] as MaterialButton,
    bindings[6] as MaterialButton,
    bindings[11] as ProgressBar,
    bindings[5] as RecyclerView,
),
    OnClickListener.Listener {
    /**
     * mapBindings walks root and collects twelve views into the array that the private constructor
     * indexes by position.
     */
    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, mapBindings(component, root, 12, null, null))

    /**
     * Inverse half of the two-way toggle binding. It is attached to selectAllToggle during the
     * full-rebind pass and copies the toggle's checked state into viewModel.downloadedOnly. It
     * does nothing while no view model is set.
     */
    val checkListener =
        InverseBindingListener {
            val checked = selectAllToggle.isChecked
            viewModel?.downloadedOnly?.value = checked
        }

    /**
     * Callback id 2, dispatched to _internalCallbackOnClick and attached to retryButton only in
     * the full-rebind pass.
     */
    val retryClickListener = OnClickListener(this, 2)

    /**
     * Callback id 1, dispatched to _internalCallbackOnClick and attached to sortButton only in the
     * full-rebind pass.
     */
    val sortClickListener = OnClickListener(this, 1)

    /**
     * The id is the second argument each OnClickListener was built with: 1 from sortClickListener, 2
     * from retryClickListener.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        when (sourceId) {
            1 -> {
                // Resolves PreferenceStore from Koin's global context, so Koin must already be
                // started when this click arrives. It stores true under the view model's
                // hintClosedKey and then asks the view model to recompute its hint state. A null
                // view model skips all of it.
                viewModel?.apply {
                    val store: PreferenceStore = GlobalContext.get().get()
                    store.putBoolean(hintClosedKey, true)
                    updateShowHint()
                }
            }
            2 -> {
                viewModel?.apply {
                    // Marks every current scan item selected. A null list or a null view model
                    // makes this a no-op.
                    scanItems.value?.forEach { it.selected.value = true }
                }
            }
            else -> Unit
        }
    }

    /**
     * Bit 0x100 is in every LiveData mask in executeBindings. Swapping the view model therefore
     * re-registers all eight LiveData sources on the new instance and re-reads their values. 50 is
     * the same id that setVariable maps to the view model.
     */
    override fun setViewModel(viewModel: ScanBoxViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(50)
        requestRebind()
    }

    /**
     * Bit 0x200 appears only in the 0xA00 mask, so a new adapter is installed on itemList without
     * re-reading any LiveData.
     */
    override fun setAdapter(adapter: ScanBoxAdapter?) {
        this.adapter = adapter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    val loadingLayout: LinearLayoutCompat
    val filterLayout: LinearLayoutCompat
    val sortButton: AppCompatImageButton
    val contentLayout: ConstraintLayout
    val selectAllToggle: AppCompatToggleButton
    val statusLayout: ConstraintLayout
    val retryButton: MaterialButton

    /**
     * One bit per source: 0x1 to 0x80 for the eight LiveData slots in onFieldChange order, 0x100
     * for the view model, 0x200 for the adapter and 0x800 for a full rebind. The starting value of
     * -1 sets every bit until init replaces it, and every later read and write happens inside
     * synchronized(this).
     */
    var mDirtyFlags: Long = -0x1L

    /**
     * Clears the tags mapBindings used to find each view, then calls invalidateAll so the first
     * executeBindings pass writes every view and attaches the listeners.
     */
    init {
        leftButton.tag = null
        rightButton.tag = null
        (bindings[0] as FrameLayout).tag = null

        loadingLayout = bindings[1] as LinearLayoutCompat
        loadingLayout.tag = null

        filterLayout = bindings[2] as LinearLayoutCompat
        filterLayout.tag = null

        sortButton = bindings[3] as AppCompatImageButton
        sortButton.tag = null

        contentLayout = bindings[4] as ConstraintLayout
        contentLayout.tag = null

        selectAllToggle = bindings[7] as AppCompatToggleButton
        selectAllToggle.tag = null

        statusLayout = bindings[8] as ConstraintLayout
        statusLayout.tag = null

        retryButton = bindings[9] as MaterialButton
        retryButton.tag = null

        progressBar.setTag(null)
        itemList.setTag(null)

        setRootTag(root)
        invalidateAll()
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, from 0 for
     * downloadedOnly to 7 for hasDownloadable. A true result tells the base class a rebind is
     * needed; unknown slots return false.
     */
    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int,
    ): Boolean =
        when (localFieldId) {
            0 -> {
                onChangeViewModelDownloadedOnly(fieldId)
            }
            1 -> {
                onChangeViewModelHasSelected(fieldId)
            }
            2 -> {
                onChangeViewModelRemoving(fieldId)
            }
            3 -> {
                onChangeViewModelShowHint(fieldId)
            }
            4 -> {
                onChangeViewModelScanItems(fieldId)
            }
            5 -> {
                onChangeViewModelOrderType(fieldId)
            }
            6 -> {
                onChangeViewModelSelectAllChecked(fieldId)
            }
            7 -> {
                onChangeViewModelHasDownloadable(fieldId)
            }
            else -> false
        }

    /**
     * Only field id 0 sets this slot's bit. Any other id returns false and schedules nothing. The
     * seven handlers below follow the same rule, each with the next bit.
     */
    private fun onChangeViewModelDownloadedOnly(id: Int): Boolean {
        if (id != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        return true
    }

    private fun onChangeViewModelHasSelected(id: Int): Boolean {
        if (id != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        return true
    }

    private fun onChangeViewModelRemoving(id: Int): Boolean {
        if (id != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
        return true
    }

    private fun onChangeViewModelShowHint(id: Int): Boolean {
        if (id != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
        return true
    }

    private fun onChangeViewModelScanItems(id: Int): Boolean {
        if (id != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
        return true
    }

    private fun onChangeViewModelOrderType(id: Int): Boolean {
        if (id != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
        return true
    }

    private fun onChangeViewModelSelectAllChecked(id: Int): Boolean {
        if (id != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40L }
        return true
    }

    private fun onChangeViewModelHasDownloadable(id: Int): Boolean {
        if (id != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80L }
        return true
    }

    /**
     * Replaces the flags with the full-rebind bit instead of OR-ing it in. Since 0x800 is in every
     * mask, the next pass still recomputes and writes everything.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x800L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean =
        synchronized(this) { mDirtyFlags != 0L }

    /**
     * Takes and zeroes the flags under the lock, so a change arriving mid-pass sets fresh bits and
     * triggers another pass. Each value is computed under the same mask as the view write that
     * uses it, so a default false or 0 never reaches a view whose source was not re-read. Example:
     * a hasSelected change alone gives 0x2, which matches only the 0x902 masks, so only
     * leftButton.isEnabled is updated.
     */
    override fun executeBindings() {
        val dirtyFlags =
            synchronized(this) {
                val flags = mDirtyFlags
                mDirtyFlags = 0L
                flags
            }

        val localViewModel = viewModel
        val localAdapter = adapter

        var downloadedOnly = false
        var hasSelectedValue = false
        var selectAllVisibility = 0
        var hasDownloadableVisibility = 0
        var listCollection: List<ScanResultItem>? = null
        var rightButtonText: String? = null
        var statusVisibility = 0
        var filterLayoutVisibility = 0
        var progressBarVisibility = 0

        if ((dirtyFlags and 0x901L) != 0L) {
            val downloadedOnlyLiveData = localViewModel?.downloadedOnly
            // Re-registers slot 0 on the current view model's LiveData, dropping the old source if
            // the view model changed. A null view model leaves downloadedOnly false.
            updateLiveDataRegistration(0, downloadedOnlyLiveData)
            downloadedOnly = downloadedOnlyLiveData?.value ?: false
        }

        if ((dirtyFlags and 0x902L) != 0L) {
            val hasSelectedLiveData = localViewModel?.hasSelected
            updateLiveDataRegistration(1, hasSelectedLiveData)
            hasSelectedValue = hasSelectedLiveData?.value ?: false
        }

        if ((dirtyFlags and 0x904L) != 0L) {
            val removingLiveData = localViewModel?.removing
            updateLiveDataRegistration(2, removingLiveData)
            // removing true gives VISIBLE, and false or null gives INVISIBLE. The result is
            // applied to progressBar further down.
            selectAllVisibility =
                if (removingLiveData?.value ?: false) View.VISIBLE else View.INVISIBLE
        }

        if ((dirtyFlags and 0x908L) != 0L) {
            val showHintLiveData = localViewModel?.showHint
            updateLiveDataRegistration(3, showHintLiveData)
            // showHint true gives VISIBLE, and false or null gives GONE. The result is applied to
            // filterLayout.
            hasDownloadableVisibility =
                if (showHintLiveData?.value ?: false) View.VISIBLE else View.GONE
        }

        if ((dirtyFlags and 0x910L) != 0L) {
            val scanItemsLiveData = localViewModel?.scanItems
            updateLiveDataRegistration(4, scanItemsLiveData)
            listCollection = scanItemsLiveData?.value
        }

        if ((dirtyFlags and 0x920L) != 0L) {
            val orderTypeLiveData = localViewModel?.orderType
            updateLiveDataRegistration(5, orderTypeLiveData)
            val orderTypeValue: ScanResultOrderType? = orderTypeLiveData?.value
            val context = root.context
            // Sort key label followed by an up or down arrow for the direction
            val orderLabel =
                when (orderTypeValue?.ordinal) {
                    // Even ordinals get the up arrow and odd ordinals the down arrow, in pairs per
                    // sort key.
                    0 -> context.getString(R.string.scan_box_order_model_name) + " \u25b2"
                    1 -> context.getString(R.string.scan_box_order_model_name) + " \u25bc"
                    2 -> context.getString(R.string.scan_box_order_label) + " \u25b2"
                    3 -> context.getString(R.string.scan_box_order_label) + " \u25bc"
                    4 -> context.getString(R.string.scan_box_order_scanned_date) + " \u25b2"
                    5 -> context.getString(R.string.scan_box_order_scanned_date) + " \u25bc"
                    6 -> context.getString(R.string.scan_box_order_modified_date) + " \u25b2"
                    7 -> context.getString(R.string.scan_box_order_modified_date) + " \u25bc"
                    8 -> context.getString(R.string.scan_box_order_data_size) + " \u25b2"
                    9 -> context.getString(R.string.scan_box_order_data_size) + " \u25bc"
                    else -> ""
                }
            // Example: ordinal 3 yields the prefix, a space, the label string and a down arrow. A
            // null order type leaves orderLabel empty, so the text becomes the prefix followed by
            // a space.
            rightButtonText = context.getString(R.string.scan_box_order_prefix) + " " + orderLabel
        }

        if ((dirtyFlags and 0x940L) != 0L) {
            val selectAllCheckedLiveData = localViewModel?.selectAllChecked
            updateLiveDataRegistration(6, selectAllCheckedLiveData)
            statusVisibility =
                if (selectAllCheckedLiveData?.value ?: false) View.VISIBLE else View.GONE
        }

        if ((dirtyFlags and 0x980L) != 0L) {
            val hasDownloadableLiveData = localViewModel?.hasDownloadable
            updateLiveDataRegistration(7, hasDownloadableLiveData)
            val hasDownloadable = hasDownloadableLiveData?.value ?: false
            // hasDownloadable true shows contentLayout and makes loadingLayout INVISIBLE, keeping
            // its space. False or null does the reverse, as applied below.
            filterLayoutVisibility = if (hasDownloadable) View.INVISIBLE else View.VISIBLE
            progressBarVisibility = if (hasDownloadable) View.VISIBLE else View.INVISIBLE
        }

        if ((dirtyFlags and 0x902L) != 0L) {
            leftButton.isEnabled = hasSelectedValue
        }
        if ((dirtyFlags and 0x920L) != 0L) {
            TextViewBindingAdapter.setText(rightButton, rightButtonText)
        }
        if ((dirtyFlags and 0x980L) != 0L) {
            loadingLayout.visibility = filterLayoutVisibility
            contentLayout.visibility = progressBarVisibility
        }
        if ((dirtyFlags and 0x908L) != 0L) {
            filterLayout.visibility = hasDownloadableVisibility
        }

        // Listeners are attached only on a full rebind, so they are set once per invalidateAll
        // rather than on every change.
        if ((dirtyFlags and 0x800L) != 0L) {
            this.sortButton.setOnClickListener(sortClickListener)
            CompoundButtonBindingAdapter.setListeners(selectAllToggle, null, checkListener)
            this.retryButton.setOnClickListener(retryClickListener)
        }

        if ((dirtyFlags and 0x901L) != 0L) {
            // Forward half of the two-way binding. CompoundButtonBindingAdapter.setChecked skips
            // the write when the toggle already has this state, so checkListener's write-back does
            // not loop.
            CompoundButtonBindingAdapter.setChecked(selectAllToggle, downloadedOnly)
        }
        if ((dirtyFlags and 0x940L) != 0L) {
            statusLayout.visibility = statusVisibility
        }
        if ((dirtyFlags and 0x904L) != 0L) {
            progressBar.visibility = selectAllVisibility
        }
        if ((dirtyFlags and 0xA00L) != 0L) {
            // Runs on an adapter change or a full rebind, and comes before the list update so the
            // cast below sees the adapter just set.
            itemList.adapter = localAdapter
        }
        if ((dirtyFlags and 0x910L) != 0L) {
            val items = listCollection
            if (items != null) {
                // Diff against the current items, then rebind every row
                val listAdapter = itemList.adapter as ScanBoxAdapter
                // Needs itemList's adapter to be a ScanBoxAdapter. A null scan list skips this
                // block and keeps the old items.
                val diffResult = DiffUtil.calculateDiff(BaseBindingAdapter.ModelDiffCallback(listAdapter.items, items))
                listAdapter.items = items.toMutableList()
                diffResult.dispatchUpdatesTo(listAdapter)
                val size = items.size
                // Notifying every position makes each row rebind even where the diff reported no
                // change; for 5 items that is positions 0 to 4.
                for (position in 0 until size) {
                    listAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Id 50 routes to setViewModel and id 1 to setAdapter, matching the ids those setters notify.
     * Any other id returns false and stores nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 50) {
            setViewModel(variable as ScanBoxViewModel?)
            return true
        }
        if (variableId == 1) {
            setAdapter(variable as ScanBoxAdapter?)
            return true
        }
        return false
    }
}

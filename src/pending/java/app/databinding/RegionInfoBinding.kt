/*
 * Binds an InfoRegionViewModel and a RegionListAdapter to a region text field and a result list,
 * with the field's text bound both ways. Changes are bits in mDirtyFlags: 0x1 regionName, 0x2
 * filteredRegions, 0x4 view model set, 0x8 adapter set and 0x10 full rebind. executeBindings
 * clears the flags and rereads only the LiveData whose masks match. It then writes the field text,
 * the adapter and a diffed item list. Typing in the field runs regionCallback, which passes the
 * field's text to regionName.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.view.info.RegionListAdapter
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class RegionInfoBinding private constructor(
    component: DataBindingComponent, root: View,
    bindings: Array<Any?>
) : RegionInfoBindingBase(component, root, bindings[1] as TextInputEditText?)
{
    // Pushes edits of the region field back into the view model
    val regionCallback = object : InverseBindingListener {
        // Reads the field as a String, and does nothing when the view model or its regionName is
        // null.
        override fun onChange() {
            val text = TextViewBindingAdapter.getTextString(regionEditText)
            infoViewModel?.regionName?.j(text)
        }
    }

    /**
     * Starts with every bit set; each bit is set only under synchronized(this).
     */
    var mDirtyFlags: Long = -1L

    val regionList: RecyclerView

    /**
     * Takes regionList from slot 2, clears the tags on the root and the bound views, stores this
     * binding on the root and queues a full rebind.
     */
    init {
        bindings[3] as TextInputLayout?

        // initialize components
        regionList = bindings[2] as RecyclerView

        // view tags
        (bindings[0] as LinearLayoutCompat).tag = null
        regionList.tag = null
        regionEditText.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * mapBindings fills a 4-slot array from root, with region_input placed by sViewsWithIds.
     */
    constructor(component: DataBindingComponent, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds)
    )

    /**
     * Slot 0 (regionName) sets 0x1 and slot 1 (filteredRegions) sets 0x2, but only for field id 0.
     * It returns true only when a bit was set.
     */
    override fun j(observable: Any?, localFieldId: Int, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                observable as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                    return true
                }
            }
            1 -> {
                observable as MediatorLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Flags are read and cleared in one locked step, so changes made during this pass start a new
     * one.
     */
    override fun executeBindings() {
        val lDirtyFlags = synchronized(this) {
            val lDirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
            lDirtyFlags
        }
        val localInfoViewModel = infoViewModel
        val localInfoFragment = infoFragment
        var localRegionNameValue: String? = null
        var localFilteredRegionsValue: List<Any?>? = null
        // 0x17 covers both LiveData bits plus the view model and full-rebind bits; the adapter bit
        // 0x8 alone reads nothing.
        if (lDirtyFlags and 0x17L != 0L) {
            if (lDirtyFlags and 0x15L != 0L) {
                val localRegionName = localInfoViewModel?.regionName
                updateLiveDataRegistration(0, localRegionName)
                localRegionNameValue = localRegionName?.value as String?
            }
            if (lDirtyFlags and 0x16L != 0L) {
                val localFilteredRegions = localInfoViewModel?.filteredRegions
                updateLiveDataRegistration(1, localFilteredRegions)
                localFilteredRegionsValue = localFilteredRegions?.value as List<Any?>?
            }
        }
        // 0x18 is the adapter bit or a full rebind.
        if (lDirtyFlags and 0x18L != 0L) {
            regionList.adapter = localInfoFragment
        }
        if (lDirtyFlags and 0x16L != 0L) {
            // A null list leaves the shown items as they are.
            if (localFilteredRegionsValue != null) {
                // Diff the shown items against the new list before replacing them
                val regionListAdapter = regionList.adapter as RegionListAdapter
                // The diff compares the adapter's old items with the new list, so it must run
                // before items is replaced. Dispatching after the replacement lets the adapter's
                // notify calls find the new items. toList stores a new list rather than the
                // LiveData's own list instance.
                val diffResult = DiffUtil.calculateDiff(
                    BaseBindingAdapter.ModelDiffCallback(regionListAdapter.items, localFilteredRegionsValue)
                )
                regionListAdapter.items = localFilteredRegionsValue.toList()
                diffResult.dispatchUpdatesTo(regionListAdapter)
            }
        }
        if (lDirtyFlags and 0x15L != 0L) {
            // setText returns early when the text is unchanged, so a value that comes back through
            // regionCallback doesn't rewrite the field.
            TextViewBindingAdapter.setText(regionEditText, localRegionNameValue)
        }
        if (lDirtyFlags and 0x10L != 0L) {
            // Only the start value and invalidateAll set 0x10, so LiveData changes don't reattach
            // the watcher. Each text change then calls regionCallback.
            TextViewBindingAdapter.setTextWatcher(regionEditText, null, null, null, regionCallback)
        }
    }

    /**
     * Stores the adapter, sets 0x8, notifies id 1 and schedules a rebind.
     */
    override fun setInfoFragment(infoFragment: RegionListAdapter?) {
        this.infoFragment = infoFragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Bit 0x4 is in both read masks, so a new view model rereads and re-registers both LiveData.
     */
    override fun setInfoViewModel(infoViewModel: InfoRegionViewModel?) {
        this.infoViewModel = infoViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(50)
        super.requestRebind()
    }

    /**
     * True while any bit, including the initial all-ones value, is pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Overwrites the flags with 0x10, which is in every mask, forcing a full pass that also
     * installs the text watcher.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        super.requestRebind()
    }

    companion object {

        /**
         * Sends region_input to slot 3 of the array that mapBindings fills.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.region_input, 3)
        }

    }

    /**
     * Variable id 1 goes to the adapter setter and 50 to the view model setter; other ids return
     * false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 1) {
            setInfoFragment(variable as RegionListAdapter?)
            return true
        }
        if (variableId == 50) {
            setInfoViewModel(variable as InfoRegionViewModel?)
            return true
        }
        return false
    }
}

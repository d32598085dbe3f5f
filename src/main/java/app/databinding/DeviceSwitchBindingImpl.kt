/*
 * Keeps the device list screen in step with DeviceSwitchViewModel. Its four LiveData fields
 * (noDevices, selecting, loading, deviceItems) and the list adapter each own one dirty bit.
 * Setters and onFieldChange only OR bits into _dirtyFlags under the object lock and ask for a
 * rebind. executeBindings later takes and clears the bits in one step, reads the current values,
 * re-registers the LiveData observers and writes only the views whose bits were set. List items
 * are applied through the adapter passed to setListener, so that adapter must be on the
 * RecyclerView before device items arrive.
 */
package app.databinding

import androidx.databinding.ViewDataBinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchItemBinder
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchViewModel

/**
 * Binds DeviceSwitchViewModel and DeviceSwitchListAdapter to the device list screen. Each pending
 * change is one bit in _dirtyFlags, as in the mapping below. 0x40 forces every block of executeBindings to run.
 */
class DeviceSwitchBindingImpl private constructor(
        component: androidx.databinding.DataBindingComponent?,
        view: View,
        bindings: Array<Any?>
) : DeviceSwitchBinding(component, view, bindings[4] as AppCompatTextView
        , bindings[6] as AppCompatButton
        , bindings[3] as RecyclerView
        , bindings[1] as SwipeRefreshLayout
) {
    /* flag mapping
        flag 0 (0x1L): viewModel.noDevices
        flag 1 (0x2L): viewModel.selecting
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel.deviceItems
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): adapter
        flag 6 (0x40L): null
    flag mapping end*/
    @JvmField
    var _dirtyFlags: Long = -1L
    /**
     * These two views have no base-class field; init takes them from slots 2 and 5 of the mapped
     * bindings array.
     */
    @JvmField
    val scrollView: NestedScrollView
    @JvmField
    val contentLayout: LinearLayoutCompat

    /**
     * mapBindings fills an 8-slot array (indices 0 to 7) from the view tree, and viewsWithIds adds
     * the one view located by its id, which lands in slot 7.
     */
    constructor(component: androidx.databinding.DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, viewsWithIds))

    /**
     * Clears the tag of each bound view once mapBindings has placed it in the array, and attaches
     * this binding to the root with setRootTag.
     */
    init {
        // the view at index 7 is only checked for its type
        bindings[7] as AppCompatTextView?
        this.titleText.tag = null
        this.actionButton.tag = null
        this.deviceList.tag = null
        (bindings[0] as FrameLayout).tag = null
        scrollView = bindings[2] as NestedScrollView
        scrollView.tag = null
        contentLayout = bindings[5] as LinearLayoutCompat
        contentLayout.tag = null
        this.refreshLayout.tag = null
        setRootTag(view)
        // invalidateAll runs last, so every field that executeBindings reads is assigned before the first full rebind.
        invalidateAll()
    }

    /**
     * Stays true from construction, when the full-rebind bit is set, until executeBindings has
     * consumed every pending bit.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (_dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Overwrites the flags rather than ORing them, which loses nothing because 0x40 is part of
     * every mask executeBindings tests (0x5f, 0x51, 0x52, 0x54, 0x58 and 0x60).
     */
    override fun invalidateAll() {
        synchronized(this) {
            _dirtyFlags = 0x40L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // localFieldId matches the index passed to updateLiveDataRegistration in executeBindings: 0 noDevices, 1 selecting, 2 loading, 3
        // deviceItems. Only fieldId 0 marks the view dirty. Any other field change returns false.
        when (localFieldId) {
            0 -> {
                // The cast only checks the type; the new value is read again from the view model
                // in executeBindings.
                `object` as androidx.lifecycle.MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        _dirtyFlags = _dirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                `object` as androidx.lifecycle.MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        _dirtyFlags = _dirtyFlags or 0x2L
                    }
                    return true
                }
                return false
            }
            2 -> {
                `object` as androidx.lifecycle.MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        _dirtyFlags = _dirtyFlags or 0x4L
                    }
                    return true
                }
                return false
            }
            3 -> {
                `object` as androidx.lifecycle.MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        _dirtyFlags = _dirtyFlags or 0x8L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    /**
     * Bit 0x10 falls in the 0x51, 0x52, 0x54 and 0x58 masks, so every LiveData is re-read and
     * re-registered against the new model; 50 is the id that setVariable routes here.
     */
    override fun setViewModel(viewModel: DeviceSwitchViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x10L
        }
        notifyPropertyChanged(50)
        requestRebind()
    }

    /**
     * Only bit 0x20 is set, and 0x5f excludes it, so the next pass skips the LiveData block and
     * just installs the adapter on deviceList.
     */
    override fun setListener(adapter: DeviceSwitchItemBinder?) {
        this.mListener = adapter
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x20L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    /**
     * Taking and zeroing the bits under the lock keeps any change that arrives during this pass
     * for the next one; all values are computed first and the views are written afterwards.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = _dirtyFlags
            _dirtyFlags = 0
        }
        val viewModel = mViewModel
        val adapter = mListener
        var viewModelDeviceItemsGetValue: List<*>? = null
        val scrollViewVisibility: Int
        val contentLayoutVisibility: Int
        val titleTextVisibility: Int
        val actionButtonVisibility: Int
        val viewModelLoadingGetValue: Boolean?
        val refreshEnabled: Boolean
        // When only the adapter bit is set, the else branch fills defaults that are never written,
        // because each later view write checks its own mask.
        if (dirtyFlags and 0x5fL != 0L) {
            // 0x51 means noDevices, viewModel or a full rebind. With no view model, updateLiveDataRegistration(0, null) is
            // still called.
            val noDevicesFlags = dirtyFlags and 0x51L
            if (noDevicesFlags != 0L) {
                // read viewModel.noDevices
                val viewModelNoDevicesGetter = viewModel?.noDevices
                updateLiveDataRegistration(0, viewModelNoDevicesGetter)
                // read viewModel.noDevices.getValue()
                val viewModelNoDevicesGetValue = ViewDataBinding.safeUnbox(viewModelNoDevicesGetter?.value as Boolean?)
                if (noDevicesFlags != 0L) {
                    if (viewModelNoDevicesGetValue) {
                        dirtyFlags = dirtyFlags or 0x1400L
                    } else {
                        dirtyFlags = dirtyFlags or 0xa00L
                    }
                }
                // Example: noDevices true gives an invisible scroll view, a visible empty-state
                // layout and disabled pull-to-refresh. A null model, LiveData or value unboxes to
                // false and gives the reverse.
                scrollViewVisibility = if (viewModelNoDevicesGetValue) View.INVISIBLE else View.VISIBLE
                refreshEnabled = !viewModelNoDevicesGetValue
                contentLayoutVisibility = if (viewModelNoDevicesGetValue) View.VISIBLE else View.INVISIBLE
            } else {
                // These values only satisfy definite assignment; this branch runs when 0x51 is
                // clear, so the 0x51 write below is skipped as well.
                scrollViewVisibility = View.VISIBLE
                contentLayoutVisibility = View.VISIBLE
                refreshEnabled = false
            }

            val selectingFlags = dirtyFlags and 0x52L
            if (selectingFlags != 0L) {
                // read viewModel.selecting
                val viewModelSelectingGetter = viewModel?.selecting
                updateLiveDataRegistration(1, viewModelSelectingGetter)
                // read viewModel.selecting.getValue()
                val viewModelSelectingGetValue = ViewDataBinding.safeUnbox(viewModelSelectingGetter?.value as Boolean?)
                if (selectingFlags != 0L) {
                    if (viewModelSelectingGetValue) {
                        dirtyFlags = dirtyFlags or 0x4100L
                    } else {
                        dirtyFlags = dirtyFlags or 0x2080L
                    }
                }
                // True shows both views. False removes the title from layout (GONE) but only makes
                // the button INVISIBLE, so the button keeps its space.
                actionButtonVisibility = if (viewModelSelectingGetValue) View.VISIBLE else View.INVISIBLE
                titleTextVisibility = if (viewModelSelectingGetValue) View.VISIBLE else View.GONE
            } else {
                titleTextVisibility = View.VISIBLE
                actionButtonVisibility = View.VISIBLE
            }

            // A null model, LiveData or value leaves this null, which the final write turns into a
            // refreshing state of false.
            if (dirtyFlags and 0x54L != 0L) {
                // read viewModel.loading
                val viewModelLoadingGetter = viewModel?.loading
                updateLiveDataRegistration(2, viewModelLoadingGetter)
                // read viewModel.loading.getValue()
                viewModelLoadingGetValue = if (viewModelLoadingGetter != null) {
                    viewModelLoadingGetter.value as Boolean?
                } else {
                    null
                }
            } else {
                viewModelLoadingGetValue = null
            }

            if (dirtyFlags and 0x58L != 0L) {
                // read viewModel.deviceItems
                val viewModelDeviceItemsGetter = viewModel?.deviceItems
                updateLiveDataRegistration(3, viewModelDeviceItemsGetter)
                // If the model or its deviceItems LiveData is null, the value stays null and the
                // list contents below are left untouched.
                if (viewModelDeviceItemsGetter != null) {
                    // read viewModel.deviceItems.getValue()
                    viewModelDeviceItemsGetValue = viewModelDeviceItemsGetter.value as List<*>?
                }
            }
        } else {
            viewModelDeviceItemsGetValue = null
            viewModelLoadingGetValue = null
            titleTextVisibility = View.VISIBLE
            scrollViewVisibility = View.VISIBLE
            contentLayoutVisibility = View.VISIBLE
            actionButtonVisibility = View.VISIBLE
            refreshEnabled = false
        }
        if (dirtyFlags and 0x52L != 0L) {
            this.titleText.visibility = titleTextVisibility
            this.actionButton.visibility = actionButtonVisibility
        }
        // Runs before the item update, so on a full rebind the list already holds the adapter from
        // setListener when it is cast and filled.
        if (dirtyFlags and 0x60L != 0L) {
            this.deviceList.adapter = adapter
        }
        if (dirtyFlags and 0x58L != 0L) {
            val recyclerView = this.deviceList
            if (viewModelDeviceItemsGetValue != null) {
                // apply the new list as a diff, then refresh every item
                val listAdapter = recyclerView.adapter as DeviceSwitchItemBinder
                // The diff compares the adapter's current items with the new list before items is
                // replaced, so the dispatched insert, remove and move events match the change.
                // toMutableList gives the adapter its own copy.
                val diffResult = DiffUtil.calculateDiff(
                        BaseBindingAdapter.ModelDiffCallback(listAdapter.items, viewModelDeviceItemsGetValue))
                @Suppress("UNCHECKED_CAST")
                listAdapter.items = (viewModelDeviceItemsGetValue as List<com.obvovan.mfc.ralvirex.viewmodel.device.DeviceStateHolder>).toMutableList()
                diffResult.dispatchUpdatesTo(listAdapter)
                val size = viewModelDeviceItemsGetValue.size
                // Every position is refreshed, including items the diff callback found
                // unchanged.
                for (position in 0 until size) {
                    // Example: with three new items, positions 0, 1 and 2 each get
                    // notifyItemChanged after the diff's own notifications.
                    listAdapter.notifyItemChanged(position)
                }
            }
        }
        if (dirtyFlags and 0x51L != 0L) {
            this.scrollView.visibility = scrollViewVisibility
            this.contentLayout.visibility = contentLayoutVisibility
            this.refreshLayout.isEnabled = refreshEnabled
        }
        if (dirtyFlags and 0x54L != 0L) {
            // == true maps a null loading value to false.
            this.refreshLayout.isRefreshing = viewModelLoadingGetValue == true
        }
    }

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            // Tells mapBindings which view id goes into slot 7 of the bindings array.
            viewsWithIds.put(2131231826, 7)
        }
    }

    /**
     * Routes a generic variable id to its typed setter and returns false for ids this layout does
     * not declare; a value of the wrong type fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 50) {
            setViewModel(variable as DeviceSwitchViewModel?)
            return true
        }
        if (variableId == 1) {
            setListener(variable as DeviceSwitchItemBinder?)
            return true
        }
        return false
    }
}

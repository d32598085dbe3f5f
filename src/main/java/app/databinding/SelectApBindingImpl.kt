/*
 * Binds an access-point selection screen: the view model's accessPoints list feeds apList through
 * a SelectApAdapter, and isUpdating disables titleText. Setters and LiveData callbacks set a dirty
 * bit under the lock and request a rebind. executeBindings takes and clears the bits, reads only
 * the LiveData whose masks were hit and installs the adapter. It then applies the new list through
 * a DiffUtil diff, so only changed rows are notified.
 */
package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.view.setup.SelectApAdapter
import com.obvovan.mfc.ralvirex.viewmodel.setup.SelectApViewModel

/**
 * Bits in mDirtyFlags: 0x1 accessPoints, 0x2 isUpdating, 0x4 viewModel, 0x8 adapter, 0x10 full
 * rebind. Mask 0x1d covers the list, 0x16 covers the input state and 0x18 covers the adapter.
 */
class SelectApBindingImpl(
    component: DataBindingComponent?,
    view: View,
    titleText: AppCompatTextView,
    apList: RecyclerView,
    refreshLayout: SwipeRefreshLayout
) : SelectApBinding(component, view, titleText, apList, refreshLayout) {
    @JvmField var mDirtyFlags: Long = 0
    override fun invalidateAll() {
        synchronized(this) {
            // Replaces every bit with the full-rebind bit 0x10, which all masks contain.
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelAccessPoints(`object` as MutableLiveData<*>?, fieldId)
            1 -> return onChangeViewModelIsUpdating(`object` as MutableLiveData<*>?, fieldId)
        }
        return false
    }

    /**
     * Only fieldId 0 marks the list as changed; other ids return false, so no rebind follows.
     */
    private fun onChangeViewModelAccessPoints(
        ViewModelAccessPoints: MutableLiveData<*>?,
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

    /**
     * Same pattern for isUpdating, with bit 0x2.
     */
    private fun onChangeViewModelIsUpdating(
        ViewModelIsUpdating: MutableLiveData<*>?,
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

    /**
     * Bit 0x8 is in mask 0x18 to install the adapter and also in 0x1d, so the new adapter receives
     * the current list in the same pass.
     */
    override fun setAdapter(adapter: SelectApAdapter?) {
        this.adapter = adapter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: SelectApViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(50)
        super.requestRebind()
    }

    override fun executeBindings() {
        var mDirtyFlags: Long = 0
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val viewModel: SelectApViewModel? = this.viewModel
        val adapter: SelectApAdapter? = this.adapter
        var viewModelAccessPointsGet: List<*>? = null
        var inputEnabled = false
        // 0x1f covers every value read from the view model. The inner masks then read only the
        // part that changed.
        if (mDirtyFlags and 0x1fL != 0L) {
            // Includes the adapter bit, so the list is reread whenever the adapter is replaced.
            if (mDirtyFlags and 0x1dL != 0L) {
                val viewModelAccessPoints = viewModel?.accessPoints
                updateLiveDataRegistration(0, viewModelAccessPoints)
                viewModelAccessPointsGet = viewModelAccessPoints?.value as List<*>?
            }
            if (mDirtyFlags and 0x16L != 0L) {
                val viewModelIsUpdating = viewModel?.isUpdating
                updateLiveDataRegistration(1, viewModelIsUpdating)
                // A null LiveData or value unboxes to false, which leaves input enabled. Example:
                // isUpdating true gives titleText.isEnabled false.
                inputEnabled = !ViewDataBinding.safeUnbox(viewModelIsUpdating?.value as Boolean?)
            }
        }
        if (mDirtyFlags and 0x16L != 0L) {
            this.titleText.isEnabled = inputEnabled
        }
        if (mDirtyFlags and 0x18L != 0L) {
            // Runs before the list is applied, so the diff below targets the adapter just set.
            this.apList.setAdapter(adapter)
        }
        if (mDirtyFlags and 0x1dL != 0L) {
            // A null list leaves the current rows unchanged.
            if (viewModelAccessPointsGet != null) {
                // Without a SelectApAdapter on the list there is nothing to update, so the
                // items are left as they were.
                val apAdapter = this.apList.adapter as? SelectApAdapter ?: return
                // The diff compares the adapter's current items with the new list, so it must be
                // computed before items is replaced; dispatchUpdatesTo then sends only the insert,
                // remove, move and change events it found.
                val diffResult = DiffUtil.calculateDiff(BaseBindingAdapter.ModelDiffCallback(apAdapter.items, viewModelAccessPointsGet))
                // ArrayList copies the elements, so the adapter's items do not share storage with
                // the LiveData value.
                apAdapter.items = ArrayList(viewModelAccessPointsGet)
                diffResult.dispatchUpdatesTo(apAdapter)
            }
        }
    }

    /**
     * Routes ids 1 and 50 to their setters; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 1) {
            setAdapter(variable as SelectApAdapter?)
            return true
        }
        if (variableId == 50) {
            setViewModel(variable as SelectApViewModel?)
            return true
        }
        return false
    }
}

/*
 * Keeps a RecyclerView's adapter and item list in step with a HomeCustomizeViewModel and a
 * HomeCustomizeAdapter. The setters and the iconItems LiveData callback OR bits into mDirtyFlags
 * and request a rebind. executeBindings() then takes and clears those bits under the lock and
 * redoes only the steps whose mask they hit. The adapter is assigned before the list is diffed
 * into it, so a pass that hits both masks, such as a full pass, fills the adapter it has just
 * installed.
 */
package app.databinding

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.view.home.HomeCustomizeAdapter
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeCustomizeViewModel

class HomeCustomizeBindingImpl(bindingComponent: androidx.databinding.DataBindingComponent?, root_: View, recyclerView_: RecyclerView) : HomeCustomizeBinding(bindingComponent, root_, recyclerView_) {

    /**
     * The bits are 1 iconItems data, 2 view model, 4 homeView and 8 full pass. The field starts at
     * 0, so nothing is pending until invalidateAll() or a setter runs.
     */
    @JvmField var mDirtyFlags: Long = 0L

    override fun executeBindings() {
        val mDirtyFlags = synchronized(this) {
            val flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
            flags
        }

        val viewModel: HomeCustomizeViewModel? = homeCustomizeViewModel
        val homeView: HomeCustomizeAdapter? = homeView

        // 11 is bits 1, 2 and 8, so the list is reread on a LiveData change, a new view model or a
        // full pass. Example: flags 6 give 6 and 11 = 2, so the items reload, and 6 and 12 = 4, so
        // the adapter is set first.
        val itemsChanged = mDirtyFlags and 11L
        val viewModelIconItemsValue = if (itemsChanged != 0L) {
            val viewModelIconItems = if (viewModel != null) viewModel.iconItems else null
            // Moves the id 0 observer to the current LiveData, so a later value reaches
            // onFieldChange(0, ...) and sets bit 1.
            updateLiveDataRegistration(0, viewModelIconItems)
            if (viewModelIconItems != null) viewModelIconItems.value else null
        } else {
            null
        }
        // 12 is bits 4 and 8. A homeView change alone only swaps the adapter; items are pushed
        // into it only when bit 1, 2 or 8 is also set.
        if ((mDirtyFlags and 12L) != 0L) {
            this.recyclerView.adapter = homeView
        }
        if (itemsChanged != 0L) {
            // A null list, from no view model or an unset LiveData, leaves the adapter's items as
            // they were.
            if (viewModelIconItemsValue != null) {
                // Replace the adapter's items, dispatch the diff, then refresh every row
                val adapter = this.recyclerView.adapter as HomeCustomizeAdapter
                val diffResult = DiffUtil.calculateDiff(BaseBindingAdapter.ModelDiffCallback(adapter.items, viewModelIconItemsValue))
                // The adapter gets its own copy, so later changes to the LiveData's list don't
                // alter adapter.items until the next pass.
                adapter.items = viewModelIconItemsValue.toMutableList<Any?>()
                diffResult.dispatchUpdatesTo(adapter)
                val size = viewModelIconItemsValue.size
                for (index in 0 until size) {
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        return synchronized(this) {
            when {
                mDirtyFlags != 0L -> true
                else -> false
            }
        }
    }

    /**
     * Replaces rather than ORs the pending bits, since 8 alone hits every mask in
     * executeBindings().
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable_: Any?, fieldId: Int): Boolean {
        when(localFieldId) {
            0 -> {
                return onChangeViewModelIconItems(observable_ as androidx.lifecycle.MutableLiveData<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * Only fieldId 0 marks the items dirty; any other id returns false and leaves the flags
     * untouched.
     */
    private fun onChangeViewModelIconItems(observable_: androidx.lifecycle.MutableLiveData<*>?, fieldId: Int): Boolean {
        when(fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }

    override fun setHomeView(variable: HomeCustomizeAdapter?) {
        this.homeView = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    override fun setHomeCustomizeViewModel(variable: HomeCustomizeViewModel?) {
        this.homeCustomizeViewModel = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(50)
        requestRebind()
    }

    /**
     * Id 1 goes to setHomeView and 50 to setHomeCustomizeViewModel; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 1) {
            setHomeView(variable as HomeCustomizeAdapter?)
            return true
        }
        if (variableId == 50) {
            setHomeCustomizeViewModel(variable as HomeCustomizeViewModel?)
            return true
        }
        return false
    }
}

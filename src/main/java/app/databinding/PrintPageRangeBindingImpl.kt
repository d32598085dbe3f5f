/*
 * Binds the page-range picker. Its previous and next buttons follow the hasPrevious and hasNext
 * LiveData of a PrintPageRangeViewModel, and its pages list shows the pages LiveData through a
 * PrintPageRangeAdapter stored as printFragment. Observers and setters OR bits into mDirtyFlags:
 * 0x1 for hasNext, 0x2 for pages, 0x4 for hasPrevious, 0x8 for the view model, 0x10 for the
 * adapter and 0x20 for a full refresh. executeBindings reads each LiveData and touches each view
 * only when its own bit, the view-model bit or the full-refresh bit is set.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.print.PrintPageRangeAdapter
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeItem
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeViewModel
import com.google.android.material.button.MaterialButton
import com.obvovan.mfc.ralvirex.BR

class PrintPageRangeBindingImpl(component: DataBindingComponent?, view: View, prev: AppCompatImageButton, apply: MaterialButton, next: AppCompatImageButton, pages: RecyclerView) : PrintPageRangeBindingBase(component, view, prev, apply, next, pages) {
    @JvmField
    var mDirtyFlags: Long = 0
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Replaces the pending bits with 0x20, which every mask in executeBindings contains, so the
     * next pass redoes both buttons, the adapter and the items.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * Local fields 0, 1 and 2 are hasNext, pages and hasPrevious as registered in executeBindings;
     * only BR._all marks them dirty, and true asks the base class for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x01L
                    }
                    return true
                }
                return false
            }
            1 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x02L
                    }
                    return true
                }
                return false
            }
            2 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x04L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    override fun setViewModel(variable: PrintPageRangeViewModel?) {
        viewModel = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x08L
        }
        notifyPropertyChanged(50)
        requestRebind()
    }

    /**
     * Marks 0x10, which only reassigns the adapter; items reach it on a later pages, view-model or
     * full-refresh pass.
     */
    override fun setPrintFragment(variable: PrintPageRangeAdapter?) {
        printFragment = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val pageRangeViewModel = viewModel
        val printPageRangeAdapter = printFragment
        var pagesValue: List<PrintPageRangeItem>? = null
        var hasPreviousValue = false
        var hasNextValue = false
        // Masks: 0x2a for pages, 0x29 for hasNext and 0x2c for hasPrevious, each joined with 0x8
        // and 0x20. Example: hasPrevious emitting true sets 0x4, so only the 0x2c branches run,
        // and the previous button is enabled while the next button and the list stay as they are.
        if (dirtyFlags and 0x2fL != 0L) {
            if (dirtyFlags and 0x2aL != 0L) {
                val pagesData = pageRangeViewModel?.pages
                updateLiveDataRegistration(1, pagesData)
                pagesValue = pagesData?.value
            }
            if (dirtyFlags and 0x29L != 0L) {
                val hasNextData = pageRangeViewModel?.hasNext
                updateLiveDataRegistration(0, hasNextData)
                // safeUnbox maps a null Boolean to false, so with no view model or no value yet
                // the button stays disabled.
                hasNextValue = ViewDataBinding.safeUnbox(hasNextData?.value)
            }
            if (dirtyFlags and 0x2cL != 0L) {
                val hasPreviousData = pageRangeViewModel?.hasPrevious
                updateLiveDataRegistration(2, hasPreviousData)
                hasPreviousValue = ViewDataBinding.safeUnbox(hasPreviousData?.value)
            }
        }
        if (dirtyFlags and 0x2cL != 0L) {
            prevButton.setEnabled(hasPreviousValue)
        }
        if (dirtyFlags and 0x29L != 0L) {
            nextButton.setEnabled(hasNextValue)
        }
        // 0x30 is adapter or full refresh; this runs before the item push, so on a full refresh
        // the newly set adapter gets the list.
        if (dirtyFlags and 0x30L != 0L) {
            pagesList.adapter = printPageRangeAdapter
        }
        if (dirtyFlags and 0x2aL != 0L) {
            val adapter = pagesList.adapter
            // An adapter of another type or a null pages value leaves the items as they were;
            // otherwise the list is copied into a new mutable list and fully redrawn.
            if (adapter is PrintPageRangeAdapter) {
                if (pagesValue != null) {
                    adapter.items = pagesValue.toMutableList()
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Maps the bottom and header view ids to binding slots 4 and 5; neither takes part in
     * executeBindings.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.bottom, 4)
            sViewsWithIds.put(R.id.header, 5)
        }
    }

    /**
     * Variable id 50 goes to the view model and 1 to the adapter setter; other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 50) {
            setViewModel(variable as PrintPageRangeViewModel?)
            return true
        }
        if (variableId == 1) {
            setPrintFragment(variable as PrintPageRangeAdapter?)
            return true
        }
        return false
    }
}

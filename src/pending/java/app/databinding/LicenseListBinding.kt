/*
 * Binds a license list screen: the view model and adapter are stored, marked in mDirtyFlags and
 * applied in executeBindings. When the licenses LiveData changes, j routes it to
 * onChangeViewModelLicenses, which sets the licenses bit for the next pass. The adapter is
 * attached first, then the list update diffs the adapter's current items against the new list and
 * dispatches only the changes.
 */
package app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.view.info.LicenseListAdapter
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoLicenseViewModel

class LicenseListBinding private constructor(
    bindingComponent: DataBindingComponent,
    root: View,
    bindings: Array<Any?>
) : LicenseListBindingBase(bindingComponent, root, 1) {

    /* flag mapping
        flag 0 (0x1L): viewModel.licenses
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
    var mDirtyFlags = -1L
    val recyclerView: RecyclerView

    constructor(bindingComponent: DataBindingComponent, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null))

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        recyclerView = bindings[1] as RecyclerView
        recyclerView.setTag(null)
        setRootTag(root)
        // This sets only the 0x8 bit, which both masks in executeBindings include, so the first
        // pass attaches the adapter and reads the list.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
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

    override fun setViewModel(viewModel: InfoLicenseViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(50)
        super.requestRebind()
    }

    override fun setAdapter(adapter: LicenseListAdapter?) {
        this.mAdapter = adapter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Local field 0 is the licenses LiveData; any other id reports no change.
     */
    public override fun j(obj: Any?, localFieldId: Int, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelLicenses(obj as androidx.lifecycle.MutableLiveData<*>, fieldId)
        }
        return false
    }

    private fun onChangeViewModelLicenses(viewModelLicenses: androidx.lifecycle.MutableLiveData<*>, fieldId: Int): Boolean {
        // Only field id 0 sets the licenses bit; other ids return false and leave the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var viewModelLicenses: androidx.lifecycle.LiveData<*>? = null
        var viewModelLicensesGet: List<*>? = null
        val viewModel = mViewModel
        val adapter = mAdapter

        if ((dirtyFlags and 0xbL) != 0L) {
            if (viewModel != null) {
                // read viewModel.licenses
                viewModelLicenses = viewModel.licenses
            }
            // This runs even when the view model or its licenses are null, so slot 0 is re-pointed
            // on every view model change.
            updateLiveDataRegistration(0, viewModelLicenses)

            if (viewModelLicenses != null) {
                // read viewModel.licenses.get()
                viewModelLicensesGet = viewModelLicenses.value as List<*>?
            }
        }
        // 0xc covers adapter and full rebind. This runs before the list update, which casts
        // recyclerView.adapter to LicenseListAdapter, so one of that type must be attached
        // whenever a non-null list arrives.
        if ((dirtyFlags and 0xcL) != 0L) {
            this.recyclerView.adapter = adapter
        }
        if ((dirtyFlags and 0xbL) != 0L) {
            val recyclerView = this.recyclerView
            // A null list leaves the adapter's current items as they are.
            if (viewModelLicensesGet != null) {
                val listAdapter = recyclerView.adapter as LicenseListAdapter
                // compute the difference against the current items before replacing them
                val diffResult = DiffUtil.calculateDiff(
                    BaseBindingAdapter.ModelDiffCallback(listAdapter.items, viewModelLicensesGet)
                )
                // The diff was computed against the old items before this assignment, and the
                // updates are dispatched only afterwards, so the adapter's notifications match its
                // new contents.
                listAdapter.items = u4.s_2.v0(viewModelLicensesGet)
                diffResult.dispatchUpdatesTo(listAdapter)
            }
        }
    }

    /**
     * Ids 50 and 1 match the notifyPropertyChanged calls in the two setters; any other id returns
     * false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 50) {
            setViewModel(variable as InfoLicenseViewModel?)
            return true
        }
        if (variableId == 1) {
            setAdapter(variable as LicenseListAdapter?)
            return true
        }
        return false
    }
}

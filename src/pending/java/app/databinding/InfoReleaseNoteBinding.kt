/*
 * Shows release notes in a RecyclerView through a ReleaseNoteItem adapter fed by the view model's
 * releaseNotes LiveData. Setters and LiveData callbacks OR a bit into dirtyFlags (0x1 notes, 0x2
 * view model, 0x4 adapter, 0x8 full rebind) and request a rebind. executeBindings takes and clears
 * the bits and installs the adapter. It then diffs the new list against the adapter's items and
 * also reports every row as changed.
 */
package app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.info.ReleaseNoteItem
import bindingcore.BindingBase
import bindingcore.BindingComponent
import collections.CollectionsHelper
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoReleaseNoteViewModel

class InfoReleaseNoteBinding private constructor(
    component: BindingComponent?,
    view: View,
    os: Array<Any?>
) : ReleaseNoteBindingBase(component, view, 1) {
    /**
     * mapBindings yields two slots: the root ConstraintLayout at 0 and the RecyclerView at 1.
     */
    constructor(component: BindingComponent?, view: View) : this(component, view, BindingBase.mapBindings(component, view, 2, null, null))

    /**
     * Starts with every bit set; init then replaces it with the full-rebind bit 8.
     */
    var dirtyFlags: Long = -1
    val recyclerView: RecyclerView = os[1] as RecyclerView
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeReleaseNoteViewModelReleaseNotes(`object` as MutableLiveData<*>?, fieldId)
        }
        return false
    }

    /**
     * Only fieldId 0 marks the notes as changed; other ids return false and schedule nothing.
     */
    private fun onChangeReleaseNoteViewModelReleaseNotes(ReleaseNoteViewModelReleaseNotes: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    override fun setReleaseNoteItem(releaseNoteItem: ReleaseNoteItem?) {
        this.mReleaseNoteItem = releaseNoteItem
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: InfoReleaseNoteViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(50)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Takes and clears the flags under the lock, so a change arriving during the pass sets new
        // bits for a later pass.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel: InfoReleaseNoteViewModel? = mViewModel
        val releaseNoteItem: ReleaseNoteItem? = mReleaseNoteItem
        var viewModelReleaseNotesGet: List<*>? = null
        // Mask 0xb covers notes, view model and full rebind but not the adapter bit, so setting a
        // new adapter alone does not push the list into it.
        if (dirtyFlags and 0xbL != 0L) {
            val releaseNotes = viewModel?.releaseNotes
            // Registers the list under local id 0, the id onFieldChange sends to the release-notes
            // handler.
            updateRegistration(0, releaseNotes)
            viewModelReleaseNotesGet = releaseNotes?.value as List<*>?
        }
        // Installs the adapter before the list is applied, so the cast below sees it in the same
        // pass.
        if (dirtyFlags and 0xcL != 0L) {
            this.recyclerView.setAdapter(releaseNoteItem)
        }
        if (dirtyFlags and 0xbL != 0L) {
            if (viewModelReleaseNotesGet != null) {
                // This is a hard cast: applying a non-null list requires a ReleaseNoteItem already
                // on the view, otherwise it throws.
                val adapter = this.recyclerView.adapter as ReleaseNoteItem
                // The diff is computed against the old items before they are replaced.
                val diffResult = DiffUtil.calculateDiff(BaseBindingAdapter.ModelDiffCallback(adapter.items, viewModelReleaseNotesGet))
                adapter.items = CollectionsHelper.copyOf(viewModelReleaseNotesGet)
                diffResult.dispatchUpdatesTo(adapter)
                // rebind every row as well, not only the ones the diff reports
                val size = viewModelReleaseNotesGet.size
                for (i in 0 until size) {
                    adapter.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Clears the tags of both mapped views, tags the root and schedules the first full bind.
     */
    init {
        (os[0] as ConstraintLayout).setTag(null)
        this.recyclerView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Routes ids 1 and 50 to their setters; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 1) {
            setReleaseNoteItem(variable as ReleaseNoteItem?)
            return true
        }
        if (variableId == 50) {
            setViewModel(variable as InfoReleaseNoteViewModel?)
            return true
        }
        return false
    }
}

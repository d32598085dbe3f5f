/*
 * Binds one release note row from three inputs: a ReleaseNoteAdapter for its image list, a
 * nullable expanded flag, and a ReleaseNote whose images, text id and version fill the views. Each
 * setter records a bit in mDirtyFlags and requests a rebind. executeBindings clears the bits under
 * a lock and updates only the views tied to them. No observable fields are tracked, so only the
 * setters, directly or through setVariable, and invalidateAll trigger updates.
 */
package app.databinding

import com.obvovan.mfc.ralvirex.view.binding.bindVersion
import com.obvovan.mfc.ralvirex.view.binding.bindStringResourceName
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindingComponent
import app.info.ReleaseNoteAdapter
import com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter

/**
 * Five mapped views: index 0 is the root LinearLayout, index 2 becomes versionView here, and three
 * go to the superclass.
 */
class ReleaseNoteItemBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ReleaseNoteBinding(
    component,
    root,
    bindings[3] as RecyclerView,
    bindings[1] as TextView,
    bindings[4] as TextView,
) {
    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, mapBindings(component, root, 5, null, null))

    /**
     * Bit 0x1 only feeds the 0x9 mask, which reinstalls the adapter on imagesList.
     */
    override fun setAdapter(adapter: ReleaseNoteAdapter?) {
        this.adapter = adapter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(19)
        requestRebind()
    }

    /**
     * Bit 0x2 drives the 0xA mask, where a null flag is read as false.
     */
    override fun setExpanded(expanded: Boolean?) {
        this.expanded = expanded
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(10)
        requestRebind()
    }

    /**
     * Bit 0x4 drives the 0xC mask, which re-reads images, text id and version from the note.
     */
    override fun setReleaseNote(releaseNote: ReleaseNote?) {
        this.releaseNote = releaseNote
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(50)
        requestRebind()
    }

    /**
     * 0x1 is the adapter, 0x2 expanded, 0x4 the release note and 0x8 a full rebind. The starting
     * value of -1 holds until init calls invalidateAll.
     */
    var mDirtyFlags: Long = -1L

    val versionView: TextView

    init {
        imagesList.setTag(null)
        (bindings[0] as LinearLayout).tag = null

        versionView = bindings[2] as TextView
        versionView.tag = null

        versionLabel.setTag(null)
        descriptionView.setTag(null)

        setRootTag(root)
        invalidateAll()
    }

    /**
     * Always false, because this binding registers no observables, so field changes never schedule
     * a rebind.
     */
    override fun onFieldChange(
        observable: Any?,
        localFieldId: Int,
        fieldId: Int,
    ): Boolean = false

    /**
     * Sets only the full-rebind bit, which is part of the 0x9, 0xA and 0xC masks.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x8L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean =
        synchronized(this) { mDirtyFlags != 0L }

    /**
     * Example: setting expanded to true with no other change gives 0x2. versionView becomes GONE
     * and versionLabel VISIBLE, while the note views are left untouched; false or null reverses
     * the two.
     */
    override fun executeBindings() {
        val dirtyFlags =
            synchronized(this) {
                val flags = mDirtyFlags
                mDirtyFlags = 0L
                flags
            }

        val localNoteAdapter = adapter
        val localExpanded = expanded
        val localNote = releaseNote

        var imagesVisibility = 0
        var textId: String? = null
        var versionValue: String? = null
        var versionVisibility = 0
        var images: Array<String>? = null
        var expandVisibility = 0

        if ((dirtyFlags and 0xAL) != 0L) {
            val expandedValue = localExpanded ?: false
            expandVisibility = if (expandedValue) View.GONE else View.VISIBLE
            versionVisibility = if (expandedValue) View.VISIBLE else View.GONE
        }

        if ((dirtyFlags and 0xCL) != 0L) {
            images = localNote?.images
            textId = localNote?.textId
            versionValue = localNote?.version
            // A null or empty image array hides imagesList with GONE.
            val imagesEmpty = (images?.size ?: 0) == 0
            imagesVisibility = if (imagesEmpty) View.GONE else View.VISIBLE
        }

        // Runs when the adapter changes or on a full rebind, before the diff below, so the diff
        // acts on the adapter just set.
        if ((dirtyFlags and 0x9L) != 0L) {
            this.imagesList.adapter = localNoteAdapter
        }
        if ((dirtyFlags and 0xCL) != 0L) {
            this.imagesList.visibility = imagesVisibility
            val imageItems = images
            if (imageItems != null) {
                // Requires imagesList's adapter to be a ReleaseNoteAdapter. A null image array
                // keeps the adapter's current items, but version and text are still bound below.
                val imageAdapter = this.imagesList.adapter as ReleaseNoteAdapter
                val diffResult = DiffUtil.calculateDiff(BaseBindingAdapter.ModelDiffCallback(imageAdapter.items, imageItems.toList()))
                imageAdapter.items = imageItems.toMutableList()
                diffResult.dispatchUpdatesTo(imageAdapter)
            }
            versionView.bindVersion(versionValue)
            versionLabel.bindVersion(versionValue)
            descriptionView.bindStringResourceName(textId)
        }
        if ((dirtyFlags and 0xAL) != 0L) {
            versionView.visibility = expandVisibility
            versionLabel.visibility = versionVisibility
        }
    }

    /**
     * Ids 19, 10 and 50 match the ids the three setters notify. Any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 19) {
            setAdapter(variable as ReleaseNoteAdapter?)
            return true
        }
        if (variableId == 10) {
            setExpanded(variable as Boolean?)
            return true
        }
        if (variableId == 50) {
            setReleaseNote(variable as ReleaseNote?)
            return true
        }
        return false
    }
}

/*
 * Binds one page-range row. A toggle and a preview icon reflect a PrintPageRangeItem, and a label
 * shows the end and start page numbers joined by a slash. The four setters store a value, OR a
 * dirty bit under the lock and request a rebind. executeBindings takes and clears the bits, then
 * updates the toggle and icon on item changes and the label on page changes; it attaches the two
 * click callbacks only on a full rebind (0x20). A tap on either the toggle or the icon goes
 * through onClick to the activity's onItemToggled with the current item.
 */
package app.databinding

import androidx.databinding.ViewDataBinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener
import app.helpers.MultiDispatcher
import com.obvovan.mfc.ralvirex.view.print.PrintPageRangeActivity
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeItem
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import java.io.File

class PrintPageRangeBinding2 private constructor(component: androidx.databinding.DataBindingComponent?, view: View, bindings: Array<Any?>
) : RangeBindingBase(component, view, bindings[3] as AppCompatToggleButton
        , bindings[2] as AppCompatTextView, bindings[0] as ConstraintLayout, bindings[1] as AppCompatImageView
        ), OnClickListener.ClickHandler {
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): startPage
        flag 2 (0x4L): endPage
        flag 4 (0x10L): activity
        flag 5 (0x20L): null
    flag mapping end*/
    @JvmField
    var _dirtyFlags = -1L

    /**
     * mapBindings fills four slots (0 to 3) from the layout, and the private constructor casts
     * them into the base-class view fields.
     */
    constructor(component: androidx.databinding.DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null))

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return _dirtyFlags != 0L
        }
    }

    /**
     * 0x20 is in both the 0x21 and 0x26 masks and also gates the click listeners, so this single
     * bit redraws the whole row.
     */
    override fun invalidateAll() {
        synchronized(this) {
            _dirtyFlags = 0x20L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Bit 0x1, together with the full-rebind bit, drives the toggle state, the icon image and the
     * icon alpha.
     */
    override fun setViewModel(model: PrintPageRangeItem?) {
        this.viewModel = model
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x1L
        }
        notifyPropertyChanged(22)
        requestRebind()
    }

    override fun setStartPage(startPage: Int?) {
        this.startPage = startPage
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x2L
        }
        notifyPropertyChanged(7)
        requestRebind()
    }

    override fun setEndPage(endPage: Int?) {
        this.endPage = endPage
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x4L
        }
        notifyPropertyChanged(21)
        requestRebind()
    }

    /**
     * Bit 0x10 is in none of the masks executeBindings tests; the stored activity is read only
     * inside onClick.
     */
    override fun setActivity(activity: PrintPageRangeActivity?) {
        this.pageRangeState = activity
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x10L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = _dirtyFlags
            _dirtyFlags = 0
        }
        val viewModel = viewModel
        val startPage = startPage
        val endPage = endPage
        val viewModelFlags = dirtyFlags and 0x21L
        var pageText: String? = null
        val viewModelChecked: Boolean
        val viewModelPreview: String?
        if (viewModelFlags != 0L && viewModel != null) {
            // read viewModel.preview
            viewModelPreview = viewModel.preview
            // read viewModel.checked
            viewModelChecked = viewModel.selected
        } else {
            // With no item, checked falls back to false and preview to null, so the toggle shows
            // unchecked and the icon is dimmed.
            viewModelChecked = false
            viewModelPreview = null
        }
        // Example: endPage 3 and startPage 10 hand "3", "/" and "10" to concatStrings. A null
        // endPage leaves pageText null for the first call, and a null startPage passes null as the
        // last piece.
        val pageFlags = dirtyFlags and 0x26L
        if (pageFlags != 0L) {
            val startPageString = startPage?.toString()
            if (endPage != null) {
                pageText = endPage.toString()
            }
            // endPage + "/" + startPage
            pageText = MultiDispatcher.concatStrings(MultiDispatcher.concatStrings(pageText, "/"), startPageString)
        }
        if (viewModelFlags != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pageRangeToggle, viewModelChecked)
            val imageView = this.pageRangeIcon
            if (viewModelPreview != null) {
                // The signature is the preview file's last-modified time, so a file rewritten at
                // the same path is loaded fresh instead of taken from cache.
                Glide.with(imageView).load(viewModelPreview)
                        .signature(ObjectKey(File(viewModelPreview).lastModified())).optionalFitCenter().into(imageView)
            }
            // Full opacity marks a selected item, and 0.3 dims an unselected one.
            this.pageRangeIcon.alpha = if (viewModelChecked) {
                1.0f
            } else {
                0.3f
            }
        }
        // The callbacks never change, so attaching them once is enough; they read the current item
        // and activity at tap time.
        if (dirtyFlags and 0x20L != 0L) {
            this.pageRangeToggle.setOnClickListener(rangeToggleListenerCallback)
            this.pageRangeIcon.setOnClickListener(allItemsClickListenerCallback)
        }
        if (pageFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageRangeLabel, pageText)
        }
    }

    /**
     * Both callbacks are declared above the init block that assigns them, with ids TWO and ONE.
     */
    @JvmField
    val rangeToggleListenerCallback: OnClickListener
    @JvmField
    val allItemsClickListenerCallback: OnClickListener

    /**
     * Both ids make the same call, onItemToggled with the current item, which may be null; with no
     * activity set the tap is ignored.
     */
    override fun onClick(callbackId: Int) {
        when (callbackId) {
            TWO -> {
                val viewModelinstancealias = viewModel
                val activityinstancealias = pageRangeState
                if (activityinstancealias != null) {
                    activityinstancealias.onItemToggled(viewModelinstancealias)
                }
            }
            ONE -> {
                val viewModelinstancealias_1 = viewModel
                val activityinstancealias_1 = pageRangeState
                activityinstancealias_1?.onItemToggled(viewModelinstancealias_1)
            }
        }
    }

    companion object {
        private const val ONE = 1
        private const val TWO = 2
    }

    /**
     * The callbacks are created before invalidateAll so that the full rebind it requests has
     * listeners to attach.
     */
    init {
        this.pageRangeToggle.tag = null
        this.pageRangeLabel.tag = null
        this.pageRangeLayout.tag = null
        this.pageRangeIcon.tag = null
        setRootTag(view)
        rangeToggleListenerCallback = OnClickListener(this, TWO)
        allItemsClickListenerCallback = OnClickListener(this, ONE)
        invalidateAll()
    }

    /**
     * Ids 22, 7, 21 and 3 match the setters' notifyPropertyChanged calls; unknown ids return
     * false, and a value of the wrong type fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 22) {
            setViewModel(variable as PrintPageRangeItem?)
            return true
        }
        if (variableId == 7) {
            setStartPage(variable as Int?)
            return true
        }
        if (variableId == 21) {
            setEndPage(variable as Int?)
            return true
        }
        if (variableId == 3) {
            setActivity(variable as PrintPageRangeActivity?)
            return true
        }
        return false
    }
}

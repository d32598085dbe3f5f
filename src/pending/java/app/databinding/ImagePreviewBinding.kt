/*
 * Shows one spreadsheet sheet as a tappable preview, with its name in label and the image file at
 * imagePath in thumbnail. setSheet, setSelectedIndex and setActivity each store a value, OR in a
 * dirty bit under the lock and request a rebind. executeBindings takes and clears those bits and
 * redraws only when the sheet bit or the full-rebind bit 0x8 is set. The selected index and the
 * activity never change a view; onClick reads them at tap time and passes the index to the
 * activity's onSheetSelected.
 */
package app.databinding

import androidx.databinding.ViewDataBinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener
import app.rasterizer.office.ExcelSheetInfo
import com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetSelectActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import java.io.File

class ImagePreviewBinding private constructor(component: androidx.databinding.DataBindingComponent?, view: View, bindings: Array<Any?>
) : ImageBindingBase(component, view, bindings[0] as ConstraintLayout, bindings[2] as TextView, bindings[1] as AppCompatImageView
        ), OnClickListener.ClickHandler {
    /* flag mapping
        flag 0 (0x1L): sheet
        flag 1 (0x2L): selectedIndex
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
    @JvmField
    var _dirtyFlags = -1L
    /**
     * One handler for the whole row, created in init with callback id 1 and attached to root only
     * on a full rebind.
     */
    @JvmField
    val clickCallback: OnClickListener

    constructor(component: androidx.databinding.DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null))

    init {
        this.root.tag = null
        this.label.tag = null
        this.thumbnail.tag = null
        setRootTag(view)
        // Must be created before invalidateAll, because the full rebind it requests attaches
        // clickCallback to root.
        clickCallback = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return _dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-rebind bit; it is part of the 0x9 sheet mask and is the only bit
            // that attaches the click listener.
            _dirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * This layout registers no observable fields, so no field change is handled here.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setSheet(sheet: ExcelSheetInfo?) {
        this.sheet = sheet
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x1L
        }
        notifyPropertyChanged(13)
        requestRebind()
    }

    /**
     * executeBindings writes no view for this bit; the latest index simply takes effect on the
     * next tap.
     */
    override fun setSelectedIndex(selectedIndex: Int?) {
        this.selectedIndex = selectedIndex
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x2L
        }
        notifyPropertyChanged(21)
        requestRebind()
    }

    override fun setActivity(activity: PrintExcelSheetSelectActivity?) {
        this.listener = activity
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x4L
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
        val sheet = sheet
        // 0x9 combines the sheet bit and the full-rebind bit; with a null sheet, path and name
        // both stay null, which clears the label and the thumbnail.
        val sheetFlags = dirtyFlags and 0x9L
        var sheetImagePath: String? = null
        var instanceNameString: String? = null
        if (sheetFlags != 0L && sheet != null) {
            sheetImagePath = sheet.imagePath
            // read instance.name
            instanceNameString = sheet.name
        }
        if (dirtyFlags and 0x8L != 0L) {
            this.root.setOnClickListener(clickCallback)
        }
        if (sheetFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, instanceNameString)
            val imageView = this.thumbnail
            var thumbnailLoaded = false
            if (sheetImagePath != null) {
                val file = File(sheetImagePath)
                // If the file is missing, the thumbnail is cleared below.
                if (file.exists()) {
                    thumbnailLoaded = true
                    // The file's last-modified time is the Glide signature, so a file rewritten at
                    // the same path gets a new cache key and is loaded again rather than served
                    // from cache.
                    Glide.with(imageView).load(file)
                            .signature(ObjectKey(file.lastModified())).optionalFitCenter().into(imageView)
                }
            }
            // Clearing cancels any load started earlier for this view and removes its drawable, so
            // a previous sheet's image does not stay on screen when the path is null or the file
            // is absent.
            if (!thumbnailLoaded) {
                Glide.with(imageView).clear(imageView)
                imageView.setImageDrawable(null)
            }
        }
    }

    /**
     * callbackId is ignored because only one callback exists; the index may be null and is passed
     * as it is, and with no activity set the tap does nothing.
     */
    override fun onClick(callbackId: Int) {
        val listinstancealias = selectedIndex
        val listeninstance = listener
        if (listeninstance != null) {
            listeninstance.onSheetSelected(listinstancealias)
        }
    }

    /**
     * Ids 13, 21 and 3 match the notifyPropertyChanged calls in the setters; any other id returns
     * false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 13) {
            setSheet(variable as ExcelSheetInfo?)
            return true
        }
        if (variableId == 21) {
            setSelectedIndex(variable as Int?)
            return true
        }
        if (variableId == 3) {
            setActivity(variable as PrintExcelSheetSelectActivity?)
            return true
        }
        return false
    }
}

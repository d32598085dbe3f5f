/*
 * Binds one scan preview page in a compact layout. Three LiveData on the ScanPreviewActivity drive
 * the enabled state and visibility of the pageCount and pageNumber views and whether
 * scanResultImage is enabled; Glide loads scanImage into scanResultImage; mPageCount and
 * mPageNumber form the label text. Setters and LiveData callbacks OR bits into dirtyFlags and call
 * requestRebind(), and executeBindings() takes and clears those bits under the lock and reruns
 * only the steps their masks hit. Clicks reach _internalCallbackOnClick by source id and hand the
 * current scanImage to the activity. LiveData updates arrive only once a lifecycle owner is set on
 * the binding.
 */
package app.databinding

import androidx.databinding.ViewDataBinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener
import com.obvovan.mfc.ralvirex.model.scan.ScanImage
import com.obvovan.mfc.ralvirex.view.scan.ScanPreviewActivity
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.File

/**
 * Same as ScanPreviewItemBindingImpl but with five views and no page count label; that slot is passed
 * null. The bindings indices are 0 container, 1 thumbnail, 2 save, 3 share and 4 page label.
 */
class ScanPreviewCompactBinding private constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: View, bindings: Array<Any?>) : ScanPreviewItemBinding(bindingComponent, root, bindings[2] as FloatingActionButton?, bindings[3] as FloatingActionButton?, bindings[0] as ConstraintLayout?, bindings[4] as AppCompatTextView?, null, bindings[1] as AppCompatImageView?), OnClickListener.Listener {

    /**
     * Same bit layout as ScanPreviewItemBindingImpl, except that autoCrop (128) is never set.
     */
    var dirtyFlags: Long = -1L

    /**
     * Each wraps this binding with the source id that _internalCallbackOnClick switches on: 2
     * onImageChecked, 3 onImageSelected, 1 onImageRemoved. They are built once and attached only
     * on a full pass.
     */
    val callback2Listener: OnClickListener
    val callback3Listener: OnClickListener
    val callback1Listener: OnClickListener

    /**
     * The last step, invalidateAll(), replaces the field's -1 with 512, so the first pass takes
     * every branch, including the one that attaches the listeners built just above.
     */
    init {
        pageCount.tag = null
        pageNumber.tag = null
        previewPage.tag = null
        previewPageLabel.tag = null
        scanResultImage.tag = null
        setRootTag(root)
        this.callback2Listener = OnClickListener(this, 2)
        this.callback3Listener = OnClickListener(this, 3)
        this.callback1Listener = OnClickListener(this, 1)
        invalidateAll()
    }

    constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: View): this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null))

    /**
     * Reads mScanImage and mActivity when the click happens, not at the last pass, so an image set
     * just before a click is used at once. A null activity makes the click do nothing; a null
     * scanImage is passed on as is.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        when(sourceId) {
            2 -> {
                val scanImage = mScanImage

                val viewModel = mActivity
                if (viewModel != null) {
                    viewModel.onImageChecked(scanImage)
                }
            }
            3 -> {
                val scanImage = mScanImage

                val viewModel = mActivity
                if (viewModel != null) {
                    viewModel.onImageSelected(scanImage)
                }
            }
            1 -> {
                val scanImage = mScanImage

                val viewModel = mActivity
                if (viewModel != null) {
                    viewModel.onImageRemoved(scanImage)
                }
            }
        }
    }

    override fun executeBindings() {
        // Taking and clearing the bits in one locked step means a setter that runs during this
        // pass marks the next pass instead of being lost.
        var dirtyFlags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }

        val scanImage: ScanImage? = mScanImage
        val activity = mActivity
        val pageNumber: Int? = mPageNumber
        val pageCount: Int? = mPageCount

        // These defaults never reach a view: each local is written to a view only under the same
        // mask that computed it.
        var pageText: String? = null
        // 0x208 is bits 8 and 512. With a null scanImage, imageFile stays null and that null is
        // still handed to Glide below.
        val imageFile: File? = if ((dirtyFlags and 0x208L) != 0L && scanImage != null) scanImage.image else null
        var saveEnabled = false
        var saveVisibility = View.VISIBLE
        var thumbnailEnabled = false
        var shareEnabled = false
        var shareVisibility = View.VISIBLE
        // 0x217 is bits 1, 2, 4, 16 and 512, the union of the three masks inside, so no LiveData
        // is touched when only page or image bits are set.
        if ((dirtyFlags and 0x217L) != 0L) {
            // 0x211 is bits 1, 16 and 512: the selectedImages value changed, a new activity was
            // set, or a full pass. A new activity thus moves the observer to its LiveData.
            if ((dirtyFlags and 0x211L) != 0L) {
                val selectedImages = if (activity != null) activity.selectedImages else null
                // Ids 0, 1 and 2 match the three branches of onFieldChange, which set bits 1, 2 and 4.
                updateLiveDataRegistration(0, selectedImages)
                // safeUnbox turns a null value, from a null activity or an unset LiveData, into
                // false; false disables pageCount and makes it INVISIBLE, keeping its layout
                // space.
                saveEnabled = ViewDataBinding.safeUnbox(selectedImages?.value as Boolean?)
                if (saveEnabled) {
                    dirtyFlags = dirtyFlags or 8192L
                } else {
                    dirtyFlags = dirtyFlags or 4096L
                }
                saveVisibility = if (saveEnabled) View.VISIBLE else View.INVISIBLE
            }
            // 0x212 is bits 2, 16 and 512; this value only sets whether scanResultImage is
            // enabled.
            if ((dirtyFlags and 0x212L) != 0L) {
                val lifecycleOwner = if (activity != null) activity.lifecycleOwner else null
                updateLiveDataRegistration(1, lifecycleOwner)
                thumbnailEnabled = ViewDataBinding.safeUnbox(lifecycleOwner?.value as Boolean?)
            }
            // 0x214 is bits 4, 16 and 512; the result enables and shows or hides pageNumber the
            // same way.
            if ((dirtyFlags and 0x214L) != 0L) {
                val imageStates = if (activity != null) activity.imageStates else null
                updateLiveDataRegistration(2, imageStates)
                shareEnabled = ViewDataBinding.safeUnbox(imageStates?.value as Boolean?)
                if (shareEnabled) {
                    dirtyFlags = dirtyFlags or 2048L
                } else {
                    dirtyFlags = dirtyFlags or 1024L
                }
                shareVisibility = if (shareEnabled) View.VISIBLE else View.INVISIBLE
            }
        }
        // 0x260 is bits 32, 64 and 512. Example: mPageCount 3 and mPageNumber 1 give the text 3/1.
        val pageTextChanged = dirtyFlags and 0x260L
        if (pageTextChanged != 0L) {
            // Shown as "pageCount/pageNumber"
            val pageNumberText = pageNumber?.toString()
            if (pageCount != null) {
                pageText = pageCount.toString()
            }
            pageText = pageText + "/" + pageNumberText
        }
        if ((dirtyFlags and 0x211L) != 0L) {
            this.pageCount.isEnabled = saveEnabled
            this.pageCount.visibility = saveVisibility
        }
        // 0x200 alone is the full pass: the listener objects never change, so they are attached
        // once per invalidateAll().
        if ((dirtyFlags and 0x200L) != 0L) {
            this.pageCount.setOnClickListener(this.callback2Listener)
            this.pageNumber.setOnClickListener(this.callback3Listener)
            this.scanResultImage.setOnClickListener(this.callback1Listener)
        }
        if ((dirtyFlags and 0x214L) != 0L) {
            this.pageNumber.isEnabled = shareEnabled
            this.pageNumber.visibility = shareVisibility
        }
        if (pageTextChanged != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewPageLabel, pageText)
        }
        if ((dirtyFlags and 0x212L) != 0L) {
            this.scanResultImage.isEnabled = thumbnailEnabled
        }
        // Reruns on a new scanImage or a full pass; other bits leave the loaded image alone.
        if ((dirtyFlags and 0x208L) != 0L) {
            Glide.with(this.scanResultImage).load(imageFile).into(this.scanResultImage)
        }
    }

    /**
     * True right after construction, since init leaves bit 512 pending until the first pass.
     */
    override fun hasPendingBindings(): Boolean {
        return synchronized(this) {
            when {
                dirtyFlags != 0L -> true
                else -> false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 512 is part of every mask in executeBindings(), so this forces a full rebind.
            dirtyFlags = 512L
        }
        requestRebind()
    }

    /**
     * Any id other than 0, 1 or 2 returns false and marks nothing.
     */
    override fun onFieldChange(localFieldId: Int, observable_: Any?, fieldId: Int): Boolean {
        when(localFieldId) {
            0 -> {
                return onChangeActivitySelectedImages(observable_ as androidx.lifecycle.LiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeActivityLifecycleOwner(observable_ as androidx.lifecycle.LiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeActivityImageStates(observable_ as androidx.lifecycle.LiveData<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * Only fieldId 0 marks bit 1; the three handlers differ only in the bit they set.
     */
    private fun onChangeActivitySelectedImages(observable_: androidx.lifecycle.LiveData<*>?, fieldId: Int): Boolean {
        when(fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeActivityLifecycleOwner(observable_: androidx.lifecycle.LiveData<*>?, fieldId: Int): Boolean {
        when(fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeActivityImageStates(observable_: androidx.lifecycle.LiveData<*>?, fieldId: Int): Boolean {
        when(fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 16 is in masks 0x211, 0x212 and 0x214, so all three LiveData are re-registered on the
     * new activity. Clicks need no rebind, as they read mActivity directly.
     */
    override fun setActivity(variable: ScanPreviewActivity?) {
        this.mActivity = variable
        synchronized(this) {
            dirtyFlags = dirtyFlags or 16L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * Bit 32 only reruns the label text.
     */
    override fun setPageNumber(variable: Int?) {
        this.mPageNumber = variable
        synchronized(this) {
            dirtyFlags = dirtyFlags or 32L
        }
        notifyPropertyChanged(7)
        requestRebind()
    }

    /**
     * Bit 8 reruns the Glide load; clicks already see the new mScanImage.
     */
    override fun setScanImage(variable: ScanImage?) {
        this.mScanImage = variable
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        notifyPropertyChanged(18)
        requestRebind()
    }

    /**
     * Bit 64 only reruns the label text, like setPageNumber().
     */
    override fun setPageCount(variable: Int?) {
        this.mPageCount = variable
        synchronized(this) {
            dirtyFlags = dirtyFlags or 64L
        }
        notifyPropertyChanged(21)
        requestRebind()
    }

    override fun setAutoCrop(variable: Boolean?) {
        // Only stored: no dirty bit is set and executeBindings() never reads mAutoCrop, so a change has no
        // visible effect.
        this.mAutoCrop = variable
    }

    /**
     * Handles ids 3, 7, 18 and 21. Id 24, which ScanPreviewItemBindingImpl maps to setAutoCrop(),
     * is not listed here, so it returns false like any unknown id.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 3) {
            setActivity(variable as ScanPreviewActivity?)
            return true
        }
        if (variableId == 7) {
            setPageNumber(variable as Int?)
            return true
        }
        if (variableId == 18) {
            setScanImage(variable as ScanImage?)
            return true
        }
        if (variableId == 21) {
            setPageCount(variable as Int?)
            return true
        }
        return false
    }
}

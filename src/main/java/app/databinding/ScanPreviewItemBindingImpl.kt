/*
 * Binds one scan preview page. Three LiveData on the ScanPreviewActivity set the enabled state and
 * visibility of the pageCount and pageNumber views and whether scanResultImage is enabled; Glide
 * loads scanImage into scanResultImage; mPageCount and mPageNumber form the text of both
 * previewPageLabel and previewPageNumber. mAutoCrop picks which of those two labels is visible.
 * Setters and LiveData callbacks OR bits into dirtyFlags and call requestRebind(), and
 * executeBindings() takes and clears them under the lock and reruns only the steps their masks
 * hit. Clicks reach _internalCallbackOnClick by source id and pass the current scanImage to the
 * activity.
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
 * Binds one scan preview page: save and share buttons, thumbnail, and two page labels. The bindings
 * indices are 0 container, 1 thumbnail, 2 save, 3 share, 4 page label and 5 page count label.
 */
class ScanPreviewItemBindingImpl private constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: View, bindings: Array<Any?>) : ScanPreviewItemBinding(bindingComponent, root, bindings[2] as FloatingActionButton?, bindings[3] as FloatingActionButton?, bindings[0] as ConstraintLayout?, bindings[4] as AppCompatTextView?, bindings[5] as AppCompatTextView?, bindings[1] as AppCompatImageView?), OnClickListener.Listener {

    /**
     * Bits: 1 selectedImages, 2 lifecycleOwner, 4 imageStates, 8 scanImage, 16 activity, 32
     * pageNumber, 64 pageCount, 128 autoCrop, 512 full pass. The -1 start is replaced by 512 when
     * init calls invalidateAll().
     */
    var dirtyFlags: Long = -1L

    /**
     * Source ids 3, 1 and 2 route clicks to onImageSelected, onImageRemoved and onImageChecked in
     * _internalCallbackOnClick.
     */
    val callback3Listener: OnClickListener
    val callback1Listener: OnClickListener
    val callback2Listener: OnClickListener

    /**
     * Clears the tags on the six mapped views and ends with invalidateAll(), so the first pass
     * binds everything.
     */
    init {
        pageCount.tag = null
        pageNumber.tag = null
        previewPage.tag = null
        previewPageLabel.tag = null
        previewPageNumber.tag = null
        scanResultImage.tag = null
        setRootTag(root)
        this.callback3Listener = OnClickListener(this, 3)
        this.callback1Listener = OnClickListener(this, 1)
        this.callback2Listener = OnClickListener(this, 2)
        invalidateAll()
    }

    constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: View): this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null))

    /**
     * Source id 3 is pageNumber, 1 is scanResultImage and 2 is pageCount, as wired in
     * executeBindings(). Each branch reads the variables at click time and does nothing without an
     * activity.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        when(sourceId) {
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
            2 -> {
                val scanImage = mScanImage

                val viewModel = mActivity
                if (viewModel != null) {
                    viewModel.onImageChecked(scanImage)
                }
            }
        }
    }

    override fun executeBindings() {
        // Snapshot and clear under the lock, so bits set by setters or LiveData during this pass
        // are kept for the next one.
        var dirtyFlags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }

        val scanImage: ScanImage? = mScanImage
        val activity = mActivity
        val pageNumber: Int? = mPageNumber
        val pageCount: Int? = mPageCount
        val autoCrop: Boolean? = mAutoCrop

        var pageText: String? = null
        // Computed only when bit 8 or 512 is set, the same mask that gates the Glide load, so the
        // null default never overwrites a loaded image on other passes.
        val imageFile: File? = if ((dirtyFlags and 0x208L) != 0L && scanImage != null) scanImage.image else null
        var saveEnabled = false
        var saveVisibility = View.VISIBLE
        var thumbnailEnabled = false
        var shareEnabled = false
        var shareVisibility = View.VISIBLE
        if ((dirtyFlags and 0x217L) != 0L) {
            // 0x211 is a selectedImages change, a new activity or a full pass. The registration
            // follows the current activity's LiveData, and null, with no activity, stops
            // observing.
            if ((dirtyFlags and 0x211L) != 0L) {
                val selectedImages = if (activity != null) activity.selectedImages else null
                // Ids 0, 1 and 2 here match the three branches of onFieldChange, which set bits 1, 2 and 4.
                updateLiveDataRegistration(0, selectedImages)
                // A null or unset value unboxes to false, which disables pageCount and makes it
                // INVISIBLE; true gives enabled and VISIBLE.
                saveEnabled = ViewDataBinding.safeUnbox(selectedImages?.value as Boolean?)
                if (saveEnabled) {
                    dirtyFlags = dirtyFlags or 8192L
                } else {
                    dirtyFlags = dirtyFlags or 4096L
                }
                saveVisibility = if (saveEnabled) View.VISIBLE else View.INVISIBLE
            }
            // 0x212 covers bits 2, 16 and 512 and feeds only the enabled state of scanResultImage.
            if ((dirtyFlags and 0x212L) != 0L) {
                val lifecycleOwner = if (activity != null) activity.lifecycleOwner else null
                updateLiveDataRegistration(1, lifecycleOwner)
                thumbnailEnabled = ViewDataBinding.safeUnbox(lifecycleOwner?.value as Boolean?)
            }
            // 0x214 covers bits 4, 16 and 512 and drives pageNumber the way selectedImages drives
            // pageCount.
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
        // 0x260 covers pageNumber (32), pageCount (64) and the full pass. Example: mPageCount 5
        // and mPageNumber 2 give 5/2, shown in both labels.
        if ((dirtyFlags and 0x260L) != 0L) {
            // Shown as "pageCount/pageNumber"
            val pageNumberText = pageNumber?.toString()
            if (pageCount != null) {
                pageText = pageCount.toString()
            }
            pageText = pageText + "/" + pageNumberText
        }
        // Both default to VISIBLE but are applied only under 0x280, the mask that computes them.
        var pageCountVisibility = View.VISIBLE
        var pageLabelVisibility = View.VISIBLE
        // 0x280 is autoCrop (128) or a full pass. Example: mAutoCrop true shows previewPageNumber
        // and hides previewPageLabel; false, or null, which safeUnbox turns into false, does the
        // reverse.
        if ((dirtyFlags and 0x280L) != 0L) {
            val autoCropOn = ViewDataBinding.safeUnbox(autoCrop)
            if (autoCropOn) {
                dirtyFlags = dirtyFlags or 163840L
            } else {
                dirtyFlags = dirtyFlags or 81920L
            }
            pageCountVisibility = if (autoCropOn) View.VISIBLE else View.INVISIBLE
            pageLabelVisibility = if (autoCropOn) View.INVISIBLE else View.VISIBLE
        }
        if ((dirtyFlags and 0x211L) != 0L) {
            this.pageCount.isEnabled = saveEnabled
            this.pageCount.visibility = saveVisibility
        }
        // Attached only on a full pass, since the three listener objects are fixed in init.
        if ((dirtyFlags and 0x200L) != 0L) {
            this.pageCount.setOnClickListener(this.callback2Listener)
            this.pageNumber.setOnClickListener(this.callback3Listener)
            this.scanResultImage.setOnClickListener(this.callback1Listener)
        }
        if ((dirtyFlags and 0x214L) != 0L) {
            this.pageNumber.isEnabled = shareEnabled
            this.pageNumber.visibility = shareVisibility
        }
        // The two labels swap: exactly one is VISIBLE and the other INVISIBLE, keeping its layout
        // space.
        if ((dirtyFlags and 0x280L) != 0L) {
            this.previewPageLabel.visibility = pageLabelVisibility
            this.previewPageNumber.visibility = pageCountVisibility
        }
        // Both labels always get the same text; only their visibility differs.
        if ((dirtyFlags and 0x260L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewPageLabel, pageText)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewPageNumber, pageText)
        }
        if ((dirtyFlags and 0x212L) != 0L) {
            this.scanResultImage.isEnabled = thumbnailEnabled
        }
        // Reruns for a new scanImage or a full pass; a null scanImage hands null to Glide.
        if ((dirtyFlags and 0x208L) != 0L) {
            Glide.with(this.scanResultImage).load(imageFile).into(this.scanResultImage)
        }
    }

    /**
     * Any pending bit counts, including the 512 left by init before the first pass.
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
     * Ids 0, 1 and 2 go to the selectedImages, lifecycleOwner and imageStates handlers; others
     * return false.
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
     * Marks bit 1 only for fieldId 0 and returns true; other field ids return false with no bit
     * set.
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
     * Bit 16 is in 0x211, 0x212 and 0x214, so all three LiveData are re-registered and recomputed
     * for the new activity.
     */
    override fun setActivity(variable: ScanPreviewActivity?) {
        this.mActivity = variable
        synchronized(this) {
            dirtyFlags = dirtyFlags or 16L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    override fun setPageNumber(variable: Int?) {
        this.mPageNumber = variable
        synchronized(this) {
            dirtyFlags = dirtyFlags or 32L
        }
        notifyPropertyChanged(7)
        requestRebind()
    }

    /**
     * Bit 8 reloads the thumbnail; clicks need no rebind, as they read mScanImage when they
     * happen.
     */
    override fun setScanImage(variable: ScanImage?) {
        this.mScanImage = variable
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        notifyPropertyChanged(18)
        requestRebind()
    }

    override fun setPageCount(variable: Int?) {
        this.mPageCount = variable
        synchronized(this) {
            dirtyFlags = dirtyFlags or 64L
        }
        notifyPropertyChanged(21)
        requestRebind()
    }

    /**
     * Bit 128 reruns only the 0x280 step that swaps the visibility of the two page labels.
     */
    override fun setAutoCrop(variable: Boolean?) {
        this.mAutoCrop = variable
        synchronized(this) {
            dirtyFlags = dirtyFlags or 128L
        }
        notifyPropertyChanged(24)
        requestRebind()
    }

    /**
     * Maps ids 3, 7, 18, 21 and 24 to their setters; any other id returns false.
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
        if (variableId == 24) {
            setAutoCrop(variable as Boolean?)
            return true
        }
        return false
    }
}

/*
 * Binds one scanned-image entry on the scan screen to a ScanImage, a ScanActivity presenter, and
 * count and index numbers. Setters and two LiveData observers on the activity OR bits into
 * mDirtyFlags: 0x1 for selectedImages, 0x2 for lifecycleOwner, 0x4 for the scan image, 0x8 for the
 * activity, 0x10 for the index, 0x20 for the count and 0x80 for a full refresh. executeBindings
 * consumes those bits to update the fab, the title, the status icon's enabled state and the image
 * Glide loads into it. Clicks on the fab and the status icon go back through
 * _internalCallbackOnClick to the activity, which receives the current scan image.
 */
package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener
import com.obvovan.mfc.ralvirex.model.scan.ScanImage
import com.obvovan.mfc.ralvirex.view.scan.ScanActivity
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.helpers.MultiDispatcher
import java.io.File

/**
 * Mapped slots: 2 is the fab, 0 the container, 3 the title text and 1 the status icon.
 */
class ScanImageBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ScanBinding(
    component, view,
    bindings[2] as FloatingActionButton,
    bindings[0] as ConstraintLayout,
    bindings[3] as AppCompatTextView,
    bindings[1] as AppCompatImageView
), OnClickListener.Listener {

    /**
     * Starts with every bit set; init's invalidateAll then replaces them with 0x80.
     */
    var mDirtyFlags: Long = -1

    val callback1: OnClickListener
    val callback2: OnClickListener

    init {
        fab.tag = null
        container.tag = null
        titleText.tag = null
        statusIcon.tag = null
        setRootTag(view)
        // Source id 2 (callback1) is attached to the fab and id 1 (callback2) to the status icon;
        // _internalCallbackOnClick tells them apart by that id.
        callback1 = OnClickListener(this, 2)
        callback2 = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Maps four views, with no extra id-only views.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component, view,
        ViewDataBinding.mapBindings(component, view, 4, null, null)
    )

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * 0x80 is in every mask of executeBindings, so the next pass refreshes every view and attaches
     * both click listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    /**
     * Local field 0 is the activity's selectedImages and 1 its lifecycleOwner; only fieldId 0
     * counts, and true asks the base class for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    true
                } else false
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    true
                } else false
            }
            else -> false
        }
    }

    /**
     * Marks 0x4, which only reloads the image; clicks already read the scan image at click time.
     */
    override fun setScanImage(variable: ScanImage?) {
        mScanImage = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(18)
        requestRebind()
    }

    /**
     * Both this 0x20 and the index's 0x10 fall in the title mask 0xb0, so a change to either
     * number rebuilds the title.
     */
    override fun setCount(variable: Int?) {
        mCount = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(21)
        requestRebind()
    }

    override fun setIndex(variable: Int?) {
        mIndex = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(7)
        requestRebind()
    }

    /**
     * Marks 0x8, so the next pass re-reads both LiveData values from the new activity and moves
     * their observers to it.
     */
    override fun setActivity(variable: ScanActivity?) {
        mPresenter = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val scanImage = mScanImage
        val activity = mPresenter
        val count = mCount
        val index = mIndex

        var selectedImagesValue: Boolean = false
        var fabVisibility: Int = 0
        var lifecycleOwnerValue: Boolean = false
        var titleText: String? = null
        var fabEnabled: Boolean = false
        var imageFile: File? = null

        // 0x8b covers both activity LiveData paths: 0x89 is selectedImages with activity or full
        // refresh, and 0x8a is lifecycleOwner with activity or full refresh.
        if (dirtyFlags and 0x8bL != 0L) {
            if (dirtyFlags and 0x89L != 0L) {
                val liveData = activity?.selectedImages
                updateLiveDataRegistration(0, liveData)
                // safeUnbox turns a null or missing value into false. Without an activity the fab
                // is therefore disabled and not shown.
                // The activity's selection is a set of images: a non-empty one shows the fab.
                selectedImagesValue = (liveData?.value as? Collection<*>)?.isNotEmpty() == true
                var flags = dirtyFlags
                if (dirtyFlags and 0x89L != 0L) {
                    flags = dirtyFlags or if (selectedImagesValue) 0x200L else 0x100L
                }
                fabEnabled = selectedImagesValue
                // INVISIBLE keeps the fab's space in the layout while nothing is selected.
                fabVisibility = if (fabEnabled) View.VISIBLE else View.INVISIBLE
                dirtyFlags = flags
            }

            if (dirtyFlags and 0x8aL != 0L) {
                val liveData = activity?.lifecycleOwner
                updateLiveDataRegistration(1, liveData)
                // The value is cast to Boolean? and unboxed, so no activity or no value leaves the
                // status icon disabled.
                lifecycleOwnerValue = ViewDataBinding.safeUnbox(liveData?.value as Boolean?)
            }
        }

        // Builds the title from count, "/" and index in that order through two
        // MultiDispatcher.concatStrings calls; this runs when either number changes or on a full
        // refresh.
        if (dirtyFlags and 0xb0L != 0L) {
            titleText = MultiDispatcher.concatStrings(
                MultiDispatcher.concatStrings(count?.toString(), "/"), index?.toString()
            )
        }

        if (dirtyFlags and 0x84L != 0L) {
            imageFile = scanImage?.image
        }

        if (dirtyFlags and 0x89L != 0L) {
            fab.isEnabled = selectedImagesValue
            fab.visibility = fabVisibility
        }

        // Listeners are attached once per full refresh; they read mScanImage and mPresenter at
        // click time, so later setter calls need no reattachment.
        if (dirtyFlags and 0x80L != 0L) {
            fab.setOnClickListener(callback1)
            statusIcon.setOnClickListener(callback2)
        }

        if (dirtyFlags and 0xb0L != 0L) {
            // this.titleText is the text view; the local titleText is the string built above.
            TextViewBindingAdapter.setText(this.titleText, titleText)
        }

        if (dirtyFlags and 0x8aL != 0L) {
            this.statusIcon.isEnabled = lifecycleOwnerValue
        }

        // Glide reloads into the status icon only when the scan image changes or on a full
        // refresh, not on selection or count changes.
        if (dirtyFlags and 0x84L != 0L) {
            Glide.with(statusIcon).load(imageFile).into(statusIcon)
        }
    }

    /**
     * With no activity set, a click does nothing; the scan image is passed on as it is, even when
     * null.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        if (sourceId == 1) {
            val image = mScanImage
            val activity = mPresenter
            activity?.onImageRemoved(image)
        } else if (sourceId == 2) {
            val image = mScanImage
            val activity = mPresenter
            activity?.onImageChecked(image)
        }
    }

    /**
     * Routes ids 18, 21, 7 and 3 to the scan image, count, index and activity setters; other ids
     * return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 18) {
            setScanImage(variable as ScanImage?)
            return true
        }
        if (variableId == 21) {
            setCount(variable as Int?)
            return true
        }
        if (variableId == 7) {
            setIndex(variable as Int?)
            return true
        }
        if (variableId == 3) {
            setActivity(variable as ScanActivity?)
            return true
        }
        return false
    }
}

/*
 * Keeps the scan preview screen in step with a ScanPreviewViewModel and a ScanPreviewImageAdapter
 * by recording each change as a bit in mDirtyFlags and applying the bits in executeBindings. The
 * two setters and invalidateAll set a bit and request a rebind, while onFieldChange sets a bit
 * when one of seven observed LiveData values changes. executeBindings takes and clears the flags
 * under the lock. It then reads and re-registers only the LiveData whose own bit, the view model
 * bit or the full-rebind bit is set, and writes only the views those values feed.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.scan.ScanPreviewParameter
import com.obvovan.mfc.ralvirex.view.binding.setScanItems
import com.obvovan.mfc.ralvirex.view.scan.ScanPreviewImageAdapter
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanFileOptionLabels
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Binds ScanPreviewViewModel LiveData to the preview screen's buttons, progress bar, summary and
 * thumbnails. Bits 0x1 to 0x40 are LiveData ids 0 to 6 in onFieldChange, 0x80 view model set, 0x100 adapter
 * set, 0x200 full rebind.
 */
class ScanPreviewBindingImpl private constructor(
    component: DataBindingComponent?, root: View,
    bindings: Array<Any?>
) : ScanPreviewBinding(
    component, root,
    bindings[3] as FloatingActionButton?,
    bindings[11] as FloatingActionButton?,
    bindings[10] as MaterialButton?,
    bindings[8] as AppCompatImageButton?,
    bindings[9] as MaterialButton?,
    bindings[4] as AppCompatImageButton?,
    bindings[5] as AppCompatImageButton?,
    bindings[0] as ConstraintLayout?,
    bindings[1] as RecyclerView?
) {

    /**
     * Pending-change bits, always changed under synchronized(this). The start value -1 sets every
     * bit, so the first executeBindings skips nothing.
     */
    var mDirtyFlags: Long = -1L

    /**
     * These views are taken from the bindings array in init rather than passed to the base
     * constructor; container is visible only while hasImages is false.
     */
    val container: LinearLayoutCompat
    val progressBar: ProgressBar
    val summaryText: AppCompatTextView

    /**
     * Takes the remaining views from bindings by index and clears the tags that mapBindings used
     * to find views. It then stores this binding on the root and queues a full rebind.
     */
    init {
        bindings[12] as View?

        // view tags
        firstFab.tag = null
        secondFab.tag = null
        firstButton.tag = null
        firstIconButton.tag = null
        secondButton.tag = null
        secondIconButton.tag = null
        thirdIconButton.tag = null
        rootLayout.tag = null

        // initialize components
        container = bindings[2] as LinearLayoutCompat
        container.tag = null
        progressBar = bindings[6] as ProgressBar
        progressBar.tag = null
        summaryText = bindings[7] as AppCompatTextView
        summaryText.tag = null
        thumbnailList.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * mapBindings walks root and fills a 13-slot array, placing loading_condition_indicator by the
     * index given in sViewsWithIds.
     */
    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 13, null, sViewsWithIds)
    )

    /**
     * Called when a LiveData registered under localFieldId changes; fieldId 0 means its whole
     * value changed. Returning true reports the change so the base class schedules
     * executeBindings. Any other slot or field id returns false and sets no bit.
     */
    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int
    ): Boolean {
        // Slot numbers match the first argument of updateLiveDataRegistration in executeBindings.
        // For example, isNotProcessing is slot 3, so its change sets bit 8.
        when (localFieldId) {
            0 -> {
                observable as MediatorLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                    return true
                }
            }
            1 -> {
                observable as MediatorLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                    }
                    return true
                }
            }
            2 -> {
                observable as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4L
                    }
                    return true
                }
            }
            3 -> {
                observable as MediatorLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 8L
                    }
                    return true
                }
            }
            4 -> {
                observable as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 16L
                    }
                    return true
                }
            }
            5 -> {
                observable as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 32L
                    }
                    return true
                }
            }
            6 -> {
                observable as MediatorLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 64L
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Reads and clears mDirtyFlags in one locked step. A change that arrives while views are being
     * written sets fresh bits and triggers another pass instead of being lost.
     */
    override fun executeBindings() {
        var lDirtyFlags = synchronized(this) {
            val lDirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
            lDirtyFlags
        }
        // Locals default to false, 0 (VISIBLE) or null, but each is read only under the same mask
        // that assigned it, so no default reaches a view.
        val previewViewModel = this.previewViewModel
        val previewFragment = this.previewFragment
        var previewViewModelCanRotateGetValue = false
        var previewViewModelCanSlideGetValue = false
        var previewViewModelIsNotLoading = false
        var progressBarVisibility = 0
        var previewViewModelIsNotProcessingGetValue = false
        var previewViewModelImagesGetValue: List<Any?>? = null
        var previewViewModelPreviewParameters: ScanPreviewParameter? = null
        var containerVisibility = 0
        var secondFabVisibility = 0
        // 0x2ff is every LiveData bit plus the view model and full-rebind bits; the adapter bit
        // 0x100 on its own needs no view model reads.
        if (lDirtyFlags and 0x2ffL != 0L) {
            // Each mask is one LiveData bit plus 0x80 and 0x200; for example 0x281 is
            // canRotate, view model set and full rebind.
            if (lDirtyFlags and 0x281L != 0L) {
                val canRotate = previewViewModel?.canRotate
                // Re-registering points slot 0's observer at the current view model's LiveData,
                // and a null view model unregisters the slot. safeUnbox turns a missing value into
                // false.
                updateLiveDataRegistration(0, canRotate)
                previewViewModelCanRotateGetValue =
                    ViewDataBinding.safeUnbox(canRotate?.value as Boolean?)
            }
            if (lDirtyFlags and 0x282L != 0L) {
                val canSlide = previewViewModel?.canSlide
                updateLiveDataRegistration(1, canSlide)
                previewViewModelCanSlideGetValue =
                    ViewDataBinding.safeUnbox(canSlide?.value as Boolean?)
            }
            if (lDirtyFlags and 0x284L != 0L) {
                val isLoading = previewViewModel?.isLoading
                updateLiveDataRegistration(2, isLoading)
                val isLoadingValue = ViewDataBinding.safeUnbox(isLoading?.value as Boolean?)
                lDirtyFlags = lDirtyFlags or (if (isLoadingValue) 0x2000L else 0x1000L)
                // Example: isLoading true makes the progress bar VISIBLE and disables firstFab,
                // secondFab and firstIconButton. False or no value makes it INVISIBLE, which keeps
                // its space in the layout.
                progressBarVisibility = if (isLoadingValue) View.VISIBLE else View.INVISIBLE
                previewViewModelIsNotLoading = !isLoadingValue
            }
            if (lDirtyFlags and 0x288L != 0L) {
                val isNotProcessing = previewViewModel?.isNotProcessing
                updateLiveDataRegistration(3, isNotProcessing)
                previewViewModelIsNotProcessingGetValue =
                    ViewDataBinding.safeUnbox(isNotProcessing?.value as Boolean?)
            }
            if (lDirtyFlags and 0x290L != 0L) {
                val images = previewViewModel?.images
                updateLiveDataRegistration(4, images)
                // The list goes to setScanItems as is, including null.
                previewViewModelImagesGetValue = images?.value as List<Any?>?
            }
            if (lDirtyFlags and 0x2a0L != 0L) {
                val previewParameters = previewViewModel?.previewParameters
                updateLiveDataRegistration(5, previewParameters)
                previewViewModelPreviewParameters = previewParameters?.value as ScanPreviewParameter?
            }
            if (lDirtyFlags and 0x2c0L != 0L) {
                val hasImages = previewViewModel?.hasImages
                updateLiveDataRegistration(6, hasImages)
                val hasImagesValue = ViewDataBinding.safeUnbox(hasImages?.value as Boolean?)
                lDirtyFlags = lDirtyFlags or (if (hasImagesValue) 0x8800L else 0x4400L)
                // Example: hasImages true shows secondFab and hides container, while false or
                // missing does the reverse, so exactly one of the two is visible.
                containerVisibility = if (hasImagesValue) View.INVISIBLE else View.VISIBLE
                secondFabVisibility = if (hasImagesValue) View.VISIBLE else View.INVISIBLE
            }
        }
        // Each write block tests the same mask as the read that produced its value.
        if (lDirtyFlags and 0x284L != 0L) {
            firstFab.isEnabled = previewViewModelIsNotLoading
            secondFab.isEnabled = previewViewModelIsNotLoading
            firstIconButton.isEnabled = previewViewModelIsNotLoading
            progressBar.visibility = progressBarVisibility
        }
        if (lDirtyFlags and 0x2c0L != 0L) {
            secondFab.visibility = secondFabVisibility
            container.visibility = containerVisibility
        }
        if (lDirtyFlags and 0x288L != 0L) {
            // Save and Share: pages to save and nothing being added, saved or shared.
            firstButton.isEnabled = previewViewModelIsNotProcessingGetValue
            secondButton.isEnabled = previewViewModelIsNotProcessingGetValue
        }
        if (lDirtyFlags and 0x281L != 0L) {
            // Larger pages (preview_button) and smaller pages (scaling_button).
            secondIconButton.isEnabled = previewViewModelCanRotateGetValue
        }
        if (lDirtyFlags and 0x282L != 0L) {
            thirdIconButton.isEnabled = previewViewModelCanSlideGetValue
        }
        if (lDirtyFlags and 0x2a0L != 0L) {
            // Summary reads "name, format, size"; labels without a string resource stay empty
            if (previewViewModelPreviewParameters != null) {
                // A format or size missing from its label map yields 0 and then an empty string.
                // For example, fileName "scan" with only a size label gives "scan, , " followed by
                // the size text. When previewParameters has no value, the summary keeps its
                // previous text.
                val formatLabel = (ScanFileOptionLabels.fileFormatLabels as Map<*, *>)
                    .get(previewViewModelPreviewParameters.fileFormat) as Int? ?: 0
                val sizeLabel = (ScanFileOptionLabels.fileSizeRatioLabels as Map<*, *>)
                    .get(previewViewModelPreviewParameters.fileSizeRatio) as Int? ?: 0
                with(summaryText) {
                    val nameString = previewViewModelPreviewParameters.fileName
                    val formatString: String = if (formatLabel > 0) context.getString(formatLabel) else ""
                    val sizeString: String = if (sizeLabel > 0) context.getString(sizeLabel) else ""
                    text = listOf(nameString, formatString, sizeString).joinToString(", ")
                }
            }
        }
        // Only setting the adapter (0x100) or a full rebind (0x200) reassigns it, so LiveData
        // changes never reset the list's adapter.
        if (lDirtyFlags and 0x300L != 0L) {
            thumbnailList.adapter = previewFragment
        }
        if (lDirtyFlags and 0x290L != 0L) {
            // In a pass that sets both, the adapter is assigned first and the items after it.
            thumbnailList.setScanItems(previewViewModelImagesGetValue)
        }
    }

    /**
     * Stores the adapter, sets bit 0x100 and notifies variable id 1, the same id setVariable
     * accepts, before scheduling a rebind. The views change only when executeBindings runs.
     */
    override fun setPreviewFragment(previewFragment: ScanPreviewImageAdapter?) {
        this.previewFragment = previewFragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Bit 0x80 is in every read mask, so a new view model reruns all seven LiveData reads and
     * re-points every observer slot.
     */
    override fun setPreviewViewModel(previewViewModel: ScanPreviewViewModel?) {
        this.previewViewModel = previewViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(50)
        super.requestRebind()
    }

    /**
     * True while any bit, including the initial all-ones value, still waits for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Overwrites the flags with 0x200 rather than ORing it in; that bit is in every mask, so the
     * next pass rereads and rewrites everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200L
        }
        super.requestRebind()
    }

    companion object {

        /**
         * Maps view ids to slots in the array that mapBindings fills; loading_condition_indicator
         * goes to slot 12.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.loading_condition_indicator, 12)
        }
    }

    /**
     * Variable id 1 goes to the adapter setter and 50 to the view model setter. Any other id
     * returns false and changes nothing, and a value of the wrong type fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 1) {
            setPreviewFragment(variable as ScanPreviewImageAdapter?)
            return true
        }
        if (variableId == 50) {
            setPreviewViewModel(variable as ScanPreviewViewModel?)
            return true
        }
        return false
    }
}

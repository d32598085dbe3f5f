/*
 * Binds a copy-screen view model and a list adapter to a fixed set of views, redrawing only the
 * parts whose inputs changed. Each observed LiveData field owns one bit in mDirtyFlags, and
 * setting the view model, the handler or a full invalidate sets higher bits. When a change
 * arrives, the bit is OR-ed in under a lock and a rebind is requested. executeBindings then reads
 * the bits once, recomputes only the values whose masks match, and applies them to views. Click
 * listeners created in init call back into _internalCallbackOnClick, which forwards each button to
 * the view model's copy job or error field.
 */
package app.databinding

import com.obvovan.mfc.ralvirex.view.binding.setLocalOnlineIcon
import com.obvovan.mfc.ralvirex.view.binding.setLocalMachineIcon
import com.obvovan.mfc.ralvirex.view.binding.bindDevice
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener
import com.galbeza.bloomsdk.copy.job.ResumeType
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.MachineStatus
import com.obvovan.mfc.ralvirex.extension.ContextExtensions
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.view.copy.CopyItemBinder
import com.obvovan.mfc.ralvirex.viewmodel.copy.CopyViewModel
import com.obvovan.mint.ProgressButton
import com.google.android.material.button.MaterialButton

/**
 * Binds a CopyViewModel's LiveData fields and a CopyItemBinder to the copy screen's views.
 * The base class receives views by fixed slot in the bindings array, so slot numbers here must
 * match the ones mapBindings fills.
 */
class CopyViewBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CopyBinding(
    bindingComponent,
    root,
    bindings[6] as MaterialButton,
    bindings[10] as MaterialButton,
    bindings[11] as MaterialButton,
    bindings[18] as AppCompatImageView,
    bindings[22] as ProgressButton,
    bindings[14] as AppCompatImageView,
    bindings[15] as AppCompatImageView,
    bindings[19] as ProgressBar,
    bindings[2] as RecyclerView,
    bindings[4] as AppCompatTextView,
    bindings[17] as AppCompatTextView
), OnClickListener.Listener {

    /**
     * Pending-change bits. Bits 0x1 to 0x10000 are LiveData slots 0 to 16 (slot n is 1 shl n).
     * 0x20000 marks a new view model, 0x40000 a new copy handler and 0x80000 a full invalidate.
     * Every view-model mask below includes 0x20000 and 0x80000, so either one refreshes every
     * field.
     */
    var mDirtyFlags = -1L
    /**
     * The views from here down to statusLayout are taken from bindings slots the base constructor
     * does not receive, and their slot numbers must match the layout's mapping.
     */
    val thumbnail: AppCompatImageView
    val nextPageYesButton: MaterialButton
    val progressLayout: ConstraintLayout
    val statusDivider: View
    val contentLayout: ConstraintLayout
    val errorMessage: AppCompatTextView
    val continueButton: MaterialButton
    val closeErrorButton: MaterialButton
    val statusLayout: ConstraintLayout
    /**
     * Each listener carries the number that _internalCallbackOnClick switches on: 1 aborts, 2
     * continues, 3 clears the error, 4 aborts, 5 answers next-page no and 6 answers next-page yes.
     */
    val nextPageYesClick: OnClickListener
    val nextPageNoClick: OnClickListener
    val nextPageAbortClick: OnClickListener
    val closeErrorClick: OnClickListener
    val continueClick: OnClickListener
    val abortClick: OnClickListener

    /**
     * Fills a 23-slot array from the view tree, and sViewsWithIds places the three id-only views
     * in slots 20 to 22. The private constructor then casts the slots by position.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds)
    )

    /**
     * Clears each view's tag once mapBindings has used it to place that view in its slot. It then
     * builds the click listeners and queues the first full pass.
     */
    init {
        abortButton.setTag(null)
        cancelButton.setTag(null)
        nextPageNoButton.setTag(null)
        imageView.setTag(null)
        machineIcon.setTag(null)
        onlineIcon.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        thumbnail = bindings[1] as AppCompatImageView
        thumbnail.setTag(null)
        nextPageYesButton = bindings[12] as MaterialButton
        nextPageYesButton.setTag(null)
        progressLayout = bindings[13] as ConstraintLayout
        progressLayout.setTag(null)
        statusDivider = bindings[16] as View
        statusDivider.setTag(null)
        contentLayout = bindings[3] as ConstraintLayout
        contentLayout.setTag(null)
        errorMessage = bindings[5] as AppCompatTextView
        errorMessage.setTag(null)
        continueButton = bindings[7] as MaterialButton
        continueButton.setTag(null)
        closeErrorButton = bindings[8] as MaterialButton
        closeErrorButton.setTag(null)
        statusLayout = bindings[9] as ConstraintLayout
        statusLayout.setTag(null)
        progressBar.setTag(null)
        optionList.setTag(null)
        errorTitle.setTag(null)
        deviceName.setTag(null)
        setRootTag(root)
        nextPageYesClick = OnClickListener(this, 6)
        nextPageNoClick = OnClickListener(this, 5)
        nextPageAbortClick = OnClickListener(this, 4)
        closeErrorClick = OnClickListener(this, 3)
        continueClick = OnClickListener(this, 2)
        abortClick = OnClickListener(this, 1)
        // Replaces the initial -1 flags with just the full-invalidate bit, which every mask in
        // executeBindings matches, so the first pass sets every view.
        invalidateAll()
    }

    /**
     * Sets only 0x40000. The view-model block is guarded by 0xbffff, which leaves that bit out, so
     * a handler change alone skips every LiveData read and only reassigns optionList's adapter.
     */
    override fun setCopyHandler(copyHandler: CopyItemBinder?) {
        this.copyHandler = copyHandler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40000L
        }
        // Property id 1 matches the variableId that setVariable routes here.
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Bit 0x20000 is in every view-model mask, so a new view model re-reads and re-registers all
     * seventeen slots and moves observation off the old model's LiveData.
     */
    override fun setViewModel(viewModel: CopyViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20000L
        }
        notifyPropertyChanged(50)
        super.requestRebind()
    }

    /**
     * Runs in two phases. It first computes values for each matched mask, then pushes them to
     * views under the same masks. Views whose mask did not match keep their current state, even
     * though the local defaults above are never applied to them.
     */
    override fun executeBindings() {
        // Takes and clears the bits in one locked step. A change that arrives while the views are
        // being updated sets fresh bits and is handled by the next pass, not lost.
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        val copyHandler = this.copyHandler
        // Defaults used when the view model is null. safeUnbox turns a null Boolean into false, so
        // most controls end up disabled and hidden.
        var continueEnabled = false
        var continueVisibility = View.VISIBLE
        var machineStatus: MachineStatus? = null
        var communicationStatus: CommunicationStatus? = null
        var nextPageNoEnabled = false
        var progressVisibility = View.VISIBLE
        var listEnabled = false
        var items: List<Any?>? = null
        var thumbnailAlt = false
        var hasDeviceVisibility = View.VISIBLE
        var imageEnabled = false
        var visibleStatusVisibility = View.VISIBLE
        var device: Device? = null
        var primaryEnabled = false
        var primaryVisibility = View.VISIBLE
        var contentVisibility = View.VISIBLE
        var cancelEnabled = false
        var errorTitleText: String? = null
        var errorMessageText: String? = null
        var optionsEnabled = false
        var optionsVisibility = View.VISIBLE
        var copyingVisibility = View.VISIBLE

        // 0xbffff covers every bit except the copy handler's 0x40000.
        if ((dirtyFlags and 0xbffffL) != 0L) {
            var andResult = dirtyFlags and 0xa0001L
            if (andResult != 0L) {
                val viewModelContinueEnabled = viewModel?.continuable
                // Registers the LiveData under slot 0 so its later changes arrive at onFieldChange
                // with id 0. With a null view model, null is passed, which drops any earlier
                // observation in that slot.
                updateLiveDataRegistration(0, viewModelContinueEnabled)
                continueEnabled = ViewDataBinding.safeUnbox(viewModelContinueEnabled?.value)
                if (andResult != 0L) {
                    if (continueEnabled) {
                        dirtyFlags = dirtyFlags or 0x20000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x10000000L
                    }
                }
                // INVISIBLE keeps the button's layout space. For example, continuable=false gives
                // a disabled, invisible continue button that still holds its place.
                continueVisibility = if (continueEnabled) View.VISIBLE else View.INVISIBLE
            }

            andResult = dirtyFlags and 0xa0002L
            if (andResult != 0L) {
                // When the status value is null, both statuses stay null and are still passed to
                // the icon binders below.
                val viewModelStatus = viewModel?.status
                updateLiveDataRegistration(1, viewModelStatus)
                val viewModelStatusValue = viewModelStatus?.value
                if (viewModelStatusValue != null) {
                    machineStatus = viewModelStatusValue.machineStatus
                    communicationStatus = viewModelStatusValue.communicationStatus
                }
            }

            andResult = dirtyFlags and 0xa0004L
            if (andResult != 0L) {
                val viewModelNextPageNoEnabled = viewModel?.resumeNextPageNo
                updateLiveDataRegistration(2, viewModelNextPageNoEnabled)
                nextPageNoEnabled = ViewDataBinding.safeUnbox(viewModelNextPageNoEnabled?.value)
            }

            andResult = dirtyFlags and 0xa0008L
            if (andResult != 0L) {
                // The busy LiveData is also registered at slot 8, where it drives imageView. Here
                // true shows progressLayout, and false or null removes it with GONE.
                val viewModelProgressVisible = viewModel?.busy
                updateLiveDataRegistration(3, viewModelProgressVisible)
                val progressVisible = ViewDataBinding.safeUnbox(viewModelProgressVisible?.value)
                if (andResult != 0L) {
                    if (progressVisible) {
                        dirtyFlags = dirtyFlags or 0x800000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x400000000L
                    }
                }
                progressVisibility = if (progressVisible) View.VISIBLE else View.GONE
            }

            andResult = dirtyFlags and 0xa0010L
            if (andResult != 0L) {
                val viewModelListEnabled = viewModel?.readyToCopy
                updateLiveDataRegistration(4, viewModelListEnabled)
                listEnabled = ViewDataBinding.safeUnbox(viewModelListEnabled?.value)
            }

            andResult = dirtyFlags and 0xa0020L
            if (andResult != 0L) {
                val viewModelItems = viewModel?.items
                updateLiveDataRegistration(5, viewModelItems)
                items = viewModelItems?.value
            }

            andResult = dirtyFlags and 0xa0040L
            if (andResult != 0L) {
                // The copy view model has no alternative-thumbnail flag, so the plain thumbnail shows.
                val viewModelThumbnailAlt: androidx.lifecycle.LiveData<Boolean>? = null
                // With no LiveData, slot 6 observes nothing and thumbnailAlt stays false. The
                // thumbnail is still redrawn on any full pass or view-model change.
                updateLiveDataRegistration(6, viewModelThumbnailAlt)
                thumbnailAlt = ViewDataBinding.safeUnbox(viewModelThumbnailAlt?.value)
            }

            andResult = dirtyFlags and 0xa0080L
            if (andResult != 0L) {
                val viewModelHasDevice = viewModel?.hasDevice
                updateLiveDataRegistration(7, viewModelHasDevice)
                val hasDevice = ViewDataBinding.safeUnbox(viewModelHasDevice?.value)
                if (andResult != 0L) {
                    if (hasDevice) {
                        dirtyFlags = dirtyFlags or 0x8000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x4000000L
                    }
                }
                // Having a device shows the icons and divider, and a null or false value hides
                // them.
                hasDeviceVisibility = if (hasDevice) View.VISIBLE else View.GONE
            }

            andResult = dirtyFlags and 0xa0100L
            if (andResult != 0L) {
                // This is the same busy field as slot 3, inverted. Busy=true disables imageView,
                // and null counts as not busy, so the image is enabled.
                val viewModelImageDisabled = viewModel?.busy
                updateLiveDataRegistration(8, viewModelImageDisabled)
                imageEnabled = !ViewDataBinding.safeUnbox(viewModelImageDisabled?.value)
            }

            andResult = dirtyFlags and 0xa0200L
            if (andResult != 0L) {
                // resumeAvailable decides whether statusLayout is shown (VISIBLE) or removed
                // (GONE).
                val viewModelVisibleStatus = viewModel?.resumeAvailable
                updateLiveDataRegistration(9, viewModelVisibleStatus)
                val visibleStatus = ViewDataBinding.safeUnbox(viewModelVisibleStatus?.value)
                visibleStatusVisibility = if (visibleStatus) View.VISIBLE else View.GONE
                if (andResult != 0L) {
                    if (visibleStatus) {
                        dirtyFlags = dirtyFlags or 0x200000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x100000L
                    }
                }
            }

            andResult = dirtyFlags and 0xa0400L
            if (andResult != 0L) {
                val viewModelDevice = viewModel?.device
                updateLiveDataRegistration(10, viewModelDevice)
                device = viewModelDevice?.value
            }

            andResult = dirtyFlags and 0xa0800L
            if (andResult != 0L) {
                // cancelable controls the abort button's enabled state and visibility, but only
                // the cancel button's enabled state. The cancel button's visibility is never set
                // here.
                val viewModelPrimaryEnabled = viewModel?.cancelable
                updateLiveDataRegistration(11, viewModelPrimaryEnabled)
                primaryEnabled = ViewDataBinding.safeUnbox(viewModelPrimaryEnabled?.value)
                primaryVisibility = if (primaryEnabled) View.VISIBLE else View.INVISIBLE
                if (andResult != 0L) {
                    if (primaryEnabled) {
                        dirtyFlags = dirtyFlags or 0x80000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x40000000L
                    }
                }
            }

            andResult = dirtyFlags and 0xa1000L
            if (andResult != 0L) {
                // errorVisible drives contentLayout with GONE when false. The same LiveData is
                // registered again at slot 15 for the close-error button.
                val viewModelContentVisible = viewModel?.errorVisible
                updateLiveDataRegistration(12, viewModelContentVisible)
                val contentVisible = ViewDataBinding.safeUnbox(viewModelContentVisible?.value)
                if (andResult != 0L) {
                    if (contentVisible) {
                        dirtyFlags = dirtyFlags or 0x800000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x400000L
                    }
                }
                contentVisibility = if (contentVisible) View.VISIBLE else View.GONE
            }

            andResult = dirtyFlags and 0xa2000L
            if (andResult != 0L) {
                // resumeNextPageYes feeds nextPageYesButton's enabled state, despite the local's
                // name.
                val viewModelCancelEnabled = viewModel?.resumeNextPageYes
                updateLiveDataRegistration(13, viewModelCancelEnabled)
                cancelEnabled = ViewDataBinding.safeUnbox(viewModelCancelEnabled?.value)
            }

            andResult = dirtyFlags and 0xa4000L
            if (andResult != 0L) {
                val viewModelError = viewModel?.error
                updateLiveDataRegistration(14, viewModelError)
                // With a null error, both texts stay null, so the title and message views are
                // given null text.
                val errorInfo = viewModelError?.value
                if (errorInfo != null) {
                    errorMessageText = errorInfo.message
                    errorTitleText = errorInfo.title
                }
            }

            andResult = dirtyFlags and 0xa8000L
            if (andResult != 0L) {
                // With errorVisible true, the close-error button is enabled and visible. With
                // false, it is disabled and INVISIBLE, keeping its space.
                val viewModelOptionsEnabled = viewModel?.errorVisible
                updateLiveDataRegistration(15, viewModelOptionsEnabled)
                optionsEnabled = ViewDataBinding.safeUnbox(viewModelOptionsEnabled?.value)
                optionsVisibility = if (optionsEnabled) View.VISIBLE else View.INVISIBLE
                if (andResult != 0L) {
                    if (optionsEnabled) {
                        dirtyFlags = dirtyFlags or 0x200000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x100000000L
                    }
                }
            }

            andResult = dirtyFlags and 0xb0000L
            if (andResult != 0L) {
                // isCopying only toggles progressBar between VISIBLE and INVISIBLE. Its mask
                // 0xb0000 is its own bit plus the view-model and invalidate bits.
                val viewModelIsCopying = viewModel?.isCopying
                updateLiveDataRegistration(16, viewModelIsCopying)
                val isCopying = ViewDataBinding.safeUnbox(viewModelIsCopying?.value)
                if (andResult != 0L) {
                    if (isCopying) {
                        dirtyFlags = dirtyFlags or 0x2000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x1000000L
                    }
                }
                copyingVisibility = if (isCopying) View.VISIBLE else View.INVISIBLE
            }
        }

        var thumbnailDrawable: Drawable? = null
        if ((dirtyFlags and 0xa0040L) != 0L) {
            // The drawable is resolved only when its mask matches. selectDrawable chooses between
            // the two resources by thumbnailAlt.
            thumbnailDrawable = ContextExtensions.selectDrawable(root.context, thumbnailAlt, 2131165550, 2131165549)
        }

        if ((dirtyFlags and 0xa0800L) != 0L) {
            abortButton.setEnabled(primaryEnabled)
            abortButton.setVisibility(primaryVisibility)
            cancelButton.setEnabled(primaryEnabled)
        }

        // Listeners are attached only on a full invalidate. They read the viewModel field at click
        // time, so a later setViewModel does not need to reattach them.
        if ((dirtyFlags and 0x80000L) != 0L) {
            abortButton.setOnClickListener(abortClick)
            // The cancel button uses listener 4, which aborts the copy job exactly as the abort
            // button's listener 1 does.
            cancelButton.setOnClickListener(nextPageAbortClick)
            nextPageNoButton.setOnClickListener(nextPageNoClick)
            nextPageYesButton.setOnClickListener(nextPageYesClick)
            continueButton.setOnClickListener(continueClick)
            closeErrorButton.setOnClickListener(closeErrorClick)
        }

        if ((dirtyFlags and 0xa0004L) != 0L) {
            // The no button is only enabled or disabled, and its visibility is never bound.
            nextPageNoButton.setEnabled(nextPageNoEnabled)
        }

        if ((dirtyFlags and 0xa0100L) != 0L) {
            imageView.setEnabled(imageEnabled)
        }

        if ((dirtyFlags and 0xa0080L) != 0L) {
            machineIcon.setVisibility(hasDeviceVisibility)
            onlineIcon.setVisibility(hasDeviceVisibility)
            statusDivider.setVisibility(hasDeviceVisibility)
        }

        if ((dirtyFlags and 0xa0002L) != 0L) {
            // Both icons get the communication and machine statuses together, so a status change
            // refreshes both in one step.
            machineIcon.setLocalMachineIcon(communicationStatus, machineStatus)
            onlineIcon.setLocalOnlineIcon(communicationStatus, machineStatus)
        }

        if ((dirtyFlags and 0xa0040L) != 0L) {
            thumbnail.setImageDrawable(thumbnailDrawable)
        }

        if ((dirtyFlags and 0xa2000L) != 0L) {
            nextPageYesButton.setEnabled(cancelEnabled)
        }

        if ((dirtyFlags and 0xa0008L) != 0L) {
            // progressLayout is removed with GONE when busy is false, unlike progressBar, which
            // isCopying hides with INVISIBLE.
            progressLayout.setVisibility(progressVisibility)
        }

        if ((dirtyFlags and 0xa1000L) != 0L) {
            contentLayout.setVisibility(contentVisibility)
        }

        if ((dirtyFlags and 0xa4000L) != 0L) {
            TextViewBindingAdapter.setText(errorMessage, errorMessageText)
            TextViewBindingAdapter.setText(errorTitle, errorTitleText)
        }

        if ((dirtyFlags and 0xa0001L) != 0L) {
            // Enabled state and visibility come from the same continuable value and always change
            // together.
            continueButton.setEnabled(continueEnabled)
            continueButton.setVisibility(continueVisibility)
        }

        if ((dirtyFlags and 0xa8000L) != 0L) {
            closeErrorButton.setEnabled(optionsEnabled)
            closeErrorButton.setVisibility(optionsVisibility)
        }

        if ((dirtyFlags and 0xa0200L) != 0L) {
            statusLayout.setVisibility(visibleStatusVisibility)
        }

        if ((dirtyFlags and 0xb0000L) != 0L) {
            progressBar.setVisibility(copyingVisibility)
        }

        // This block must stay ahead of the items block. The diff below reads optionList's adapter
        // and expects it to be the CopyItemBinder set here in the same pass.
        if ((dirtyFlags and 0xc0000L) != 0L) {
            // 0xc0000 is the handler bit plus the invalidate bit, so the adapter is replaced only
            // on a new handler or a full pass.
            optionList.setAdapter(copyHandler)
        }

        if ((dirtyFlags and 0xa0010L) != 0L) {
            // readyToCopy enables the list as a whole, while each row's content comes from the
            // items block below.
            optionList.setEnabled(listEnabled)
        }

        if ((dirtyFlags and 0xa0020L) != 0L) {
            val recyclerView = optionList
            // A null item list leaves the adapter's current rows untouched, and only a non-null
            // list replaces them.
            if (items != null) {
                // Replace the adapter's items and dispatch only the computed differences.
                @Suppress("UNCHECKED_CAST")
                val adapter = recyclerView.adapter as BaseBindingAdapter<Any?, *>
                // The diff compares the adapter's current items with the new list. For example,
                // going from [a, b] to [a, b, c] dispatches one insertion at position 2 instead of
                // a full refresh.
                val diffResult = DiffUtil.calculateDiff(BaseBindingAdapter.ModelDiffCallback(adapter.items, items))
                // The list is copied into a mutable list before the diff is dispatched, so the
                // adapter already holds the new rows when the update callbacks arrive.
                adapter.items = items.toMutableList()
                diffResult.dispatchUpdatesTo(adapter)
            }
        }

        if ((dirtyFlags and 0xa0400L) != 0L) {
            // bindDevice is called even when the device LiveData or its value is null.
            deviceName.bindDevice(device)
        }
    }

    /**
     * Reports pending work whenever any bit is set, read under the same lock that executeBindings
     * and the change handlers use.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Overwrites rather than ORs. This is harmless because 0x80000 is in every mask, so a full
     * pass recomputes everything the dropped bits would have.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80000L
        }
        super.requestRebind()
    }

    /**
     * Routes a LiveData change by registration slot. A true result means a bit was set and a
     * rebind is needed, and an unknown slot returns false.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelContinueEnabled(observable, fieldId)
            1 -> return onChangeViewModelStatus(observable, fieldId)
            2 -> return onChangeViewModelNextPageNoEnabled(observable, fieldId)
            3 -> return onChangeViewModelProgressVisible(observable, fieldId)
            4 -> return onChangeViewModelListEnabled(observable, fieldId)
            5 -> return onChangeViewModelItems(observable, fieldId)
            6 -> return onChangeViewModelThumbnailAlt(observable, fieldId)
            7 -> return onChangeViewModelHasDevice(observable, fieldId)
            8 -> return onChangeViewModelImageDisabled(observable, fieldId)
            9 -> return onChangeViewModelVisibleStatus(observable, fieldId)
            10 -> return onChangeViewModelDevice(observable, fieldId)
            11 -> return onChangeViewModelPrimaryEnabled(observable, fieldId)
            12 -> return onChangeViewModelContentVisible(observable, fieldId)
            13 -> return onChangeViewModelCancelEnabled(observable, fieldId)
            14 -> return onChangeViewModelError(observable, fieldId)
            15 -> return onChangeViewModelOptionsEnabled(observable, fieldId)
            16 -> return onChangeViewModelIsCopying(observable, fieldId)
        }
        return false
    }

    /**
     * Marks bit 0x1 only for a field id of 0, the id this binding treats as a whole-value change.
     * Each handler below follows the same pattern for its own slot's bit, 1 shl slot.
     */
    private fun onChangeViewModelContinueEnabled(observable: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelStatus(observable: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelNextPageNoEnabled(observable: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Slot 3 observes busy, so a busy change can mark this bit along with slot 8's 0x100.
     */
    private fun onChangeViewModelProgressVisible(observable: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelListEnabled(observable: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelItems(observable: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelThumbnailAlt(observable: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelHasDevice(observable: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelImageDisabled(observable: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelVisibleStatus(observable: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelDevice(observable: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelPrimaryEnabled(observable: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelContentVisible(observable: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelCancelEnabled(observable: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000L
            }
            return true
        }
        return false
    }

    /**
     * Also fires after close-error posts null to the error LiveData, so the title and message are
     * rewritten with null.
     */
    private fun onChangeViewModelError(observable: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelOptionsEnabled(observable: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8000L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsCopying(observable: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10000L
            }
            return true
        }
        return false
    }

    /**
     * Each case does nothing when the view model is null, so a click before setViewModel, or after
     * it is set to null, is ignored.
     */
    override fun _internalCallbackOnClick(localFieldId: Int, view: View?) {
        when (localFieldId) {
            1 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    viewModel.copyJob.abort()
                }
            }
            2 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    viewModel.copyJob.setResumeType(ResumeType.CONTINUE)
                }
            }
            3 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    // postValue delivers the null to the main thread later, not during this click,
                    // so the error views update on a following pass.
                    viewModel.error.postValue(null)
                }
            }
            4 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    viewModel.copyJob.abort()
                }
            }
            5 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    viewModel.copyJob.setResumeType(ResumeType.NEXT_PAGE_NO)
                }
            }
            6 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    viewModel.copyJob.setResumeType(ResumeType.NEXT_PAGE_YES)
                }
            }
        }
    }

    /**
     * Holds the view-id-to-slot table that mapBindings uses to place the views that need only an
     * id. It is shared by every instance.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // These slots (20 to 22) lie past the ones listed first in the layout. Slot 22 is the
            // ProgressButton handed to the base class.
            sViewsWithIds.put(2131231344, 20)
            sViewsWithIds.put(2131231277, 21)
            sViewsWithIds.put(2131231194, 22)
        }
    }

    /**
     * Variable ids 1 and 50 match the ids notified by setCopyHandler and setViewModel. Any other
     * id returns false and is left for the caller to handle.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 1) {
            setCopyHandler(variable as CopyItemBinder?)
            return true
        }
        if (variableId == 50) {
            setViewModel(variable as CopyViewModel?)
            return true
        }
        return false
    }
}

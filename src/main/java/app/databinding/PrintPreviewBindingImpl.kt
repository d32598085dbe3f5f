/*
 * Connects a PrintPreviewViewModel and a PrintPreviewAdapter to the print preview layout through
 * Android data binding. Each of the view model's 15 LiveData values is observed under its own
 * local id. A change sets one bit in mDirtyFlags through onFieldChange, as do the two setters and
 * invalidateAll, and a rebind is then requested. executeBindings later takes and clears those
 * bits, reads only the LiveData whose bits are set, and writes enabled states, visibilities,
 * status icons, the adapter and its page items onto the views. With no view model set, every
 * Boolean read unboxes to false.
 */
package app.databinding

import com.obvovan.mfc.ralvirex.view.binding.setMachineStatusIcon
import com.obvovan.mfc.ralvirex.view.binding.bindPrintSettings
import com.obvovan.mfc.ralvirex.view.binding.bindDevice
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.status.MachineStatus
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewAdapter
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewViewModel
import com.obvovan.mint.ProgressButton
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.obvovan.mfc.ralvirex.BR

/**
 * The private constructor takes the view array filled by mapBindings and hands the superclass its
 * typed views by index, so a slot holding a view of another type fails the cast at construction.
 */
class PrintPreviewBindingImpl private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    _bindings: Array<Any?>
) : PrintPreviewBinding(
    _bindingComponent,
    _root,
    _bindings[5] as FloatingActionButton,
    _bindings[18] as FloatingActionButton,
    _bindings[17] as AppCompatImageButton,
    _bindings[20] as MaterialButton,
    _bindings[16] as AppCompatImageButton,
    _bindings[2] as AppCompatImageButton,
    _bindings[3] as AppCompatImageButton,
    _bindings[11] as AppCompatImageView,
    _bindings[26] as ProgressButton,
    _bindings[14] as AppCompatTextView,
    _bindings[12] as AppCompatImageView,
    _bindings[8] as LinearLayoutCompat,
    _bindings[7] as LinearLayoutCompat,
    _bindings[1] as RecyclerView,
    _bindings[9] as LinearLayoutCompat,
    _bindings[15] as AppCompatTextView,
    _bindings[19] as LinearProgressIndicator
) {
    /**
     * Pending-change bits: 0x1 to 0x4000 are the LiveData fields with local ids 0 to 14 (bit 1 shl
     * id), 0x8000 is the view model, 0x10000 the listener and 0x20000 a full rebind. Starting at
     * -1 keeps every bit set until invalidateAll in init replaces the value with 0x20000.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * Builds a view array of 27 entries from the root view, with views 19 to 26 located through
     * VIEW_ID_TO_INDEX, then delegates to the private constructor.
     */
    constructor(_bindingComponent: DataBindingComponent?, _root: View) : this(
        _bindingComponent,
        _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 27, null, VIEW_ID_TO_INDEX)
    )

    companion object {
        // Maps view IDs to their slots in the view array for the views that mapBindings finds by
        // ID.
        @JvmField
        val VIEW_ID_TO_INDEX = SparseIntArray().apply {
            put(R.id.progress, 19)
            put(R.id.buttonSelectPage, 20)
            put(R.id.noDeviceTitle, 21)
            put(R.id.noDeviceIcon, 22)
            put(R.id.noDeviceHintTitle, 23)
            put(R.id.noDeviceHintMessage, 24)
            put(R.id.guideline, 25)
            put(R.id.executeButton, 26)
        }
    }

    /**
     * Views at slots 10, 13, 4 and 6 that the superclass does not hold; executeBindings only ever
     * sets their visibility.
     */
    @JvmField
    val mPreviewPanel: LinearLayoutCompat = (_bindings[10] as LinearLayoutCompat)

    @JvmField
    val mPreviewDivider: View = (_bindings[13] as View)

    @JvmField
    val mPrintPanel: LinearLayoutCompat = (_bindings[4] as LinearLayoutCompat)

    @JvmField
    val mCopyPanel: LinearLayoutCompat = (_bindings[6] as LinearLayoutCompat)

    /**
     * Clears the tag on each bound view, including the root ConstraintLayout at slot 0, before
     * setRootTag tags the root with this binding. invalidateAll then schedules the first full
     * pass.
     */
    init {
        this.primaryFab.tag = null
        this.secondaryFab.tag = null
        this.rotateButton.tag = null
        this.previousPageButton.tag = null
        this.nextPageButton.tag = null
        this.deleteButton.tag = null
        this.previewImage.tag = null
        (_bindings[0] as androidx.constraintlayout.widget.ConstraintLayout).tag = null
        this.mPreviewPanel.tag = null
        this.mPreviewDivider.tag = null
        this.mPrintPanel.tag = null
        this.mCopyPanel.tag = null
        this.pageCountText.tag = null
        this.thumbnailImage.tag = null
        this.actionBarLayout.tag = null
        this.menuLayout.tag = null
        this.pageList.tag = null
        this.footerLayout.tag = null
        this.statusText.tag = null
        setRootTag(_root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // The flags are read under the same lock the setters use, so a bit set on another
            // thread is seen here.
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
                // Assigns the flags rather than ORing them. Every mask in executeBindings includes
                // 0x20000, so this single bit makes the pass rewrite every view.
                mDirtyFlags = 0x20000L
        }
        requestRebind()
    }

    /**
     * Runs when an observed LiveData changes. localFieldId is the id given to
     * updateLiveDataRegistration in executeBindings, and the bit set is 1 shl that id. For
     * example, id 9 is registered for previewImages and sets 0x200, which the 0x28200 mask then
     * picks up. Only fieldId BR._all is handled; any other field id, or an id above 14, returns
     * false and leaves the flags alone.
     */
    override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
            }
            1 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true
                }
            }
            2 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    return true
                }
            }
            3 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x8L
                    }
                    return true
                }
            }
            4 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x10L
                    }
                    return true
                }
            }
            5 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x20L
                    }
                    return true
                }
            }
            6 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x40L
                    }
                    return true
                }
            }
            7 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x80L
                    }
                    return true
                }
            }
            8 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x100L
                    }
                    return true
                }
            }
            9 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x200L
                    }
                    return true
                }
            }
            10 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x400L
                    }
                    return true
                }
            }
            11 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x800L
                    }
                    return true
                }
            }
            12 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x1000L
                    }
                    return true
                }
            }
            13 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x2000L
                    }
                    return true
                }
            }
            14 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x4000L
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Bit 0x8000 is part of every per-field mask, so the next pass re-reads and re-registers all
     * 15 LiveData of the new model. notifyPropertyChanged uses 50, the same id that setVariable
     * matches.
     */
    override fun setViewModel(ViewModel: PrintPreviewViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8000L
        }
        notifyPropertyChanged(50)
        super.requestRebind()
    }
    /**
     * Bit 0x10000 falls only in the 0x30000 mask. Setting the listener alone therefore swaps the
     * RecyclerView adapter but runs none of the view-model reads and does not load preview items
     * into the new adapter.
     */
    override fun setListener(Listener: PrintPreviewAdapter?) {
        this.listener = Listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10000L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun executeBindings() {
        // The flags are copied and cleared under the lock first. A change that arrives during this
        // pass then sets fresh bits and leads to another pass instead of being lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Both variables are read once, so a setter running meanwhile cannot swap them halfway
        // through the pass.
        val viewModel = this.viewModel
        val listener = this.listener
        var jViewModelPreviewImagesValue: List<PrintImageInfo>? = null
        var jViewModelDeviceValue: Device? = null
        var jViewModelCanPrintValue = false
        // Visibility locals default to VISIBLE and Booleans to false. No default reaches a view,
        // because each write below is guarded by the same mask as the read that fills it.
        var copyModeShownVisibility = View.VISIBLE
        var copyModeHiddenVisibility = View.VISIBLE
        var rotatableVisibility = View.VISIBLE
        var photoPagesVisibility = View.VISIBLE
        var machineStatus: MachineStatus? = null
        var jViewModelParameterValue: PrintSettings? = null
        var jViewModelPrinting = false
        var jViewModelNotBusyValue = false
        var hasPhotosVisibility = View.VISIBLE
        var communicationStatus: CommunicationStatus? = null
        var jViewModelFabEnabledValue = false
        var previewAvailableVisibility = View.VISIBLE
        var copyableVisibility = View.VISIBLE
        var jViewModelRotatable2Value = false
        // 0x2ffff covers every bit except the listener's, so a change to the listener alone skips
        // all LiveData reads.
        if ((dirtyFlags and 0x2ffffL) != 0L) {
            val previewAvailableFlags = dirtyFlags and 0x28001L
            if (previewAvailableFlags != 0L) {
                // When allPagesExcluded is true, the copy panel shows. When it is false, or null
                // because there is no view model, the panel is hidden with GONE.
                val previewAvailable = viewModel?.allPagesExcluded
                // Registering under id 0 makes later changes of this LiveData arrive in
                // onFieldChange as case 0. Each read below follows the same pattern with its own
                // id.
                updateLiveDataRegistration(0, previewAvailable)
                val previewAvailableValue = ViewDataBinding.safeUnbox(previewAvailable?.value)
                if (previewAvailableFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (previewAvailableValue) 0x20000000L else 0x10000000L
                }
                previewAvailableVisibility = if (!previewAvailableValue) View.GONE else View.VISIBLE
            }
            if ((dirtyFlags and 0x28002L) != 0L) {
                // The value of matrixScaleEnabled becomes deleteButton's enabled state.
                val printing = viewModel?.matrixScaleEnabled
                updateLiveDataRegistration(1, printing)
                jViewModelPrinting = ViewDataBinding.safeUnbox(printing?.value)
            }
            val copyableFlags = dirtyFlags and 0x28004L
            if (copyableFlags != 0L) {
                // When photoSource is true, secondaryFab shows; otherwise it is hidden with GONE.
                val copyable = viewModel?.photoSource
                updateLiveDataRegistration(2, copyable)
                val copyableValue = ViewDataBinding.safeUnbox(copyable?.value)
                if (copyableFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (copyableValue) 0x80000L else 0x40000L
                }
                copyableVisibility = if (!copyableValue) View.GONE else View.VISIBLE
            }
            if ((dirtyFlags and 0x28008L) != 0L) {
                val status = viewModel?.deviceStatus
                updateLiveDataRegistration(3, status)
                val statusValue = status?.value
                // A null status value leaves both statuses null, and both images below still
                // receive the nulls.
                if (statusValue != null) {
                    machineStatus = statusValue.machineStatus
                    communicationStatus = statusValue.communicationStatus
                }
            }
            if ((dirtyFlags and 0x28010L) != 0L) {
                // settingsVisible enables or disables both previousPageButton and the page list.
                val notBusy = viewModel?.settingsVisible
                updateLiveDataRegistration(4, notBusy)
                jViewModelNotBusyValue = ViewDataBinding.safeUnbox(notBusy?.value)
            }
            val rotatableFlags = dirtyFlags and 0x28020L
            if (rotatableFlags != 0L) {
                // When noPhotosSelected is true, the print panel shows; when it is false, the
                // panel is hidden.
                val rotatable = viewModel?.noPhotosSelected
                updateLiveDataRegistration(5, rotatable)
                val rotatableValue = ViewDataBinding.safeUnbox(rotatable?.value)
                if (rotatableFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (rotatableValue) 0x80000000L else 0x40000000L
                }
                rotatableVisibility = if (!rotatableValue) View.GONE else View.VISIBLE
            }
            if ((dirtyFlags and 0x28040L) != 0L) {
                val parameter = viewModel?.parameter
                updateLiveDataRegistration(6, parameter)
                jViewModelParameterValue = parameter?.value
            }
            val hasPhotosFlags = dirtyFlags and 0x28080L
            if (hasPhotosFlags != 0L) {
                // This check is inverted: when p2pDevice is true, the preview panel and its
                // divider are hidden; when it is false or missing, they show.
                val hasPhotos = viewModel?.p2pDevice
                updateLiveDataRegistration(7, hasPhotos)
                val hasPhotosValue = ViewDataBinding.safeUnbox(hasPhotos?.value)
                if (hasPhotosFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (hasPhotosValue) 0x200000L else 0x100000L
                }
                hasPhotosVisibility = if (hasPhotosValue) View.GONE else View.VISIBLE
            }
            if ((dirtyFlags and 0x28100L) != 0L) {
                // slideScaleEnabled controls only nextPageButton's enabled state.
                val canPrint = viewModel?.slideScaleEnabled
                updateLiveDataRegistration(8, canPrint)
                jViewModelCanPrintValue = ViewDataBinding.safeUnbox(canPrint?.value)
            }
            if ((dirtyFlags and 0x28200L) != 0L) {
                val previewImages = viewModel?.previewImages
                updateLiveDataRegistration(9, previewImages)
                jViewModelPreviewImagesValue = previewImages?.value
            }
            if ((dirtyFlags and 0x28400L) != 0L) {
                val fabEnabled = viewModel?.photoPrintEnabled
                updateLiveDataRegistration(10, fabEnabled)
                jViewModelFabEnabledValue = ViewDataBinding.safeUnbox(fabEnabled?.value)
            }
            if ((dirtyFlags and 0x28800L) != 0L) {
                // deviceReady controls only rotateButton's enabled state.
                val rotatable2 = viewModel?.deviceReady
                updateLiveDataRegistration(11, rotatable2)
                jViewModelRotatable2Value = ViewDataBinding.safeUnbox(rotatable2?.value)
            }
            val photoPagesFlags = dirtyFlags and 0x29000L
            if (photoPagesFlags != 0L) {
                val photoPages = viewModel?.filesSelected
                updateLiveDataRegistration(12, photoPages)
                val photoPagesValue = ViewDataBinding.safeUnbox(photoPages?.value)
                if (photoPagesFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (photoPagesValue) 0x8000000L else 0x4000000L
                }
                // INVISIBLE is used rather than GONE, so the hidden page list keeps its space in
                // the layout.
                photoPagesVisibility = if (!photoPagesValue) View.INVISIBLE else View.VISIBLE
            }
            val copyModeFlags = dirtyFlags and 0x2a000L
            if (copyModeFlags != 0L) {
                // deviceNotSelected drives two opposite visibilities. When it is true, the action
                // bar and menu show while previousPageButton, the footer and statusText are
                // hidden. When it is false, the reverse happens.
                val copyMode = viewModel?.deviceNotSelected
                updateLiveDataRegistration(13, copyMode)
                val copyModeValue = ViewDataBinding.safeUnbox(copyMode?.value)
                copyModeHiddenVisibility = if (copyModeValue) View.GONE else View.VISIBLE
                copyModeShownVisibility = if (copyModeValue) View.VISIBLE else View.GONE
                if (copyModeFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (copyModeValue) 0x2800000L else 0x1400000L
                }
            }
            if ((dirtyFlags and 0x2c000L) != 0L) {
                val device = viewModel?.device
                updateLiveDataRegistration(14, device)
                jViewModelDeviceValue = device?.value
            }
        }
        // This mask is the listener bit or a full rebind. The adapter write stays outside the
        // view-model block above because it depends only on the listener.
        val listenerFlags = dirtyFlags and 0x30000L
        if ((dirtyFlags and 0x28400L) != 0L) {
            // Both floating buttons share one enabled value, but only secondaryFab also takes a
            // visibility from photoSource.
            this@PrintPreviewBindingImpl.primaryFab.isEnabled = jViewModelFabEnabledValue
            this@PrintPreviewBindingImpl.secondaryFab.isEnabled = jViewModelFabEnabledValue
        }
        if ((dirtyFlags and 0x28004L) != 0L) {
            this@PrintPreviewBindingImpl.secondaryFab.visibility = copyableVisibility
        }
        if ((dirtyFlags and 0x28800L) != 0L) {
            this@PrintPreviewBindingImpl.rotateButton.isEnabled = jViewModelRotatable2Value
        }
        if ((dirtyFlags and 0x28010L) != 0L) {
            this@PrintPreviewBindingImpl.previousPageButton.isEnabled = jViewModelNotBusyValue
            this@PrintPreviewBindingImpl.pageList.isEnabled = jViewModelNotBusyValue
        }
        if ((dirtyFlags and 0x2a000L) != 0L) {
            this@PrintPreviewBindingImpl.previousPageButton.visibility = copyModeHiddenVisibility
            this@PrintPreviewBindingImpl.actionBarLayout.visibility = copyModeShownVisibility
            this@PrintPreviewBindingImpl.menuLayout.visibility = copyModeShownVisibility
            this@PrintPreviewBindingImpl.footerLayout.visibility = copyModeHiddenVisibility
            this@PrintPreviewBindingImpl.statusText.visibility = copyModeHiddenVisibility
        }
        if ((dirtyFlags and 0x28100L) != 0L) {
            this@PrintPreviewBindingImpl.nextPageButton.isEnabled = jViewModelCanPrintValue
        }
        if ((dirtyFlags and 0x28002L) != 0L) {
            this@PrintPreviewBindingImpl.deleteButton.isEnabled = jViewModelPrinting
        }
        if ((dirtyFlags and 0x28008L) != 0L) {
            // Both images get their icon from the same communication and machine status pair.
            this@PrintPreviewBindingImpl.previewImage.setMachineStatusIcon(communicationStatus, machineStatus)
            this@PrintPreviewBindingImpl.thumbnailImage.setMachineStatusIcon(communicationStatus, machineStatus)
        }
        if ((dirtyFlags and 0x28080L) != 0L) {
            this@PrintPreviewBindingImpl.mPreviewPanel.visibility = hasPhotosVisibility
            this@PrintPreviewBindingImpl.mPreviewDivider.visibility = hasPhotosVisibility
        }
        if ((dirtyFlags and 0x28020L) != 0L) {
            this@PrintPreviewBindingImpl.mPrintPanel.visibility = rotatableVisibility
        }
        if ((dirtyFlags and 0x28001L) != 0L) {
            this@PrintPreviewBindingImpl.mCopyPanel.visibility = previewAvailableVisibility
        }
        if ((dirtyFlags and 0x2c000L) != 0L) {
            this@PrintPreviewBindingImpl.pageCountText.bindDevice(jViewModelDeviceValue)
        }
        // The adapter is assigned before the preview-image step below. When the listener and the
        // images change in the same pass, the new adapter therefore receives the items. A null
        // listener removes the adapter.
        if (listenerFlags != 0L) {
            this@PrintPreviewBindingImpl.pageList.adapter = listener
        }
        if ((dirtyFlags and 0x29000L) != 0L) {
            this@PrintPreviewBindingImpl.pageList.visibility = photoPagesVisibility
        }
        if ((dirtyFlags and 0x28200L) != 0L) {
            val recyclerView = this@PrintPreviewBindingImpl.pageList
            val previewImages = jViewModelPreviewImagesValue
            // A null image list leaves the adapter's items as they were. A missing adapter, or one
            // that is not a PrintPreviewAdapter, skips the update through the safe cast.
            if (previewImages != null) {
                val adapter = recyclerView.adapter as? PrintPreviewAdapter
                // With three images, the items become PrintImageInfo(0, 3, path),
                // PrintImageInfo(1, 3, path) and PrintImageInfo(2, 3, path), each keeping only the
                // source path.
                if (adapter != null) {
                    // Each page gets its position and the total page count.
                    adapter.items = previewImages.mapIndexed { index, info ->
                        PrintImageInfo(index, previewImages.size, info.path)
                    }.toMutableList()
                    // The whole list is redrawn because its contents are replaced, not diffed.
                    adapter.notifyDataSetChanged()
                }
            }
        }
        if ((dirtyFlags and 0x28040L) != 0L) {
            // bindPrintSettings receives null when parameter, its value or the view model is null.
            this@PrintPreviewBindingImpl.statusText.bindPrintSettings(jViewModelParameterValue)
        }
    }

    /**
     * Dispatches by variable id to the matching setter. A matched id with a value of the wrong
     * type throws on the cast. Any other id returns false, so the caller knows the variable was
     * not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 50) {
            setViewModel(variable as PrintPreviewViewModel?)
            return true
        }
        if (variableId == 1) {
            setListener(variable as PrintPreviewAdapter?)
            return true
        }
        return false
    }
}

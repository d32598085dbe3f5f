/*
 * Binds an NFC print preview screen to its view model and list adapter, tracking which inputs
 * changed in one bitmask. The two setters and the LiveData callbacks in onFieldChange only set
 * bits in dirtyFlags and request a rebind. executeBindings later takes and clears the mask, reads
 * each flagged LiveData and registers it for observation under the same local id as its bit. It
 * then pushes the values into buttons, containers, icons and the preview list. Bit 0x4000, set by
 * invalidateAll, forces every step, and each mask test includes it, and all but the adapter test
 * also include the view-model bit 0x1000.
 */
package app.databinding

import com.obvovan.mfc.ralvirex.view.binding.setLocalOnlineIcon
import com.obvovan.mfc.ralvirex.view.binding.setLocalMachineIcon
import com.obvovan.mfc.ralvirex.view.binding.bindPrintSettings
import com.obvovan.mfc.ralvirex.view.binding.bindDevice
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.status.MachineStatus
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcPrintPreviewViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo
import com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewListAdapter
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem
import com.obvovan.mint.ProgressButton
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.obvovan.mfc.ralvirex.BR

/**
 * The superclass receives thirteen views taken from fixed slots of the bindings array; each slot
 * must hold a view of the cast type, or the constructor throws ClassCastException.
 */
class NfcPrintPreviewBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : NfcPrintPreviewBinding3(
    bindingComponent,
    view,
    (bindings[5] as FloatingActionButton),
    (bindings[12] as FloatingActionButton),
    (bindings[14] as MaterialButton),
    (bindings[11] as AppCompatImageButton),
    (bindings[2] as AppCompatImageButton),
    (bindings[3] as AppCompatImageButton),
    (bindings[7] as AppCompatImageView),
    (bindings[16] as ProgressButton),
    (bindings[9] as AppCompatTextView),
    (bindings[8] as AppCompatImageView),
    (bindings[1] as RecyclerView),
    (bindings[10] as AppCompatTextView),
    (bindings[13] as LinearProgressIndicator),
) {

    /**
     * Builds the slot array by scanning the view tree into 18 slots, with VIEW_INDEX_BY_ID placing
     * the views it lists by their id.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 18, null, VIEW_INDEX_BY_ID)
    )

    /**
     * Marks bit 0x2000 (8192), which only the adapter mask 24576 contains, so a new adapter alone
     * does not receive preview items. It gets them only when previewImages or the view model
     * changes, or invalidateAll runs. Property id 1 is the same id setVariable accepts for the
     * listener.
     */
    override fun setListener(listener: NfcPrintPreviewListAdapter?) {
        this.mListener = listener
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 8192L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    /**
     * Marks bit 0x1000 (4096), which every read and apply mask except the adapter one includes, so
     * a new view model re-reads and re-registers all twelve LiveData fields.
     */
    override fun setViewModel(vm: NfcPrintPreviewViewModel?) {
        this.mViewModel = vm
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 4096L
        }
        notifyPropertyChanged(50)
        requestRebind()
    }

    /**
     * Maps layout view ids to binding slots 13 to 17 for mapBindings; it is filled once, when the
     * class is loaded.
     */
    companion object {
        @JvmField
        val VIEW_INDEX_BY_ID: SparseIntArray = SparseIntArray()

        init {
            VIEW_INDEX_BY_ID.put(2131231589, 13)
            VIEW_INDEX_BY_ID.put(2131230976, 14)
            VIEW_INDEX_BY_ID.put(2131231241, 15)
            VIEW_INDEX_BY_ID.put(2131231194, 16)
            VIEW_INDEX_BY_ID.put(2131231587, 17)
        }
    }

    // bits 0..11: observed LiveData of the view model, 0x1000: view model, 0x2000: adapter, 0x4000: rebind everything
    var dirtyFlags: Long = -1L

    /**
     * Slots 4 and 6 are held here rather than in the superclass; executeBindings switches their
     * visibility between VISIBLE and GONE.
     */
    val leftContainer: LinearLayoutCompat = (bindings[4] as LinearLayoutCompat)

    val rightContainer: LinearLayoutCompat = (bindings[6] as LinearLayoutCompat)

    /**
     * Clears the tags of the bound views and of the root layout in slot 0, registers this binding
     * on the root view, then sets bit 0x4000 so the first executeBindings fills every view.
     * dirtyFlags is declared above this block, so it is already initialised when invalidateAll
     * overwrites it.
     */
    init {
        this.firstFab.tag = null
        this.secondFab.tag = null
        this.firstImageButton.tag = null
        this.secondImageButton.tag = null
        this.thirdImageButton.tag = null
        this.operatorImage.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.leftContainer.tag = null
        this.rightContainer.tag = null
        this.titleText.tag = null
        this.logoImage.tag = null
        this.recyclerView.tag = null
        this.roundedsquircle.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Runs in two phases: it first reads a value for each flagged input into locals, then writes
     * those locals into views. Each write is guarded by the same mask as its read, so an unflagged
     * view keeps its current state.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // Takes and clears the mask under the lock, so a change signalled while this pass runs
        // sets fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val vm: NfcPrintPreviewViewModel? = this.viewModel
        val previewAdapter: NfcPrintPreviewListAdapter? = this.listener
        var device: Device? = null
        var previewImages: List<PrintImageInfo>? = null
        var communicationStatus: CommunicationStatus? = null
        var machineStatus: MachineStatus? = null
        var printSettings: PrintSettings? = null
        var previewVisibility = View.VISIBLE
        var printReady = false
        var secondFabVisibility = View.VISIBLE
        var rightContainerVisibility = View.VISIBLE
        var thirdButtonEnabled = false
        var retryEnabled = false
        var leftContainerVisibility = View.VISIBLE
        var secondButtonEnabled = false
        // 24575 is 0x5FFF: every bit from 0 to 12 plus 0x4000, leaving out only the adapter bit
        // 0x2000, so an adapter-only change skips all view-model reads.
        if ((dirtyFlags and 24575L).let { it == 0L } != true) {
            // Each read mask is 0x4000 plus 0x1000 plus one LiveData bit; here 20481 = 16384 +
            // 4096 + 1, so this runs on a full rebind, a new view model, or a change of
            // pageSelectEnabled.
            if ((dirtyFlags and 20481L).let { it == 0L } != true) {
                val livedata0 = vm?.pageSelectEnabled
                // Registering under local id 0 routes this LiveData's changes to case 0 of
                // onFieldChange, which sets bit 1; each later field follows the same pairing of id
                // n and bit 1 shl n.
                this.updateLiveDataRegistration(0, livedata0)
                // safeUnbox turns a missing view model or a null value into false, so with no view
                // model the right container is hidden with GONE.
                val visible = ViewDataBinding.safeUnbox(livedata0?.value)
                if (visible)
                    dirtyFlags = dirtyFlags or 1048576L
                else
                    dirtyFlags = dirtyFlags or 524288L
                rightContainerVisibility = if (visible) View.VISIBLE else View.GONE
            } else rightContainerVisibility = View.VISIBLE
            if ((dirtyFlags and 20482L).let { it == 0L } != true) {
                val livedata1 = vm?.scalingEnabled
                this.updateLiveDataRegistration(1, livedata1)
                thirdButtonEnabled = ViewDataBinding.safeUnbox(livedata1?.value)
            } else thirdButtonEnabled = false
            if ((dirtyFlags and 20484L).let { it == 0L } != true) {
                val livedata2 = vm?.retryVisible
                this.updateLiveDataRegistration(2, livedata2)
                val visible = ViewDataBinding.safeUnbox(livedata2?.value)
                if (visible)
                    dirtyFlags = dirtyFlags or 65536L
                else
                    dirtyFlags = dirtyFlags or 32768L
                secondFabVisibility = if (visible) View.VISIBLE else View.GONE
            } else secondFabVisibility = View.VISIBLE
            if ((dirtyFlags and 20488L).let { it == 0L } != true) {
                val livedata3 = vm?.latestStatuses
                this.updateLiveDataRegistration(3, livedata3)
                // A null status snapshot passes null for both statuses to the icon adapters
                // instead of keeping the previous pair.
                val snapshot = livedata3?.value
                if (snapshot != null) {
                    machineStatus = snapshot.machineStatus
                    communicationStatus = snapshot.communicationStatus
                } else {
                    communicationStatus = null
                    machineStatus = null
                }
            } else {
                communicationStatus = null
                machineStatus = null
            }
            if ((dirtyFlags and 20496L).let { it == 0L } != true) {
                val livedata4 = vm?.retryEnabled
                this.updateLiveDataRegistration(4, livedata4)
                retryEnabled = ViewDataBinding.safeUnbox(livedata4?.value)
            } else retryEnabled = false
            if ((dirtyFlags and 20512L).let { it == 0L } != true) {
                val livedata5 = vm?.deviceBusy
                this.updateLiveDataRegistration(5, livedata5)
                val visible = ViewDataBinding.safeUnbox(livedata5?.value)
                if (visible)
                    dirtyFlags = dirtyFlags or 4194304L
                else
                    dirtyFlags = dirtyFlags or 2097152L
                leftContainerVisibility = if (visible) View.VISIBLE else View.GONE
            } else leftContainerVisibility = View.VISIBLE
            if ((dirtyFlags and 20544L).let { it == 0L } != true) {
                val livedata6 = vm?.parameter
                this.updateLiveDataRegistration(6, livedata6)
                printSettings = livedata6?.value
            } else printSettings = null
            if ((dirtyFlags and 20608L).let { it == 0L } != true) {
                val livedata7 = vm?.abortEnabled
                this.updateLiveDataRegistration(7, livedata7)
                secondButtonEnabled = ViewDataBinding.safeUnbox(livedata7?.value)
            } else secondButtonEnabled = false
            if ((dirtyFlags and 20736L).let { it == 0L } != true) {
                val livedata8 = vm?.previewImages
                this.updateLiveDataRegistration(8, livedata8)
                previewImages = livedata8?.value
            } else previewImages = null
            if ((dirtyFlags and 20992L).let { it == 0L } != true) {
                val livedata9 = vm?.printReady
                this.updateLiveDataRegistration(9, livedata9)
                printReady = ViewDataBinding.safeUnbox(livedata9?.value)
            } else printReady = false
            if ((dirtyFlags and 21504L).let { it == 0L } != true) {
                val livedata10 = vm?.previewEnabled
                this.updateLiveDataRegistration(10, livedata10)
                val visible = ViewDataBinding.safeUnbox(livedata10?.value)
                if (visible)
                    dirtyFlags = dirtyFlags or 262144L
                else
                    dirtyFlags = dirtyFlags or 131072L
                // Unlike the two containers, the preview list uses INVISIBLE when off, so it keeps
                // its space in the layout.
                previewVisibility = if (visible) View.VISIBLE else View.INVISIBLE
            } else previewVisibility = View.VISIBLE
            if ((dirtyFlags and 22528L).let { it == 0L } != true) {
                val livedata11 = vm?.device
                this.updateLiveDataRegistration(11, livedata11)
                device = livedata11?.value
            } else device = null
        }
        // 20992 = 16384 + 4096 + 512: the printReady value enables or disables both floating
        // buttons together.
        if ((dirtyFlags and 20992L).let { it == 0L } != true) {
            this.firstFab.setEnabled(printReady)
            this.secondFab.setEnabled(printReady)
        }
        // When retryVisible is false, the second floating button is removed from the layout with
        // GONE, though its enabled state still follows printReady.
        if ((dirtyFlags and 20484L).let { it == 0L } != true) {
            this.secondFab.setVisibility(secondFabVisibility)
        }
        if ((dirtyFlags and 20496L).let { it == 0L } != true) {
            // One retryEnabled value drives both the first image button and the preview list.
            this.firstImageButton.setEnabled(retryEnabled)
            this.recyclerView.setEnabled(retryEnabled)
        }
        if ((dirtyFlags and 20608L).let { it == 0L } != true) {
            this.secondImageButton.setEnabled(secondButtonEnabled)
        }
        if ((dirtyFlags and 20482L).let { it == 0L } != true) {
            this.thirdImageButton.setEnabled(thirdButtonEnabled)
        }
        // Both icons are drawn from the same communication and machine status pair, taken from one
        // latestStatuses snapshot.
        if ((dirtyFlags and 20488L).let { it == 0L } != true) {
            this.operatorImage.setLocalMachineIcon(communicationStatus, machineStatus)
            this.logoImage.setLocalOnlineIcon(communicationStatus,
                machineStatus
            )
        }
        if ((dirtyFlags and 20512L).let { it == 0L } != true) {
            this.leftContainer.setVisibility(leftContainerVisibility)
        }
        if ((dirtyFlags and 20481L).let { it == 0L } != true) {
            this.rightContainer.setVisibility(rightContainerVisibility)
        }
        if ((dirtyFlags and 22528L).let { it == 0L } != true) {
            this.titleText.bindDevice(device)
        }
        // 24576 = 0x4000 + 0x2000. The adapter is attached before the image step below because
        // that step reads view.adapter, so on a full rebind the images go into the new adapter.
        if ((dirtyFlags and 24576L).let { it == 0L } != true) {
            this.recyclerView.adapter = previewAdapter
        }
        if ((dirtyFlags and 21504L).let { it == 0L } != true) {
            this.recyclerView.setVisibility(previewVisibility)
        }
        // Images reach the list only through an attached NfcPrintPreviewListAdapter. With a null list or
        // another adapter type, the current items stay as they are.
        if ((dirtyFlags and 20736L).let { it == 0L } != true) {
            // For three images the items become (0, 3), (1, 3) and (2, 3), each carrying its image
            // path, and the whole list is replaced before a single full refresh.
            val view = this.recyclerView
            val images = previewImages
            if (images != null) {
                val adapter = view.adapter as? NfcPrintPreviewListAdapter
                if (adapter != null) {
                    // renumber every page with its position and the page count
                    adapter.items = images.mapIndexed { index, image ->
                        PrintPreviewItem(index, images.size, image.path)
                    }.toMutableList()
                    adapter.notifyDataSetChanged()
                }
            }
        }
        if ((dirtyFlags and 20544L).let { it == 0L } != true) {
            this.roundedsquircle.bindPrintSettings(printSettings)
        }
    }

    /**
     * True while any bit is set, including a pending full rebind that has not yet run.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) true else false
        }
    }

    /**
     * Replaces the mask with only 0x4000 instead of adding to it, since that bit alone satisfies
     * every read and apply mask in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 16384L
        }
        this.requestRebind()
    }

    /**
     * Called for LiveData registered through updateLiveDataRegistration; local id n sets bit 1 shl
     * n, so id 11 sets 2048. It returns true only when fieldId is BR._all, which makes data
     * binding schedule a rebind. Any other field id or an unknown local id sets nothing and
     * returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                val liveData = `object` as androidx.lifecycle.MediatorLiveData<*>?
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 1L
                        return true
                    }
                }
            }

            1 -> {
                val liveData = `object` as androidx.lifecycle.MediatorLiveData<*>?
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 2L
                        return true
                    }
                }
            }

            2 -> {
                val liveData = `object` as androidx.lifecycle.MediatorLiveData<*>?
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 4L
                        return true
                    }
                }
            }

            3 -> {
                val liveData = `object` as androidx.lifecycle.MutableLiveData<*>?
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 8L
                        return true
                    }
                }
            }

            4 -> {
                val liveData = `object` as androidx.lifecycle.MediatorLiveData<*>?
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 16L
                        return true
                    }
                }
            }

            5 -> {
                val liveData = `object` as androidx.lifecycle.MediatorLiveData<*>?
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 32L
                        return true
                    }
                }
            }

            6 -> {
                val liveData = `object` as androidx.lifecycle.MutableLiveData<*>?
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 64L
                        return true
                    }
                }
            }

            7 -> {
                val liveData = `object` as androidx.lifecycle.MediatorLiveData<*>?
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 128L
                        return true
                    }
                }
            }

            8 -> {
                val liveData = `object` as androidx.lifecycle.MutableLiveData<*>?
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 256L
                        return true
                    }
                }
            }

            9 -> {
                val liveData = `object` as androidx.lifecycle.MediatorLiveData<*>?
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 512L
                        return true
                    }
                }
            }

            10 -> {
                val liveData = `object` as androidx.lifecycle.MediatorLiveData<*>?
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 1024L
                        return true
                    }
                }
            }

            11 -> {
                val liveData = `object` as androidx.lifecycle.MutableLiveData<*>?
                if (fieldId == BR._all) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 2048L
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Ids 1 and 50 match those the two setters pass to notifyPropertyChanged; any other id returns
     * false, so the caller knows this binding did not take the variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 1) {
            setListener(variable as NfcPrintPreviewListAdapter?)
            return true
        }
        if (variableId == 50) {
            setViewModel(variable as NfcPrintPreviewViewModel?)
            return true
        }
        return false
    }
}

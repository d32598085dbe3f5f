/*
 * Binds one home-screen device card to a HomeDeviceState view model and a HomeFragment click
 * handler. Setters and the status LiveData observer each OR a bit into dirtyFlags under the
 * binding's lock: 0x1 for a status change, 0x2 for a new view model, 0x4 for a new fragment and
 * 0x8 for a full refresh. executeBindings later takes and clears those bits and refreshes only the
 * views whose bits are set. Visibility, labels and the device image follow the view model, while
 * the status icons, status text and supply levels also follow each status emission. Clicks on the
 * whole card go through the generated OnClickListener to the fragment's onItemClick.
 */
package app.databinding

import com.obvovan.mfc.ralvirex.view.binding.setStatusIcon
import com.obvovan.mfc.ralvirex.view.binding.setMachineStatusIcon
import com.obvovan.mfc.ralvirex.view.binding.setDeviceImage
import com.obvovan.mfc.ralvirex.view.binding.bindDevice
import com.obvovan.mfc.ralvirex.view.binding.bindConnectionStatus
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.MachineStatus
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateInfo
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mfc.ralvirex.util.RalviRexUtils
import com.obvovan.mfc.ralvirex.view.device.MiniSuppliesLevelView
import com.obvovan.mfc.ralvirex.view.home.HomeFragment
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeDeviceState
import com.obvovan.mfc.ralvirex.BR

/**
 * Receives the views that mapBindings found, indexed by slot; slots 4, 6, 5, 8, 3 and 10 go to the
 * base class's named views, and the remaining slots become fields in init.
 */
class HomeCardBindingImpl private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : HomeCardBindingBase(component, view, bindings[4] as MiniSuppliesLevelView, bindings[6] as FrameLayout, bindings[5] as AppCompatTextView, bindings[8] as FrameLayout, bindings[3] as AppCompatImageView, bindings[10] as AppCompatTextView), OnClickListener.Listener {
    /**
     * Pending-change bits that executeBindings reads and clears together; init first sets every
     * bit, then invalidateAll replaces them with 0x8.
     */
    var dirtyFlags: Long = 0

    val cardContainer: CardView
    val contentLayout: ConstraintLayout
    val statusLayout: LinearLayoutCompat
    val statusIcon: AppCompatImageView
    val statusText: AppCompatTextView
    val supplyLayout: ConstraintLayout
    val supplyIcon: AppCompatImageView
    val deviceIcon: AppCompatImageView
    val callback: OnClickListener

    /**
     * Clears the tags on the bound views after mapping and keeps the remaining views as fields. It
     * ends with invalidateAll, so the first executeBindings draws everything and attaches the card
     * click listener.
     */
    init {
        dirtyFlags = -1
        suppliesLevel.tag = null
        leftContainer.tag = null
        leftLabel.tag = null
        rightContainer.tag = null
        rightIcon.tag = null
        rightLabel.tag = null
        cardContainer = bindings[0] as CardView
        cardContainer.tag = null
        contentLayout = bindings[1] as ConstraintLayout
        contentLayout.tag = null
        statusLayout = bindings[11] as LinearLayoutCompat
        statusLayout.tag = null
        statusIcon = bindings[12] as AppCompatImageView
        statusIcon.tag = null
        statusText = bindings[13] as AppCompatTextView
        statusText.tag = null
        supplyLayout = bindings[2] as ConstraintLayout
        supplyLayout.tag = null
        supplyIcon = bindings[7] as AppCompatImageView
        supplyIcon.tag = null
        deviceIcon = bindings[9] as AppCompatImageView
        deviceIcon.tag = null
        setRootTag(view)
        // Source id 1 is handed back to _internalCallbackOnClick; it is the only callback here, so
        // that method does not check the id.
        callback = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Maps the inflated tree into 16 slots; sViewsWithIds places the guideline and divider at
     * slots 14 and 15, which get no fields here.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component, view,
        ViewDataBinding.mapBindings(
            component,
            view,
            16,
            null,
            sViewsWithIds
        )
    )

    /**
     * Reads the view model and the fragment at click time rather than at bind time, so a fragment
     * set after binding still receives the click. With no fragment the click does nothing, and a
     * null view model is passed on as it is.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        val viewModel = viewModel
        val clickHandler = clickHandler
        if (clickHandler != null) {
            clickHandler.onItemClick(viewModel)
        }
    }

    /**
     * True while any bit set by a setter, an observer or invalidateAll has not yet been consumed
     * by executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Replaces rather than adds to the pending bits; 0x8 falls inside every mask executeBindings
     * checks, so the next pass rebinds every view and reattaches the click listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Only local field 0, the status LiveData registered in executeBindings, is observed. A change
     * marks 0x1, and returning true lets the base class schedule a rebind; other ids are ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> if (fieldId == BR._all) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Marks 0x2, which redoes both the status-driven and the device-driven views on the next pass,
     * and reports the change under variable id 50, the id setVariable routes here.
     */
    override fun setViewModel(variable: HomeDeviceState?) {
        viewModel = variable
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(50)
        requestRebind()
    }

    /**
     * Marks only 0x4, which no mask in executeBindings includes, so no view is redrawn; the click
     * callback picks up the new fragment when it fires.
     */
    override fun setFragment(variable: HomeFragment?) {
        clickHandler = variable
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * Takes the pending bits under the lock and clears them before any view work, so a change
     * arriving mid-pass sets fresh bits for a later pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = viewModel
        var statusValue: DeviceStatusSnapshot? = null
        var deviceValue: Device? = null
        var supplyContainerVisibility: Int = View.VISIBLE
        var cardContentVisibility: Int = View.VISIBLE
        var supplyLayoutVisibility: Int = View.VISIBLE
        var connectionStatusValue: CommunicationStatus? = null
        var machineStatusValue: MachineStatus? = null
        var firmwareUpdateStatusValue: FirmwareUpdateInfo? = null
        // 0xb covers status, view model and full refresh; 0xa narrows that to view model and full
        // refresh, so a status-only change (0x1) skips the device-dependent work below.
        if (dirtyFlags and 0xbL != 0L) {
            if (dirtyFlags and 0xaL != 0L) {
                // With no view model this counts as not connecting, so the supply containers stay
                // visible.
                val p2pConnecting = if (viewModel != null) viewModel.device.isP2pConnecting() else false
                if (dirtyFlags and 0xaL != 0L) {
                    dirtyFlags = dirtyFlags or if (p2pConnecting) 0x80L else 0x40L
                }
                // INVISIBLE keeps the containers' space in the layout while isP2pConnecting
                // reports true.
                supplyContainerVisibility = if (p2pConnecting) View.INVISIBLE else View.VISIBLE
            }

            val statusData = viewModel?.status
            deviceValue = viewModel?.device
            // Registers the observer on the current status LiveData as local field 0, so its later
            // emissions come back through onFieldChange with id 0.
            updateLiveDataRegistration(0, statusData)
            statusValue = statusData?.value

            // With no status yet, the three status values stay null and are still passed to the
            // icon and text setters below.
            if (statusValue != null) {
                connectionStatusValue = statusValue.communicationStatus
                machineStatusValue = statusValue.machineStatus
                firmwareUpdateStatusValue = statusValue.firmwareUpdateStatus
            }

            if (dirtyFlags and 0xaL != 0L) {
                // An EmptyDevice placeholder makes contentLayout visible and supplyLayout
                // invisible, and any other device gives the reverse.
                val hasEmptyDevice = deviceValue is EmptyDevice
                if (dirtyFlags and 0xaL != 0L) {
                    dirtyFlags = dirtyFlags or if (hasEmptyDevice) 0x220L else 0x110L
                }
                cardContentVisibility = if (hasEmptyDevice) View.VISIBLE else View.INVISIBLE
                supplyLayoutVisibility = if (hasEmptyDevice) View.INVISIBLE else View.VISIBLE
            }
        }

        // Example: a status emission alone sets 0x1, so this block runs with the fresh status and
        // the current device, while the 0xa block below is skipped and the visibilities stay as
        // last applied.
        if (dirtyFlags and 0xbL != 0L) {
            RalviRexUtils.updateMiniSuppliesLevels(suppliesLevel, statusValue, deviceValue)
            statusIcon.setMachineStatusIcon(connectionStatusValue,
                machineStatusValue
            )
            statusText.bindConnectionStatus(connectionStatusValue,
                machineStatusValue
            )
            supplyIcon.setStatusIcon(connectionStatusValue, machineStatusValue)
            with(CommonUtils) { deviceIcon.applyStatusVisibility(firmwareUpdateStatusValue) }
        }

        // supplyContainerVisibility drives the left and right containers and also statusLayout, so
        // all three hide together while connecting.
        if (dirtyFlags and 0xaL != 0L) {
            leftContainer.visibility = supplyContainerVisibility
            leftLabel.bindDevice(deviceValue)
            rightContainer.visibility = supplyContainerVisibility
            setDeviceImage(rightIcon, deviceValue)
            // First non-empty of location, subnet and connector name
            var rightLabelString: String? = ""
            when {
                deviceValue?.sysLocation?.isNotEmpty() == true -> {
                    rightLabelString = deviceValue.sysLocation
                }
                deviceValue?.subnet?.isNotEmpty() == true -> {
                    rightLabelString = deviceValue.subnet
                }
                deviceValue?.connector?.host?.isNotEmpty() == true -> {
                    rightLabelString = deviceValue.connector.host
                }
            }
            rightLabel.text = rightLabelString
            contentLayout.visibility = cardContentVisibility
            statusLayout.visibility = supplyContainerVisibility
            supplyLayout.visibility = supplyLayoutVisibility
        }
        // Only a full refresh attaches the listener; it never needs replacing, because it reads
        // the fragment at click time.
        if (dirtyFlags and 0x8L != 0L) {
            cardContainer.setOnClickListener(this.callback)
        }
    }

    /**
     * Extra views that have ids but no binding expressions; mapBindings places them at the given
     * slot indexes.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.guideline, 14)
            sViewsWithIds.put(R.id.divider, 15)
        }
    }

    /**
     * Routes variable id 50 to the view model and 3 to the fragment; any other id returns false,
     * so the caller knows this binding has no such variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 50) {
            setViewModel(variable as HomeDeviceState?)
            return true
        }
        if (variableId == 3) {
            setFragment(variable as HomeFragment?)
            return true
        }
        return false
    }
}

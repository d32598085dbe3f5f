/*
 * Binds one device row in a list to a DeviceStateHolder. Its enabled, connecting, configured,
 * supported, status and device LiveData drive an overlay, a divider, supply and status icons, a
 * supply-level view, the device image and a label, and two listeners receive the row's clicks.
 * Setters and LiveData callbacks only OR a bit into dirtyFlags under the instance lock and request
 * a rebind. executeBindings later takes and clears those bits in one step and touches only the
 * views whose mask overlaps them. Bits: 0x1 enabled, 0x2 connecting, 0x4 configured, 0x8
 * supported, 0x10 status, 0x20 device, 0x40 supplyListener, 0x80 view model, 0x100 switchListener,
 * 0x200 full rebind.
 */
package app.databinding

import com.obvovan.mfc.ralvirex.view.binding.setStatusIcon
import com.obvovan.mfc.ralvirex.view.binding.setMachineStatusIcon
import com.obvovan.mfc.ralvirex.view.binding.setDeviceImage
import com.obvovan.mfc.ralvirex.view.binding.bindDevice
import com.obvovan.mfc.ralvirex.view.binding.bindConnectionStatus
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener
import com.obvovan.mfc.ralvirex.util.updateMiniSuppliesLevels
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.MachineStatus
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateInfo
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mfc.ralvirex.util.RalviRexUtils
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchActivity
import com.obvovan.mfc.ralvirex.view.device.MiniSuppliesLevelView
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceStateHolder

/**
 * Receives the views found by mapBindings and passes five of them to the base class; each array
 * index must match the slot mapBindings filled for this layout.
 */
class DeviceItemBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : SupplyLevelBindingBase(component, view, bindings[4] as MiniSuppliesLevelView, bindings[6] as AppCompatImageView, bindings[3] as AppCompatImageView, bindings[5] as AppCompatTextView, bindings[13] as AppCompatImageView), OnClickListener.Listener {
    /**
     * Maps the layout's 14 binding slots from the root view before the primary constructor casts
     * them.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 14, null, null))

    /**
     * Starts with every bit set; the init block then replaces it with the full-rebind bit 0x200
     * through invalidateAll.
     */
    var dirtyFlags: Long = -1
    val container: ConstraintLayout = bindings[0] as ConstraintLayout
    val divider: View = bindings[1] as View
    val supplyLayout: LinearLayoutCompat = bindings[10] as LinearLayoutCompat
    val supplyIcon: AppCompatImageView = bindings[11] as AppCompatImageView
    val supplyText: AppCompatTextView = bindings[12] as AppCompatTextView
    val overlay: View = bindings[2] as View
    val frameLayout: FrameLayout = bindings[7] as FrameLayout
    val statusIcon2: AppCompatImageView = bindings[8] as AppCompatImageView
    val statusText: AppCompatTextView = bindings[9] as AppCompatTextView
    /**
     * Click source ids 2 and 1 lead back into _internalCallbackOnClick; executeBindings attaches 1
     * to the container and 2 to alertIcon.
     */
    val mboundView2: OnClickListener = OnClickListener(this, 2)
    val mboundView21: OnClickListener = OnClickListener(this, 1)

    /**
     * Reads the listener and the view model at click time, so a click uses the latest setter
     * values even before a rebind. Source 1 (container) calls switchListener.onItemLongClick and
     * source 2 (alertIcon) calls supplyListener.onItemClick with the icon. A null listener makes
     * the click do nothing, and any other id is ignored.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                val switchActivity = supplyListener
                val supplyViewModel = this.supplyViewModel
                if (switchActivity != null) {
                    switchActivity.onItemClick(alertIcon, supplyViewModel)
                    return
                }
            }
        } else {
            val supplyViewModel = this.supplyViewModel
            val ownerActivity = switchListener
            if (ownerActivity != null) {
                ownerActivity.onItemLongClick(supplyViewModel)
            }
        }
    }

    /**
     * Replaces rather than ORs the flags with 0x200, which every view mask in executeBindings
     * contains, so the next pass rereads and rewrites everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 512
        }
        requestRebind()
    }

    /**
     * True while any bit is waiting for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * localFieldId is the id each LiveData was registered under in executeBindings, from 0 for
     * enabled to 5 for device; an unknown id returns false, so no rebind follows.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeSupplyViewModelEnabled(`object` as MutableLiveData<*>?, fieldId)
            1 -> return onChangeSupplyViewModelConnecting(`object` as MutableLiveData<*>?, fieldId)
            2 -> return onChangeSupplyViewModelConfigured(`object` as MutableLiveData<*>?, fieldId)
            3 -> return onChangeSupplyViewModelSupported(`object` as MutableLiveData<*>?, fieldId)
            4 -> return onChangeSupplyViewModelStatus(`object` as MutableLiveData<*>?, fieldId)
            5 -> return onChangeSupplyViewModelDevice(`object` as MutableLiveData<*>?, fieldId)
        }
        return false
    }

    /**
     * Only fieldId 0 counts as a change: it sets the matching bit and returns true so a rebind is
     * scheduled. The handlers below follow the same pattern with bits 0x2 to 0x20.
     */
    private fun onChangeSupplyViewModelEnabled(SupplyViewModelEnabled: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeSupplyViewModelConnecting(SupplyViewModelConnecting: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeSupplyViewModelConfigured(SupplyViewModelConfigured: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeSupplyViewModelSupported(SupplyViewModelSupported: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeSupplyViewModelStatus(SupplyViewModelStatus: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeSupplyViewModelDevice(SupplyViewModelDevice: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    /**
     * Stores into switchListener. The click handler reads that field on each click, so its bit
     * 0x100 appears in no mask of executeBindings.
     */
    override fun setOwnerActivity(ownerActivity: DeviceSwitchActivity?) {
        this.switchListener = ownerActivity
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x100L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * Stores into supplyListener; bit 0x40 is part of mask 0x2c4 because a null listener hides
     * alertIcon.
     */
    override fun setSwitchActivity(switchActivity: DeviceSwitchActivity?) {
        this.supplyListener = switchActivity
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        notifyPropertyChanged(31)
        super.requestRebind()
    }

    /**
     * Bit 0x80 is in every view mask, so a new view model rereads all of its LiveData and moves
     * each registration to the new holder's fields.
     */
    override fun setSupplyViewModel(supplyViewModel: DeviceStateHolder?) {
        this.supplyViewModel = supplyViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        notifyPropertyChanged(50)
        super.requestRebind()
    }

    /**
     * Takes and clears the flags in one locked step, so a change that arrives mid-pass sets fresh
     * bits and triggers another pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val switchActivity = supplyListener
        val supplyViewModel: DeviceStateHolder? = this.supplyViewModel
        // Non-zero when a full rebind, the view model, supplyListener or configured changed; those
        // are the inputs of alertIcon's visibility.
        val rebindAndSwitchActivityNull = dirtyFlags and 0x2c4L
        var switchActivityNull = false
        if (rebindAndSwitchActivityNull != 0L) {
            // Without a supplyListener the option button is hidden and configured is not read; bit
            // 0x80000 records that path.
            switchActivityNull = switchActivity == null
            if (rebindAndSwitchActivityNull != 0L) {
                // 0x40000 means the configured flag still has to be read below
                if (switchActivityNull) {
                    dirtyFlags = dirtyFlags or 0x80000L
                } else {
                    dirtyFlags = dirtyFlags or 0x40000L
                }
            }
        }
        // Defaults for values whose branch is skipped; each is written to a view only inside a
        // branch whose mask also gated its computation.
        var deviceLabel: String? = null
        var flagMaskViewsEnabled = false
        var flagMaskViewsVisible = View.VISIBLE
        var dividerVisibility = View.VISIBLE
        var supportedVisibility = View.VISIBLE
        var status: DeviceStatusSnapshot? = null
        var supplyViewModelDeviceGet: Device? = null
        var communicationStatus: CommunicationStatus? = null
        var machineStatus: MachineStatus? = null
        var firmwareUpdateStatus: FirmwareUpdateInfo? = null
        // 0x2bb is the union of the five read masks below, so all the reads are skipped when only
        // listeners or configured changed.
        if (dirtyFlags and 0x2bbL != 0L) {
            if (dirtyFlags and 0x281L != 0L) {
                val supplyViewModelEnabled = supplyViewModel?.enabled
                updateLiveDataRegistration(0, supplyViewModelEnabled)
                // safeUnbox turns a null holder, LiveData or value into false, so a row without
                // data is treated as disabled: container off and overlay VISIBLE.
                val supplyViewModelEnabledGet = ViewDataBinding.safeUnbox(supplyViewModelEnabled?.value as Boolean?)
                if (dirtyFlags and 0x281L != 0L) {
                    if (supplyViewModelEnabledGet) {
                        dirtyFlags = dirtyFlags or 0x20000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x10000L
                    }
                }
                flagMaskViewsEnabled = supplyViewModelEnabledGet
                // Example: enabled true gives an enabled container and an INVISIBLE overlay.
                flagMaskViewsVisible = if (supplyViewModelEnabledGet) View.INVISIBLE else View.VISIBLE
            }
            if (dirtyFlags and 0x282L != 0L) {
                val supplyViewModelConnecting = supplyViewModel?.connecting
                updateLiveDataRegistration(1, supplyViewModelConnecting)
                val supplyViewModelConnectingGet = ViewDataBinding.safeUnbox(supplyViewModelConnecting?.value as Boolean?)
                if (dirtyFlags and 0x282L != 0L) {
                    if (supplyViewModelConnectingGet) {
                        dirtyFlags = dirtyFlags or 0x2000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x1000L
                    }
                }
                // The divider shows only while connecting is true; false or null hides it.
                dividerVisibility = if (!supplyViewModelConnectingGet) View.INVISIBLE else View.VISIBLE
            }
            if (dirtyFlags and 0x288L != 0L) {
                val supplyViewModelSupported = supplyViewModel?.supported
                updateLiveDataRegistration(3, supplyViewModelSupported)
                val supplyViewModelSupportedGet = ViewDataBinding.safeUnbox(supplyViewModelSupported?.value as Boolean?)
                if (dirtyFlags and 0x288L != 0L) {
                    if (supplyViewModelSupportedGet) {
                        dirtyFlags = dirtyFlags or 0x8000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x4000L
                    }
                }
                // supported true makes statusIcon, supplyLayout and frameLayout INVISIBLE; false
                // or null leaves them VISIBLE.
                supportedVisibility = if (supplyViewModelSupportedGet) View.INVISIBLE else View.VISIBLE
            }
            if (dirtyFlags and 0x2b0L != 0L) {
                // status and device share one branch because updateMiniSuppliesLevels below needs
                // both values together.
                val supplyViewModelStatus = supplyViewModel?.status
                val supplyViewModelDevice = supplyViewModel?.device
                updateLiveDataRegistration(4, supplyViewModelStatus)
                updateLiveDataRegistration(5, supplyViewModelDevice)
                status = supplyViewModelStatus?.value as DeviceStatusSnapshot?
                supplyViewModelDeviceGet = supplyViewModelDevice?.value as Device?
                if (dirtyFlags and 0x290L != 0L && status != null) {
                    // A null snapshot leaves all three status parts null, and the icon and text
                    // binders below receive those nulls.
                    communicationStatus = status.communicationStatus
                    machineStatus = status.machineStatus
                    firmwareUpdateStatus = status.firmwareUpdateStatus
                }
            }
        }
        var hideOptionButton = false
        // Reached only on the non-null supplyListener path; configured false or null hides the
        // option button.
        if (dirtyFlags and 0x40000L != 0L) {
            val supplyViewModelConfigured = supplyViewModel?.configured
            updateLiveDataRegistration(2, supplyViewModelConfigured)
            hideOptionButton = !ViewDataBinding.safeUnbox(supplyViewModelConfigured?.value as Boolean?)
        }
        var optionButtonVisibility = View.VISIBLE
        // Example: supplyListener set and configured true gives VISIBLE; a null listener or
        // configured not true gives GONE, which also frees the icon's layout space.
        if (rebindAndSwitchActivityNull != 0L) {
            if (switchActivityNull) {
                hideOptionButton = true
            }
            if (rebindAndSwitchActivityNull != 0L) {
                if (hideOptionButton) {
                    dirtyFlags = dirtyFlags or 0x800L
                } else {
                    dirtyFlags = dirtyFlags or 0x400L
                }
            }
            optionButtonVisibility = if (hideOptionButton) View.GONE else View.VISIBLE
        }
        if (dirtyFlags and 0x2b0L != 0L) {
            // Runs on a status or device change and passes along whichever of the two is null.
            updateMiniSuppliesLevels(this.supplyLevelView, status, supplyViewModelDeviceGet)
        }
        if (dirtyFlags and 0x288L != 0L) {
            this.statusIcon.visibility = supportedVisibility
            this.supplyLayout.visibility = supportedVisibility
            this.frameLayout.visibility = supportedVisibility
        }
        if (dirtyFlags and 0x290L != 0L) {
            this.statusIcon.setStatusIcon(communicationStatus, machineStatus)
            this.supplyIcon.setMachineStatusIcon(communicationStatus, machineStatus)
            this.supplyText.bindConnectionStatus(communicationStatus, machineStatus)
            // statusIcon2 depends only on firmwareUpdateStatus, through an extension called in
            // CommonUtils' scope.
            with(CommonUtils) { this@DeviceItemBinding.statusIcon2.applyStatusVisibility(firmwareUpdateStatus) }
        }
        if (dirtyFlags and 0x2a0L != 0L) {
            setDeviceImage(this.lowIcon, supplyViewModelDeviceGet)
            this.levelText.bindDevice(supplyViewModelDeviceGet)
        }
        if (dirtyFlags and 0x281L != 0L) {
            this.container.isEnabled = flagMaskViewsEnabled
            this.overlay.visibility = flagMaskViewsVisible
        }
        if (dirtyFlags and 0x200L != 0L) {
            // Listeners are attached only on a full rebind; the two listener objects are fixed for
            // this binding's lifetime, so later passes do not need to reattach them.
            this.container.setOnClickListener(mboundView21)
            this.alertIcon.setOnClickListener(mboundView2)
        }
        if (dirtyFlags and 0x282L != 0L) {
            this.divider.visibility = dividerVisibility
        }
        // Runs when the view model is replaced, everything is invalidated, or enabled or device
        // changes.
        if (dirtyFlags and 0x2a1L != 0L) {
            val supplyViewModelEnabled = supplyViewModel?.enabled
            // Only an explicit false selects the fixed text. A null value falls through to the
            // device fields, even though the overlay above treats null as false.
            val disabled = if (supplyViewModel != null && supplyViewModelEnabled != null) supplyViewModelEnabled.value == false else false
            // first non-empty of the device's name fields, or a fixed text while disabled
            deviceLabel = when {
                // Looks up a fixed string resource through the label's own context.
                disabled -> this.statusText.context.getString(2131821809)
                !supplyViewModel?.device?.value?.sysLocation.isNullOrEmpty() -> supplyViewModel?.device?.value?.sysLocation
                !supplyViewModel?.device?.value?.subnet.isNullOrEmpty() -> supplyViewModel?.device?.value?.subnet
                !supplyViewModel?.device?.value?.let { it.ipAddress }.isNullOrEmpty() -> supplyViewModel?.device?.value?.let { it.ipAddress }
                else -> ""
            }
            this.statusText.text = deviceLabel
        }
        if (dirtyFlags and 0x2c4L != 0L) {
            // This is the same test that gated the visibility computation, so the icon changes
            // only in passes that computed a new value.
            this.alertIcon.visibility = optionButtonVisibility
        }
    }

    /**
     * Runs after all property initializers, including dirtyFlags and both click listeners. It
     * clears each view's tag, tags the root and lets invalidateAll schedule the first full bind.
     */
    init {
        this.supplyLevelView.setTag(null)
        this.statusIcon.setTag(null)
        this.lowIcon.setTag(null)
        this.levelText.setTag(null)
        this.container.setTag(null)
        this.divider.setTag(null)
        this.supplyLayout.setTag(null)
        this.supplyIcon.setTag(null)
        this.supplyText.setTag(null)
        this.overlay.setTag(null)
        this.frameLayout.setTag(null)
        this.statusIcon2.setTag(null)
        this.statusText.setTag(null)
        this.alertIcon.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Routes ids 6, 31 and 50 to the matching setter, the same ids each setter passes to
     * notifyPropertyChanged; any other id returns false, so the caller knows this layout does not
     * use the variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 6) {
            setOwnerActivity(variable as DeviceSwitchActivity?)
            return true
        }
        if (variableId == 31) {
            setSwitchActivity(variable as DeviceSwitchActivity?)
            return true
        }
        if (variableId == 50) {
            setSupplyViewModel(variable as DeviceStateHolder?)
            return true
        }
        return false
    }
}

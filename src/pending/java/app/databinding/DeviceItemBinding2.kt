/*
 * Fills one device row from a DeviceState. Its busy LiveData sets the separator's visibility, its
 * device LiveData supplies the image, title, location text and status line, and a click on the row
 * hands the DeviceState to the DeviceListener. Setters and the two LiveData callbacks OR bits into
 * dirtyFlags and request a rebind; executeBindings() takes and clears them under the lock and
 * redoes only the steps their masks hit. otherFlagLiveData is read during the pass but not
 * observed, so its changes show only when another bit triggers the status step.
 */
package app.databinding

import com.obvovan.mfc.ralvirex.view.binding.setDeviceImage
import com.obvovan.mfc.ralvirex.view.binding.bindDevice
import androidx.databinding.ViewDataBinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.device.DeviceItemBinder
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceState

/**
 * Binds one device row (image, title, location detail, status line and separator) from a
 * DeviceState, and passes row clicks to the DeviceListener. The bindings indices are 0 root, 1
 * separator, 2 image, 3 title, 4 detail and 5 status.
 */
class DeviceItemBinding2 private constructor(bindingComponent: androidx.databinding.DataBindingComponent, root_: View, bindings: Array<Any?>) : DeviceStatusBinding(bindingComponent, root_, bindings[2] as AppCompatImageView?), OnClickListener.ClickHandler {

    /**
     * Views taken from the bindings array in init; root is the view that receives the row click
     * listener.
     */
    val root: ConstraintLayout
    val separator: View
    val titleText: TextView
    val detailText: TextView
    val statusText: TextView

    /**
     * Bits: 1 busy LiveData, 2 device LiveData, 4 view model, 8 device view, 16 full pass. The -1
     * start is replaced by 16 when init calls invalidateAll().
     */
    var dirtyFlags: Long = -1L

    /**
     * Single listener with source id 1; onCallback ignores the id, since it is the only one.
     */
    val clickListener: OnClickListener

    /**
     * Each index must hold a view of the cast type; the non-null casts throw otherwise.
     */
    init {
        imageView.tag = null
        root = bindings[0] as ConstraintLayout
        root.tag = null
        separator = bindings[1] as View
        separator.tag = null
        titleText = bindings[3] as TextView
        titleText.tag = null
        detailText = bindings[4] as TextView
        detailText.tag = null
        statusText = bindings[5] as TextView
        statusText.tag = null
        setRootTag(root_)
        this.clickListener = OnClickListener(this, 1)
        invalidateAll()
    }

    constructor(bindingComponent: androidx.databinding.DataBindingComponent, root_: View): this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 6, null, null))

    /**
     * Reads both variables at click time. With no DeviceListener the click does nothing; a null
     * DeviceState is passed on as is.
     */
    override fun onCallback(sourceId: Int) {
        val viewModel: DeviceState? = mDeviceViewModel
        val deviceView = mDeviceView
        if (deviceView != null) {
            deviceView.onItemSelected(viewModel)
        }
    }

    override fun executeBindings() {
        // Taking and clearing the bits under the lock keeps any bit set during this pass for the
        // next one.
        var dirtyFlags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }

        val viewModel: DeviceState? = mDeviceViewModel

        var statusLabel: String? = null
        var otherFlag = false
        val separatorVisibility: Int
        val device: Device?
        val sysLocation: String?
        val detailVisibility: Int
        // 0x17 is bits 1, 2, 4 and 16. When none is set, both visibilities default to VISIBLE, but
        // neither is applied.
        if ((dirtyFlags and 0x17L) != 0L) {
            // 0x15 is busy, view model or full pass; a new view model re-registers its busy
            // LiveData.
            if ((dirtyFlags and 0x15L) != 0L) {
                val busyLiveData = if (viewModel != null) viewModel.busyLiveData else null
                // Id 0 matches the busy branch of onFieldChange, which sets bit 1.
                updateLiveDataRegistration(0, busyLiveData)
                // A null or unset value counts as not busy. Example: true gives the separator
                // VISIBLE, false INVISIBLE.
                val busy = ViewDataBinding.safeUnbox(busyLiveData?.value as Boolean?)
                if (busy) {
                    dirtyFlags = dirtyFlags or 64L
                } else {
                    dirtyFlags = dirtyFlags or 32L
                }
                separatorVisibility = if (busy) View.VISIBLE else View.INVISIBLE
            } else {
                separatorVisibility = View.VISIBLE
            }
            if ((dirtyFlags and 0x16L) != 0L) {
                // Registration follows the current view model's deviceLiveData; with no view model
                // the device is null.
                val deviceLiveData = if (viewModel != null) viewModel.deviceLiveData else null
                // Id 1 matches the device branch of onFieldChange, which sets bit 2.
                updateLiveDataRegistration(1, deviceLiveData)
                device = deviceLiveData?.value as Device?
                sysLocation = device?.sysLocation
                // A null or empty sysLocation counts as no location. Example: an empty string has
                // length 0, so detailText becomes GONE and frees its space.
                val noLocation = (sysLocation?.length ?: 0) == 0
                if (noLocation) {
                    dirtyFlags = dirtyFlags or 256L
                } else {
                    dirtyFlags = dirtyFlags or 128L
                }
                detailVisibility = if (noLocation) View.GONE else View.VISIBLE
            } else {
                sysLocation = null
                device = null
                detailVisibility = View.VISIBLE
            }
        } else {
            sysLocation = null
            device = null
            detailVisibility = View.VISIBLE
            separatorVisibility = View.VISIBLE
        }
        // Runs under the same mask as the device read, so device and sysLocation here are the
        // values just loaded, null included.
        if ((dirtyFlags and 0x16L) != 0L) {
            setDeviceImage(this.imageView, device)
            this.titleText.bindDevice(device)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, sysLocation)
            this.detailText.visibility = detailVisibility
        }
        // Bit 16 only: the listener is fixed, so it is attached on full passes.
        if ((dirtyFlags and 0x10L) != 0L) {
            this.root.setOnClickListener(this.clickListener)
        }
        if ((dirtyFlags and 0x15L) != 0L) {
            this.separator.visibility = separatorVisibility
        }
        // 0x16 is device, model or full pass, so a change to device data alone (bit 2) also reruns
        // this block.
        if ((dirtyFlags and 0x16L) != 0L) {
            // Status line: subnet or connection label while the flag is set, otherwise the fallback string
            if (viewModel != null) {
                val otherFlagLiveData = viewModel.otherFlagLiveData
                if (otherFlagLiveData != null) {
                    // A null flag value counts as false.
                    otherFlag = otherFlagLiveData.value == true
                }
            }
            if (otherFlag) {
                // Reads deviceLiveData.value again instead of using the local device.
                val device1 = viewModel!!.deviceLiveData.value
                val subnet = device1?.subnet
                if (subnet != null) {
                    statusLabel = subnet
                } else {
                    val device2 = viewModel.deviceLiveData.value
                    if (device2 != null) {
                        // Used only when subnet is null; if no device is loaded, statusLabel stays
                        // null and statusText shows empty.
                        statusLabel = device2.connector.connectionLabel
                    }
                }
            } else {
                statusLabel = this.statusText.context.getString(R.string.device_item_unknown)
            }
            this.statusText.text = statusLabel
        }
    }

    override fun hasPendingBindings(): Boolean {
        return synchronized(this) {
            when {
                dirtyFlags != 0L -> true
                else -> false
            }
        }
    }

    /**
     * Replaces any pending bits with 16, which every mask in executeBindings() includes, so the next pass
     * rebinds everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Ids 0 and 1 match the busy and device registrations; other ids return false.
     */
    override fun onFieldChange(localFieldId: Int, observable_: Any?, fieldId: Int): Boolean {
        when(localFieldId) {
            0 -> {
                return onChangeViewModelBusyLiveData(observable_ as androidx.lifecycle.MutableLiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModelDeviceLiveData(observable_ as androidx.lifecycle.MutableLiveData<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * Only fieldId 0 sets bit 1; others return false with no change.
     */
    private fun onChangeViewModelBusyLiveData(observable_: androidx.lifecycle.MutableLiveData<*>?, fieldId: Int): Boolean {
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

    private fun onChangeViewModelDeviceLiveData(observable_: androidx.lifecycle.MutableLiveData<*>?, fieldId: Int): Boolean {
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

    /**
     * No mask tested in executeBindings() includes bit 8; onCallback reads the listener at click time instead.
     */
    override fun setDeviceView(variable: DeviceItemBinder.DeviceListener?) {
        this.mDeviceView = variable
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    /**
     * Bit 4 is in 0x15 and 0x16, so both LiveData are re-registered and the whole row except the
     * click listener is rebound.
     */
    override fun setDeviceViewModel(variable: DeviceState?) {
        this.mDeviceViewModel = variable
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(50)
        requestRebind()
    }

    /**
     * Id 6 goes to setDeviceView and 50 to setDeviceViewModel; others return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 6) {
            setDeviceView(variable as DeviceItemBinder.DeviceListener?)
            return true
        }
        if (variableId == 50) {
            setDeviceViewModel(variable as DeviceState?)
            return true
        }
        return false
    }
}

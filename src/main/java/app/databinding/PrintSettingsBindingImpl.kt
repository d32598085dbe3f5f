package app.databinding

import com.obvovan.mfc.ralvirex.view.binding.bindDevice
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.print.PrintSettingsAdapter
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsViewModel
import androidx.databinding.DataBindingComponent
import com.obvovan.mfc.ralvirex.BR

/**
 * Binds a PrintSettingsViewModel and a PrintSettingsAdapter to the device name text and the
 * settings list.
 */
class PrintSettingsBindingImpl(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    _deviceNameText: AppCompatTextView,
    _recyclerView: RecyclerView
) : PrintSettingsBinding(_bindingComponent, _root, _deviceNameText, _recyclerView) {
    /**
     * Bits: 0x1 is the device, 0x2 settingsList, 0x4 the view model, 0x8 the presenter and
     * 0x10 a full rebind. It starts at 0, so nothing is pending until a setter or invalidateAll
     * runs.
     */
    @JvmField
    var mDirtyFlags: Long = 0

    companion object {
        @JvmField
        val VIEW_ID_TO_INDEX = SparseIntArray().apply {
            // The deviceInfo view is located by id into slot 3 rather than by tag.
            put(R.id.deviceInfo, 3)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L
        }
        requestRebind()
    }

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
        }
        return false
    }

    override fun setViewModel(ViewModel: PrintSettingsViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(50)
        super.requestRebind()
    }
    override fun setPrintPresenter(PrintPresenter: PrintSettingsAdapter?) {
        this.printPresenter = PrintPresenter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        val printPresenterV = printPresenter
        var jViewModelDeviceValue: Device? = null
        // The mask 0x15 is the device, the view model and a full rebind. 0x16 swaps the device
        // bit for settingsList, 0x1e also reads the list for a new presenter, and 0x18 is the
        // presenter plus a full rebind.
        if ((dirtyFlags and 0x15L) != 0L) {
            val device = viewModel?.device
            updateLiveDataRegistration(0, device)
            jViewModelDeviceValue = device?.value
        }
        val jViewModelSettingsListValue = if ((dirtyFlags and 0x1EL) != 0L) {
            val settingsList = viewModel?.settingsList
            updateLiveDataRegistration(1, settingsList)
            settingsList?.value
        } else {
            null
        }
        if ((dirtyFlags and 0x15L) != 0L) {
            this@PrintSettingsBindingImpl.deviceNameText.bindDevice(jViewModelDeviceValue)
        }
        // The presenter becomes the adapter before the settings list is applied below, so a pass
        // that sets both finds the new adapter.
        if ((dirtyFlags and 0x18L) != 0L) {
            this@PrintSettingsBindingImpl.recyclerView.adapter = printPresenterV
        }
        if ((dirtyFlags and 0x16L) != 0L || ((dirtyFlags and 0x8L) != 0L && printPresenterV != null)) {
            val recyclerView = this@PrintSettingsBindingImpl.recyclerView
            if (jViewModelSettingsListValue != null) {
                // This cast requires the adapter to be a PrintSettingsAdapter whenever the
                // list is non-null. A null adapter or any other type makes the cast throw.
                val adapter = recyclerView.adapter as PrintSettingsAdapter
                adapter.items = jViewModelSettingsListValue.toMutableList()
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 50) {
            setViewModel(variable as PrintSettingsViewModel?)
            return true
        }
        if (variableId == 34) {
            setPrintPresenter(variable as PrintSettingsAdapter?)
            return true
        }
        return false
    }
}

/*
 * Shows a list of scan preview settings in a RecyclerView. setScanAdapter and setViewModel store
 * their value, set a dirty bit and request a rebind, and a change in the view model's settings
 * LiveData sets its bit through onFieldChange. executeBindings takes and clears the bits, installs
 * the adapter when it changed, then hands a copy of the settings list to that adapter and redraws
 * every row.
 */
package app.databinding

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingComponent
import com.obvovan.mfc.ralvirex.view.scan.ScanPreviewSettingsAdapter
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewSettingsViewModel

/**
 * Bits in mDirtyFlags: 0x1 previewSettings, 0x2 viewModel, 0x4 scanAdapter, 0x8 full rebind. Mask
 * 0xf covers the list and 0xc covers the adapter.
 */
class ScanPreviewSettingsBinding(
    component: DataBindingComponent?,
    view: View,
    previewList: RecyclerView
) : ScanPreviewSettingsBindingBase(component, view, previewList) {
    /**
     * Reset to 0 by each executeBindings pass; hasPendingBindings reports any non-zero value as
     * pending.
     */
    @JvmField var mDirtyFlags: Long = 0
    override fun invalidateAll() {
        synchronized(this) {
            // Replaces every bit with the full-rebind bit, which both masks include.
            mDirtyFlags = 8
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeSettingsViewModelPreviewSettings(`object` as MediatorLiveData<*>?, fieldId)
        }
        return false
    }

    /**
     * Only fieldId 0 marks the list as changed; other ids return false and schedule nothing.
     */
    private fun onChangeSettingsViewModelPreviewSettings(SettingsViewModelPreviewSettings: MediatorLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    override fun setScanAdapter(scanAdapter: ScanPreviewSettingsAdapter?) {
        this.scanAdapter = scanAdapter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    /**
     * Bit 0x2 is inside mask 0xf, so a new view model rereads and re-registers its settings list
     * on the next pass.
     */
    override fun setViewModel(viewModel: ScanPreviewSettingsViewModel?) {
        this.settingsViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(50)
        super.requestRebind()
    }

    override fun executeBindings() {
        var mDirtyFlags: Long = 0
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val viewModel: ScanPreviewSettingsViewModel? = settingsViewModel
        val scanAdapter: ScanPreviewSettingsAdapter? = this.scanAdapter
        var settingsViewModelPreviewSettingsGet: List<*>? = null
        if (mDirtyFlags and 0xfL != 0L) {
            val settingsViewModelPreviewSettings = viewModel?.settings
            // Registering under id 0 replaces whatever LiveData that id watched before, so updates
            // from a previous view model stop reaching onFieldChange.
            updateLiveDataRegistration(0, settingsViewModelPreviewSettings)
            settingsViewModelPreviewSettingsGet = settingsViewModelPreviewSettings?.value as List<*>?
        }
        if (mDirtyFlags and 0xcL != 0L) {
            // Runs before the list push, so a newly set adapter is filled in the same pass.
            this.previewList.setAdapter(scanAdapter)
        }
        if (mDirtyFlags and 0xfL != 0L) {
            if (settingsViewModelPreviewSettingsGet != null) {
                // With no adapter set, or one of another type, the list is not applied until a
                // later pass.
                val adapter = this.previewList.adapter as? ScanPreviewSettingsAdapter
                if (adapter != null) {
                    // toMutableList gives the adapter its own list, and notifyDataSetChanged then
                    // redraws every row without computing a diff.
                    adapter.items = settingsViewModelPreviewSettingsGet.toMutableList()
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Routes ids 34 and 50 to their setters; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 34) {
            setScanAdapter(variable as ScanPreviewSettingsAdapter?)
            return true
        }
        if (variableId == 50) {
            setViewModel(variable as ScanPreviewSettingsViewModel?)
            return true
        }
        return false
    }
}

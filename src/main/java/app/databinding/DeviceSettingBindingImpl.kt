package app.databinding

import com.obvovan.mfc.ralvirex.view.binding.bindConnectionStatus
import com.obvovan.mfc.ralvirex.view.binding.bindDevice
import com.obvovan.mfc.ralvirex.view.binding.setStatusIcon
import com.obvovan.mfc.ralvirex.view.binding.setMachineStatusIcon
import com.obvovan.mfc.ralvirex.view.binding.setSuppliesColorIcon
import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.MachineStatus
import com.galbeza.bloomsdk.status.SelfFirmUpdateFunction
import com.galbeza.bloomsdk.status.SuppliesColor
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.galbeza.bloomsdk.status.SuppliesType
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateInfo
import com.obvovan.mfc.ralvirex.model.status.SuppliesInfo
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mfc.ralvirex.util.RalviRexUtils
import com.obvovan.mfc.ralvirex.util.updateSingleSupplyLevel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSettingViewModel

/**
 * Binds DeviceSettingViewModel to the device settings layout. Views arrive in bindings, indexed by slot;
 * the superclass takes 23 of them and the rest are kept as the fields below. A change flows from
 * an observable to onFieldChange, then to a dirty bit, then to executeBindings.
 */
class DeviceSettingBindingImpl private constructor(
    e: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : DeviceSettingsBinding(
    e, view,
    bindings[52] as AppCompatTextView, bindings[28] as AppCompatTextView, bindings[35] as AppCompatTextView,
    bindings[29] as AppCompatTextView, bindings[36] as AppCompatTextView, bindings[2] as LinearLayoutCompat,
    bindings[24] as LinearLayoutCompat, bindings[26] as AppCompatTextView, bindings[54] as AppCompatTextView,
    bindings[5] as LinearLayoutCompat, bindings[6] as AppCompatImageView, bindings[7] as AppCompatTextView,
    bindings[39] as AppCompatTextView, bindings[27] as AppCompatTextView, bindings[34] as AppCompatTextView,
    bindings[10] as AppCompatTextView, bindings[47] as LinearLayoutCompat, bindings[44] as LinearLayoutCompat,
    bindings[40] as LinearLayoutCompat, bindings[53] as ProgressBar, bindings[8] as AppCompatImageView,
    bindings[9] as AppCompatTextView, bindings[18] as AppCompatTextView
) {

    /**
     * Asks for 55 slots, 0 to 54, which matches the highest index read from bindings. Views without a
     * binding tag are found through sViewsWithIds.
     */
    constructor(e: DataBindingComponent?, view: View) : this(e, view, ViewDataBinding.mapBindings(e, view, 55, null, sViewsWithIds))

    /**
     * The companion's id-to-slot table is shared by every instance and is read by mapBindings each
     * time the public constructor runs, before any field below exists.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Maps one view id to slot 54, so that view is found by its id rather than by a
            // binding tag; the superclass constructor then receives that same slot as an
            // AppCompatTextView.
            sViewsWithIds.put(2131231012, 54)
        }
    }

    /**
     * Pending-change bits, read and written only inside synchronized(this). Bits 0 to 22 each
     * belong to the LiveData registered under the same local field id, as bit = 1 shl id (id 12
     * gives 0x1000). Bit 23 (0x800000) marks a new view model, and bit 24 (0x1000000) forces a
     * full rebind. The starting value of -1L is overwritten by invalidateAll at the end of init,
     * before any pass reads it.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    /**
     * Slot 1; shown or hidden only by the isDeviceSupported flag (bit 15) in executeBindings.
     */
    @JvmField
    val supplyLayout: androidx.appcompat.widget.LinearLayoutCompat
    /**
     * Slot 11; its visibility comes from the colors and type of the SuppliesInfo held in
     * viewModel.deviceInfo.
     */
    @JvmField
    val colorsLayout: androidx.appcompat.widget.LinearLayoutCompat
    /**
     * Slot 12; it is passed to setSupplyLifePage with the same SuppliesInfo as ipRow and
     * footerText.
     */
    @JvmField
    val titleText: androidx.appcompat.widget.AppCompatTextView
    /**
     * Slots 13 to 16 hold four level views. Each one is handed the same SuppliesInfo through
     * updateSingleSupplyLevel, with no index, so the binding itself does not tell them apart.
     */
    @JvmField
    val supplyLevel1: com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView
    @JvmField
    val supplyLevel2: com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView
    @JvmField
    val supplyLevel3: com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView
    @JvmField
    val supplyLevel4: com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView
    /**
     * Slot 17; visible only when the supplies type is exactly SIMPLE_CARTRIDGE, so a null
     * SuppliesInfo hides it.
     */
    @JvmField
    val simpleCartridgeContainer: android.widget.RelativeLayout
    /**
     * Slot 19; visible only when the supply color list is non-null and has at least one entry.
     */
    @JvmField
    val previewLayout: androidx.appcompat.widget.LinearLayoutCompat
    /**
     * previewImage1 to previewImage4 (slots 20 to 23) all receive the whole color list, with
     * positions 0, 1, 2 and 3 in that order.
     */
    @JvmField
    val previewImage1: androidx.appcompat.widget.AppCompatImageView
    @JvmField
    val previewImage2: androidx.appcompat.widget.AppCompatImageView
    @JvmField
    val previewImage3: androidx.appcompat.widget.AppCompatImageView
    @JvmField
    val previewImage4: androidx.appcompat.widget.AppCompatImageView
    /**
     * Slot 25; its text comes from setCartridgeCountModeText with the SuppliesInfo.
     */
    @JvmField
    val countText: androidx.appcompat.widget.AppCompatTextView
    /**
     * Slot 3; its enabled state follows viewModel.isConnecting, which is read only on a full or
     * view-model rebind.
     */
    @JvmField
    val paperText: androidx.appcompat.widget.AppCompatTextView
    /**
     * Slot 30; visible when showSupplyInfo is true, which is always the opposite of locationText.
     */
    @JvmField
    val footerLayout: androidx.appcompat.widget.LinearLayoutCompat
    /**
     * Slot 31; visible when showDeviceLog is true, while cartridgeIcon2 and cartridgeLabel always
     * take the opposite visibility.
     */
    @JvmField
    val cartridgeIcon1: androidx.appcompat.widget.AppCompatImageView
    @JvmField
    val cartridgeIcon2: androidx.appcompat.widget.AppCompatImageView
    @JvmField
    val cartridgeLabel: androidx.appcompat.widget.AppCompatTextView
    /**
     * Slots 37 and 38; both are given the selected Device through bindDevice in the same block.
     */
    @JvmField
    val connectionText: androidx.appcompat.widget.AppCompatTextView
    @JvmField
    val connectionDetailText: androidx.appcompat.widget.AppCompatTextView
    /**
     * Slot 4; it gets its text from the showP2pConnect flag and its enabled state from
     * isConnecting, in two separate blocks.
     */
    @JvmField
    val statusText: androidx.appcompat.widget.AppCompatTextView
    /**
     * Slot 41; hidden when p2pAvailable is true and shown otherwise, including when the value is
     * missing.
     */
    @JvmField
    val progressContainer: android.widget.FrameLayout
    /**
     * Slot 42; its visibility is set by the CommonUtils extension applyStatusVisibility from the
     * firmware update info.
     */
    @JvmField
    val deviceImage: androidx.appcompat.widget.AppCompatImageView
    /**
     * Slot 43; it shows the selected device's hostName, and a missing device leaves it null.
     */
    @JvmField
    val hostText: androidx.appcompat.widget.AppCompatTextView
    /**
     * actionText1 (slot 45) and actionText2 (slot 48) are both enabled only while isOnlineLocal is
     * true.
     */
    @JvmField
    val actionText1: androidx.appcompat.widget.AppCompatTextView
    /**
     * Slot 46; it shows one of three string resources, picked by the ordinal of the self firmware
     * update function.
     */
    @JvmField
    val firmwareText2: androidx.appcompat.widget.AppCompatTextView
    @JvmField
    val actionText2: androidx.appcompat.widget.AppCompatTextView
    /**
     * Slot 49; its text is one of two strings, chosen by the deviceLogEnabled flag.
     */
    @JvmField
    val machineStatusText: androidx.appcompat.widget.AppCompatTextView
    /**
     * Slot 50; despite its name, it shows the selected device's connector address.
     */
    @JvmField
    val ipText2: androidx.appcompat.widget.AppCompatTextView
    /**
     * Slot 51; despite its name, it shows the selected device's serial number.
     */
    @JvmField
    val macText2: androidx.appcompat.widget.AppCompatTextView

    /**
     * Runs after the superclass has taken its 23 views. It clears the tag of each bound view, and
     * each local field is assigned just before its own setTag call, so a new field has to be
     * assigned before it is used here.
     */
    init {
        this.nameText.tag = null
        this.serialText.tag = null
        this.ipText.tag = null
        this.macText.tag = null
        this.firmwareText.tag = null
        this.nameRow.tag = null
        this.ipRow.tag = null
        this.locationText.tag = null
        this.timeRow.tag = null
        this.iconView.tag = null
        this.modelText.tag = null
        this.versionText.tag = null
        this.lastSeenText.tag = null
        this.wifiText.tag = null
        this.sleepText.tag = null
        this.passwordRow.tag = null
        this.languageRow.tag = null
        this.dateRow.tag = null
        // The root FrameLayout in slot 0 is not kept in a field; only its tag is cleared.
        val root = bindings[0] as android.widget.FrameLayout
        root.setTag(null)
        this.supplyLayout = bindings[1] as androidx.appcompat.widget.LinearLayoutCompat
        this.supplyLayout.setTag(null)
        this.colorsLayout = bindings[11] as androidx.appcompat.widget.LinearLayoutCompat
        this.colorsLayout.setTag(null)
        this.titleText = bindings[12] as androidx.appcompat.widget.AppCompatTextView
        this.titleText.setTag(null)
        this.supplyLevel1 = bindings[13] as com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView
        this.supplyLevel1.setTag(null)
        this.supplyLevel2 = bindings[14] as com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView
        this.supplyLevel2.setTag(null)
        this.supplyLevel3 = bindings[15] as com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView
        this.supplyLevel3.setTag(null)
        this.supplyLevel4 = bindings[16] as com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView
        this.supplyLevel4.setTag(null)
        this.simpleCartridgeContainer = bindings[17] as android.widget.RelativeLayout
        this.simpleCartridgeContainer.setTag(null)
        this.previewLayout = bindings[19] as androidx.appcompat.widget.LinearLayoutCompat
        this.previewLayout.setTag(null)
        this.previewImage1 = bindings[20] as androidx.appcompat.widget.AppCompatImageView
        this.previewImage1.setTag(null)
        this.previewImage2 = bindings[21] as androidx.appcompat.widget.AppCompatImageView
        this.previewImage2.setTag(null)
        this.previewImage3 = bindings[22] as androidx.appcompat.widget.AppCompatImageView
        this.previewImage3.setTag(null)
        this.previewImage4 = bindings[23] as androidx.appcompat.widget.AppCompatImageView
        this.previewImage4.setTag(null)
        this.countText = bindings[25] as androidx.appcompat.widget.AppCompatTextView
        this.countText.setTag(null)
        this.paperText = bindings[3] as androidx.appcompat.widget.AppCompatTextView
        this.paperText.setTag(null)
        this.footerLayout = bindings[30] as androidx.appcompat.widget.LinearLayoutCompat
        this.footerLayout.setTag(null)
        this.cartridgeIcon1 = bindings[31] as androidx.appcompat.widget.AppCompatImageView
        this.cartridgeIcon1.setTag(null)
        this.cartridgeIcon2 = bindings[32] as androidx.appcompat.widget.AppCompatImageView
        this.cartridgeIcon2.setTag(null)
        this.cartridgeLabel = bindings[33] as androidx.appcompat.widget.AppCompatTextView
        this.cartridgeLabel.setTag(null)
        this.connectionText = bindings[37] as androidx.appcompat.widget.AppCompatTextView
        this.connectionText.setTag(null)
        this.connectionDetailText = bindings[38] as androidx.appcompat.widget.AppCompatTextView
        this.connectionDetailText.setTag(null)
        this.statusText = bindings[4] as androidx.appcompat.widget.AppCompatTextView
        this.statusText.setTag(null)
        this.progressContainer = bindings[41] as android.widget.FrameLayout
        this.progressContainer.setTag(null)
        this.deviceImage = bindings[42] as androidx.appcompat.widget.AppCompatImageView
        this.deviceImage.setTag(null)
        this.hostText = bindings[43] as androidx.appcompat.widget.AppCompatTextView
        this.hostText.setTag(null)
        this.actionText1 = bindings[45] as androidx.appcompat.widget.AppCompatTextView
        this.actionText1.setTag(null)
        this.firmwareText2 = bindings[46] as androidx.appcompat.widget.AppCompatTextView
        this.firmwareText2.setTag(null)
        this.actionText2 = bindings[48] as androidx.appcompat.widget.AppCompatTextView
        this.actionText2.setTag(null)
        this.machineStatusText = bindings[49] as androidx.appcompat.widget.AppCompatTextView
        this.machineStatusText.setTag(null)
        this.ipText2 = bindings[50] as androidx.appcompat.widget.AppCompatTextView
        this.ipText2.setTag(null)
        this.macText2 = bindings[51] as androidx.appcompat.widget.AppCompatTextView
        this.macText2.setTag(null)
        this.progressBar.setTag(null)
        this.refreshIcon.setTag(null)
        this.messageText.setTag(null)
        this.footerText.setTag(null)
        // Associates the root view with this binding, so the binding can later be looked up from
        // that view.
        setRootTag(view)
        // This comes last so that the first scheduled pass finds every field assigned. Bit 24
        // makes that pass run every block.
        invalidateAll()
    }

    /**
     * Returns true while any bit is set, for example straight after construction (bit 24) or after
     * setViewModel (bit 23). Only executeBindings clears the bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigns rather than ORs, so any field bits already pending are dropped. Nothing is lost,
     * because every mask tested in executeBindings includes bit 24 and so every block runs anyway.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1000000L
        }
        // The rebind is requested outside the lock; the lock only guards the flag word.
        requestRebind()
    }

    /**
     * The data binding runtime calls this when a registered LiveData changes. localFieldId is the
     * id that executeBindings passed to updateLiveDataRegistration, so this table and those calls
     * must keep the same numbering. For example, machineStatus is registered as 12, arrives at
     * case 12 and sets 0x1000. Returning true marks the change as handled; an unknown id returns
     * false.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, index: Int): Boolean {
        when (localFieldId) {
            0 -> {
                // Local id 0 is registered in executeBindings to viewModel.showDeviceDetail; the
                // handler it reaches only marks bit 0.
                return onChangeViewModelShowSuppliesWarning(observable as MediatorLiveData<*>?, index)
            }
            1 -> {
                // Id 1 is viewModel.supplyColors, which feeds previewLayout and the four preview
                // images.
                return onChangeViewModelSupplyColors(observable as MediatorLiveData<*>?, index)
            }
            2 -> {
                return onChangeViewModelHasGenuineSupplyLink(observable as MutableLiveData<*>?, index)
            }
            3 -> {
                return onChangeViewModelP2pAvailable(observable as MediatorLiveData<*>?, index)
            }
            4 -> {
                return onChangeViewModelShowP2pConnect(observable as MediatorLiveData<*>?, index)
            }
            5 -> {
                // Id 5 is viewModel.deviceInfo, whose value is used as the SuppliesInfo for every
                // supply view.
                return onChangeViewModelDeviceInfo(observable as MutableLiveData<*>?, index)
            }
            6 -> {
                return onChangeViewModelShowFirmwareCheck(observable as MediatorLiveData<*>?, index)
            }
            7 -> {
                return onChangeViewModelFirmwareInfo(observable as MutableLiveData<*>?, index)
            }
            8 -> {
                // Id 8 is viewModel.selectedDevice, the source of the host, address and serial
                // text.
                return onChangeViewModelSelectedDevice(observable as MutableLiveData<*>?, index)
            }
            9 -> {
                return onChangeViewModelShowSupplyInfo(observable as MediatorLiveData<*>?, index)
            }
            10 -> {
                return onChangeViewModelFirmUpdateFunction(observable as MutableLiveData<*>?, index)
            }
            11 -> {
                return onChangeViewModelIsGenuineSupplyAvailable(observable as MutableLiveData<*>?, index)
            }
            12 -> {
                // Ids 12 (machineStatus) and 16 (communicationStatus) share one block through mask
                // 0x1811000, so a change in either one re-reads and rebinds both.
                return onChangeViewModelMachineStatus(observable as MutableLiveData<*>?, index)
            }
            13 -> {
                return onChangeViewModelDeviceLogEnabled(observable as MutableLiveData<*>?, index)
            }
            14 -> {
                return onChangeViewModelIsOnlineLocal(observable as MutableLiveData<*>?, index)
            }
            15 -> {
                return onChangeViewModelIsDeviceSupported(observable as MediatorLiveData<*>?, index)
            }
            16 -> {
                return onChangeViewModelCommunicationStatus(observable as MutableLiveData<*>?, index)
            }
            17 -> {
                return onChangeViewModelIsGenuineSupplyOk(observable as MutableLiveData<*>?, index)
            }
            18 -> {
                return onChangeViewModelShowChargeService(observable as MediatorLiveData<*>?, index)
            }
            19 -> {
                return onChangeViewModelIsUpdatingFirmware(observable as MutableLiveData<*>?, index)
            }
            20 -> {
                // Id 20 is registered to viewModel.showFirmwareUpdate, and it drives only the
                // enabled state of dateRow.
                return onChangeViewModelShowFirmUpdate(observable as MediatorLiveData<*>?, index)
            }
            21 -> {
                return onChangeViewModelShowDeviceLog(observable as MediatorLiveData<*>?, index)
            }
            22 -> {
                return onChangeViewModelIsChargeServiceLoading(observable as MutableLiveData<*>?, index)
            }
        }
        // Ids outside 0 to 22 set no bit and request nothing.
        return false
    }

    /**
     * Every handler below follows the same pattern. For fieldId 0 it ORs one bit under the lock
     * and returns true; any other fieldId changes nothing and returns false. This one sets 0x1,
     * which reruns the text of lastSeenText.
     */
    private fun onChangeViewModelShowSuppliesWarning(viewModelShowSuppliesWarning: MediatorLiveData<*>?, fieldId: Int): Boolean {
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

    /**
     * Sets 0x2, which reruns previewLayout's visibility and the four preview icons.
     */
    private fun onChangeViewModelSupplyColors(viewModelSupplyColors: MediatorLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x4, which reruns the visibility of lastSeenText and wifiText.
     */
    private fun onChangeViewModelHasGenuineSupplyLink(viewModelHasGenuineSupplyLink: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x8, which reruns the visibility of progressContainer.
     */
    private fun onChangeViewModelP2pAvailable(viewModelP2pAvailable: MediatorLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x10, which reruns the text of statusText.
     */
    private fun onChangeViewModelShowP2pConnect(viewModelShowP2pConnect: MediatorLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x20, which reruns every view fed by SuppliesInfo, from ipRow down to footerText.
     */
    private fun onChangeViewModelDeviceInfo(viewModelDeviceInfo: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x40, which reruns the enabled state of timeRow.
     */
    private fun onChangeViewModelShowFirmwareCheck(viewModelShowFirmwareCheck: MediatorLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x80, which reruns the visibility of deviceImage.
     */
    private fun onChangeViewModelFirmwareInfo(viewModelFirmwareInfo: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x100, which reruns versionText, the two bindDevice views and the host, address and
     * serial text.
     */
    private fun onChangeViewModelSelectedDevice(viewModelSelectedDevice: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x200, which reruns the paired visibility of locationText and footerLayout.
     */
    private fun onChangeViewModelShowSupplyInfo(viewModelShowSupplyInfo: MediatorLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x400, which reruns the choice of string resource for firmwareText2.
     */
    private fun onChangeViewModelFirmUpdateFunction(viewModelFirmUpdateFunction: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x800, which reruns the visibility of macText and firmwareText.
     */
    private fun onChangeViewModelIsGenuineSupplyAvailable(viewModelIsGenuineSupplyAvailable: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x800L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x1000; the status block it triggers also re-reads communicationStatus.
     */
    private fun onChangeViewModelMachineStatus(viewModelMachineStatus: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x2000, which reruns the text of machineStatusText.
     */
    private fun onChangeViewModelDeviceLogEnabled(viewModelDeviceLogEnabled: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x4000, which reruns the enabled state of six views at once.
     */
    private fun onChangeViewModelIsOnlineLocal(viewModelIsOnlineLocal: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x8000, which reruns the visibility of supplyLayout.
     */
    private fun onChangeViewModelIsDeviceSupported(viewModelIsDeviceSupported: MediatorLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x10000; the status block it triggers also re-reads machineStatus.
     */
    private fun onChangeViewModelCommunicationStatus(viewModelCommunicationStatus: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x20000, which reruns the visibility of serialText and ipText.
     */
    private fun onChangeViewModelIsGenuineSupplyOk(viewModelIsGenuineSupplyOk: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x40000, which reruns the visibility of timeRow; its enabled state depends on bit 6
     * instead.
     */
    private fun onChangeViewModelShowChargeService(viewModelShowChargeService: MediatorLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x80000, which reruns the visibility of languageRow.
     */
    private fun onChangeViewModelIsUpdatingFirmware(viewModelIsUpdatingFirmware: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x100000, which reruns the enabled state of dateRow.
     */
    private fun onChangeViewModelShowFirmUpdate(viewModelShowFirmUpdate: MediatorLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x200000, which reruns the three cartridge views that show opposite states.
     */
    private fun onChangeViewModelShowDeviceLog(viewModelShowDeviceLog: MediatorLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x400000, which reruns the visibility of progressBar.
     */
    private fun onChangeViewModelIsChargeServiceLoading(viewModelIsChargeServiceLoading: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Stores the model, then sets bit 23. Every mask in executeBindings includes that bit, so the
     * next pass reads each LiveData from the new model and moves each registration onto it.
     * Nothing compares the new model with the old one, so setting the same model again still
     * rebinds everything.
     */
    override fun setViewModel(viewModel: DeviceSettingViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800000L
        }
        // Uses the same variable id, 50, that setVariable accepts, so observers of this binding
        // see the change.
        notifyPropertyChanged(50)
        requestRebind()
    }

    /**
     * Runs the rebind. It starts each computed value at a default, recomputes only the values
     * whose mask bits are dirty, and then writes only to the views whose mask matches. Each value
     * is computed and applied under the same mask, so a default that was not recomputed is never
     * written to a view.
     */
    public override fun executeBindings() {
        var viewModelShowSuppliesWarningString: String? = null
        var viewModelSupplyColorsGetD: List<SuppliesColor>? = null
        var viewModelHasGenuineSupplyLinkViewVISIBLEViewGONE: Int = View.VISIBLE
        var viewModelP2pAvailableViewGONEViewVISIBLE: Int = View.VISIBLE
        var viewModelShowP2pConnectString: String? = null
        var viewModelSuppliesInfoGetD: SuppliesInfo? = null
        var viewModelShowFirmwareCheckGetD: Boolean = false
        var viewModelFirmwareInfoGetD: FirmwareUpdateInfo? = null
        var viewModelConnecting: Boolean = false
        var viewModelIsChargeServiceUsableViewVISIBLEViewGONE: Int = View.VISIBLE
        var viewModelSelectedDeviceGetD: Device? = null
        var viewModelSelectedDeviceConnectorAddress: String? = null
        var viewModelSelectedDeviceSerialNumber: String? = null
        var viewModelSelectedDeviceHostName: String? = null
        var viewModelShowSupplyInfoViewVISIBLEViewGONE: Int = View.VISIBLE
        var viewModelShowSupplyInfoViewGONEViewVISIBLE: Int = View.VISIBLE
        var viewModelFirmUpdateFunctionGetD: SelfFirmUpdateFunction? = null
        var viewModelIsGenuineSupplyAvailableViewVISIBLEViewGONE: Int = View.VISIBLE
        var viewModelMachineStatusGetD: MachineStatus? = null
        var viewModelCommunicationStatusGetD: CommunicationStatus? = null
        var viewModelDeviceLogEnabledString: String? = null
        var viewModelIsOnlineLocalGetD: Boolean = false
        var viewModelIsDeviceSupportedViewVISIBLEViewGONE: Int = View.VISIBLE
        var viewModelIsGenuineSupplyOkViewVISIBLEViewGONE: Int = View.VISIBLE
        var viewModelShowChargeServiceViewVISIBLEViewGONE: Int = View.VISIBLE
        var viewModelIsUpdatingFirmwareViewVISIBLEViewGONE: Int = View.VISIBLE
        var viewModelShowFirmUpdateGetD: Boolean = false
        var viewModelShowDeviceLogViewVISIBLEViewGONE: Int = View.VISIBLE
        var viewModelShowDeviceLogViewGONEViewVISIBLE: Int = View.VISIBLE
        var viewModelIsChargeServiceLoadingViewVISIBLEViewINVISIBLE: Int = View.VISIBLE
        // The pass works on a local copy of the bits.
        var dirtyFlags: Long
        // Copying and clearing under the lock means a LiveData change that arrives while views are
        // being written sets a new bit in mDirtyFlags and gets a pass of its own, instead of being
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // The model is read once, so every block in this pass uses the same reference even if
        // setViewModel runs again.
        val viewModel = this.viewModel

        // 0x1ffffff covers bits 0 to 24, every bit that this class sets in mDirtyFlags.
        if ((dirtyFlags and 0x1ffffffL) != 0L) {
            if ((dirtyFlags and 0x1800001L) != 0L) {
                // A null model gives a null LiveData here; registering null under id 0 drops
                // whatever observer that id held before.
                val viewModelShowSuppliesWarning = if (viewModel != null) viewModel.showDeviceDetail else null
                updateLiveDataRegistration(0, viewModelShowSuppliesWarning)

                // safeUnbox maps a null Boolean to false, so a missing model or a missing value
                // behaves like false.
                val viewModelShowSuppliesWarningGetD = ViewDataBinding.safeUnbox(viewModelShowSuppliesWarning?.value)
                if ((dirtyFlags and 0x1800001L) != 0L) {
                    if (viewModelShowSuppliesWarningGetD) {
                        dirtyFlags = dirtyFlags or 70368744177664L
                    } else {
                        dirtyFlags = dirtyFlags or 35184372088832L
                    }
                }

                // The resources come from lastSeenText, the same view this string is later written
                // to. For example, with no model the flag is false and the second resource id is
                // used.
                viewModelShowSuppliesWarningString = this.lastSeenText.resources.getString(if (viewModelShowSuppliesWarningGetD) 2131820877 else 2131820888)
            }
            if ((dirtyFlags and 0x1800002L) != 0L) {
                val viewModelSupplyColors = if (viewModel != null) viewModel.supplyColors else null
                updateLiveDataRegistration(1, viewModelSupplyColors)

                // When the LiveData is missing, the list stays null, which later hides
                // previewLayout.
                if (viewModelSupplyColors != null) {
                    viewModelSupplyColorsGetD = viewModelSupplyColors.value
                }
            }
            if ((dirtyFlags and 0x1800004L) != 0L) {
                val viewModelHasGenuineSupplyLink = if (viewModel != null) viewModel.hasGenuineSupplyLink else null
                updateLiveDataRegistration(2, viewModelHasGenuineSupplyLink)

                // Shows the unboxing of the genuine supply link flag: with no value, it reads
                // false.
                val viewModelHasGenuineSupplyLinkGetD = ViewDataBinding.safeUnbox(viewModelHasGenuineSupplyLink?.value)
                if ((dirtyFlags and 0x1800004L) != 0L) {
                    if (viewModelHasGenuineSupplyLinkGetD) {
                        dirtyFlags = dirtyFlags or 17592186044416L
                    } else {
                        dirtyFlags = dirtyFlags or 8796093022208L
                    }
                }

                // Continuing the example, false gives GONE, which is then applied to both
                // lastSeenText and wifiText.
                viewModelHasGenuineSupplyLinkViewVISIBLEViewGONE = if (viewModelHasGenuineSupplyLinkGetD) View.VISIBLE else View.GONE
            }
            if ((dirtyFlags and 0x1800008L) != 0L) {
                val viewModelP2pAvailable = if (viewModel != null) viewModel.p2pAvailable else null
                updateLiveDataRegistration(3, viewModelP2pAvailable)

                val viewModelP2pAvailableGetD = ViewDataBinding.safeUnbox(viewModelP2pAvailable?.value)
                if ((dirtyFlags and 0x1800008L) != 0L) {
                    if (viewModelP2pAvailableGetD) {
                        dirtyFlags = dirtyFlags or 281474976710656L
                    } else {
                        dirtyFlags = dirtyFlags or 140737488355328L
                    }
                }

                // The mapping is inverted: true gives GONE. A missing value unboxes to false, so
                // progressContainer stays VISIBLE.
                viewModelP2pAvailableViewGONEViewVISIBLE = if (viewModelP2pAvailableGetD) View.GONE else View.VISIBLE
            }
            if ((dirtyFlags and 0x1800010L) != 0L) {
                val viewModelShowP2pConnect = if (viewModel != null) viewModel.showP2pConnect else null
                updateLiveDataRegistration(4, viewModelShowP2pConnect)

                val viewModelShowP2pConnectGetD = ViewDataBinding.safeUnbox(viewModelShowP2pConnect?.value)
                if ((dirtyFlags and 0x1800010L) != 0L) {
                    if (viewModelShowP2pConnectGetD) {
                        dirtyFlags = dirtyFlags or 1099511627776L
                    } else {
                        dirtyFlags = dirtyFlags or 549755813888L
                    }
                }

                // Again the resources come from the view that receives the string, here
                // statusText.
                viewModelShowP2pConnectString = this.statusText.resources.getString(if (viewModelShowP2pConnectGetD) 2131820876 else 2131820874)
            }
            if ((dirtyFlags and 0x1800020L) != 0L) {
                val viewModelDeviceInfo = if (viewModel != null) viewModel.deviceInfo else null
                updateLiveDataRegistration(5, viewModelDeviceInfo)

                if (viewModelDeviceInfo != null) {
                    // The value held in deviceInfo is taken as SuppliesInfo; when it is null,
                    // every supply adapter below receives null.
                    viewModelSuppliesInfoGetD = viewModelDeviceInfo.value
                }
            }
            if ((dirtyFlags and 0x1800040L) != 0L) {
                val viewModelShowFirmwareCheck = if (viewModel != null) viewModel.showFirmwareCheck else null
                updateLiveDataRegistration(6, viewModelShowFirmwareCheck)

                // Kept as a boolean because it is used directly as timeRow's enabled state.
                viewModelShowFirmwareCheckGetD = ViewDataBinding.safeUnbox(viewModelShowFirmwareCheck?.value)
            }
            if ((dirtyFlags and 0x1800080L) != 0L) {
                val viewModelFirmwareInfo = if (viewModel != null) viewModel.firmwareInfo else null
                updateLiveDataRegistration(7, viewModelFirmwareInfo)

                if (viewModelFirmwareInfo != null) {
                    viewModelFirmwareInfoGetD = viewModelFirmwareInfo.value
                }
            }
            // isChargeServiceUsable and isConnecting are plain properties with no LiveData
            // registration. They are re-read only when bit 23 or bit 24 is set, so a change to
            // them alone does not refresh any view.
            if ((dirtyFlags and 0x1800000L) != 0L) {
                var viewModelChargeServiceUsable = false
                if (viewModel != null) {
                    viewModelChargeServiceUsable = viewModel.isChargeServiceUsable
                    // isConnecting stays false without a model, which disables nameRow, paperText
                    // and statusText.
                    viewModelConnecting = viewModel.isConnecting
                }
                if ((dirtyFlags and 0x1800000L) != 0L) {
                    if (viewModelChargeServiceUsable) {
                        dirtyFlags = dirtyFlags or 1073741824L
                    } else {
                        dirtyFlags = dirtyFlags or 536870912L
                    }
                }

                // For example, a usable charge service gives VISIBLE, applied to passwordRow's
                // visibility.
                viewModelIsChargeServiceUsableViewVISIBLEViewGONE = if (viewModelChargeServiceUsable) View.VISIBLE else View.GONE
            }
            if ((dirtyFlags and 0x1800100L) != 0L) {
                val viewModelSelectedDevice = if (viewModel != null) viewModel.selectedDevice else null
                updateLiveDataRegistration(8, viewModelSelectedDevice)

                if (viewModelSelectedDevice != null) {
                    // The Device is read only when the LiveData exists.
                    viewModelSelectedDeviceGetD = viewModelSelectedDevice.value
                }
                // When there is no device, the host name, serial number and connector address stay
                // null, which clears hostText, ipText2 and macText2.
                if (viewModelSelectedDeviceGetD != null) {
                    viewModelSelectedDeviceConnectorAddress = viewModelSelectedDeviceGetD.connector.address
                    viewModelSelectedDeviceSerialNumber = viewModelSelectedDeviceGetD.serialNumber
                    viewModelSelectedDeviceHostName = viewModelSelectedDeviceGetD.hostName
                }
            }
            if ((dirtyFlags and 0x1800200L) != 0L) {
                val viewModelShowSupplyInfo = if (viewModel != null) viewModel.showSupplyInfo else null
                updateLiveDataRegistration(9, viewModelShowSupplyInfo)

                val viewModelShowSupplyInfoGetD = ViewDataBinding.safeUnbox(viewModelShowSupplyInfo?.value)
                // One flag gives two opposite visibilities. true shows footerLayout and hides
                // locationText, and false does the reverse.
                viewModelShowSupplyInfoViewVISIBLEViewGONE = if (viewModelShowSupplyInfoGetD) View.VISIBLE else View.GONE
                viewModelShowSupplyInfoViewGONEViewVISIBLE = if (viewModelShowSupplyInfoGetD) View.GONE else View.VISIBLE
                if ((dirtyFlags and 0x1800200L) != 0L) {
                    if (viewModelShowSupplyInfoGetD) {
                        dirtyFlags = dirtyFlags or 5629499534213120L
                    } else {
                        dirtyFlags = dirtyFlags or 2814749767106560L
                    }
                }
            }
            if ((dirtyFlags and 0x1800400L) != 0L) {
                val viewModelFirmUpdateFunction = if (viewModel != null) viewModel.firmUpdateFunction else null
                updateLiveDataRegistration(10, viewModelFirmUpdateFunction)

                // The enum value is kept as it is; its ordinal picks the resource further down.
                if (viewModelFirmUpdateFunction != null) {
                    viewModelFirmUpdateFunctionGetD = viewModelFirmUpdateFunction.value
                }
            }
            if ((dirtyFlags and 0x1800800L) != 0L) {
                val viewModelIsGenuineSupplyAvailable = if (viewModel != null) viewModel.isGenuineSupplyAvailable else null
                updateLiveDataRegistration(11, viewModelIsGenuineSupplyAvailable)

                val viewModelIsGenuineSupplyAvailableGetD = ViewDataBinding.safeUnbox(viewModelIsGenuineSupplyAvailable?.value)
                // For example, true gives VISIBLE, applied to macText and firmwareText.
                viewModelIsGenuineSupplyAvailableViewVISIBLEViewGONE = if (viewModelIsGenuineSupplyAvailableGetD) View.VISIBLE else View.GONE
                if ((dirtyFlags and 0x1800800L) != 0L) {
                    if (viewModelIsGenuineSupplyAvailableGetD) {
                        dirtyFlags = dirtyFlags or 18014398509481984L
                    } else {
                        dirtyFlags = dirtyFlags or 9007199254740992L
                    }
                }
            }
            // Both LiveData objects are registered in this one block, so a change under either id
            // leads here and both values are refreshed together.
            if ((dirtyFlags and 0x1811000L) != 0L) {
                val viewModelMachineStatus = if (viewModel != null) viewModel.machineStatus else null
                val viewModelCommunicationStatus = if (viewModel != null) viewModel.communicationStatus else null
                updateLiveDataRegistration(12, viewModelMachineStatus)
                updateLiveDataRegistration(16, viewModelCommunicationStatus)

                // Both status values may be null; they are then passed as null to the five status
                // adapters.
                viewModelMachineStatusGetD = if (viewModelMachineStatus != null) viewModelMachineStatus.value else null
                if (viewModelCommunicationStatus != null) {
                    viewModelCommunicationStatusGetD = viewModelCommunicationStatus.value
                }
            }
            if ((dirtyFlags and 0x1802000L) != 0L) {
                val viewModelDeviceLogEnabled = if (viewModel != null) viewModel.deviceLogEnabled else null
                updateLiveDataRegistration(13, viewModelDeviceLogEnabled)

                val viewModelDeviceLogEnabledGetD = ViewDataBinding.safeUnbox(viewModelDeviceLogEnabled?.value)
                if ((dirtyFlags and 0x1802000L) != 0L) {
                    if (viewModelDeviceLogEnabledGetD) {
                        dirtyFlags = dirtyFlags or 67108864L
                    } else {
                        dirtyFlags = dirtyFlags or 33554432L
                    }
                }

                // The resources come from machineStatusText, the view that receives this string.
                viewModelDeviceLogEnabledString = this.machineStatusText.resources.getString(if (viewModelDeviceLogEnabledGetD) 2131821288 else 2131821287)
            }
            if ((dirtyFlags and 0x1804000L) != 0L) {
                val viewModelIsOnlineLocal = if (viewModel != null) viewModel.isOnlineLocal else null
                updateLiveDataRegistration(14, viewModelIsOnlineLocal)

                // Kept as a boolean, used directly as the enabled state of six views.
                viewModelIsOnlineLocalGetD = ViewDataBinding.safeUnbox(viewModelIsOnlineLocal?.value)
            }
            if ((dirtyFlags and 0x1808000L) != 0L) {
                val viewModelIsDeviceSupported = if (viewModel != null) viewModel.isDeviceSupported else null
                updateLiveDataRegistration(15, viewModelIsDeviceSupported)

                val viewModelIsDeviceSupportedGetD = ViewDataBinding.safeUnbox(viewModelIsDeviceSupported?.value)
                // For example, a missing value gives false and therefore GONE, which hides
                // supplyLayout.
                viewModelIsDeviceSupportedViewVISIBLEViewGONE = if (viewModelIsDeviceSupportedGetD) View.VISIBLE else View.GONE
                if ((dirtyFlags and 0x1808000L) != 0L) {
                    if (viewModelIsDeviceSupportedGetD) {
                        dirtyFlags = dirtyFlags or 68719476736L
                    } else {
                        dirtyFlags = dirtyFlags or 34359738368L
                    }
                }
            }
            if ((dirtyFlags and 0x1820000L) != 0L) {
                val viewModelIsGenuineSupplyOk = if (viewModel != null) viewModel.isGenuineSupplyOk else null
                updateLiveDataRegistration(17, viewModelIsGenuineSupplyOk)

                val viewModelIsGenuineSupplyOkGetD = ViewDataBinding.safeUnbox(viewModelIsGenuineSupplyOk?.value)
                // Applied to serialText and ipText together, so both always share one visibility.
                viewModelIsGenuineSupplyOkViewVISIBLEViewGONE = if (viewModelIsGenuineSupplyOkGetD) View.VISIBLE else View.GONE
                if ((dirtyFlags and 0x1820000L) != 0L) {
                    if (viewModelIsGenuineSupplyOkGetD) {
                        dirtyFlags = dirtyFlags or 4294967296L
                    } else {
                        dirtyFlags = dirtyFlags or 2147483648L
                    }
                }
            }
            if ((dirtyFlags and 0x1840000L) != 0L) {
                val viewModelShowChargeService = if (viewModel != null) viewModel.showChargeService else null
                updateLiveDataRegistration(18, viewModelShowChargeService)

                val viewModelShowChargeServiceGetD = ViewDataBinding.safeUnbox(viewModelShowChargeService?.value)
                // Applied to timeRow's visibility only.
                viewModelShowChargeServiceViewVISIBLEViewGONE = if (viewModelShowChargeServiceGetD) View.VISIBLE else View.GONE
                if ((dirtyFlags and 0x1840000L) != 0L) {
                    if (viewModelShowChargeServiceGetD) {
                        dirtyFlags = dirtyFlags or 4398046511104L
                    } else {
                        dirtyFlags = dirtyFlags or 2199023255552L
                    }
                }
            }
            if ((dirtyFlags and 0x1880000L) != 0L) {
                val viewModelIsUpdatingFirmware = if (viewModel != null) viewModel.isUpdatingFirmware else null
                updateLiveDataRegistration(19, viewModelIsUpdatingFirmware)

                val viewModelIsUpdatingFirmwareGetD = ViewDataBinding.safeUnbox(viewModelIsUpdatingFirmware?.value)
                // Applied to languageRow's visibility only.
                viewModelIsUpdatingFirmwareViewVISIBLEViewGONE = if (viewModelIsUpdatingFirmwareGetD) View.VISIBLE else View.GONE
                if ((dirtyFlags and 0x1880000L) != 0L) {
                    if (viewModelIsUpdatingFirmwareGetD) {
                        dirtyFlags = dirtyFlags or 268435456L
                    } else {
                        dirtyFlags = dirtyFlags or 134217728L
                    }
                }
            }
            if ((dirtyFlags and 0x1900000L) != 0L) {
                val viewModelShowFirmUpdate = if (viewModel != null) viewModel.showFirmwareUpdate else null
                updateLiveDataRegistration(20, viewModelShowFirmUpdate)

                // Applied to dateRow's enabled state only.
                viewModelShowFirmUpdateGetD = ViewDataBinding.safeUnbox(viewModelShowFirmUpdate?.value)
            }
            if ((dirtyFlags and 0x1a00000L) != 0L) {
                val viewModelShowDeviceLog = if (viewModel != null) viewModel.showDeviceLog else null
                updateLiveDataRegistration(21, viewModelShowDeviceLog)

                val viewModelShowDeviceLogGetD = ViewDataBinding.safeUnbox(viewModelShowDeviceLog?.value)
                // Gives two opposite results: the first goes to cartridgeIcon1, the second to
                // cartridgeIcon2 and cartridgeLabel.
                viewModelShowDeviceLogViewVISIBLEViewGONE = if (viewModelShowDeviceLogGetD) View.VISIBLE else View.GONE
                viewModelShowDeviceLogViewGONEViewVISIBLE = if (viewModelShowDeviceLogGetD) View.GONE else View.VISIBLE
                if ((dirtyFlags and 0x1a00000L) != 0L) {
                    if (viewModelShowDeviceLogGetD) {
                        dirtyFlags = dirtyFlags or 72057868915834880L
                    } else {
                        dirtyFlags = dirtyFlags or 36028934457917440L
                    }
                }
            }
            if ((dirtyFlags and 0x1c00000L) != 0L) {
                val viewModelIsChargeServiceLoading = if (viewModel != null) viewModel.isChargeServiceLoading else null
                updateLiveDataRegistration(22, viewModelIsChargeServiceLoading)

                val viewModelIsChargeServiceLoadingGetD = ViewDataBinding.safeUnbox(viewModelIsChargeServiceLoading?.value)
                if ((dirtyFlags and 0x1c00000L) != 0L) {
                    if (viewModelIsChargeServiceLoadingGetD) {
                        dirtyFlags = dirtyFlags or 17179869184L
                    } else {
                        dirtyFlags = dirtyFlags or 8589934592L
                    }
                }

                // Uses INVISIBLE rather than GONE, so progressBar keeps its place in the layout
                // while hidden.
                viewModelIsChargeServiceLoadingViewVISIBLEViewINVISIBLE = if (viewModelIsChargeServiceLoadingGetD) View.VISIBLE else View.INVISIBLE
            }
        }
        // passwordRow and languageRow also get their visibility from other flags in separate
        // blocks, so enabled state and visibility are set independently.
        if ((dirtyFlags and 0x1804000L) != 0L) {
            this.nameText.setEnabled(viewModelIsOnlineLocalGetD)
            this.versionText.setEnabled(viewModelIsOnlineLocalGetD)
            this.passwordRow.setEnabled(viewModelIsOnlineLocalGetD)
            this.languageRow.setEnabled(viewModelIsOnlineLocalGetD)
            this.actionText1.setEnabled(viewModelIsOnlineLocalGetD)
            this.actionText2.setEnabled(viewModelIsOnlineLocalGetD)
        }
        // Both views follow isGenuineSupplyOk.
        if ((dirtyFlags and 0x1820000L) != 0L) {
            this.serialText.setVisibility(viewModelIsGenuineSupplyOkViewVISIBLEViewGONE)
            this.ipText.setVisibility(viewModelIsGenuineSupplyOkViewVISIBLEViewGONE)
        }
        // Both views follow isGenuineSupplyAvailable.
        if ((dirtyFlags and 0x1800800L) != 0L) {
            this.macText.setVisibility(viewModelIsGenuineSupplyAvailableViewVISIBLEViewGONE)
            this.firmwareText.setVisibility(viewModelIsGenuineSupplyAvailableViewVISIBLEViewGONE)
        }
        // Runs only on a full or view-model rebind. passwordRow's visibility comes from
        // isChargeServiceUsable; nameRow, paperText and statusText are enabled from isConnecting.
        if ((dirtyFlags and 0x1800000L) != 0L) {
            this.nameRow.setEnabled(viewModelConnecting)
            this.passwordRow.setVisibility(viewModelIsChargeServiceUsableViewVISIBLEViewGONE)
            this.paperText.setEnabled(viewModelConnecting)
            this.statusText.setEnabled(viewModelConnecting)
        }
        // One SuppliesInfo feeds every supply view here. footerText receives both the description
        // text and setSupplyLifePage, in that order.
        if ((dirtyFlags and 0x1800020L) != 0L) {
            com.obvovan.mfc.ralvirex.view.binding.ViewBindingAdapter.setSupplyLifePage(this.ipRow, viewModelSuppliesInfoGetD)
            // the color list is hidden when it is empty or the supplies are tanks
            val supplyColors = viewModelSuppliesInfoGetD?.colors
            // Worked cases: an empty color list gives GONE whatever the type. A null SuppliesInfo
            // has null colors and a null type, and a null type is not TANK, so the result is
            // VISIBLE.
            val colorsLayoutVisibility = if (supplyColors != null && supplyColors.isEmpty()) {
                View.GONE
            } else if (viewModelSuppliesInfoGetD?.type != SuppliesType.TANK) {
                View.VISIBLE
            } else {
                View.GONE
            }
            this.colorsLayout.setVisibility(colorsLayoutVisibility)
            com.obvovan.mfc.ralvirex.view.binding.ViewBindingAdapter.setSupplyLifePage(this.titleText, viewModelSuppliesInfoGetD)
            updateSingleSupplyLevel(this.supplyLevel1, viewModelSuppliesInfoGetD)
            updateSingleSupplyLevel(this.supplyLevel2, viewModelSuppliesInfoGetD)
            updateSingleSupplyLevel(this.supplyLevel3, viewModelSuppliesInfoGetD)
            updateSingleSupplyLevel(this.supplyLevel4, viewModelSuppliesInfoGetD)
            // For example, a null SuppliesInfo has a null type, which does not equal
            // SIMPLE_CARTRIDGE, so the container is GONE.
            this.simpleCartridgeContainer.setVisibility(if (viewModelSuppliesInfoGetD?.type == SuppliesType.SIMPLE_CARTRIDGE) View.VISIBLE else View.GONE)
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setCartridgeCountModeText(this.countText, viewModelSuppliesInfoGetD)
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setLifePageDescription(this.footerText, viewModelSuppliesInfoGetD)
            com.obvovan.mfc.ralvirex.view.binding.ViewBindingAdapter.setSupplyLifePage(this.footerText, viewModelSuppliesInfoGetD)
        }
        if ((dirtyFlags and 0x1800200L) != 0L) {
            this.locationText.setVisibility(viewModelShowSupplyInfoViewGONEViewVISIBLE)
            this.footerLayout.setVisibility(viewModelShowSupplyInfoViewVISIBLEViewGONE)
        }
        // timeRow's enabled state (bit 6) and its visibility (bit 18) are written in separate
        // blocks, so either one can change without the other.
        if ((dirtyFlags and 0x1800040L) != 0L) {
            this.timeRow.setEnabled(viewModelShowFirmwareCheckGetD)
        }
        if ((dirtyFlags and 0x1840000L) != 0L) {
            this.timeRow.setVisibility(viewModelShowChargeServiceViewVISIBLEViewGONE)
        }
        // The same pair of values, communication status first and machine status second, is passed
        // to five views.
        if ((dirtyFlags and 0x1811000L) != 0L) {
            this.iconView.setStatusIcon(viewModelCommunicationStatusGetD, viewModelMachineStatusGetD)
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setCommunicationStatusText(this.modelText, viewModelCommunicationStatusGetD, viewModelMachineStatusGetD)
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setMachineStatusVisibility(this.sleepText, viewModelCommunicationStatusGetD, viewModelMachineStatusGetD)
            this.refreshIcon.setMachineStatusIcon(viewModelCommunicationStatusGetD, viewModelMachineStatusGetD)
            this.messageText.bindConnectionStatus(viewModelCommunicationStatusGetD, viewModelMachineStatusGetD)
        }
        // Every text and adapter in this block comes from the same selected Device, or null when
        // there is none.
        if ((dirtyFlags and 0x1800100L) != 0L) {
            com.obvovan.mfc.ralvirex.view.binding.ViewBindingAdapter.setMaintenanceCapability(this.versionText, viewModelSelectedDeviceGetD)
            this.connectionText.bindDevice(viewModelSelectedDeviceGetD)
            this.connectionDetailText.bindDevice(viewModelSelectedDeviceGetD)
            // The data binding TextViewBindingAdapter is used here, not the app's adapter of the
            // same name, which is called with its full package above.
            TextViewBindingAdapter.setText(this.hostText, viewModelSelectedDeviceHostName)
            TextViewBindingAdapter.setText(this.ipText2, viewModelSelectedDeviceConnectorAddress)
            TextViewBindingAdapter.setText(this.macText2, viewModelSelectedDeviceSerialNumber)
        }
        // lastSeenText gets its text from id 0 and its visibility from id 2, in separate blocks.
        if ((dirtyFlags and 0x1800001L) != 0L) {
            TextViewBindingAdapter.setText(this.lastSeenText, viewModelShowSuppliesWarningString)
        }
        if ((dirtyFlags and 0x1800004L) != 0L) {
            this.lastSeenText.setVisibility(viewModelHasGenuineSupplyLinkViewVISIBLEViewGONE)
            this.wifiText.setVisibility(viewModelHasGenuineSupplyLinkViewVISIBLEViewGONE)
        }
        if ((dirtyFlags and 0x1880000L) != 0L) {
            this.languageRow.setVisibility(viewModelIsUpdatingFirmwareViewVISIBLEViewGONE)
        }
        if ((dirtyFlags and 0x1900000L) != 0L) {
            this.dateRow.setEnabled(viewModelShowFirmUpdateGetD)
        }
        if ((dirtyFlags and 0x1808000L) != 0L) {
            this.supplyLayout.setVisibility(viewModelIsDeviceSupportedViewVISIBLEViewGONE)
        }
        if ((dirtyFlags and 0x1800002L) != 0L) {
            // The layout shows only for a non-empty list. Each preview image gets a fixed position
            // from 0 to 3, so the binding addresses at most four colors.
            this.previewLayout.setVisibility(if (viewModelSupplyColorsGetD != null && !viewModelSupplyColorsGetD.isEmpty()) View.VISIBLE else View.GONE)
            this.previewImage1.setSuppliesColorIcon(viewModelSupplyColorsGetD, 0)
            this.previewImage2.setSuppliesColorIcon(viewModelSupplyColorsGetD, 1)
            this.previewImage3.setSuppliesColorIcon(viewModelSupplyColorsGetD, 2)
            this.previewImage4.setSuppliesColorIcon(viewModelSupplyColorsGetD, 3)
        }
        // For example, showDeviceLog true shows cartridgeIcon1 and hides cartridgeIcon2 and
        // cartridgeLabel.
        if ((dirtyFlags and 0x1a00000L) != 0L) {
            this.cartridgeIcon1.setVisibility(viewModelShowDeviceLogViewVISIBLEViewGONE)
            this.cartridgeIcon2.setVisibility(viewModelShowDeviceLogViewGONEViewVISIBLE)
            this.cartridgeLabel.setVisibility(viewModelShowDeviceLogViewGONEViewVISIBLE)
        }
        // Writes the string chosen from showP2pConnect.
        if ((dirtyFlags and 0x1800010L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, viewModelShowP2pConnectString)
        }
        // Applies the inverted p2pAvailable visibility.
        if ((dirtyFlags and 0x1800008L) != 0L) {
            this.progressContainer.setVisibility(viewModelP2pAvailableViewGONEViewVISIBLE)
        }
        if ((dirtyFlags and 0x1800080L) != 0L) {
            // with(CommonUtils) puts the applyStatusVisibility extension in scope, with
            // deviceImage as its receiver.
            with(CommonUtils) { this@DeviceSettingBindingImpl.deviceImage.applyStatusVisibility(viewModelFirmwareInfoGetD) }
        }
        if ((dirtyFlags and 0x1800400L) != 0L) {
            // Shifted by one so that null maps to -1 and no enum constant maps to that value.
            var firmUpdateFunctionIndex = -1
            if (viewModelFirmUpdateFunctionGetD != null) {
                firmUpdateFunctionIndex = viewModelFirmUpdateFunctionGetD.ordinal + 1
            }
            // Worked cases: ordinal 1 gives index 2 and the first alternative id, and ordinal 2
            // gives index 3 and the second. Null, ordinal 0, or any ordinal above 2 keeps this
            // default.
            var viewModelFirmUpdateFunctionTitleId = 2131820667
            if (firmUpdateFunctionIndex == 2) {
                viewModelFirmUpdateFunctionTitleId = 2131820665
            } else if (firmUpdateFunctionIndex == 3) {
                viewModelFirmUpdateFunctionTitleId = 2131820669
            }
            // This is the resource-id overload of setText, so the string is resolved from the
            // view's own resources.
            this.firmwareText2.setText(viewModelFirmUpdateFunctionTitleId)
        }
        if ((dirtyFlags and 0x1802000L) != 0L) {
            // Writes the string chosen from deviceLogEnabled.
            TextViewBindingAdapter.setText(this.machineStatusText, viewModelDeviceLogEnabledString)
        }
        if ((dirtyFlags and 0x1c00000L) != 0L) {
            // progressBar is one of the superclass views, so its slot is fixed by the superclass
            // constructor argument order.
            this.progressBar.setVisibility(viewModelIsChargeServiceLoadingViewVISIBLEViewINVISIBLE)
        }
    }

    /**
     * Only variable id 50 is accepted; any other id returns false, meaning this layout does not
     * declare that variable. A value of another type passed under id 50 fails the cast with a
     * ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 50) {
            setViewModel(variable as DeviceSettingViewModel?)
            return true
        }
        return false
    }
}

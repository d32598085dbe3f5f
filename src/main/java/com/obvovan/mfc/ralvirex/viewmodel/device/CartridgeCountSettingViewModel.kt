/*
 * Holds the selected device and its cartridge count mode for a settings screen. At construction it
 * reads the current device's status from the shared StatusWatcher. When a mode is picked, it
 * writes the mode back to the watcher and shows it.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import org.koin.core.context.GlobalContext
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.status.CartridgeCountMode
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel

class CartridgeCountSettingViewModel : BaseViewModel() {

    val statusWatcher: StatusWatcher = GlobalContext.get().get()
    val deviceLiveData = MutableLiveData<Device?>()
    /**
     * Starts at ISO, so the screen has a mode to show even when the watcher holds no status for
     * the current device.
     */
    val cartridgeCountModeLiveData = MutableLiveData<CartridgeCountMode?>(CartridgeCountMode.ISO)

    init {
        // postValue defers the device to the main thread, while the mode below is set at once with
        // setValue.
        deviceLiveData.postValue(GlobalContext.get().get<DeviceRegistry>().selected)
        val selectedSerialNo = statusWatcher.getCurrentDeviceId()
        val status = statusWatcher.getStatuses()[selectedSerialNo]
        // Only a found status overrides the ISO default; a missing entry for the current id leaves
        // ISO in place.
        status?.let { cartridgeCountModeLiveData.setValue(status.cartridgeCountMode) }
    }

    /**
     * Keeps the chosen mode for the current device in the status watcher and shows it.
     */
    fun setCartridgeCountMode(mode: CartridgeCountMode) {
        statusWatcher.setCartridgeCountMode(statusWatcher.getCurrentDeviceId(), mode)
        cartridgeCountModeLiveData.value = mode
    }
}

/*
 * Backs a head cleaning screen. At construction it reads the selected device's maintenance
 * capability, publishes which purge colours and intensities are offered and preselects the first
 * of each. It then reads the secure function lock status to set isReady. It registers with the
 * status watcher so that each "latestStatuses" event recomputes isReady, and it unregisters in
 * onCleared. isPurging and isCancelled start false and are not changed here.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device.maintenance

import app.ui.observe.DeviceEvent

import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.maintenance.PurgeColor
import com.galbeza.bloomsdk.print.maintenance.PurgeIntensity
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import org.koin.core.context.GlobalContext

class HeadCleaningViewModel: BaseViewModel() {
    val device = MutableLiveData<Device?>()
    val isPurging = MutableLiveData<Boolean?>()
    val isCancelled = MutableLiveData<Boolean?>()
    val intensity = MutableLiveData<PurgeIntensity>()
    val color = MutableLiveData<PurgeColor>()
    val isReady = MutableLiveData<Boolean?>()
    val lowSupplyFlag = MutableLiveData<Boolean>()
    val allColorsPurgeable = MutableLiveData<Boolean>()
    val colorPurgeable = MutableLiveData<Boolean>()
    val blackPurgeable = MutableLiveData<Boolean>()
    val normalPurgeable = MutableLiveData<Boolean>()
    val powerPurgeable = MutableLiveData<Boolean>()
    val superPowerPurgeable = MutableLiveData<Boolean>()
    private val statusWatcher: StatusWatcher

    init {
        val koin = GlobalContext.get()
        statusWatcher = koin.get()
        val selectedDevice = koin.get<DeviceRegistry>().selected
        device.value = selectedDevice
        isPurging.value = false
        isCancelled.value = false

        // Which purge colors and intensities the device supports
        val printFunction = selectedDevice.getPrintFunction()
        printFunction.getMaintenanceCapability().let {
            val supportedColors = it.purgeColors
            val supportedIntensities = it.purgeIntensities
            // True only when both lists have at most one entry: one colour and one intensity gives
            // true, while two colours and one intensity gives false.
            lowSupplyFlag.value = supportedColors.size < 2 && supportedIntensities.size < 2
            allColorsPurgeable.value = supportedColors.contains(PurgeColor.ALL)
            colorPurgeable.value = supportedColors.contains(PurgeColor.COLOR)
            blackPurgeable.value = supportedColors.contains(PurgeColor.BLACK)
            normalPurgeable.value = supportedIntensities.contains(PurgeIntensity.NORMAL)
            powerPurgeable.value = supportedIntensities.contains(PurgeIntensity.POWER)
            superPowerPurgeable.value = supportedIntensities.contains(PurgeIntensity.SUPERPOWER)
            // postValue delivers later on the main thread, so color and intensity stay unset until
            // after init returns. An empty list leaves them unset.
            supportedColors.firstOrNull()?.let { color ->
                this.color.postValue(color)
            }
            supportedIntensities.firstOrNull()?.let { intensity ->
                this.intensity.postValue(intensity)
            }
        }
        // Looked up by the device's serial number; a missing device, status or lock status yields
        // false.
        isReady.value = statusWatcher.getStatuses()[device.value?.serialNumber]?.secureFunctionLockStatus?.lockedPublicUserPrint ?: false
        statusWatcher.addObserver(eventListener)
    }

    override fun onSenderEvent(sender: DeviceEvent, event: String) {
        when (sender) {
            is StatusWatcher -> {
                when (event) {
                    "latestStatuses" -> {
                        // On refresh the key is getCurrentDeviceId() rather than the serial number
                        // read in init.
                        isReady.value = statusWatcher.getStatuses()[statusWatcher.getCurrentDeviceId()]?.secureFunctionLockStatus?.lockedPublicUserPrint ?: false
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with addObserver in init; without it the watcher keeps calling into a cleared view
        // model.
        statusWatcher.removeObserver(eventListener)
    }
}

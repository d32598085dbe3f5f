/*
 * Recomputes one Boolean flag of a device settings view model whenever an observed source emits.
 * The emitted value is ignored, and the result is read from the view model instead. Kinds 0 and 1
 * delegate to view model checks. Any other kind uses the selected device to decide whether its
 * remote function is usable.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import androidx.lifecycle.MediatorLiveData
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.model.remote.RemoteServiceChecker
import org.koin.core.context.GlobalContext
import app.utils.CommonUtils.Companion.hasAllRequiredFields

class DeviceSettingHandler(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: DeviceSettingViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                liveData.value = viewModel.hasSupplyWarning()
            }
            1 -> {
                liveData.value = viewModel.shouldShowChargeService()
            }
            else -> {
                val device = viewModel.selectedDevice.value
                // With no selected device the result is false.
                liveData.value = device?.let { dev ->
                    val remote = dev.getRemoteFunction()
                    val isFree = dev.isP2pConnecting()
                    // Requires a linked remote function whose server config reports an online
                    // function, and a device that is not P2P connecting; otherwise the result is
                    // false.
                    if (remote != null && remote.isLinked && remote.serverConfig?.hasOnlineFunction == true && isFree == false) {
                        val config = dev.getRemoteFunction()?.serverConfig
                        // An incomplete config is treated as available. Only a fully filled config
                        // triggers the RemoteServiceChecker lookup through Koin's global context.
                        val isRemoteServiceAvailable = if (config != null && config.hasAllRequiredFields()) {
                            GlobalContext.get().get<RemoteServiceChecker>().isServiceEnabled(dev)
                        } else {
                            true
                        }
                        isRemoteServiceAvailable
                    } else {
                        false
                    }
                } ?: false
            }
        }
    }
}

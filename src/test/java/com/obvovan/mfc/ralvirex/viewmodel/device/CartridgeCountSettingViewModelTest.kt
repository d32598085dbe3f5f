/*
 * Checks where CartridgeCountSettingViewModel takes its first mode from and where a new choice is
 * written. The module wires a StatusWatcher whose current device is always "SN1", whose statuses
 * are the map given to start, and whose setCartridgeCountMode writes into stored. The test loads
 * two status maps in turn and builds a fresh view model after each one, then makes a choice on the
 * second.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import app.logging.NoOpLogger
import app.logging2.SettingsListener
import app.ui.observe.ObserverHandle
import app.viewmodel.SessionLogger
import app.viewmodel.ViewModelRegistry
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.StatusFlags
import com.galbeza.bloomsdk.status.StatusFunction
import com.google.gson.Gson
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.status.CartridgeCountMode
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The cartridge count screen starts from the current device's stored mode, else ISO, and keeps a choice. */
@RunWith(RobolectricTestRunner::class)
class CartridgeCountSettingViewModelTest {
    /**
     * Mode per device id, as the view model writes it through StatusWatcher.setCartridgeCountMode.
     */
    private val stored = mutableMapOf<String, CartridgeCountMode>()

    /**
     * Each call loads the modules again. The second call relies on its StatusWatcher replacing the
     * first one's, so a view model built afterwards sees only the new statuses.
     */
    private fun start(statuses: Map<String, DeviceStatusSnapshot>) = loadKoinModules(module {
        single<Logger> { NoOpLogger() }
        single<SessionLogger> { ViewModelRegistry() }
        single<SettingsListener> {
            object : SettingsListener {
                override fun onSettingsUpdated(settings: MutableMap<String, String>?) {}
                override fun onReset() {}
                override fun setEnabled(enabled: Boolean) {}
            }
        }
        single<DeviceRegistry> {
            object : DeviceRegistry {
                override fun addDevice(device: Device) {}
                override fun removeDevice(device: Device) {}
                override fun updateDevice(device: Device) {}
                override fun getDevices(): Array<Device> = emptyArray()
                override fun connectDevice(device: Device) {}
                override fun getSelected(): Device? = null
                override fun addObserver(observer: ObserverHandle) {}
                override fun removeObserver(observer: ObserverHandle) {}
            }
        }
        single<StatusWatcher> {
            object : StatusWatcher {
                override fun getState() = StatusWatcher.State.READY
                override fun initialize() {}
                override fun startPolling() {}
                override fun startForceUpdating(deviceID: String, targets: List<StatusFunction.Target>, callback: ((String, Boolean) -> Unit)?) {}
                override fun startForceUpdating(device: Device, targets: List<StatusFunction.Target>, callback: ((String, Boolean) -> Unit)?) {}
                /**
                 * Fixed current device, so the view model's reads and writes both go to "SN1".
                 */
                override fun getCurrentDeviceId() = "SN1"
                override fun getStatuses() = statuses
                override fun getStatus(deviceId: String) = statuses[deviceId]
                override fun setCartridgeCountMode(deviceId: String, mode: CartridgeCountMode) { stored[deviceId] = mode }
                override fun startSettingDeviceLogStatus(deviceId: String, logStatus: StatusFlags, callback: ((Boolean) -> Unit)?) {}
                override fun addObserver(observer: ObserverHandle) {}
                override fun removeObserver(observer: ObserverHandle) {}
            }
        }
    })

    @Test
    fun modeComesFromTheCurrentDeviceStatusOrIsIsoAndAChoiceIsKept() {
        // SN1 is the current device and its snapshot holds COVERAGE, so the first view model opens
        // on COVERAGE; Gson sets the enum from its name.
        start(mapOf("SN1" to Gson().fromJson("""{"cartridgeCountMode":"COVERAGE"}""", DeviceStatusSnapshot::class.java)))
        assertEquals(CartridgeCountMode.COVERAGE, CartridgeCountSettingViewModel().cartridgeCountModeLiveData.value)

        // Only SN2 has a status now, so the current device SN1 has none and the view model falls
        // back to ISO.
        start(mapOf("SN2" to Gson().fromJson("""{"cartridgeCountMode":"COVERAGE"}""", DeviceStatusSnapshot::class.java)))
        val vm = CartridgeCountSettingViewModel()
        assertEquals(CartridgeCountMode.ISO, vm.cartridgeCountModeLiveData.value)

        // Even though SN1 has no status, the choice is stored under the current device id, and the
        // LiveData follows the choice.
        vm.setCartridgeCountMode(CartridgeCountMode.COVERAGE)
        assertEquals(mapOf("SN1" to CartridgeCountMode.COVERAGE), stored)
        assertEquals(CartridgeCountMode.COVERAGE, vm.cartridgeCountModeLiveData.value)
    }
}

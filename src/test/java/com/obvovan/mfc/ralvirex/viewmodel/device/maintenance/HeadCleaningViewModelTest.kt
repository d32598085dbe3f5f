/*
 * Checks that HeadCleaningViewModel derives its purge colour and intensity options from the
 * maintenance capability set on the printer's PrintFunction. Koin supplies a registry whose only
 * and selected device is that printer. It also supplies a StatusWatcher that reports READY, names
 * the printer's serial as the current device and has no status snapshots. The capability is set
 * before the view model is made, and the main looper is idled so the derived LiveData values are
 * posted before they are read.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device.maintenance

import android.os.Looper
import app.logging.NoOpLogger
import app.logging2.SettingsListener
import app.print.purge.PurgeSettings
import app.ui.observe.ObserverHandle
import app.viewmodel.SessionLogger
import app.viewmodel.ViewModelRegistry
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintFunction
import com.galbeza.bloomsdk.print.maintenance.PurgeColor
import com.galbeza.bloomsdk.print.maintenance.PurgeIntensity
import com.galbeza.bloomsdk.status.StatusFlags
import com.galbeza.bloomsdk.status.StatusFunction
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.status.CartridgeCountMode
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Head cleaning offers the purge colours and intensities the printer's maintenance capability lists. */
@RunWith(RobolectricTestRunner::class)
class HeadCleaningViewModelTest {
    /**
     * Shared PrintFunction, using the Robolectric application's cache directory. The test sets its
     * maintenance capability, and the printer below carries it, so the view model sees the
     * capability through the registry.
     */
    private val print = PrintFunction(RuntimeEnvironment.getApplication().cacheDir)
    /**
     * A printer whose only function is the print function above; both the registry and the status
     * watcher point at it.
     */
    private val printer = Device(arrayOf(print), SnmpClient(null, "127.0.0.1")).apply { serialNumber = "E78001A1" }

    @Before
    fun koin() {
        loadKoinModules(module {
            single<Logger> { NoOpLogger() }
            single<SessionLogger> { ViewModelRegistry() }
            single<SettingsListener> {
                object : SettingsListener {
                    override fun onSettingsUpdated(settings: MutableMap<String, String>?) {}
                    override fun onReset() {}
                    override fun setEnabled(enabled: Boolean) {}
                }
            }
            // getSelected and getDevices always return the printer; every other call does nothing.
            single<DeviceRegistry> {
                object : DeviceRegistry {
                    override fun addDevice(device: Device) {}
                    override fun removeDevice(device: Device) {}
                    override fun updateDevice(device: Device) {}
                    override fun getDevices() = arrayOf(printer)
                    override fun connectDevice(device: Device) {}
                    override fun getSelected() = printer
                    override fun addObserver(observer: ObserverHandle) {}
                    override fun removeObserver(observer: ObserverHandle) {}
                }
            }
            // Has no snapshot for any device: getStatus returns null, getStatuses is empty, and
            // polling and force updates do nothing, so no callback is ever invoked.
            single<StatusWatcher> {
                object : StatusWatcher {
                    override fun getState() = StatusWatcher.State.READY
                    override fun initialize() {}
                    override fun startPolling() {}
                    override fun startForceUpdating(deviceID: String, targets: List<StatusFunction.Target>, callback: ((String, Boolean) -> Unit)?) {}
                    override fun startForceUpdating(device: Device, targets: List<StatusFunction.Target>, callback: ((String, Boolean) -> Unit)?) {}
                    /**
                     * The current device id is the printer's serial, matching the selected device.
                     */
                    override fun getCurrentDeviceId() = printer.serialNumber
                    override fun getStatuses() = emptyMap<String, DeviceStatusSnapshot>()
                    override fun getStatus(deviceId: String): DeviceStatusSnapshot? = null
                    override fun setCartridgeCountMode(deviceId: String, mode: CartridgeCountMode) {}
                    override fun startSettingDeviceLogStatus(deviceId: String, logStatus: StatusFlags, callback: ((Boolean) -> Unit)?) {}
                    override fun addObserver(observer: ObserverHandle) {}
                    override fun removeObserver(observer: ObserverHandle) {}
                }
            }
        })
    }

    @Test
    fun purgeChoicesFollowTheMaintenanceCapability() {
        // The capability lists BLACK and COLOR as colours and NORMAL as the only intensity; the
        // leading false argument is passed as it is.
        print.setMaintenanceCapability(PurgeSettings(false, arrayOf(PurgeColor.BLACK, PurgeColor.COLOR), arrayOf(PurgeIntensity.NORMAL)))
        // Made only after the capability is set.
        val vm = HeadCleaningViewModel()
        shadowOf(Looper.getMainLooper()).idle()

        // A colour flag is true only for a listed colour: BLACK and COLOR are listed, and no
        // all-colours entry is, so that one is false.
        assertEquals(listOf(true, true, false), listOf(vm.blackPurgeable.value, vm.colorPurgeable.value, vm.allColorsPurgeable.value))
        // NORMAL is the only listed intensity, so power and super power are off.
        assertEquals(listOf(true, false, false), listOf(vm.normalPurgeable.value, vm.powerPurgeable.value, vm.superPowerPurgeable.value))
        // With no status snapshot for the printer, the low supply flag is expected to stay false.
        assertEquals(false, vm.lowSupplyFlag.value)
        // The chosen colour starts as BLACK, which is also the first colour the capability lists.
        assertEquals(PurgeColor.BLACK, vm.color.value)
        // isReady is expected to be false after construction and idling, although the watcher
        // reports READY.
        assertEquals(false, vm.isReady.value)
    }
}

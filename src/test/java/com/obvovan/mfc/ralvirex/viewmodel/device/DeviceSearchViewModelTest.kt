/*
 * Checks that DeviceSearchViewModel turns scanner results into rows and connects a picked device,
 * using DeviceScanner and DeviceRegistry objects that Koin hands to it. The scanner records each
 * scan type it is asked for and keeps every observer the view model registers. A test fills found,
 * calls those observers with the "devices" property as a change notice, and idles the main looper
 * before reading LiveData. The registry records added and connected devices, and getSelected
 * returns the last connected one. The Koin modules are loaded before each test, ahead of
 * constructing the view model.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import app.logging.NoOpLogger
import app.logging2.SettingsListener
import app.ui.observe.ObserverHandle
import app.viewmodel.SessionLogger
import app.viewmodel.ViewModelRegistry
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.mock.VirtualDeviceInjector
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFilter
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRepositoryType
import com.obvovan.mfc.ralvirex.model.data.device.DeviceScanner
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.process.ProcessLifecycleRegistrar
import kotlinx.coroutines.runBlocking
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The LAN device search: found devices become rows, and a pick connects the device. */
@RunWith(RobolectricTestRunner::class)
class DeviceSearchViewModelTest {
    /**
     * Builds a Device with an empty function array and the given serial; the rows and assertions
     * below compare these exact instances.
     */
    private fun printer(serial: String) = Device(emptyArray(), SnmpClient(null, "127.0.0.1")).apply { serialNumber = serial }

    /**
     * The list the scanner returns from getDevices, typed Any and mutable so a test can add
     * devices after the view model has started observing.
     */
    private val found = arrayListOf<Any>()
    /**
     * One entry per startScan call, so a test can check both the scan type and that only one scan
     * was started.
     */
    private val scans = mutableListOf<DeviceRepositoryType>()
    /**
     * The observers the view model registered on the scanner; tests call them directly to simulate
     * a change notice.
     */
    private val observers = mutableListOf<ObserverHandle>()
    /**
     * isScanning stays true and getError null throughout, so an isSearching of false after an
     * update does not come from a reported stop or error.
     */
    private val scanner = object : DeviceScanner {
        override fun startScan(type: DeviceRepositoryType, filter: DeviceFilter) { scans.add(type) }
        override fun stop() {}
        override fun isScanning() = true
        override fun getDevices() = found
        override fun getError(): RalviRexException? = null
        override fun addObserver(observer: ObserverHandle) { observers.add(observer) }
        override fun removeObserver(observer: ObserverHandle) { observers.remove(observer) }
    }
    /**
     * Devices the registry already knows; the first test adds B2 here so its row comes out marked.
     */
    private val registered = mutableListOf<Device>()
    /**
     * Records connectDevice calls in order; getSelected reads its last element, so it is null
     * until something is connected.
     */
    private val connected = mutableListOf<Device>()
    private val registry = object : DeviceRegistry {
        override fun addDevice(device: Device) { registered.add(device) }
        override fun removeDevice(device: Device) {}
        override fun updateDevice(device: Device) {}
        override fun getDevices() = registered.toTypedArray()
        override fun connectDevice(device: Device) { connected.add(device) }
        override fun getSelected() = connected.lastOrNull()
        override fun addObserver(observer: ObserverHandle) {}
        override fun removeObserver(observer: ObserverHandle) {}
    }
    /**
     * The one device the VirtualDeviceInjector lists as virtual; the second test picks it.
     */
    private val virtual = printer("VIRTUAL1")

    @Before
    fun koin() {
        // Binds the logger, session logger, a settings listener that ignores every call, the
        // scanner and registry above, the virtual device list, and a lifecycle registrar that does
        // nothing with the observer it gets.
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
            single<DeviceScanner> { scanner }
            single<DeviceRegistry> { registry }
            single<VirtualDeviceInjector> {
                object : VirtualDeviceInjector {
                    override fun inject() {}
                    override val virtualDevices = listOf(virtual)
                }
            }
            single<ProcessLifecycleRegistrar> { ProcessLifecycleRegistrar { _: LifecycleObserver -> } }
        })
    }

    @Test
    fun foundDevicesBecomeRowsMarkingTheRegisteredOnesAndTheSpinnerStops() {
        // Constructing the view model starts the search: exactly one LAN scan is expected with no
        // call from the test.
        val vm = DeviceSearchViewModel()
        assertEquals(listOf(DeviceRepositoryType.LAN), scans)
        val a = printer("A1")
        val b = printer("B2")
        // B2 is registered before it is found, so its row should be marked selected and A1's
        // should not.
        registered.add(b)
        found.addAll(listOf(a, b))
        // toList copies the observer list, so an observer that adds or removes itself during the
        // callback cannot break the iteration.
        observers.toList().forEach { it.onPropertyChanged(scanner, "devices") }
        // Runs the posted main-thread work so the LiveData values below reflect the update.
        shadowOf(Looper.getMainLooper()).idle()

        // Rows keep the scanner's order, A1 then B2.
        assertEquals(listOf(a, b), vm.deviceItems.value!!.map { it.deviceLiveData.value })
        assertEquals(listOf(false, true), vm.deviceItems.value!!.map { it.isSelected.value })
        assertEquals(false, vm.isSearching.value)
    }

    @Test
    fun aVirtualDeviceIsConnectedDirectlyWhenPicked() = runBlocking {
        val vm = DeviceSearchViewModel()
        // select returns a Job; join waits for it so the recorded connect call can be checked. The
        // connected list must then hold only the virtual device, and selectedDevice must report
        // it.
        vm.select(DeviceState(virtual, false, false)).join()
        assertEquals(listOf(virtual), connected)
        assertEquals(virtual, vm.selectedDevice)
    }
}

/*
 * Checks that DeviceManager stores what it is given and that a fresh DeviceManager reads it back,
 * as at a restart. Koin gets a silent logger, a network provider on the Robolectric application, a
 * one-region ItemSelection, the default print and status functions, and a connector factory. The
 * test watches property-change names from the first registry and connects, then removes, a LAN
 * printer. It then checks both the order of the notifications and what the second registry loads.
 */
package com.obvovan.mfc.ralvirex.model.data.device

import app.discovery.DeviceEndpoint
import app.functions.FunctionProvider
import app.functions.P2pDeviceProvider
import app.ui.observe.DeviceEvent
import app.ui.observe.Observer
import app.ui.observe.ObserverHandle
import com.galbeza.bloomsdk.capability.BloomClient
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceInfo
import com.galbeza.bloomsdk.p2p.P2pCapabilityConnector
import com.galbeza.bloomsdk.print.PrintFunction
import com.galbeza.bloomsdk.status.StatusFunction
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.RegionInfo
import com.obvovan.mfc.ralvirex.model.log.Logger
import com.obvovan.mfc.ralvirex.model.network.NetworkProvider
import com.obvovan.mfc.ralvirex.model.network.NetworkProviderImpl
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The device registry keeps the added printer and the selection across a restart. */
@RunWith(RobolectricTestRunner::class)
class DeviceManagerTest {

    /**
     * Shared by the FunctionProvider below and the printer's own PrintFunction, so both write into
     * one temporary directory.
     */
    private val cacheDir = Files.createTempDirectory("print").toFile()

    @Before
    fun setUp() {
        loadKoinModules(module {
            // write ignores every message.
            single<Logger> { object : Logger { override fun write(level: com.obvovan.mfc.ralvirex.model.log.LogLevel, msg: String) {} } }
            single<NetworkProvider> { NetworkProviderImpl(RuntimeEnvironment.getApplication()) }
            single<ItemSelection> {
                object : ItemSelection {
                    override fun setCurrent(regionInfo: RegionInfo) {}
                    /**
                     * current here is getCurrent(), so the list holds United States alone.
                     */
                    override fun getItems(): List<RegionInfo> = listOf(current)
                    override fun getCurrent() = RegionInfo("US", "United States")
                    override fun hasItems() = true
                    override fun addObserver(observer: ObserverHandle) {}
                    override fun removeObserver(observer: ObserverHandle) {}
                    override fun addObserver(observer: Observer) {}
                    override fun removeObserver(observer: Observer) {}
                }
            }
            single<FunctionProvider> {
                object : FunctionProvider {
                    override fun create(): Array<DeviceInfo> = arrayOf(PrintFunction(cacheDir), StatusFunction())
                }
            }
            single<P2pDeviceProvider> {
                object : P2pDeviceProvider {
                    override fun createConnector(endpoint: DeviceEndpoint): BloomClient =
                        P2pCapabilityConnector(endpoint.address, endpoint.p2pName, endpoint.p2pAddress) {
                            SnmpClient(null, it as String)
                        }
                }
            }
        })
    }

    @Test
    fun addedAndSelectedPrinterIsThereAfterRestart() {
        val registry = DeviceManager()
        val changes = ArrayList<String>()
        // Records each changed property name in the order it was notified.
        val watcher = object : ObserverHandle {
            override fun onPropertyChanged(sender: DeviceEvent, name: String) { changes.add(name) }
        }
        registry.addObserver(watcher)
        val printer = Device(arrayOf(PrintFunction(cacheDir), StatusFunction()), P2pCapabilityConnector("127.0.0.1", null, null) { SnmpClient(null, it as String) }).apply {
            name = "Acme MFC-100"
            serialNumber = "E12345"
        }

        registry.connectDevice(printer)
        registry.removeDevice(printer)

        // Exactly two notifications, devices before current; an extra or reordered change fails
        // the list equality.
        assertEquals(listOf("devices", "current"), changes)
        // A second DeviceManager builds its state from what the first one saved.
        val restarted = DeviceManager()
        assertEquals(listOf("E12345"), restarted.devices.map { it.serialNumber })
        assertEquals("E12345", restarted.selected.serialNumber)
        // Besides having the right serial, the selection must be a real Device and not an
        // EmptyDevice.
        assertTrue(restarted.selected !is EmptyDevice)
        // Detaching the watcher stops the first registry from calling into this test's list.
        registry.removeObserver(watcher)
    }
}

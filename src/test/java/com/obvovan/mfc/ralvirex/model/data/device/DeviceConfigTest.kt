/*
 * Round-trips printers through the JSON form the device registry stores. The path runs through
 * toDeviceData, then Gson with the annotated-field exclusion strategy and FileSerializer, then
 * SerializeUtil.parseDeviceFunctions and toDevice. Koin supplies the default function list (print
 * and status) and a connector factory that builds a P2pCapabilityConnector with an SnmpClient for
 * each host. One test saves a printer reached only over Wi-Fi Direct and checks its connector, p2p
 * state and functions after loading. The other saves a LAN printer and checks that it comes back
 * at its address.
 */
package com.obvovan.mfc.ralvirex.model.data.device

import app.discovery.DeviceEndpoint
import app.functions.FunctionProvider
import app.functions.P2pDeviceProvider
import com.galbeza.bloomsdk.capability.BloomClient
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceInfo
import com.galbeza.bloomsdk.p2p.P2pCapabilityConnector
import com.galbeza.bloomsdk.print.PrintFunction
import com.galbeza.bloomsdk.status.StatusFunction
import com.google.gson.GsonBuilder
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.extension.isP2pAvailable
import com.obvovan.mfc.ralvirex.extension.isP2pConnected
import com.obvovan.mfc.ralvirex.extension.toDeviceData
import com.obvovan.mfc.ralvirex.util.FileSerializer
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** A registered printer saved as its DeviceConfig and read back, as the device registry does. */
@RunWith(RobolectricTestRunner::class)
class DeviceConfigTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own temporary directory,
     * which tearDown removes.
     */
    private val cacheDir: File = Files.createTempDirectory("print").toFile()

    @Before
    fun setUp() {
        loadKoinModules(module {
            single<FunctionProvider> {
                object : FunctionProvider {
                    override fun create(): Array<DeviceInfo> = arrayOf(PrintFunction(cacheDir), StatusFunction())
                }
            }
            // The app's connector: Wi-Fi Direct when the endpoint has a p2p address, else SNMP.
            single<P2pDeviceProvider> {
                object : P2pDeviceProvider {
                    /**
                     * The lambda receives the host as Any and builds the SnmpClient that the
                     * connector delegates to.
                     */
                    override fun createConnector(endpoint: DeviceEndpoint): BloomClient =
                        P2pCapabilityConnector(endpoint.address, endpoint.p2pName, endpoint.p2pAddress) {
                            SnmpClient(null, it as String)
                        }
                }
            }
        })
    }

    @After
    fun tearDown() {
        cacheDir.deleteRecursively()
    }

    private fun saveAndLoad(device: Device): Device {
        // These Gson settings match the registry's: annotated fields are left out and File values
        // go through FileSerializer.
        val json = GsonBuilder()
            .addSerializationExclusionStrategy(SerializeUtil.AnnotatedFieldExclusionStrategy())
            .registerTypeAdapter(File::class.java, FileSerializer())
            .create()
            .toJson(device.toDeviceData())
        // A null parse result fails the test here through the !! operator.
        return SerializeUtil.parseDeviceFunctions(json)!!.toDevice()
    }

    private fun printer(connector: BloomClient, print: PrintFunction) = Device(arrayOf(print), connector).apply {
        name = "Acme MFC-100"
        serialNumber = "E12345"
        manufacturer = "Acme"
        // Runs before saving; the first test checks the valid flag of the loaded copy.
        updateValidity()
    }

    @Test
    fun wifiDirectPrinterComesBackReachedOnlyOverWifiDirect() {
        // The connector has no IP address, only a p2p name and a MAC-style address, so the printer
        // is reachable only over Wi-Fi Direct.
        val connector = P2pCapabilityConnector(null, "DIRECT-xy-MFC-100", "aa:bb:cc:dd:ee:ff") { SnmpClient(null, it as String) }
        // setEngineSupported(true) is what brings the print function back online; the LAN test
        // leaves it unset and reads false.
        val print = PrintFunction(cacheDir).apply { setEngineSupported(true) }
        val saved = printer(connector, print).apply { model = "aa:bb:cc:dd:ee:ff"; subnet = "DIRECT-xy-MFC-100" }

        val loaded = saveAndLoad(saved)

        assertEquals("E12345", loaded.serialNumber)
        assertTrue(loaded.valid)
        // The cast fails the test if loading rebuilt a different connector type.
        val restored = loaded.connector as P2pCapabilityConnector
        assertEquals("aa:bb:cc:dd:ee:ff", restored.p2pAddress)
        // Until it connects, a Wi-Fi Direct printer is reached by its p2p name.
        assertEquals("DIRECT-xy-MFC-100", restored.host)
        assertTrue(loaded.isP2pAvailable())
        assertFalse(loaded.isP2pConnected())
        // The saved print function keeps its state; the missing status function is added from the defaults.
        assertEquals(1, loaded.functions.count { it is PrintFunction })
        assertTrue(loaded.getPrintFunction().isOnline())
        assertEquals(1, loaded.functions.count { it is StatusFunction })
    }

    @Test
    fun networkPrinterComesBackAtItsAddress() {
        val connector = P2pCapabilityConnector("127.0.0.1", null, null) { SnmpClient(null, it as String) }
        val saved = printer(connector, PrintFunction(cacheDir))

        val loaded = saveAndLoad(saved)

        val restored = loaded.connector as P2pCapabilityConnector
        assertEquals("127.0.0.1", restored.host)
        // A host-only connector keeps no p2p address through the round trip.
        assertNull(restored.p2pAddress)
        assertFalse(loaded.isP2pAvailable())
        // A LAN printer gets its SNMP client at once, so it counts as connected.
        assertTrue(restored.hasDelegate())
        assertFalse(loaded.getPrintFunction().isOnline())
    }
}

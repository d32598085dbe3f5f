package com.obvovan.mfc.ralvirex.model.data.device

import app.discovery.DeviceEndpoint
import app.functions.FunctionProvider
import app.functions.P2pDeviceProvider
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.RemoteFunction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A registered printer, saved with all the app's functions, is there again when the registry is read at the next start. */
@RunWith(RobolectricTestRunner::class)
class DeviceRestoreTest {

    @Test
    fun aRegisteredPrinterComesBackAtTheNextStart() {
        val koin = GlobalContext.get()
        val device = Device(koin.get<FunctionProvider>().create(),
            koin.get<P2pDeviceProvider>().createConnector(DeviceEndpoint("Acme MFC-100", "127.0.0.1", null, null))).apply {
            name = "Acme MFC-100"
            serialNumber = "E100"
            manufacturer = "Acme"
        }
        koin.get<DeviceRegistry>().connectDevice(device)

        // The registry the next start builds reads devices.json and each device's file.
        val restored = DeviceManager().getDevices()

        assertEquals(listOf("E100"), restored.map { it.serialNumber })
        assertTrue(restored[0].functions.any { it is RemoteFunction })
    }
}

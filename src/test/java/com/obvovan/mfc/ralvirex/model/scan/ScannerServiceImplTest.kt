/*
 * Tests that ScannerServiceImpl remembers things per printer across instances: each test makes a
 * service, calls startScan for a printer, changes its state, and then checks what a new instance
 * started for the same printer sees. Printers are built with one available ScanFunction on a
 * temporary directory and are told apart by serial.
 */
package com.obvovan.mfc.ralvirex.model.scan

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceStore
import com.galbeza.bloomsdk.scan.ScanExecutionException
import com.galbeza.bloomsdk.scan.ScanFunction
import com.galbeza.bloomsdk.scan.ScanJobImpl
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.scan.ScanParameters
import com.obvovan.mfc.ralvirex.model.data.device.DeviceCapability
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The scan session keeps each printer's settings per scan type and its remembered sign-in. */
@RunWith(RobolectricTestRunner::class)
class ScannerServiceImplTest {

    private fun printer(serial: String): Device {
        val scan = ScanFunction(Files.createTempDirectory("scan").toFile()).apply { available = true }
        return Device(arrayOf(scan), DeviceCapability("127.0.0.1")).apply { serialNumber = serial }
    }

    @Test
    fun settingsAreKeptPerPrinterAndScanType() {
        val printer = printer("X1")
        val first = ScannerServiceImpl()
        first.startScan(printer, false)
        // A printer with nothing saved starts at A4.
        assertEquals(ScanMediaSize.A4, first.getScanConfig()!!.mediaSize)
        first.setScanConfig(ScanParameters().apply { mediaSize = ScanMediaSize.LETTER })

        val next = ScannerServiceImpl()
        next.startScan(printer, false)
        // The new instance gets LETTER back for X1, while X2, never set, stays at A4, so the
        // settings are kept per printer.
        assertEquals(ScanMediaSize.LETTER, next.getScanConfig()!!.mediaSize)
        next.startScan(printer("X2"), false)
        assertEquals(ScanMediaSize.A4, next.getScanConfig()!!.mediaSize)
    }

    @Test
    fun aRefusedSignInForgetsThePasswordButKeepsTheUser() {
        // The app's store sits in the Android key store, which the test host lacks.
        val saved = HashMap<String, String>()
        // Loaded before any service is made, so saveScan and the later instances all use this map
        // as their store.
        loadKoinModules(module {
            single<DeviceStore> {
                object : DeviceStore {
                    override fun put(key: String, value: String) { saved[key] = value }
                    override fun get(key: String): String? = saved[key]
                    override fun remove(key: String) { saved.remove(key) }
                }
            }
        })
        val printer = printer("X3")
        val service = ScannerServiceImpl()
        service.startScan(printer, false)
        // What saveScan keeps goes into the DeviceStore above, which is how the next instances see
        // alice.
        service.saveScan("alice", "secret", true)

        val next = ScannerServiceImpl()
        next.startScan(printer, false)
        assertFalse(next.isScanning())
        assertEquals("alice", next.getFilePath())

        // Passes the service an error with code 218 for a job on X3; after it, a new instance
        // reports isScanning as true while getFilePath still gives alice.
        next.onError(ScanJobImpl("127.0.0.1", ScanParameters(), "X3", null), ScanExecutionException(218, "auth"))
        val after = ScannerServiceImpl()
        after.startScan(printer, false)
        assertTrue(after.isScanning())
        assertEquals("alice", after.getFilePath())
    }
}

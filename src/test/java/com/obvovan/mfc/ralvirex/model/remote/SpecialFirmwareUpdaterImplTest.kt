/*
 * Tests how SpecialFirmwareUpdaterImpl decides whether a printer needs the special firmware update
 * for the LINKAGE function. The first two tests set the static SpecialFirmUpdate.devices list, or
 * set it to null so the list is read from the asset, and reset it to null in finally, because the
 * list is shared by every test in the process. The third starts StandInPrinter and StandInServers,
 * reads the printer once, registers it, and then waits on a latch for the asynchronous check's
 * callback.
 */
package com.obvovan.mfc.ralvirex.model.remote

import android.net.Network
import app.discovery.DeviceEndpoint
import app.functions.FunctionProvider
import app.functions.P2pDeviceProvider
import com.galbeza.bloomsdk.capability.BloomClient
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.data.device.SpecialFirmUpdate
import com.obvovan.mfc.ralvirex.extension.requiresSpecialUpdate
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.SpecialFirmwareUpdater.CheckUpdatableResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.printer.StandInPrinter
import standin.server.StandInServers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A listed model needs the special update until its firmware reaches the listed linkage version;
 * the models of the shipped list count as special.
 */
@RunWith(RobolectricTestRunner::class)
class SpecialFirmwareUpdaterImplTest {
    @Test
    fun theListedVersionIsComparedWithThePrintersFirmware() {
        // MFC-X is listed with linkage 1.30; the printer reports 1.20, so the check gives false
        // with the target 1.30, and after the firmware is raised to 1.40 it gives true with the
        // same target.
        SpecialFirmUpdate.devices = arrayOf(SpecialFirmUpdate.SpecialFirmUpdateDeviceInfo().apply { name = "MFC-X"; linkage = "1.30" })
        // The client answers no reads or batches, so only the name, host name and firmware set in
        // apply decide the result.
        val printer = Device(emptyArray(), object : BloomClient {
            override var network: Network? = null
            override val host = "127.0.0.1"
            override suspend fun fetch(oids: Array<String>, timeout: Long?, cb: (Message) -> Unit) = Unit
            override suspend fun runBatch(pairs: Array<Pair<String, Any?>>, cb: (Message) -> Unit) = Unit
        }).apply { name = "MFC-X"; hostName = "BRN001122"; firmwareVersion = "1.20" }
        val updater = SpecialFirmwareUpdaterImpl()
        try {
            assertEquals(false to "1.30", updater.isFirmVersionCompatible(printer, SpecialFirmwareUpdater.FunctionTypes.LINKAGE))
            printer.firmwareVersion = "1.40"
            assertEquals(true to "1.30", updater.isFirmVersionCompatible(printer, SpecialFirmwareUpdater.FunctionTypes.LINKAGE))
        } finally {
            SpecialFirmUpdate.devices = null
        }
    }

    @Test
    fun aModelOfTheShippedListCountsAsSpecial() {
        // With no list set the shipped asset is read, where DCP-T220 is listed with the target
        // latest and DCP-T999 is not.
        SpecialFirmUpdate.devices = null
        val printer = Device(emptyArray(), object : BloomClient {
            override var network: Network? = null
            override val host = "127.0.0.1"
            override suspend fun fetch(oids: Array<String>, timeout: Long?, cb: (Message) -> Unit) = Unit
            override suspend fun runBatch(pairs: Array<Pair<String, Any?>>, cb: (Message) -> Unit) = Unit
        }).apply { name = "DCP-T220"; hostName = "BRN001122"; firmwareVersion = "1.20" }
        try {
            // Read from the asset: a listed model needs the special update, to the latest firmware.
            assertTrue(printer.requiresSpecialUpdate())
            assertEquals(false to "latest", SpecialFirmwareUpdaterImpl().isFirmVersionCompatible(printer, SpecialFirmwareUpdater.FunctionTypes.LINKAGE))
            printer.name = "DCP-T999"
            assertFalse(printer.requiresSpecialUpdate())
        } finally {
            SpecialFirmUpdate.devices = null
        }
    }

    /**
     * To "latest": a listed printer of series ELL asks the firmware server, which offers its newer firmware
     * (the stand-in printer has 1.00, the server 1.30); one of series BHmini19HT is not asked for.
     */
    @Test
    fun theLatestFirmwareIsOfferedByTheServerOnlyToTheEllSeries() {
        val standIn = StandInPrinter.start()
        StandInServers.start()
        val koin = GlobalContext.get()
        val printer = Device(koin.get<FunctionProvider>().create(),
            koin.get<P2pDeviceProvider>().createConnector(DeviceEndpoint(standIn["model"]!!, "127.0.0.1", null, null)))
            .apply { name = standIn["model"]!!; serialNumber = standIn["serial"]!!; ipAddress = "127.0.0.1" }
        // Registered as the search leaves it: read from the printer once.
        assertTrue(printer.update())
        koin.get<DeviceRegistry>().connectDevice(printer)
        // Each call lists this printer under the given series with the target latest and runs a
        // new updater, whose result arrives only through the callback.
        fun check(series: String): CheckUpdatableResult? {
            SpecialFirmUpdate.devices = arrayOf(SpecialFirmUpdate.SpecialFirmUpdateDeviceInfo().apply { name = printer.name; this.series = series; linkage = "latest" })
            val done = CountDownLatch(1)
            var result: CheckUpdatableResult? = null
            SpecialFirmwareUpdaterImpl().startCheckUpdatable(printer, SpecialFirmwareUpdater.FunctionTypes.LINKAGE) { result = it; done.countDown() }
            // The test fails rather than hangs if the callback does not come within 60 seconds;
            // result is read only after the count-down.
            assertTrue(done.await(60, TimeUnit.SECONDS))
            return result
        }
        try {
            // For ELL the server offers 1.30 against the printer's 1.00, so an update is needed;
            // for BHmini19HT the server is not asked and no update is needed.
            assertEquals(CheckUpdatableResult.NEED_TO_UPDATE, check("ELL"))
            assertEquals(CheckUpdatableResult.NOT_NEED, check("BHmini19HT"))
        } finally {
            // Clears the list even when an assertion fails, so later tests read the asset again.
            SpecialFirmUpdate.devices = null
        }
    }
}

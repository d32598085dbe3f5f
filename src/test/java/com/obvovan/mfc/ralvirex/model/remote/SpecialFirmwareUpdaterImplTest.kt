package com.obvovan.mfc.ralvirex.model.remote

import android.net.Network
import com.galbeza.bloomsdk.capability.BloomClient
import com.galbeza.bloomsdk.capability.Message2
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.data.device.SpecialFirmUpdate
import com.obvovan.mfc.ralvirex.extension.requiresSpecialUpdate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A listed model needs the special update until its firmware reaches the listed linkage version;
 * the models of the shipped list count as special.
 */
@RunWith(RobolectricTestRunner::class)
class SpecialFirmwareUpdaterImplTest {
    @Test
    fun theListedVersionIsComparedWithThePrintersFirmware() {
        SpecialFirmUpdate.devices = arrayOf(SpecialFirmUpdate.SpecialFirmUpdateDeviceInfo().apply { name = "MFC-X"; linkage = "1.30" })
        val printer = Device(emptyArray(), object : BloomClient {
            override var network: Network? = null
            override val host = "127.0.0.1"
            override suspend fun fetch(oids: Array<String>, timeout: Long?, cb: (Message2) -> Unit) = Unit
            override suspend fun runBatch(pairs: Array<Pair<String, Any?>>, cb: (Message2) -> Unit) = Unit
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
        SpecialFirmUpdate.devices = null
        val printer = Device(emptyArray(), object : BloomClient {
            override var network: Network? = null
            override val host = "127.0.0.1"
            override suspend fun fetch(oids: Array<String>, timeout: Long?, cb: (Message2) -> Unit) = Unit
            override suspend fun runBatch(pairs: Array<Pair<String, Any?>>, cb: (Message2) -> Unit) = Unit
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
}

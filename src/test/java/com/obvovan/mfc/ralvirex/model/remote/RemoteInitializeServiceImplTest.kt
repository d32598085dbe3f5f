package com.obvovan.mfc.ralvirex.model.remote

import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.LinkToWhoseType
import com.galbeza.bloomsdk.remote.RemoteFunction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.RobolectricTestRunner

/**
 * Without an account (service) token the link state of the selected printer is not asked of the
 * server: a printer that holds its own online-function token counts as UNKNOWN, one without as
 * NONE, and neither is ready; a token saved under the old environment marker is dropped.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteInitializeServiceImplTest {
    private fun printer(serial: String, apiToken: String?) =
        Device(arrayOf(RemoteFunction().apply { token = apiToken }), SnmpClient(null, "127.0.0.1")).apply { serialNumber = serial }

    private val saved = HashMap<String, String>()

    private fun select(device: Device) = loadKoinModules(selectedPrinterModule(device, saved))

    @Test
    fun withoutAnAccountTokenAPrinterIsNeverLinkedAndItsStateComesFromItsOwnToken() {
        select(printer("SN-LINKED", "api-1"))
        val service = RemoteInitializeServiceImpl()
        runBlocking { service.updateServiceStatus(true) }
        assertFalse(service.isRegistering)
        assertFalse(service.isReady)
        assertEquals(LinkToWhoseType.UNKNOWN, service.serviceLinkState["SN-LINKED"]?.linkToWhose)

        select(printer("SN-NEW", null))
        val next = RemoteInitializeServiceImpl()
        runBlocking { next.updateServiceStatus(true) }
        assertEquals(LinkToWhoseType.NONE, next.serviceLinkState["SN-NEW"]?.linkToWhose)
        assertEquals(mapOf("SN-LINKED" to false, "SN-NEW" to false), next.getSettings().toMap())

        next.setServiceToken("account-1")
        assertEquals("account-1", next.serviceId)
        saved["RemoteInitializeServiceImpl.keyServiceTokenEnv"] = "t"
        assertEquals("", next.serviceId)
        assertFalse(next.isRegistering)
    }
}

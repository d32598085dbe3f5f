package com.obvovan.mfc.ralvirex.model.remote

import app.ui.observe.Observer
import app.ui.observe.ObserverHandle
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceStore
import com.galbeza.bloomsdk.remote.LinkToWhoseType
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.RegionInfo
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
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

    private fun select(device: Device) = loadKoinModules(module {
        single<DeviceStore> {
            object : DeviceStore {
                override fun put(key: String, value: String) { saved[key] = value }
                override fun get(key: String) = saved[key]
                override fun remove(key: String) { saved.remove(key) }
            }
        }
        single<DeviceRegistry> {
            object : DeviceRegistry {
                override fun addDevice(device: Device) {}
                override fun removeDevice(device: Device) {}
                override fun updateDevice(device: Device) {}
                override fun getDevices(): Array<Device> = arrayOf(device)
                override fun connectDevice(device: Device) {}
                override fun getSelected(): Device = device
                override fun addObserver(observer: ObserverHandle) {}
                override fun removeObserver(observer: ObserverHandle) {}
            }
        }
        single<ItemSelection> {
            object : ItemSelection {
                override fun setCurrent(regionInfo: RegionInfo) {}
                override fun getItems(): List<RegionInfo> = emptyList()
                override fun getCurrent(): RegionInfo? = null
                override fun hasItems() = false
                override fun addObserver(observer: ObserverHandle) {}
                override fun removeObserver(observer: ObserverHandle) {}
                override fun addObserver(observer: Observer) {}
                override fun removeObserver(observer: Observer) {}
            }
        }
    })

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

/*
 * Builds a Koin module of three singletons that a test loads with loadKoinModules, so code that
 * asks Koin for these interfaces gets these objects instead of the app's. The device store writes
 * straight into the caller's map, so a test that passes its own map can read keys the code under
 * test writes, or plant keys for it to find, as RemoteInitializeServiceImplTest does. The registry
 * reports the given device as its only device and as the selected one.
 */
package com.obvovan.mfc.ralvirex.model.remote

import app.ui.observe.Observer
import app.ui.observe.ObserverHandle
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceStore
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.RegionInfo
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The definitions the remote services' tests share: [device] as the only and selected printer, a
 * device store kept in [saved] (the Android key store is not in Robolectric) and no region.
 */
internal fun selectedPrinterModule(device: Device, saved: MutableMap<String, String> = HashMap()): Module = module {
    // Each call works on saved at once; the default argument makes a new HashMap for every call of
    // this function, so nothing carries over between modules unless the caller passes the same
    // map.
    single<DeviceStore> {
        object : DeviceStore {
            override fun put(key: String, value: String) { saved[key] = value }
            override fun get(key: String) = saved[key]
            override fun remove(key: String) { saved.remove(key) }
        }
    }
    // Adding, removing, updating, connecting and observers all do nothing, so the selected device
    // cannot change after the module is loaded.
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
    // There are no items and none is current, and setCurrent is ignored.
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
}

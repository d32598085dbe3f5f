/*
 * Stores a boolean flag per device and CountType in PreferenceStore, under a key made of the count
 * type's value, a dot and the device serial number. Recording a count sets its flag to true.
 * Licence answers set their own flags to whether they were granted. A device removed from the
 * observed devices list has every flag cleared to false, and a missing flag reads as false.
 */
package com.obvovan.mfc.ralvirex.model.data

import app.ui.observe.DeviceEvent
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import app.ui.observe.ListChangeListener
import com.obvovan.mfc.ralvirex.util.AppGlobals
import com.obvovan.mfc.ralvirex.util.LicenseDocument
import org.koin.core.context.GlobalContext

class DeviceCountTrackerImpl : DeviceCountTracker, ListChangeListener {

    override fun recordCount(device: Device, countType: CountType) {
        val key = "${countType.value}.${device.serialNumber}"

        GlobalContext.get().get<PreferenceStore>().putBoolean(key, true)
    }

    override fun isCountLimited(device: Device, countType: CountType): Boolean {
        val key = "${countType.value}.${device.serialNumber}"

        return GlobalContext.get().get<PreferenceStore>().getBoolean(key, null) ?: false
    }

    /**
     * Records [countType] for the device, and each licence answer given with it under its
     * document's count type: true when granted, false when denied.
     */
    override fun incrementCount(countType: CountType, answers: Map<*, *>?, device: Device) {
        recordCount(device, countType)
        // With null answers only countType itself is recorded, and entries whose key is not a
        // LicenseDocument are skipped.
        answers?.forEach { (document, result) ->
            if (document is LicenseDocument) {
                val key = "${AppGlobals.toCountType(document).value}.${device.serialNumber}"
                // Any result other than LMSResult.GRANTED, including null, stores false.
                GlobalContext.get().get<PreferenceStore>().putBoolean(key, result == LMSResult.GRANTED)
            }
        }
    }

    override fun onListChanged(
        store: DeviceEvent,
        key: String,
        type: ListEventType,
        value: Any
    ) {
        when (key) {
            "devices" -> when (type) {
                ListEventType.REMOVE -> {
                    (value as? Device)?.also { device ->
                        for (countType in CountType.values()) {
                            val countKey = "${countType.value}.${device.serialNumber}"
                            // Writes false rather than removing the key, so isCountLimited returns
                            // false for this serial afterwards.
                            GlobalContext.get().get<PreferenceStore>().putBoolean(countKey, false)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun onPropertyChanged(store: DeviceEvent, key: String) {
    }
}

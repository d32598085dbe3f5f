package com.obvovan.mfc.ralvirex.model.data

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import app.ui.observe.DeviceEvent
import app.ui.observe.ListChangeListener

import org.koin.core.context.GlobalContext

class CounterImpl: Counter, ListChangeListener {
    /**
     * Observes the device registry so that removing a device resets its flags.
     */
    init {
        val registry = GlobalContext.get().scopeRegistry.rootScope.get<DeviceRegistry>()
        registry.addObserver(this)
    }

    override fun opened(device: Device, countType: CountType) {
        // For example "ThankYou.<serial>"; devices with the same serial number share flags.
        val key = "${countType.value}.${device.serialNumber}"
        GlobalContext.get().scopeRegistry.rootScope.get<Config>().write(key,true)
    }

    override fun isOpened(device: Device, countType: CountType): Boolean {
        val key = "${countType.value}.${device.serialNumber}"
        // A key that was never written reads as not opened.
        return GlobalContext.get().scopeRegistry.rootScope.get<Config>().readBoolean(key)  ?: false
    }

    override fun onPropertyChanged(sender: DeviceEvent, name: String) {
    }

    override fun onListChanged(sender: DeviceEvent, name: String, event: ListEventType, value: Any) {
        when(name){
            "devices"->{
                when(event){
                    ListEventType.REMOVE -> {
                        // Values that are not a Device are ignored.
                        val device = value as? Device
                        device?.let {
                            CountType.values().forEach{
                                val key = "${it.value}.${device.serialNumber}"
                                // Writes false rather than removing the key, so it stays stored;
                                // isOpened answers false either way.
                                GlobalContext.get().scopeRegistry.rootScope.get<Config>().write(key, false)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}

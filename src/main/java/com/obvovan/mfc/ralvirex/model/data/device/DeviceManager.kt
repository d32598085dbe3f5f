/*
 * Keeps the list of known devices and the selected one, saves them as JSON files in the device
 * directory, and tells observers and listeners about changes. The constructor registers with the
 * network provider and the region selection, reloads devices.json and each per-device file, gives
 * every connector its network, and attaches to the process lifecycle. Mutating methods change the
 * list and the selection under one ReentrantLock and write everything back through saveDevices.
 * They send the "devices" and "current" property notifications once the lock is released. Network
 * and region changes arriving through the observer callbacks are applied to every device, and
 * ON_PAUSE saves again. Every collaborator is looked up in the Koin global context, so Koin must
 * be started before construction.
 */
package com.obvovan.mfc.ralvirex.model.data.device

import app.ui.observe.DeviceEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galbeza.bloomsdk.device.FunctionOrderComparator
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.toDeviceData
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import com.obvovan.mfc.ralvirex.model.process.ProcessLifecycleRegistrar
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.util.FileSerializer
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import com.obvovan.mfc.ralvirex.model.network.NetworkProvider
import com.obvovan.mfc.ralvirex.model.observable.Observable
import com.obvovan.mfc.ralvirex.model.observable.Observer
import app.ui.observe.ObserverHandle
import org.koin.core.context.GlobalContext
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Manages a list of connected devices and the selected device.
 */
class DeviceManager : ObservableStore(onMainThread = true), ObserverHandle, LifecycleEventObserver, DeviceRegistry, LifecycleObserver, Observer {
    /**
     * The manager observes this provider and asks it for each device's network in updateNetworks.
     */
    private val networkManager: NetworkProvider = GlobalContext.get().get()
    /**
     * When a "currentRegion" change arrives, its current region code is pushed into every device.
     */
    private val regionSettings: ItemSelection = GlobalContext.get().get()
    /**
     * This index file holds the selected serial and the ordered serial list; each device is
     * written to <serialNumber>.json in the same directory.
     */
    private val devicesFileName: String = "devices.json"
    /**
     * Guards devices and currentDevice; saveDevices does not take it, so callers hold it while
     * saving.
     */
    private val lock = ReentrantLock()
    /**
     * This order is the order written to the ids array, and so the order restored at startup.
     */
    private val devices = ArrayList<Device>()
    /**
     * Never null: an EmptyDevice stands for "nothing selected", both at first and when loading
     * finds no matching serial.
     */
    private var currentDevice: Device = EmptyDevice()

    /**
     * The JSON shape of devices.json, e.g. {"current":"A1","ids":["A1","B2"]} for two devices with
     * A1 selected.
     */
    class DevicesFile(@SerializedName("current") val current: String, @SerializedName("ids") val ids: Array<String>)

    init {
        networkManager.addObserver(this)
        regionSettings.addObserver(this)

        // Get the stored device list
        lock.withLock {
            // Any read or parse failure is printed and swallowed, keeping whatever devices were
            // loaded before it.
            try {
                val dir = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.DEVICE)
                val file = File(dir, devicesFileName)
                if (file.exists()) {
                    val devicesFile = SerializeUtil.gson().fromJson(file.readText(), DevicesFile::class.java)
                    // Serials whose file is missing, or whose content parses to null, are skipped,
                    // so the list can come back shorter than ids.
                    devicesFile.ids.forEach {
                        val deviceFile = File(dir, "$it.json")
                        if (deviceFile.exists()) {
                            val json = deviceFile.readText()
                            val config = SerializeUtil.parseDeviceFunctions(json)
                            if(config != null)
                                devices.add(config.toDevice())
                        }
                    }
                    // The selection is restored by serial match; if the stored serial isn't among
                    // the loaded devices, EmptyDevice is kept.
                    currentDevice = devices.find { it.serialNumber == devicesFile.current } ?: EmptyDevice()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Runs after loading so that the restored connectors receive the provider's networks.
        updateNetworks()

        GlobalContext.get().get<ProcessLifecycleRegistrar>().attachObserver(this)
    }

    /**
     * Returns a snapshot array so callers can iterate without holding the lock.
     */
    override fun getDevices(): Array<Device> = lock.withLock { devices.toTypedArray() }

    override fun getSelected(): Device = lock.withLock { currentDevice }

    /**
     * Inserts or replaces by serial: any entry with the same serial is dropped and the new one
     * appended, so [A, B] plus a new A gives [B, A].
     */
    override fun connectDevice(device: Device) {
        var selectedChanged = false
        lock.withLock {
            devices.removeAll { it.serialNumber == device.serialNumber }
            devices.add(device)
            // The selected object is swapped only when it has the same serial; this method never
            // selects a device by itself.
            if (currentDevice.serialNumber == device.serialNumber) {
                currentDevice = device
                selectedChanged = true
            }
            saveDevices()

            // The key is the prefix with the serial appended directly; it stores hasFeature, and
            // addDevice removes the same key.
            GlobalContext.get().get<PreferenceStore>().putBoolean("setup.check_is_simplinter_device${device.serialNumber}", device.hasFeature)
        }

        notifyObservers("devices")
        if (selectedChanged) {
            notifyObservers("current")
        }

        // ADD is reported even when the call replaced an existing entry.
        notifyListeners("devices", ListEventType.ADD, device)
    }

    /**
     * Selects the given device, which must be in the list by equals unless it is an EmptyDevice;
     * otherwise IllegalArgumentException is thrown.
     */
    override fun removeDevice(device: Device) {
        var selectedChanged = false
        lock.withLock {
            if (!devices.contains(device) && device !is EmptyDevice
            ) throw IllegalArgumentException("Parameter device is not contained in devices")

            currentDevice = device;
            saveDevices()

            // Always true here, so "current" is sent on every successful call, even for the device
            // already selected; "devices" is never sent.
            selectedChanged = true
        }

        if (selectedChanged) {
            notifyObservers("current")
        }
    }

    /**
     * Drops the device by equals and clears the selection if it was this device. It then saves,
     * deletes the device file and the preference key, and asks RemoteInitializeService to remove
     * it.
     */
    override fun addDevice(device: Device) {
        // Read before locking and compared afterwards to decide whether "current" is sent.
        val previousDevice = currentDevice
        lock.withLock {
            devices.remove(device)
            if (currentDevice == device) {
                currentDevice = EmptyDevice()
            }
            saveDevices()
            // Runs inside the lock, so its REMOVE list event comes before the "devices"
            // notification below.
            deleteDeviceFile(device)
            GlobalContext.get().get<RemoteInitializeService>().removeDevice(device)
            GlobalContext.get().get<PreferenceStore>().remove("setup.check_is_simplinter_device${device.serialNumber}")
        }

        notifyObservers("devices")
        if (previousDevice != currentDevice) {
            notifyObservers("current")
        }
    }

    /**
     * Replaces the entry with the same serial in place, keeping its position. An unknown serial
     * gives index -1 and is not added, yet the list is still saved and observers are notified.
     */
    override fun updateDevice(device: Device) {
        var selectedChanged = false

        lock.withLock {
            val index = devices.indexOfFirst { it.serialNumber == device.serialNumber }
            if (index in devices.indices) {
                devices[index] = device;
            }
            if (currentDevice.serialNumber == device.serialNumber) {
                currentDevice = device
                selectedChanged = true
            }
            saveDevices()
        }

        notifyObservers("devices")
        if (selectedChanged) {
            notifyObservers("current")
        }

        notifyListeners("devices", ListEventType.UPDATE, device)
    }

    /**
     * Any name other than these two is ignored.
     */
    override fun onPropertyChanged(store: DeviceEvent, name: String) {
        when (name) {
            "currentNetwork" -> updateNetworks()
            "currentRegion" -> {
                // Each device's remote function gets the new region code, then everything is
                // saved.
                lock.withLock {
                    devices.forEach {
                        it.getRemoteFunction().setRegion(regionSettings.current.code)
                    }
                    saveDevices()
                }
            }
        }
    }

    // The network provider reports "currentNetwork" through the other observer interface.
    override fun propertyChanged(sender: Observable, name: String) = onPropertyChanged(this, name)

    /**
     * Only ON_PAUSE acts, saving under the lock; other events are ignored.
     */
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> lock.withLock { saveDevices() }
            else -> {}
        }
    }
    /**
     * Takes the lock itself; since it is reentrant, calling from a locked section is allowed.
     */
    fun updateNetworks() {
        lock.withLock {
            // When network manager notifies changes, ensure that
            // the network of the connector is the one expected
            devices.forEach {
                val network = networkManager.getNetwork(it)
                it.connector.network = network
            }
        }
    }

    /**
     * Files of devices no longer listed are left on disk; deleteDeviceFile is what removes them.
     */
    fun saveDevices() {
        val dir = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.DEVICE)

        val serialNumbers = devices.map { it.serialNumber }

        File(dir, devicesFileName).writeText(
            SerializeUtil.toJson(
                DevicesFile(
                    currentDevice.serialNumber,
                    serialNumbers.toTypedArray()
                )
            )
        )

        // Each save rewrites every device file with a fresh Gson that skips fields flagged by the
        // exclusion strategy and writes File fields through FileSerializer.
        devices.forEach {
            val deviceFile = File(dir, "${it.serialNumber}.json")
            val device = it.toDeviceData()
            val json = GsonBuilder()
                .addSerializationExclusionStrategy(SerializeUtil.AnnotatedFieldExclusionStrategy())
                .registerTypeAdapter(File::class.java, FileSerializer())
                .create()
                .toJson(device)
            deviceFile.writeText(json)
        }
    }

    /**
     * Besides deleting <serialNumber>.json, this calls onDeviceAdded on each function of a valid
     * device and fires a REMOVE list event.
     */
    fun deleteDeviceFile(device: Device) {
        if (device.valid)
            // Only a valid device notifies its functions, and they are notified in
            // descending priority order; added clears a function (see Function).
            device.functions.sortedWith(FunctionOrderComparator().reversed()).forEach {
                it.onDeviceAdded(device)
            }

        val dir = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.DEVICE)
        val deviceFile = File(dir, "${device.serialNumber}.json")

        if (deviceFile.exists())
        {
            // A failed delete is printed and ignored; the REMOVE event still fires.
            try {
                deviceFile.delete()
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        notifyListeners("devices", ListEventType.REMOVE, device)
    }
}

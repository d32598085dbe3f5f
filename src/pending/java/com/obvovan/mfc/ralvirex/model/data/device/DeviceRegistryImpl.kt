/*
 * Keeps the known devices and the selected one in memory, and saves them as a devices.json index
 * plus one file per device in the DEVICE directory. Construction loads that state, subscribes to
 * the network and region monitors, and registers for lifecycle events. Changes go through lock2:
 * each one edits the list, saves it, and then notifies observers with "devices", "current" or list
 * events. Network, region and pause callbacks push settings to each device or save again. Reads
 * return snapshots taken under the same lock.
 */
package com.obvovan.mfc.ralvirex.model.data.device

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.k_2
import androidx.lifecycle.l_2
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.FunctionComparator
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.toDeviceData
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.observable.BaseObservable
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import com.obvovan.mfc.ralvirex.model.observable.Observable
import com.obvovan.mfc.ralvirex.model.observable.Observer
import com.obvovan.mfc.ralvirex.model.process.LifecycleProcess
import com.obvovan.mfc.ralvirex.util.FileSerializer
import com.obvovan.mfc.ralvirex.util.JsonUtil
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import network.NetworkMonitor
import org.koin.core.context.GlobalContext
import service.DirectoryProvider
import service.RegionMonitor

class DeviceRegistryImpl : BaseObservable(),
    Observer,
    l_2,
    DeviceManager,
    k_2
{
    // Guarded by lock2. Entries are matched by id in register and updateDevice, but by equality in
    // removeDevice and setCurrentDevice.
    private val devices: ArrayList<Device> = arrayListOf<Device>()
    // NullDevice stands for "no selection", so this field is never null.
    private var currentDevice: Device = NullDevice()

    // Both monitors are resolved from Koin when the object is built, so Koin must already be
    // started.
    private val networkMonitor: NetworkMonitor = GlobalContext.get().get()
    private val regionMonitor: RegionMonitor = GlobalContext.get().get()

    private val devicesFileName = "devices.json"

    // The persisted index: current is the selected device's id, and ids gives the load order of
    // the per-device files.
    class StoredDeviceList(
        @SerializedName("current") val current: String,
        @SerializedName("ids") val ids: Array<String>
    )

    // This lock is reentrant, which lets the init block call getDevices and lets removeDevice call
    // deleteDeviceFile while the lock is already held.
    private val lock2 = ReentrantLock()

    init {
        networkMonitor.addObserver(this)
        regionMonitor.addObserver(this)

        lock2.lock()
        try {
            val root = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.DEVICE)
            val deviceList = File(root, devicesFileName)

            if (deviceList.exists()) {
                val storedDeviceList =
                    JsonUtil.gson().fromJson(deviceList.readText(), StoredDeviceList::class.java)

                // An id whose file is missing, or whose data fails to parse, is skipped, so the
                // loaded list can be shorter than ids.
                for (id in storedDeviceList.ids) {
                    val file = File(root, "$id.json")

                    if (!file.exists()) {
                        continue
                    }
                    val data = JsonUtil.parseDeviceData(file.readText()) ?: continue
                    this.devices.add(data.toDevice())
                }

                // If the stored current id does not match a loaded device, the selection falls
                // back to NullDevice.
                currentDevice =
                    getDevices().find { it.id == storedDeviceList.current } ?: NullDevice()
            }

        } catch (ex: Exception) {
            // A failure part way through keeps whatever devices were loaded before it.
            ex.printStackTrace()

        } finally {
            lock2.unlock()
        }

        /**
         * This runs after the lock is released, so loaded devices get their network before any
         * observer call.
         */
        updateNetworks()
        GlobalContext.get().get<LifecycleProcess>().addLifecycleObserver(this)
    }

    override fun setCurrentDevice(device: Device) {
        lock2.lock()
        try {
            // NullDevice is always accepted, so a caller can clear the selection this way.
            if (!this.devices.contains(device) && device !is NullDevice) {
                throw IllegalArgumentException("Parameter device is not contained in devices")
            }
            this.currentDevice = device
            saveDevices()

        } finally {
            lock2.unlock()
        }
        // Observers are notified after unlocking, so their callbacks do not run while lock2 is
        // held.
        notifyObservers("current")
    }

    override fun getCurrentDevice(): Device = lock2.withLock {
        currentDevice
    }

    fun deleteDeviceFile(device: Device) {
        // Functions are closed in FunctionComparator order before the device file is removed.
        if (device.isOpened) {
            for (e in device.functions.sortedWith(FunctionComparator())) {
                e.close(device)
            }
        }

        val root = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.DEVICE)
        val file = File(root, "${device.id}.json")

        if (file.exists()) {
            try {
                file.delete()

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // This fires even when no file existed or deletion threw. Called from removeDevice, it
        // runs while lock2 is held.
        notifyEvent("devices", ListEventType.REMOVE, device)
    }

    // This takes no lock itself, so callers hold lock2. Every call rewrites the index and every
    // device file, not only the changed one.
    fun saveDevices() {
        val root = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.DEVICE)
        val deviceList = StoredDeviceList(
            currentDevice.id, devices.map {
                it.id
            }.toTypedArray()
        )

        File(root, devicesFileName).writeText(JsonUtil.toJson(deviceList))

        for (device in devices) {
            val file = File(root, "${device.id}.json")

            // Each device file uses a fresh Gson that applies JsonUtil's exclusion strategy and
            // writes File fields through FileSerializer.
            file.writeText(
                GsonBuilder()
                    .addSerializationExclusionStrategy(JsonUtil.SerializationExclusionStrategy())
                    .registerTypeAdapter(File::class.java, FileSerializer())
                    .create()
                    .toJson(device.toDeviceData())
            )
        }
    }

    fun updateNetworks() = lock2.withLock {
        for (device in devices) {
            device.connector.setNetwork(networkMonitor.networkFor(device))
        }
    }

    // Only "currentNetwork" and "currentRegion" are handled; other property names are ignored.
    override fun onSettingChanged(sender: Observable, propertyName: String?) {
        if (propertyName == "currentNetwork") {
            updateNetworks()
        } else if (propertyName == "currentRegion") {
            lock2.withLock {
                for (device in devices) {
                    // Each device's remote function gets the new region code, and the result is
                    // then saved.
                    device.getRemoteFunction().setRegion(regionMonitor.currentRegion().code)
                }
                saveDevices()
            }
        }
    }

    override fun register(device: Device) {
        var changedCurrent = false

        lock2.withLock {
            // Any entry with the same id is replaced and moved to the end, so [A, B, C] becomes
            // [A, C, B'] when B' is registered.
            devices.removeAll {
                it.id == device.id
            }
            devices.add(device)

            // If the current device is re-registered, the selection points at the new instance and
            // "current" is sent too.
            if (currentDevice.id == device.id) {
                currentDevice = device
                changedCurrent = true
            }
            saveDevices()
        }

        notifyObservers("devices")

        if (changedCurrent) {
            notifyObservers("current")
        }
        notifyEvent("devices", ListEventType.ADD, device)
    }

    override fun removeDevice(device: Device) {
        // This is read before the lock so it can be compared with the selection afterwards to
        // decide whether to send "current".
        val prevCurrent = currentDevice

        lock2.withLock {
            devices.remove(device)

            if (currentDevice == device) {
                currentDevice = NullDevice()
            }
            saveDevices()

            deleteDeviceFile(device) // notifyEvent("devices", ListEventType.REMOVE, device) が呼ばれる
        }

        notifyObservers("devices")

        if (prevCurrent != currentDevice) {
            notifyObservers("current")
        }
    }

    override fun updateDevice(device: Device) {
        var changedCurrent = false

        lock2.withLock {
            val index = devices.indexOfFirst { it.id == device.id }

            // An unknown id leaves the list unchanged, but the data is still saved and UPDATE is
            // still sent.
            if (index >= 0) {
                devices[index] = device
            }

            if (currentDevice.id == device.id) {
                currentDevice = device
                changedCurrent = true
            }
            saveDevices()
        }

        notifyObservers("devices")

        if (changedCurrent) {
            notifyObservers("current")
        }
        notifyEvent("devices", ListEventType.UPDATE, device)
    }

    // Saving on ON_PAUSE stores the state each time the process goes to the background; other
    // events are ignored.
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                lock2.withLock {
                    saveDevices()
                }
            }

            else -> {
            }
        }
    }

    // This returns a new array, so later changes to the registry do not affect a caller's copy.
    override fun getDevices(): Array<Device> = lock2.withLock {
        devices.toTypedArray()
    }
}

/*
 * Keeps the home badge flags in step with device, status and scan-result events and persists them.
 * Each change goes through setFlags, which stores the bits in preferences and notifies observers
 * with "current". Device-down and update bits are recomputed from every registered device except
 * the selected one. The not-downloaded bit is set when a scan result is added in that state and
 * cleared by refresh. reset restores the flags from preferences without notifying.
 */
package com.obvovan.mfc.ralvirex.model.home

import app.ui.observe.DeviceEvent
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import app.ui.observe.ListChangeListener
import com.galbeza.bloomsdk.status.MachineStatus
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import com.obvovan.mfc.ralvirex.model.scan.ScanResult2
import com.obvovan.mfc.ralvirex.model.scan.ScanResultState
import com.obvovan.mfc.ralvirex.model.scan.ScanSessionView
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import org.koin.core.context.GlobalContext

class HomeBadgeViewModel : ObservableStore(), HomeController, ListChangeListener {
    /**
     * Preference key under which the flag bits are persisted.
     */
    private val badgeFlagKey = "${HomeBadgeViewModel::class.java.simpleName}.BadgeFlag"

    /**
     * Dependencies are resolved from the global Koin context at construction, so Koin must be
     * started before this view model is created.
     */
    private val preferences: PreferenceStore = GlobalContext.get().get()

    private val deviceRepository: DeviceRegistry = GlobalContext.get().get()
    private val statusWatcher: StatusWatcher = GlobalContext.get().get()

    private val scanResultRepository: ScanSessionView = GlobalContext.get().get()

    var flags = BadgeFlags.NONE
        private set

    override fun getState() = flags

    /**
     * Any change to the device list, the selected device or the latest statuses recomputes the
     * device-based bits.
     */
    override fun onPropertyChanged(source: DeviceEvent, name: String) {
        when (source) {
            is DeviceRegistry -> {
                when (name) {
                    "current" -> {
                        refreshFlags()
                    }
                    "devices" -> {
                        refreshFlags()
                    }
                }
            }
            is StatusWatcher -> {
                when (name) {
                    "latestStatuses" -> {
                        refreshFlags()
                    }
                }
            }
        }
    }

    /**
     * Only additions to scanResults matter, and only results still NOT_DOWNLOADED set the bit;
     * removals never clear it here.
     */
    override fun onListChanged(source: DeviceEvent, name: String, type: ListEventType, value: Any) {
        when (source) {
            is ScanSessionView -> {
                if (name == "scanResults") {
                    when (type) {
                        ListEventType.ADD -> {
                            if (value is ScanResult2) {
                                if (value.state == ScanResultState.NOT_DOWNLOADED) {
                                    setFlags(BadgeFlags(flags.bits or BadgeFlags.NOT_DOWNLOADED.bits))
                                }
                            }
                        }
                        else -> { }
                    }
                }
            }
        }
    }

    /**
     * Registers for all three sources at construction, so events can arrive as soon as the object
     * exists.
     */
    init {
        deviceRepository.addObserver(this)

        statusWatcher.addObserver(this)

        scanResultRepository.addObserver(this)
    }

    /**
     * Clears only the NOT_DOWNLOADED bit; 0b1010 becomes 0b0010.
     */
    override fun refresh() {
        setFlags(BadgeFlags(flags.bits and BadgeFlags.NOT_DOWNLOADED.bits.inv()))
    }

    /**
     * Falls back to 0 when nothing has been stored yet.
     */
    override fun reset() {
        flags = BadgeFlags(preferences.getInteger(badgeFlagKey, null) ?: 0)
    }

    private fun setFlags(badgeFlags: BadgeFlags) {
        flags = badgeFlags
        preferences.putInteger(badgeFlags.bits, badgeFlagKey)
        notifyObservers("current")
    }

    /**
     * A device marks DOWN if its machine condition is DOWN, and marks an update if
     * existsFirmwareUpdate is true.
     */
    private fun refreshFlags() {
        val deviceSerials = deviceRepository.devices.map { device -> device.serialNumber }

        var hasDeviceDown = false
        var hasUpdateAvailable = false

        for (serialNumber in deviceSerials) {
            // The selected device is not counted
            if (serialNumber == deviceRepository.selected.serialNumber) continue

            // Devices without a known status are skipped.
            val status = statusWatcher.getStatus(serialNumber) ?: continue

            if (status.machineStatus?.condition == MachineStatus.Condition.DOWN) {
                hasDeviceDown = true
            }

            if (status.firmwareUpdateStatus.existsFirmwareUpdate == true) {
                hasUpdateAvailable = true
            }
        }

        // Each setFlags call persists and notifies, so one refresh notifies observers twice.
        if (hasDeviceDown) {
            setFlags(BadgeFlags(flags.bits or BadgeFlags.DEVICE_DOWN.bits))
        } else {
            setFlags(BadgeFlags(flags.bits and BadgeFlags.DEVICE_DOWN.bits.inv()))
        }

        if (hasUpdateAvailable) {
            setFlags(BadgeFlags(flags.bits or BadgeFlags.UPDATE_AVAILABLE.bits))
        } else {
            setFlags(BadgeFlags(flags.bits and BadgeFlags.UPDATE_AVAILABLE.bits.inv()))
        }
    }
}

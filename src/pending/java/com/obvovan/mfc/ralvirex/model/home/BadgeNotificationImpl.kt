/*
 * Keeps home badge flags in step with the device registry, machine statuses and scan results,
 * observing all three from construction. Each change goes through the current setter, which saves
 * the bits in Config and notifies "current". Until load() runs, current is EMPTY, and load()
 * restores saved bits without saving or notifying. Status changes recompute the machine-error and
 * firmware-update bits, new undownloaded scans add the scan bit, and the history calls clear their
 * bits.
 */
package com.obvovan.mfc.ralvirex.model.home

import com.galbeza.bloomsdk.status.MachineStatus
import com.obvovan.mfc.ralvirex.model.data.Config
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.observable.BaseObservable
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import com.obvovan.mfc.ralvirex.model.observable.ListObserver
import com.obvovan.mfc.ralvirex.model.observable.Observable
import com.obvovan.mfc.ralvirex.model.scan.ScanRepository
import com.obvovan.mfc.ralvirex.model.scan.ScanResult
import com.obvovan.mfc.ralvirex.model.scan.ScanResultState
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher

import org.koin.core.context.GlobalContext

class BadgeNotificationImpl : BaseObservable(), BadgeNotification, ListObserver {
    private val keyBadgeFlag = "${BadgeNotificationImpl::class.simpleName}.BadgeFlag"
    /**
     * These dependencies are resolved from the global Koin context when the object is built.
     */
    private val config = GlobalContext.get().get<Config>()
    private val registry = GlobalContext.get().get<DeviceRegistry>()
    private val status = GlobalContext.get().get<StatusWatcher>()
    private val scan = GlobalContext.get().get<ScanRepository>()
    private var _current = BadgeFlag.EMPTY
    override var current: BadgeFlag
        get() = _current
        set(value) {
            _current = value
            config.write(keyBadgeFlag, value.bits)
            notifyChanged("current")
        }

    init {
        registry.addObserver(this)
        status.addObserver(this)
        scan.addObserver(this)
    }

    override fun load() {
        // A missing saved value falls back to EMPTY; assigning _current directly skips both the
        // write and the notification.
        val bits = config.readInt(keyBadgeFlag) ?: BadgeFlag.EMPTY.bits
        _current = BadgeFlag(bits)
    }

    override fun printHistoryShown() {
        current -= BadgeFlag.PRINT_JOB_ERROR
    }

    override fun scanHistoryShown() {
        current -= BadgeFlag.NEW_SCAN
    }

    override fun propertyChanged(sender: Observable, name: String) {
        if (sender is DeviceRegistry && name == "current") {
            updateStatus()
        } else if (sender is DeviceRegistry && name == "devices") {
            updateStatus()
        } else if (sender is StatusWatcher && name == "latestStatuses") {
            updateStatus()
        }
    }

    override fun listPropertyChanged(sender: Observable, name: String, event: ListEventType, value: Any) {
        // Only an added scan result still NOT_DOWNLOADED sets NEW_SCAN; removals and other states
        // leave the flag alone.
        if (sender is ScanRepository && name == "scanResults" && event == ListEventType.ADD && value is ScanResult
            && value.state == ScanResultState.NOT_DOWNLOADED
        ) {
            current += BadgeFlag.NEW_SCAN
        }
    }

    private fun updateStatus() {
        var isDown = false
        var existFirmwareUpdate = false
        val serialNumbers = registry.devices.map { it.serialNumber }
        for (serialNumber in serialNumbers) {
            // The selected device is skipped, so only other registered devices raise badges;
            // devices without a cached status add nothing.
            if (serialNumber == registry.current.serialNumber) continue
            val s = status.getCachedStatus(serialNumber)

            if (s != null) {
                if (s.machineStatus?.condition == MachineStatus.Condition.DOWN) {
                    isDown = true
                }
                if (s.firmwareUpdateStatus.existsFirmwareUpdate == true) {
                    existFirmwareUpdate = true
                }
            }
        }

        // Both bits are assigned through the setter, so every recompute writes Config and notifies
        // twice even when nothing changes; e.g. another device DOWN with no update sets
        // MACHINE_ERROR and clears FIRMWARE_UPDATE, keeping other bits.
        if (isDown) {
            current += BadgeFlag.MACHINE_ERROR
        } else {
            current -= BadgeFlag.MACHINE_ERROR
        }
        if (existFirmwareUpdate) {
            current += BadgeFlag.FIRMWARE_UPDATE
        } else {
            current -= BadgeFlag.FIRMWARE_UPDATE
        }
    }
}

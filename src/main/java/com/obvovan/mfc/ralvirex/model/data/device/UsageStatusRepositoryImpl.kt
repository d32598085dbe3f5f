package com.obvovan.mfc.ralvirex.model.data.device

import app.ui.observe.DeviceEvent
import app.ui.observe.ObserverHandle
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.StatusFunction
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import org.koin.core.context.GlobalContext
import java.io.File
import java.util.Collections
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.roundToInt

/**
 * The usage of each registered device that the notification logs report (DeviceScores): the app's
 * uptime with the device (the time the status watcher kept polling it, read from the snapshots'
 * communicationUptime) and its page counter (the snapshots' usage counter), sampled when the device
 * is registered and again after each start, from which the monthly average is drawn. Entries
 * follow the registry (a device no longer registered loses its entry) and are saved in the status
 * directory as usageStatuses.json.
 */
class UsageStatusRepositoryImpl : DeviceScores, ObserverHandle {

    val statusRepository: StatusWatcher = GlobalContext.get().get()

    private val deviceRegistry: DeviceRegistry = GlobalContext.get().get()

    /** Serial numbers whose page count is taken from their next status snapshot that has one. */
    val pendingDevices: MutableList<String> = Collections.synchronizedList(ArrayList())

    private val lock = ReentrantLock()

    private var entries: MutableList<Entry> = ArrayList()

    /**
     * One device's usage: the first page count read and the latest (with their wall-clock times),
     * and the polled time in milliseconds.
     */
    class Entry(@SerializedName("serial") private val serial: String) {
        @SerializedName("firstPageCount") var firstPageCount: Int? = null
        @SerializedName("firstDate") var firstDate: Long? = null
        @SerializedName("pageCount") var pageCount: Int? = null
        @SerializedName("pageCountDate") var pageCountDate: Long? = null
        @SerializedName("uptime") var uptime: Long = 0L

        /** communicationUptime of the last snapshot seen; uptime clocks restart with the system, so it is not saved. */
        @Transient var lastCommunication: Long? = null

        fun getSerial() = serial
    }

    init {
        load()
        deviceRegistry.addObserver(this)
        statusRepository.addObserver(this)
        updateEntries(true)
    }

    /**
     * Adds an entry for each newly registered device (its first page count comes from a forced
     * status update) and drops those of devices no longer registered. At start, the devices
     * already known get a forced update too, and their count is taken from it when next read.
     */
    private fun updateEntries(starting: Boolean) {
        val devices = deviceRegistry.getDevices()
        val added = ArrayList<Device>()
        val known = ArrayList<Device>()
        lock.withLock {
            val removed = entries.removeAll { entry -> devices.none { it.serialNumber == entry.getSerial() } }
            devices.forEach {
                if (entry(it.serialNumber) != null) {
                    known.add(it)
                } else {
                    entries.add(Entry(it.serialNumber))
                    added.add(it)
                }
            }
            if (removed || added.isNotEmpty()) save()
        }
        // The SDK's status function has no usage-counter target here: the snapshot keeps the
        // counter it last held.
        added.forEach {
            statusRepository.startForceUpdating(it, listOf(StatusFunction.Target.MACHINE_STATUS), PageCountInitializer(this, it))
        }
        if (starting) {
            known.forEach {
                statusRepository.startForceUpdating(it, listOf(StatusFunction.Target.MACHINE_STATUS), PageCountForceListener(this, it))
            }
        }
    }

    override fun onPropertyChanged(sender: DeviceEvent, name: String) {
        if (sender is DeviceRegistry && name == "devices") {
            updateEntries(false)
        } else if (sender is StatusWatcher && name == "latestStatuses") {
            addUptime()
            takePendingPageCounts()
        }
    }

    /**
     * Adds the time between two snapshots of a device to its uptime. A gap above a minute (the
     * watcher's stale threshold) means the app was not polling in between, and counts nothing.
     */
    private fun addUptime() {
        val statuses = statusRepository.getStatuses()
        lock.withLock {
            var changed = false
            entries.forEach { entry ->
                val now = statuses[entry.getSerial()]?.communicationUptime ?: return@forEach
                val last = entry.lastCommunication
                if (last != null && now > last && now - last <= MAX_POLL_GAP_MS) {
                    val minutes = entry.uptime / MINUTE_MS
                    entry.uptime += now - last
                    changed = changed || entry.uptime / MINUTE_MS != minutes
                }
                entry.lastCommunication = now
            }
            if (changed) save()
        }
    }

    /** Records the page count of each pending device whose snapshot holds one; the others stay pending. */
    private fun takePendingPageCounts() {
        val statuses = statusRepository.getStatuses()
        synchronized(pendingDevices) { pendingDevices.toList() }.forEach { serial ->
            val count = statuses[serial]?.usageStatus?.parseInfoCounter() ?: return@forEach
            recordPageCount(serial, count)
            pendingDevices.remove(serial)
        }
    }

    fun setPageCount(device: Device, count: Int) {
        recordPageCount(device.serialNumber, count)
    }

    /** A count below the last one (the machine's counter was reset) starts the average again. */
    private fun recordPageCount(serial: String, count: Int) {
        lock.withLock {
            val entry = entry(serial) ?: return
            val now = System.currentTimeMillis()
            if (entry.firstPageCount == null || count < (entry.pageCount ?: count)) {
                entry.firstPageCount = count
                entry.firstDate = now
            }
            entry.pageCount = count
            entry.pageCountDate = now
            save()
        }
    }

    private fun entry(serial: String): Entry? = entries.find(DeviceSerialMatcher(serial))

    /** Pages counted since the first count read, or null when no count was read. */
    override fun getCost(device: Device): Int? = lock.withLock {
        entry(device.serialNumber)?.let { entry -> entry.pageCount?.let { it - (entry.firstPageCount ?: it) } }
    }

    /** The device's place (from 1) in the registry's list, or null when it is not registered. */
    override fun getRank(device: Device): Int? =
        deviceRegistry.getDevices().indexOfFirst { it.serialNumber == device.serialNumber }.takeIf { it >= 0 }?.plus(1)

    /** The ordinal of the device's current CommunicationStatus, or null when its status is not live. */
    override fun getSignal(device: Device): Int? =
        statusRepository.getStatuses()[device.serialNumber]?.communicationStatus?.ordinal

    /** Minutes the app has polled the device, or null when the device has no entry. */
    override fun getAppUptime(device: Device): Int? = lock.withLock {
        entry(device.serialNumber)?.let { (it.uptime / MINUTE_MS).toInt() }
    }

    /**
     * Pages per 30 days between the first and the latest count (rounded), or null when either is
     * missing or they are less than 30 days apart.
     */
    override fun getMonthlyAvgPageCount(device: Device): Int? {
        takePendingPageCounts()
        lock.withLock {
            val entry = entry(device.serialNumber) ?: return null
            val first = entry.firstPageCount ?: return null
            val last = entry.pageCount ?: return null
            val span = (entry.pageCountDate ?: return null) - (entry.firstDate ?: return null)
            if (span < MONTH_MS) return null
            return ((last - first).toDouble() * MONTH_MS / span).roundToInt()
        }
    }

    /** A missing file or a read or parse error keeps no entries. */
    private fun load() {
        lock.withLock {
            try {
                val directory = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.STATUS)
                val file = File(directory, FILE_NAME)
                if (file.exists()) {
                    val saved: MutableList<Entry>? = Gson().fromJson(file.readText(), object : TypeToken<ArrayList<Entry>>() {}.type)
                    entries = saved ?: ArrayList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Called with the lock held. */
    private fun save() {
        try {
            val directory = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.STATUS)
            File(directory, FILE_NAME).writeText(SerializeUtil.toJson(entries))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val FILE_NAME = "usageStatuses.json"
        private const val MINUTE_MS = 60 * 1000L
        private const val MAX_POLL_GAP_MS = 60 * 1000L
        private const val MONTH_MS = 30 * 24 * 60 * 60 * 1000L
    }
}

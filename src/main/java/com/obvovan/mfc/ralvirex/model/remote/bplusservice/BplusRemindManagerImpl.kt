/*
 * Decides whether a device should be shown a service reminder, and records per device how many
 * times it was shown and when, as JSON files in the online-service directory. The constructor
 * loads an index file of serial numbers and then one file per serial into an in-memory list, and
 * registers for device-registry and region-selection events. Removing a device or changing region
 * drops records and rewrites the files. isRemindRequired runs a chain of checks on the IO
 * dispatcher; resetRemind sets a per-instance session flag, bumps the count, stamps the time and
 * saves. listLock guards the list and remindLock guards the session flag.
 */
package com.obvovan.mfc.ralvirex.model.remote.bplusservice

import app.ui.observe.DeviceEvent
import app.utils.CommonUtils.Companion.hasAllRequiredFields
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.BocStatus
import com.galbeza.bloomsdk.remote.LinkToWhoseType
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.EnrolledService
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import com.obvovan.mfc.ralvirex.util.WiFiInterface
import com.google.gson.annotations.SerializedName
import logging.Logger
import app.ui.observe.ListChangeListener
import com.obvovan.mfc.ralvirex.util.toUpperUs
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * Shorthand so each check in isRemindRequired can reach the device's remote-function object as a
 * property.
 */
private val Device.remoteFunction get() = getRemoteFunction()

/**
 * Listens to both the device registry and the region selection, so both callbacks arrive through
 * the same ListChangeListener methods and are told apart by store type and name.
 */
internal class BplusRemindManagerImpl : BplusRemindService, ListChangeListener {
    // One persisted reminder record per printer serial; Gson writes it to "<serial>.json" using
    // the snake_case names below.
    class BplusRemindDevice(
        @SerializedName("serial_number") val serialNumber: String,
        @SerializedName("country") var country: String?
    ) {
        /**
         * Written into each file; it is always 1 here but still takes part in equals and hashCode.
         */
        @SerializedName("version")
        private val version: Int = 1

        /**
         * Count of reminders shown; isRemindRequired uses it to pick the wait interval and
         * resetRemind increments it.
         */
        @SerializedName("number_of_times")
        var numberOfTimes: Int = 0

        /**
         * Epoch seconds, not milliseconds, of the last reminder; 0 until resetRemind first runs.
         */
        @SerializedName("last_remind_date")
        var lastRemindDate: Long = 0

        /**
         * Value equality across every persisted field, including version and the nullable country.
         */
        override fun equals(other: Any?): Boolean {
            return (
                this === other
                    || (
                    other is BplusRemindDevice
                    && version == other.version
                    && serialNumber == other.serialNumber
                    && numberOfTimes == other.numberOfTimes
                    && lastRemindDate == other.lastRemindDate
                    && country == other.country
                )
            )
        }

        override fun toString(): String {
            return (
                "BplusRemindDevice(version=$version, serialNumber=$serialNumber, "
                    + "numberOfTimes=$numberOfTimes, lastDisplayDate=$lastRemindDate, "
                    + "country=$country)"
            )
        }

        /**
         * Folds the fields with the usual multiply-by-31 chain in the same order equals compares
         * them, so equal records hash equally.
         */
        override fun hashCode(): Int {
            val version = (
                31 * (31 * (version.hashCode() * 31 + serialNumber.hashCode())
                    + numberOfTimes)
                    + java.lang.Long.hashCode(lastRemindDate)
            )
            return 31 * version + (country?.hashCode() ?: 0)
        }
    }

    // Index file content listing which serials have a per-device file to load at startup.
    class BplusRemindConfig(@SerializedName("ids") val ids: Array<String>) {
        override fun toString() = "BplusRemindConfig(ids=${ids.contentToString()})"

        override fun equals(other: Any?): Boolean {
            if (this === other) { return true }
            return other is BplusRemindConfig
                && ids == other.ids
        }

        /**
         * Hashes the array contents rather than its identity.
         */
        override fun hashCode() = ids.contentHashCode()
    }

    // Guards reminderDevices during load, lookup, creation, removal and save.
    private val listLock = ReentrantLock()
    private val reminderDevices = ArrayList<BplusRemindDevice>()
    // Separate lock used only around the session-wide reminded flag.
    private val remindLock = ReentrantLock()
    private val deviceList: DeviceRegistry = GlobalContext.get().get()
    private val regionSettings: ItemSelection = GlobalContext.get().get()
    private val remoteSource: RemoteInitializeService = GlobalContext.get().get()
    private val enrollmentService: EnrolledService = GlobalContext.get().get()
    private val logger: Logger = GlobalContext.get().get()
    // Once true, isRemindRequired returns false for every device for the rest of this instance's
    // life.
    private var reminded: Boolean = false

    // Loading runs under listLock before the observers are added, so a removal event cannot touch
    // the list mid-load.
    init {
        listLock.withLock {
            try {
                val rootDir =
                    GlobalContext.get().get<DirectoryProvider>().getDirectory(
                        DirectoryType.ONLINE_SERVICE
                    )
                val file = File(rootDir, "bplusReminderConfig.json")
                if (file.exists()) {
                    val content = file.readText(Charsets.UTF_8)
                    // A malformed index or device file throws here or below; the catch keeps the
                    // records loaded so far and construction goes on.
                    val load = SerializeUtil.createGson().fromJson(content, BplusRemindConfig::class.java)
                    val iDs = load.ids
                    // Serials whose file is missing are skipped silently, so the list can be
                    // shorter than the index.
                    iDs.forEach {
                        val file = File(rootDir, "$it.json")
                        if (file.exists()) {
                            val content = file.readText(Charsets.UTF_8)
                            reminderDevices.add(
                                SerializeUtil.createGson().fromJson(content, BplusRemindDevice::class.java)
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Registered after loading so callbacks only ever see the loaded list.
        deviceList.addObserver(this)
        regionSettings.addObserver(this)
    }

    // Only a REMOVE on the registry's "devices" list with a Device value matters; the removed
    // serial's record is dropped and the files rewritten.
    override fun onListChanged(store: DeviceEvent, name: String, type: ListEventType, value: Any) {
        if (store is DeviceRegistry
            && value is Device
            && name == "devices"
            && type == ListEventType.REMOVE
        ) {
            try {
                removeDevice(value.serialNumber)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // On a region change, only the first record's country is compared. Example: first record "us",
    // new region "ca", so all records are cleared. A null country makes the safe call yield null,
    // the == false test fails, and nothing is removed.
    override fun onPropertyChanged(store: DeviceEvent, property: String) {
        if (store is ItemSelection
            && property == "currentRegion"
        ) {
            try {
                val firstOrNull = reminderDevices.firstOrNull()
                if (firstOrNull != null) {
                    if (firstOrNull.country?.equals(regionSettings.current.code, ignoreCase = true) == false) {
                        removeAllDevices()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Deletes every record with this serial, then saves outside the lock, since save takes
    // listLock itself.
    private fun removeDevice(serialNumber: String) {
        val message = "BplusRemindManagerImpl::removeDevice() sn=$serialNumber"
        logger.debug(message, null)

        listLock.withLock {
            reminderDevices.removeAll { it.serialNumber == serialNumber }
        }
        save()
    }

    private fun removeAllDevices() {
        logger.debug("BplusRemindManagerImpl::removeAllDevices()", null)
        listLock.withLock {
            reminderDevices.clear()
        }
        save()
    }

    // Creates and keeps a record if none exists, without saving it. Days are counted from
    // lastRemindDate, so a record never reminded counts from epoch zero.
    override fun getRemindInfo(device: Device): BplusRemindInfo {
        val device = findOrCreateDevice(device)

        val numberOfTimes = device.numberOfTimes
        val lastRemindDate = device.lastRemindDate
        val currentTimeSec = System.currentTimeMillis() / 1000
        val differenceTimeSec = currentTimeSec - lastRemindDate

        // Integer division floors. Example: 200000 seconds elapsed / 86400 = 2 days.
        val daysSince = differenceTimeSec / (24L * 60 * 60)
        return BplusRemindInfo(numberOfTimes, daysSince.toInt())
    }

    // Checks run in a fixed order and the first failing one returns false with a log line. Cheap
    // local checks come before the remote BOC and link queries.
    override suspend fun isRemindRequired(device: Device): Boolean = withContext(Dispatchers.IO) {
        logger.debug("BplusRemindManagerImpl::shouldRemind() start sn=${device.serialNumber}", null)
        // The region code is upper-cased before looking it up in usCountryArray; any region
        // outside it ends the check at once.
        if (!RegionUtil.usCountryArray.contains(regionSettings.current.code.toUpperUs())) {
            val message = "BplusRemindManagerImpl::shouldRemind() false: region not supported region=${regionSettings.current.code}"
            logger.debug(message, null)
            return@withContext false
        }

        if (device is EmptyDevice) {
            logger.debug("BplusRemindManagerImpl::shouldRemind() false: isEmptyDevice", null)
            return@withContext false
        }

        if (device.isP2pConnecting()) {
            logger.debug("BplusRemindManagerImpl::shouldRemind() false: isP2pDevice", null)
            return@withContext false
        }

        // An empty ESSID is treated as having no Wi-Fi connection.
        if (WiFiInterface.currentESSID.isEmpty()) {
            logger.debug("BplusRemindManagerImpl::shouldRemind() false: WiFi not connected", null)
            return@withContext false
        }

        // hasBplusService
        val bplusService = device.remoteFunction.serverConfig
        // The server config must exist and pass hasAllRequiredFields; the teaser-page URL is then
        // required to be non-empty as well.
        if (bplusService == null || !bplusService.hasAllRequiredFields()) {
            logger.debug("BplusRemindManagerImpl::shouldRemind() false: hasBplusService=false", null)
            return@withContext false
        }

        // hasBplusTeaserPage
        val capabilities = device.remoteFunction.serverConfig
        if (capabilities == null) {
            logger.debug("BplusRemindManagerImpl::shouldRemind() false: hasBplusTeaserPage=false", null)
            return@withContext false
        }
        val bplusTeaserPageUrl = capabilities.bplusTeaserPageUrl
        if (bplusTeaserPageUrl.isNullOrEmpty()) {
            logger.debug("BplusRemindManagerImpl::shouldRemind() false: hasBplusTeaserPage=false", null)
            return@withContext false
        }

        val setupService: SetupService = GlobalContext.get().get()
        // hasPendingDevice
        if (setupService.isSetupRunning()) {
            logger.debug("BplusRemindManagerImpl::shouldRemind() false: hasPendingDevice", null)
            return@withContext false
        }

        // Only the flag read is locked; the remaining checks run without holding remindLock.
        remindLock.withLock {
            // reminded
            if (reminded) {
                logger.debug("BplusRemindManagerImpl::shouldRemind() false: already reminded once in this session", null)
                return@withContext false
            }
        }

        // NumberOfTimes
        val bplusRemindDevice = findOrCreateDevice(device)
        // A device never reminded (count 0) passes straight through. Otherwise the wait is 7 days
        // unless the count is a multiple of 3, when it is 90 days. Example: after 1 or 2 reminders
        // wait 7 days, after 3 wait 90, after 4 wait 7.
        val display = if (bplusRemindDevice.numberOfTimes != 0) {
            val current = System.currentTimeMillis() / 1000
            val interval = if (bplusRemindDevice.numberOfTimes % 3 != 0) {
                7 * 24L * 60 * 60
            } else {
                90 * 24L * 60 * 60
            }
            // Strictly longer than the interval. Example: count 1, last 1000, now 1000 + 604800
            // gives 604800 < 604800, which is false; one second later it is true.
            interval < (current - bplusRemindDevice.lastRemindDate)
        } else {
            true
        }
        if (!display) {
            val message = ("BplusRemindManagerImpl::shouldRemind() false: interval not passed "
                + "numberOfTimes=${bplusRemindDevice.numberOfTimes} "
                + "lastDisplayDate=${bplusRemindDevice.lastRemindDate}")
            logger.debug(message, null)
            return@withContext false
        }

        // Get BOC status
        val bocStatus: BocStatus = device.remoteFunction.checkBocStatus()
        // NOT_REGISTERED returns true without the link check. REGISTERED returns false if
        // enrollment reports true, otherwise it falls through to the link check. FAILED returns
        // false.
        when (bocStatus) {
            BocStatus.NOT_REGISTERED -> {
                val message = "BplusRemindManagerImpl::shouldRemind() true: BOC not registered"
                logger.debug(message, null)
                return@withContext true
            }

            BocStatus.REGISTERED -> {
                // check enrolled
                val enrolled = enrollmentService.isBrotherPlusEnrolled() == true
                if (enrolled) {
                    val message = "BplusRemindManagerImpl::shouldRemind() false: already enrolled B+"
                    logger.debug(message, null)
                    return@withContext false
                }
            }

            BocStatus.FAILED -> {
                val message = "BplusRemindManagerImpl::shouldRemind() false: checkBocStatus failed"
                logger.debug(message, null)
                return@withContext false
            }
        }

        // Any exception from the link query is treated as a plain "no reminder" rather than being
        // passed up to the caller.
        val linkType: LinkToWhoseType = try {
            device.remoteFunction.getLinkStatus(remoteSource.serviceId, true)
        } catch (e: Exception) {
            val message = "BplusRemindManagerImpl::shouldRemind() false: getLinkStatus failed"
            logger.debug(message, null)
            return@withContext false
        }

        // Only an unlinked printer (NONE) or one linked to this user (ME) gets a reminder; any
        // other link owner does not.
        return@withContext when (linkType) {
            LinkToWhoseType.NONE,
            LinkToWhoseType.ME -> {
                val message = "BplusRemindManagerImpl::shouldRemind() true: linkToWhoseType=$linkType"
                logger.debug(message, null)
                true
            }

            else -> {
                val message = "BplusRemindManagerImpl::shouldRemind() false: linkToWhoseType=$linkType"
                logger.debug(message, null)
                false
            }
        }
    }

    // Called once a reminder has been shown: sets the session flag first, then updates and saves
    // the device record, creating it if it is missing.
    override fun resetRemind(device: Device) {
        remindLock.withLock {
            reminded = true
        }
        val bplusRemindDevice = reminderDevices.firstOrNull { it.serialNumber == device.serialNumber }
            ?: findOrCreateDevice(device)
        // The increment and timestamp are not done under listLock; save then persists the new
        // values.
        bplusRemindDevice.numberOfTimes += 1
        val currentTimeSec = System.currentTimeMillis() / 1000
        bplusRemindDevice.lastRemindDate = currentTimeSec
        save()
    }

    // The lookup and the add happen under one lock, so two callers cannot both create a record for
    // the same serial. A new record takes the region code current at creation time, which
    // onPropertyChanged later compares against.
    private fun findOrCreateDevice(device: Device): BplusRemindDevice {
        listLock.withLock {
            var bplusRemindDevice = reminderDevices.firstOrNull { it.serialNumber == device.serialNumber }
            if (bplusRemindDevice == null) {
                val regionSettings: ItemSelection = GlobalContext.get().get()
                bplusRemindDevice = BplusRemindDevice(
                    serialNumber = device.serialNumber,
                    country = regionSettings.current.code
                )
                reminderDevices.add(bplusRemindDevice)
            }
            return bplusRemindDevice
        }
    }

    // Rewrites the index and then every device file under listLock. Each write failure is logged,
    // and the remaining files are still written.
    private fun save() {
        val rootDir = GlobalContext.get().get<DirectoryProvider>().getDirectory(
            DirectoryType.ONLINE_SERVICE
        )
        // The directory is resolved outside the lock. The list is snapshotted under it, so the
        // index and device files come from the same state.
        listLock.withLock {
            val ids: Array<String> = reminderDevices
                .map { it.serialNumber }
                .toTypedArray()
            val config = BplusRemindConfig(ids)
            val file = File(rootDir, "bplusReminderConfig.json")
            try {
                file.writeText(SerializeUtil.toJson(config))
            } catch (e: Exception) {
                val message = "BplusRemindManagerImpl::save() failed to write config file: ${e.message}"
                logger.error(message, null)
                e.printStackTrace()
            }

            // Every record is rewritten on each save, not only the one that changed.
            reminderDevices.forEach {
                val file = File(rootDir, "${it.serialNumber}.json")
                try {
                    file.writeText(SerializeUtil.toJson(it))
                } catch (e: Exception) {
                    val message = "BplusRemindManagerImpl::save() failed to write device file for sn=${it.serialNumber}: ${e.message}"
                    logger.error(message, null)
                    e.printStackTrace()
                }
            }
        }
    }
}

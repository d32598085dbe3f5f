/*
 * Tracks, per device serial number, how often a supplies reminder has been shown and when, and
 * decides whether it should show now; the records are kept as JSON in the SUPPLY_SERVICE
 * directory. The constructor reads an index file of serial numbers, then one file per listed
 * serial, into an in-memory list guarded by listLock. getSupplies first adds missing records for
 * every registered device and saves them. It then runs checks on remote config, stored country,
 * subscription history, service enrollment, display count and quiet period before returning a
 * RemindInfo. setNotifyEnabled records a display or a dismissal, device removal events drop a
 * record, and all of these paths rewrite the files through saveRemindConfig.
 */
package com.obvovan.mfc.ralvirex.model.remote.suppliesservice

import app.ui.observe.DeviceEvent
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.RemoteServiceTypes
import com.galbeza.bloomsdk.status.StatusFunction
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import com.google.gson.annotations.SerializedName

import logging.Logger
import app.ui.observe.ListChangeListener
import app.utils.CommonUtils.Companion.hasAlternativeFields
import app.logging2.SettingsListener
import com.obvovan.mfc.ralvirex.model.remote.EnrolledService
import com.obvovan.mfc.ralvirex.util.toUpperUs

import java.io.File
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import org.koin.core.context.GlobalContext

/**
 * This class manages the reminder data and conditions for devices.
 * The data is saved as JSON files ending with “.json” in the SUPPLY_SERVICE directory.
 * [condition]
 * - Display Count: shown while the display count of the device is below 4.
 * - Quiet Period: 1 day  → 86400 sec
 *
 * [function]
 * - SuppliesService Checks whether to display the reminder.
 * - Returns the display condition.
 * [About Json data]
 * - Remindconfig will Store the serial numbers of the devices that have reminder information.
 * - RemindDevice saves the reminder information for each device.
 *
 */

internal class SuppliesRemindManager : SuppliesService, ListChangeListener {

    /**
     * Held while loading in init, in onListChanged, in the first pass of getSupplies and in
     * saveRemindConfig.
     */
    private val listLock = ReentrantLock()
    /**
     * Lookups use firstOrNull on serialNumber, so if a serial appears twice only the first record
     * is read or updated.
     */
    private val remindDevices = ArrayList<RemindDevice>()
    /**
     * Resolved from Koin's global context when the object is built, so Koin must already be
     * started by then.
     */
    private val deviceRepository: DeviceRegistry = GlobalContext.get().get()
    private val statusWatcher: StatusWatcher = GlobalContext.get().get()
    /**
     * Used only through eligibleCountries, to decide whether ECOPRO and CLOUD_MPS join the
     * enrollment check in getSupplies.
     */
    private val euCountries = listOf("AT","BE","BG","HR","CY","CZ","DK","EE","FI","FR","DE","GR","HU","IE","IT","LV","LT","LU","MT","NL","PL","PT","RO","SK","SI","ES","SE",
        "AL","AD","AM","AZ","BY","BA","GE","KZ","IS","LI","MK","MD","MC","ME","NO","RU","SM","RS","CH","TR","UA","GB","VA")
    private val eligibleCountries = euCountries
    /**
     * Used only through usCaCountries: a record whose stored country is outside this list never
     * gets a reminder from getSupplies.
     */
    private val northAmericaCountries = listOf("US","CA")
    private val usCaCountries = northAmericaCountries



    /**
     * An exception, such as from a malformed file, is printed and ends loading, keeping any
     * records added before it; a listed serial whose file is absent is skipped.
     */
    init {
        listLock.withLock {
            try {
                val directoryProvider: DirectoryProvider =
                    GlobalContext.get().get()
                val dir = directoryProvider.getDirectory(DirectoryType.SUPPLY_SERVICE)

                // Per-device files are read only for serials in this index, so an unlisted file is
                // ignored.
                val configFile = File(dir, "reminderConfig.json")
                if (configFile.exists()) {
                    val configJson = configFile.readText(Charsets.UTF_8)
                    val config =
                        SerializeUtil.createGson().fromJson(configJson, RemindConfig::class.java)

                    config.ids.forEach { id ->
                        val deviceFile = File(dir, "$id.json")
                        if (deviceFile.exists()) {
                            val deviceJson = deviceFile.readText(Charsets.UTF_8)
                            remindDevices.add(
                                SerializeUtil.createGson()
                                    .fromJson(deviceJson, RemindDevice::class.java)
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Registered after the load block, so removal events are handled against the loaded list.
        deviceRepository.addObserver(this)
    }

    override fun onListChanged(
        source: DeviceEvent,
        key: String,
        type: ListEventType,
        value: Any
    ) {
        // Only removals from the registry's "devices" list matter; any other source, value type,
        // key or event type returns at once.
        if (source !is DeviceRegistry) return
        if (value !is Device) return
        if (key != "devices" || type != ListEventType.REMOVE) return
        try {
            val serialNumber = value.serialNumber
            listLock.withLock {
                // Drops every record with the serial; the rewritten index no longer lists it, so
                // its file is not loaded again even though it stays on disk.
                remindDevices.removeAll { it.serialNumber == serialNumber }
            }
            saveRemindConfig()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPropertyChanged(source: DeviceEvent, key: String) {
        // nop
    }

    /**
     * Returns RemindInfo(null, -1) whenever the reminder must not show, otherwise the display
     * count and whole days since the last display.
     */
    override fun getSupplies(device: Device): RemindInfo {
        listLock.withLock {
            // Covers every registered device, not only the argument: a new record starts with zero
            // displays and the current epoch seconds as its date.
            for (d in deviceRepository.devices) {
                val suppliesStatus = statusWatcher.getStatuses()[d.serialNumber]?.suppliesStatus
                val isSubscription =
                    suppliesStatus?.subscriptionModeStatus?.get( SuppliesStatus.SubscriptionModeID.IS_SUBSCRIPTION_MODE) == true
                val remind = remindDevices.firstOrNull { it.serialNumber == d.serialNumber }
                if (remind == null) {
                    remindDevices.add(
                        RemindDevice(
                            serialNumber = d.serialNumber,
                            numberOfTimes = 0,
                            lastDisplayDate = System.currentTimeMillis() / 1000L,
                            subscriptionHistory = if (isSubscription) 1 else 0,
                            country = GlobalContext.get().get<ItemSelection>().current.countryCode
                        )
                    )
                } else {
                    // Only a 0 is overwritten, so once a subscription has been seen the history
                    // stays 1.
                    if (remind.subscriptionHistory == 0) {
                        remind.subscriptionHistory = if (isSubscription) 1 else 0
                    }
                }
            }
        }
        // Called outside listLock because saveRemindConfig takes the lock itself; write errors
        // propagate to the caller.
        saveRemindConfig()
        val remote = device.getRemoteFunction().serverConfig ?: return RemindInfo(null,-1)
        if (!remote.hasAlternativeFields()) return RemindInfo(null,-1)
        val remind = remindDevices.firstOrNull { it.serialNumber == device.serialNumber }
            ?: return RemindInfo(null,-1)
        // The gate uses the country stored when the record was created, not the current selection,
        // and any recorded subscription blocks the reminder.
        if (!usCaCountries.contains(remind.country)
            || remind.subscriptionHistory == 1
        ){
            return RemindInfo(null,-1)
        }


        GlobalContext.get().get<Logger>()
            .debug("Log.BenefitPageRemindManagerImpl::checkEnrolledService()_before",null)

        // REFRESH_AF is always checked. The current country code, after toUpperUs, adds one
        // service for US or CA, or both ECOPRO and CLOUD_MPS for codes in eligibleCountries.
        val services = arrayListOf(RemoteServiceTypes.REFRESH_AF)
        when (val country = toUpperUs(GlobalContext.get().get<ItemSelection>().current.countryCode)) {
            "US" -> services.add(RemoteServiceTypes.BARRACUDA_OFFICIAL_US)
            "CA" -> services.add(RemoteServiceTypes.BARRACUDA_OFFICIAL_CA)
            else -> if (eligibleCountries.contains(country)) {
                services.add(RemoteServiceTypes.ECOPRO)
                services.add(RemoteServiceTypes.CLOUD_MPS)
            }
        }

        val checker: EnrolledService =
            GlobalContext.get().get()
        // Enrollment is checked against deviceRepository.selected, and any one enrolled service
        // suppresses the reminder.
        val anyEnrolled = services.any {
            checker.isServiceEnrolled(
                deviceRepository.selected,
                it
            )
        }

        if (!anyEnrolled) {
            GlobalContext.get().get<Logger>()
                .debug("Log.BenefitPageRemindManagerImpl::checkEnrolledService()_false",null)
        } else {
            GlobalContext.get().get<Logger>()
                .debug("Log.BenefitPageRemindManagerImpl::checkEnrolledService()_true",null)
            return RemindInfo(null,-1)
        }

        GlobalContext.get().get<Logger>()
            .debug("Log.BenefitPageRemindManagerImpl::checkEnrolledService()_after",null)
        // Shown only while fewer than 4 displays are counted and either none is counted yet or
        // over 86400 seconds have passed. Example: count 2, last display 100000 seconds ago gives
        // RemindInfo(2, 1), since 100000 / 86400 truncates to 1.
        val info  = if (remind.numberOfTimes < 4 &&
            (remind.numberOfTimes == 0 || (System.currentTimeMillis() / 1000L - remind.lastDisplayDate) > 86400L)
        ) {
            val number = remind.numberOfTimes
            val lastdate  = ((System.currentTimeMillis() / 1000L - remind.lastDisplayDate) / 86400L).toInt()
            RemindInfo(number,lastdate)
        } else  RemindInfo(null,-1)
        return info
    }

    /**
     * A missing record is created with one display counted. For an existing record, enable counts
     * only the first display, while disable reports the condition to SettingsListener and always
     * counts one.
     */
    override fun setNotifyEnabled(device: Device, enable: Boolean) {
        // only waits until no other thread holds deviceLock
        deviceLock.withLock { }
        val remindDevice = remindDevices.firstOrNull { it.serialNumber == device.serialNumber }
        if (remindDevice == null) {
            var isSubscription = false
            // The subscription flag comes from cached status; without cached supplies status the
            // record is built after a forced refresh.
            val suppliesStatus = statusWatcher.getStatuses()[device.serialNumber]?.suppliesStatus
            if (suppliesStatus != null) {
                isSubscription =
                    suppliesStatus.subscriptionModeStatus?.get(SuppliesStatus.SubscriptionModeID.IS_SUBSCRIPTION_MODE) == true

                remindDevices.add(
                    RemindDevice(
                        serialNumber = device.serialNumber,
                        numberOfTimes = 1,
                        lastDisplayDate = System.currentTimeMillis() / 1000L,
                        subscriptionHistory = if (isSubscription) 1 else 0,
                        country = GlobalContext.get().get<ItemSelection>().current.countryCode
                    )
                )
            } else {
                // The record is added in this callback, which saves again; the save at the end of
                // this method runs without it.
                statusWatcher.startForceUpdating(
                    device,
                    listOf(StatusFunction.Target.SUPPLIES_STATUS)
                ) { _, _ ->
                    isSubscription = statusWatcher.getStatuses()[device.serialNumber]?.suppliesStatus
                        ?.subscriptionModeStatus?.get(SuppliesStatus.SubscriptionModeID.IS_SUBSCRIPTION_MODE) == true
                    remindDevices.add(
                        RemindDevice(
                            serialNumber = device.serialNumber,
                            numberOfTimes = 1,
                            lastDisplayDate = System.currentTimeMillis() / 1000L,
                            subscriptionHistory = if (isSubscription) 1 else 0,
                            country = GlobalContext.get().get<ItemSelection>().current.countryCode
                        )
                    )
                    saveRemindConfig()
                }
            }

        } else {
            val now = System.currentTimeMillis() / 1000L
            if (enable) {
                // Later enables leave both count and date unchanged.
                if (remindDevice.numberOfTimes == 0) {
                    remindDevice.numberOfTimes++
                    remindDevice.lastDisplayDate = now
                }
            } else {
                val settingsOverrider =
                    GlobalContext.get().get<SettingsListener>()
                // Whole days since the last display, e.g. 200000 seconds gives 2.
                val lastremind  = ((now - remindDevice.lastDisplayDate) / 86400L).toInt()
                try {
                    // Built before the increment, so it carries the count before this dismissal;
                    // listener failures are swallowed and the count still advances.
                    settingsOverrider.onSettingsUpdated(mapOf(Pair("reminder.condition","1-3-" + lastremind + "-" + remindDevice.numberOfTimes)))
                    settingsOverrider.onReset()
                } catch (e: Exception) {

                }
                remindDevice.numberOfTimes++
                remindDevice.lastDisplayDate = now
            }
        }
        saveRemindConfig()
    }

    /**
     * Rewrites the index and every record's file on each call; the directory is looked up before
     * taking listLock.
     */
    private fun saveRemindConfig() {
        val remindDevices = this.remindDevices

        val directoryProvider: DirectoryProvider = GlobalContext.get().get()
        val dir = directoryProvider.getDirectory(DirectoryType.SUPPLY_SERVICE)

        listLock.withLock {
            // The index lists serials in list order.
            val ids = remindDevices.map { it.serialNumber }.toTypedArray()
            val config = RemindConfig(ids)
            File(dir, "reminderConfig.json").writeText(
                SerializeUtil.toJson(config)
            )

            remindDevices.forEach { device ->
                File(dir, "${device.serialNumber}.json").writeText(
                    SerializeUtil.toJson(device)
                )
            }
        }
    }

    /**
     * Used only by the empty withLock at the start of setNotifyEnabled.
     */
    private val deviceLock = ReentrantLock()

    /**
     * Index format: serial numbers under "ids", each naming a "<serial>.json" file in the same
     * directory.
     */
    data class RemindConfig(
        @SerializedName("ids") var ids: Array<String>
    )

    /**
     * lastDisplayDate is in epoch seconds under "last_remind_date"; subscriptionHistory is written
     * only as 0 or 1; country is the selection's code when the record was created.
     */
    data class RemindDevice(
        @SerializedName("serial_number")
        val serialNumber: String,
        @SerializedName("number_of_times")
        var numberOfTimes: Int,
        @SerializedName("last_remind_date")
        var lastDisplayDate: Long,
        @SerializedName("subscription_history")
        var subscriptionHistory: Int,
        @SerializedName("country")
        var country: String,
    )
}

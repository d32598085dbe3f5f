/*
 * Holds the copy settings for one device. It builds the option tree from the device's copy
 * capability, restores and saves the chosen values in a JSON file for that device, runs a copy
 * job, and reports job state and errors to observers under string keys such as "state" and
 * "error". setDevice must run before start or addPage have anything to work with. initialize
 * registers with the device registry so that removing a device deletes its saved file. clear
 * resets everything to the empty READY state.
 */
package com.obvovan.mfc.ralvirex.model.copy

import app.ui.observe.DeviceEvent
import analytics.AnalyticsTracker
import com.galbeza.bloomsdk.copy.CopyCapability
import com.galbeza.bloomsdk.copy.CopyException
import com.galbeza.bloomsdk.copy.CopySessionExpiredException
import com.galbeza.bloomsdk.copy.CopyUserCancelledException
import com.galbeza.bloomsdk.copy.ValueContainer
import com.galbeza.bloomsdk.copy.job.CopyJobImpl
import com.galbeza.bloomsdk.copy.job.CopyJobListener
import com.galbeza.bloomsdk.copy.job.CopyState
import com.galbeza.bloomsdk.copy.job.ResumeType
import com.galbeza.bloomsdk.copy.serio.SerioClient
import com.galbeza.bloomsdk.copy.serio.SerioSessionImpl
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.getCopyFunction
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import com.google.gson.annotations.SerializedName
import app.rules.MultiTypeHolder
import app.util2.CommonUtils
import app.analytics.DeviceAnalytics
import logging.Logger
import app.ui.observe.ListChangeListener
import options.BooleanOption
import options.ConditionPair
import options.IntOption
import options.Option
import org.koin.core.context.GlobalContext
import app.logging2.SettingsListener
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import app.utils.CommonUtils.Companion.copyOptionToPairs
import java.io.File
import java.lang.ref.WeakReference

/** The copy job reports from its worker threads; the screen's view model hears it on the main thread. */
class CopierServiceImpl : CopyController, ListChangeListener, CopyJobListener, ObservableStore(onMainThread = true) {

    companion object {

        /**
         * Each device has one file, named after its serial number in the copy directory; for
         * example, serial ABC gives ABC.json. Devices that share a serial number would share a
         * file.
         */
        fun optionFile(device: Device): File {
            // <copy directory>/<serialNumber>.json
            val dir = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.COPY)
            return File(dir, "${device.serialNumber}.json")
        }
    }

    private val logger = GlobalContext.get().get<Logger>()

    private var _device: Device? = null

    /**
     * Holds the top-level entries: one for each standalone option, followed by one OptionGroup for
     * each option group. setDevice rebuilds it.
     */
    private var _options = emptyArray<CopyFlag>()
    val options
        get() = _options

    override fun getFlags(): Array<CopyFlag> = _options

    /**
     * Holds the current pick for each option. start sends their values to the job in this order,
     * and addPage replaces entries in it.
     */
    private var _selectedValues = emptyArray<OptionValue>()

    /**
     * Only onStatusChanged and clear change this. start does nothing unless it is READY.
     */
    private var _state: CopyState = CopyState.READY
    override fun getState(): CopyState = _state

    /**
     * Copied from the job on pause or progress, and offered back through setResumeType.
     */
    private var _resumeOptions: Array<ResumeType> = emptyArray()

    private var _error: RalviRexException? = null
    override fun getError(): RalviRexException? = _error

    private var _copyJob: CopyJobImpl? = null

    private var copyCapability: CopyCapability = CopyCapability()
    /**
     * Validation rules from the capability. updateOptionState checks every pair of values against
     * them in both directions.
     */
    private var _optionConstraints = MultiTypeHolder(emptyArray<ConditionPair>())

    override fun initialize() {
        GlobalContext.get().get<DeviceRegistry>().addObserver(this)
    }

    override fun getDevice(): Device? = _device

    /**
     * Builds the option tree and the default picks, then overlays any saved picks. Enabled flags
     * are refreshed after each step, so observers never see stale ones.
     */
    override fun setDevice(value: Device?) {
            _device = value!!
            notifyObservers("device")
            val copierDevice = value
            copyCapability = copierDevice.getCopyFunction().capability
            _optionConstraints = MultiTypeHolder(copyCapability.validations)

            val copyOptions = mutableListOf<CopyFlag>()
            copyOptions += copyCapability.options.map { CommonUtils.toCopyOptions(it) }
            copyOptions += copyCapability.optionGroups.map {
                val items = it.options.map { op ->  CommonUtils.toCopyOptions(op)}.toTypedArray()
                OptionGroup(items, it)
            }.toTypedArray()
            _options = copyOptions.toTypedArray()

            // The defaults list the standalone options first, then each group's options in group
            // order, which matches the order of _options.
            _selectedValues = buildList<Option> {
                addAll(copyCapability.options.map { it.defaultValue })
                addAll(copyCapability.optionGroups.flatMap {
                    it.options.map { op ->  op.defaultValue}
                })
            }.map { CommonUtils.copyItem(it) }.toTypedArray()
            refreshOptions()
            notifyObservers("options")
            notifyObservers("selectedValues")

            // A saved file replaces the defaults completely. Entries that resolve to null are
            // dropped, so options missing from the file end up with no pick rather than their
            // default. A read or parse failure, including a throw from resolve, is logged and the
            // defaults stay.
            device?.let { device ->
                val file = optionFile(device)
                if (!file.exists()) {
                    logger.debug("CopierServiceImpl::loadSelectedOptions() option file do not exist, $file", null)
                    return@let
                }
                try {
                    val byte =file.readText(Charsets.UTF_8)
                    val gson = SerializeUtil.createGson()
                    val savedOptions = gson.fromJson<Array<CopyOption>>(byte, Array<CopyOption>::class.java)
                    _selectedValues = savedOptions
                        .mapNotNull{ it.resolve(options) }
                        .toTypedArray()
                    logger.debug("CopierServiceImpl::loadSelectedOptions() options loaded: $byte", null)
                } catch (e: Exception) {
                    logger.error("CopierServiceImpl::loadSelectedOptions() error: $e", null)
                }
            }
            refreshOptions()
            notifyObservers("selectedValues")
    }

    // 上記のdevice.setterで利用する
    data class CopyOption(
        @SerializedName("group_name")
        private val groupName: String?,
        @SerializedName("option_name")
        private val optionName: String,
        @SerializedName("value")
        private val value: String,
        @SerializedName("is_numeric")
        private val isNumeric: Boolean,
        @SerializedName("is_boolean")
        private val isBoolean: Boolean,
        @SerializedName("exclusive_group")
        private val exclusiveGroup: Boolean?
    ) {
        /**
         * Looks up ungrouped names among the top-level OptionChoice entries and grouped names
         * inside the OptionGroup with the same name. Returns null when nothing matches, so the
         * caller drops the entry.
         */
        fun resolve(all: Array<CopyFlag>): OptionValue? {
            val choice = if (groupName.isNullOrEmpty()) {
                val shallowFilter = all.mapNotNull { it as? OptionChoice }
                shallowFilter.find { it.option.name == optionName }
            } else {
                val groupFilter = all.mapNotNull{ it as? OptionGroup}
                groupFilter.find { it.group.name == groupName }?.options?.find { it.option.name == optionName }
            }
            choice ?: return null
            val option = choice.option

            // Numeric values are parsed with toInt, so a non-numeric string throws. The boolean is
            // true only for "true", ignoring case. In both cases the other flag compares the
            // definition's default as a string with the stored one; for example, stored "2" with
            // default 1 gives false.
            return if (isNumeric) {
                IntOption(
                    optionName,
                    groupName,
                    exclusiveGroup ?: false,
                    value.toInt(),
                    option.defaultValue.toString() == value).let { CommonUtils.copyItem(it) }
            } else if (isBoolean) {
                BooleanOption(
                    optionName,
                    groupName,
                    exclusiveGroup ?: false,
                    option.defaultValue.toString() == value,
                    value.toBoolean()).let { CommonUtils.copyItem(it) }
            } else {
                // Any other option picks the existing OptionValue whose value prints the same as
                // the stored string, or null if there is none.
                val values = choice.values
                values.find { it.value.toString() == value}
            }
        }
    }

    override fun getResumeTypes(): Array<ResumeType> = _resumeOptions

    /**
     * Clears the error first. If no job exists, the resume is silently skipped.
     */
    override fun setResumeType(resumeType: ResumeType) {
        _error = null
        notifyObservers("error")

        _copyJob?.resume(resumeType)
    }

    /**
     * The error is cleared before the checks, so even a start that returns early clears it. A job
     * is created only when a device is set and the state is READY.
     */
    override fun start() {
        _error = null
        notifyObservers("error")

        val device = _device ?: return
        if (_state !== CopyState.READY) return

        val options = _selectedValues.map { it.value }
        val copyFunction = device.getCopyFunction()

        val container = ValueContainer()
        container.values = options.toTypedArray()

        // Throws if the copy function has no device, after the error has already been cleared.
        val copyDevice = copyFunction.device ?: throw IllegalArgumentException("No Device found")
        val session = SerioSessionImpl(
            copyDevice.connector.address,
            SerioClient(copyDevice.connector.network),
            copyDevice.serialNumber,
            copyDevice.connector.network
        )

        // The job holds this service only weakly and reports back through onStatusChanged and
        // onError.
        _copyJob = CopyJobImpl(container, session).apply {
             listener = WeakReference(this@CopierServiceImpl)
        }
        _copyJob?.start()

        // Merges the device info with the option pairs for the settings listener. If the device
        // info is empty, the pairs alone become the map. Any failure is swallowed, and by then the
        // job has already started.
        GlobalContext.get().get<SettingsListener>().apply {
            try {
                val data = DeviceAnalytics.deviceInfo(this, device, false).let { deviceData ->
                    val optionData = options.mapNotNull { it.copyOptionToPairs() }.flatten()
                    if (deviceData.isEmpty()) optionData.toMap() else deviceData + optionData
                }
                onSettingsUpdated(data)
                onReset()
            } catch (e: Exception) {
                // failures while reporting settings are ignored
            }
        }

        GlobalContext.get().get<AnalyticsTracker>().logEvent("copy", null)
    }

    override fun abort() {
        _error = null
        notifyObservers("error")

        _copyJob?.abort()
    }

    /**
     * Unsets the old job's listener before dropping the reference. The job itself is not aborted
     * here.
     */
    override fun clear() {
        _copyJob?.let {
            it.listener = null
        }
        _copyJob = null
        _error = null
        _device = null
        _options = emptyArray()
        _selectedValues = emptyArray()
        _state = CopyState.READY
        _resumeOptions = emptyArray()
        notifyObservers("error")
        notifyObservers("device")
        notifyObservers("options")
        notifyObservers("selectedValues")
        notifyObservers("state")
        notifyObservers("resumeOptions")
    }

    /**
     * Device property changes are ignored; only removals from the list matter.
     */
    override fun onPropertyChanged(store: DeviceEvent, key: String) {
    }

    // CopyJobListener
    override fun onStatusChanged(job: CopyJobImpl) {
        val state = job.state
        logger.debug("CopierServiceImpl::onStatusChanged $state", null)
        // PAUSE_ERROR exposes the resume choices. PAUSE_NEXT_PAGE also sets a paused error so the
        // screen can ask for the next page. PROGRESS clears the error. Other states update only
        // the state, which is always notified last.
        when (state) {
            CopyState.PAUSE_ERROR -> {
                _resumeOptions = job.resumeTypes
                notifyObservers("resumeOptions")
            }
            CopyState.PAUSE_NEXT_PAGE -> {
                _resumeOptions = job.resumeTypes
                notifyObservers("resumeOptions")

                _error = CopyPausedWithNextPageException()
                notifyObservers("error")
            }
            CopyState.PROGRESS -> {
                _resumeOptions = job.resumeTypes
                notifyObservers("resumeOptions")

                _error = null
                notifyObservers("error")
            }
            else -> {

            }
        }
        _state = state
        notifyObservers("state")
    }

    /**
     * A user cancel clears the error. An expired session leaves the error untouched and notifies
     * nothing. Every other error is converted and published.
     */
    override fun onError(job: CopyJobImpl, error: CopyException) {
        logger.error("CopierServiceImpl::onError $error", null)
        error.printStackTrace()
        if (error is CopyUserCancelledException) {
            _error = null
            notifyObservers("error")
            return
        }
        if (error is CopySessionExpiredException) {
            return
        }

        _error = error.toRalviRexException()
        notifyObservers("error")
    }

    // ListChangeListener
    override fun onListChanged(store: DeviceEvent, key: String, type: ListEventType, value: Any) {
        // Reacts only to a Device being removed from the registry's "devices" list, and deletes
        // that device's saved picks. A failed delete is only printed.
        if (store !is DeviceRegistry || value !is Device || key != "devices" || type != ListEventType.REMOVE) return

        val file = optionFile(value)
        try {
            if (file.exists()) file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Walks only the top-level entries; choices and groups recurse into their children.
     */
    fun refreshOptions() {
        for (item in options) {
            item.updateOptionState(_selectedValues)
        }
    }

    /**
     * A value is enabled only if it passes the rules against every selected value, in both
     * directions; LayoutOrientation on either side skips the check. If nothing is selected, all
     * values are enabled, because all on an empty array is true. A choice or group is enabled when
     * any of its children is.
     */
    fun CopyFlag.updateOptionState(selectedValues: Array<OptionValue>) {
        when (this) {
            is OptionValue -> {
                this.enabled = selectedValues.all {
                    value.optionName == "LayoutOrientation" ||
                            it.value.optionName == "LayoutOrientation" ||
                            (_optionConstraints.matchesRules(value, it.value) && _optionConstraints.matchesRules(it.value, value))
                }
            }
            is OptionChoice -> {
                this.values.forEach { it.updateOptionState(selectedValues) }
                this.enabled = this.values.any { it.enabled }
            }
            is OptionGroup -> {
                this.options.forEach { it.updateOptionState(selectedValues) }
                this.enabled = this.options.any { it.enabled }
            }
            else -> {

            }
        }
    }

    /**
     * Applies one pick. Disabled values are ignored without any notification.
     */
    override fun addPage(value: OptionValue) {
        value.value.let { option ->
            if (!value.enabled) return

            val groupName = option.groupName

            // An ungrouped value replaces the pick with the same option name. A grouped value
            // clears every pick in its group, re-adds the defaults for the group's other options,
            // then appends the value. For example, picking B=2 in group [A,B,C] resets A and C to
            // their defaults. first throws if the group name is not in the capability.
            val newValues: Array<OptionValue> = if (groupName.isNullOrBlank()) {
                val filtered = _selectedValues.filter { it.value.optionName != option.optionName }.toTypedArray()
                filtered + value
            } else {
                val filtered = _selectedValues.filter { it.value.groupName != groupName }.toTypedArray()
                // Create default value
                val groupDefaultValue = copyCapability.optionGroups
                    .first { it.name == groupName }
                    .options
                    .map { option ->
                        val default = option.defaultValue
                        CommonUtils.copyItem(default)
                    }
                    .filter { it.value.optionName != option.optionName }
                    .toTypedArray()

                filtered + groupDefaultValue + value
            }
            _selectedValues = newValues
            refreshOptions()

            // Saves after each pick. A failed write is logged and the selection in memory is kept.
            device?.let { device ->
                val file = optionFile(device)
                val options = _selectedValues.map {
                    val value = it.value
                    CopyOption(
                        value.groupName,
                        value.optionName,
                        value.toString(),
                        value is IntOption,
                        value is BooleanOption,
                        value.isExclusiveGroup())
                }.toTypedArray()
                try {
                    file.writeText(SerializeUtil.toJson3(options))
                    logger.debug("CopierServiceImpl::saveSelectedOptions() options saved", null)
                } catch (e: Exception) {
                    logger.error("CopierServiceImpl::saveSelectedOptions() error: $e", null)
                }
            }

            notifyObservers("options")
            notifyObservers("selectedValues")
        }
    }

    override fun getPages(): Array<OptionValue> = _selectedValues
}

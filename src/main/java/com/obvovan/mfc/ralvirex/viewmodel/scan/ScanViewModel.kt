/*
 * Backs the scan screen by mirroring the scan controller, device registry and status watcher into
 * LiveData fields, updating them when one of those publishers reports a named event through
 * onSenderEvent. Derived flags such as idle, can-save, can-start and next-enabled are
 * MediatorLiveData fed by those fields through FunctionObserver wrappers, and each has a matching
 * plain method that computes the same test on demand. generateOptions builds the color, size,
 * duplex and resolution option trees from the current scan config and the device's scan
 * capability. The init block creates every field before it registers the shared event listener,
 * because events write straight into those fields. onCleared cancels launched work, unregisters
 * the listener, clears the controller and drops a P2P connection still in progress.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.settings.toScanSettings
import app.support.AppHelpers
import analytics.AnalyticsTracker
import app.ui.observe.DeviceEvent
import com.galbeza.bloomsdk.device.AscendingComparator
import com.galbeza.bloomsdk.device.DescendingComparator
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.scan.ScanCancelledException
import com.galbeza.bloomsdk.scan.ScanConnectionException
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.galbeza.bloomsdk.scan.ScanParameters
import com.obvovan.mfc.ralvirex.extension.connectP2p
import com.obvovan.mfc.ralvirex.extension.disconnectP2p
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.extension.getScanFunction
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.plugin.PluginInfo
import com.obvovan.mfc.ralvirex.model.print.PluginScanNotSupportException
import com.obvovan.mfc.ralvirex.model.scan.ScanController
import com.obvovan.mfc.ralvirex.model.scan.ScanDefaults
import com.obvovan.mfc.ralvirex.model.scan.ScanImage
import com.obvovan.mfc.ralvirex.model.scan.ScanNotSupportedException
import com.obvovan.mfc.ralvirex.model.scan.ScanType
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import com.obvovan.mfc.ralvirex.view.scan.ScanPreviewStateCallback
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceLiveDataSetter
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanListUpdater
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanStateUpdater
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanViewStateForwarder
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.get

class ScanViewModel : BaseViewModel(), CoroutineScope {

    /**
     * Parent of the coroutines started by execute and updateSeparableMode; onCleared cancels it
     * before unregistering any listener.
     */
    private val job = SupervisorJob()

    /**
     * All launches share one SupervisorJob, so a failure in one launched block does not cancel
     * another, and clearing the ViewModel cancels them all.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Written on the IO coroutine in execute, from whether the controller already held images when
     * that call began.
     */
    var hasPages: Boolean = false

    /**
     * Holds the scan config, images, device, scan type and progress flags; the LiveData below copy
     * its properties when it reports an event.
     */
    val scanManager: ScanController

    private val deviceRepository: DeviceRegistry

    private val statusWatcher: StatusWatcher

    val settingsRepository: PreferenceStore

    val pluginInfoLiveData: MutableLiveData<PluginInfo>

    val scanTypeLiveData: MutableLiveData<ScanType>

    val deviceLiveData: MutableLiveData<Device>

    val canScanLiveData: MediatorLiveData<Boolean>

    val canCopyLiveData: MediatorLiveData<Boolean>

    val parameterLiveData: MutableLiveData<ScanParameters>

    val scannedImagesLiveData: MutableLiveData<List<ScanImage>>

    val executingLiveData: MutableLiveData<Boolean>

    val abortingLiveData: MutableLiveData<Boolean>

    val errorLiveData: MutableLiveData<RalviRexException>

    val finishedLiveData: MutableLiveData<Boolean>

    /**
     * Null when the watcher has no status; refreshStatus leaves it unchanged while the device is
     * still making a P2P connection.
     */
    val statusLiveData: MutableLiveData<DeviceStatusSnapshot?>

    val separableModeLiveData: MutableLiveData<Boolean>

    val pendingLiveData: MutableLiveData<Boolean>

    val isLockedLiveData: MutableLiveData<Boolean>

    val savingLiveData: MutableLiveData<Boolean>

    val hasDeviceLiveData: MediatorLiveData<Boolean>

    val idleLiveData: MediatorLiveData<Boolean>

    val optionsLiveData: MediatorLiveData<List<ScanOptionNode>>

    val canStartNextLiveData: MediatorLiveData<Boolean>

    val canStartScanLiveData: MediatorLiveData<Boolean>

    val scanCompletedLiveData: MediatorLiveData<Boolean>

    val canSaveLiveData: MediatorLiveData<Boolean>

    val nextEnabledLiveData: MediatorLiveData<Boolean>

    private var pendingExecution: Boolean = false

    var optionsCache: ScanOptionNode? = null

    /** Set once the screen has read separable mode, so a recreated screen does not read it again. */
    var isScanInitialized: Boolean = false

    /** The thumbnails checked on the scan screen; none until one is checked. */
    val selectedImagesLiveData = MutableLiveData<MutableSet<ScanImage>?>()

    /**
     * Each event name stands for one publisher property; the handler copies that property into its
     * LiveData, and the mediators built in init then react to the change. Names not listed here go
     * to the BaseViewModel handler.
     */
    override fun onSenderEvent(sender: DeviceEvent, event: String) {
        when (event) {
            "latestStatuses" -> refreshStatus()

            "parameter" -> parameterLiveData.value = scanManager.scanConfig

            "scannedImages" -> scannedImagesLiveData.value =
                scanManager.images.toList()

            "device" -> deviceLiveData.value = scanManager.device

            "scanType" -> scanTypeLiveData.value = scanManager.scanType

            "executing" -> executingLiveData.value = scanManager.isReady

            "aborting" -> finishedLiveData.value = scanManager.isFinished

            "error" -> {
                // A scan ended by cancellation carries a ScanCancelledException cause and is not
                // shown. Any other error is published, and so is a null error, which clears the
                // last value.
                if (!(scanManager.error?.cause is ScanCancelledException)) {
                    errorLiveData.value = scanManager.error
                }
            }

            "current" -> {
                // Restarts the session for the registry's selected device, then resets separable
                // and pending state and asks for separability again.
                try {
                    scanManager.startScan(deviceRepository.selected, false)
                    AppHelpers.setValueIfChanged(separableModeLiveData, false)
                    pendingLiveData.value = false
                    updateSeparableMode()
                } catch (e: PluginScanNotSupportException) {
                    errorLiveData.value = e
                } catch (e: ScanNotSupportedException) {
                    errorLiveData.value = e
                } finally {
                    // Status is refreshed whether the restart worked, was rejected with one of the
                    // two caught exceptions, or threw something else that propagates.
                    refreshStatus()
                }
            }

            else -> super.onSenderEvent(sender, event)
        }
    }

    /**
     * Starts a scan, restoring the P2P connection to the device first when needed.
     */
    fun execute() {
        // Runs on the IO dispatcher, so every LiveData write in this block uses postValue rather
        // than setValue.
        launch(Dispatchers.IO) {
            tracker.debug("ScanViewModel::execute", null)

            // If scanned images already exist, the new scan is added as a page.
            hasPages = scanManager.images.isNotEmpty()

            if (hasPages) {
                // Adding a page is logged as a button tap; a first scan is logged as a scan event.
                AppHelpers.trackButtonTap(get<AnalyticsTracker>(), "Add Page")
            } else {
                get<AnalyticsTracker>().logEvent("scan", null)
            }

            // Restore P2P connection for App to Printer
            if (deviceLiveData.value?.isP2pConnecting() == true) {
                // While reconnecting, aborting is true, so isBusy reports busy and canStartScan
                // returns false; the finally block lowers it on success and on failure.
                abortingLiveData.postValue(true)
                try {
                    // Reconnect to device
                    deviceLiveData.value?.connectP2p()
                } catch (e: Exception) {
                    e.printStackTrace()
                    errorLiveData.postValue(ScanConnectionException().toRalviRexException())
                    // A failed reconnect leaves the scan unstarted; the exception is turned into
                    // the app's error type and posted.
                    return@launch
                } finally {
                    abortingLiveData.postValue(false)
                }
                // Invoke scan
                scanManager.execute()
            } else {
                scanManager.execute()
            }
        }
    }

    /**
     * Returns four nodes in fixed order: color, scan size, duplex, resolution. Each node carries
     * the config's current value as its option and the selectable values as children, where a
     * child's checked flag marks whether it can be picked now. The list is empty when the config,
     * the device's scan function or its capability is missing.
     */
    fun generateOptions(): List<ScanOptionNode> {
        tracker.debug("ScanViewModel::generateOptions()", null)

        val config = scanManager.scanConfig ?: return emptyList()

        val scanFunction = deviceLiveData.value?.getScanFunction() ?: return emptyList()

        val scanCapability = scanFunction.capability ?: return emptyList()

        // Both flags must be explicitly false; an unset flag counts as disabled.
        val enabled = executingLiveData.value == false && abortingLiveData.value == false

        val plugin = pluginInfoLiveData.value

        // An empty name when no device is set; the name only feeds ScanRules.isDuplexAllowed.
        val modelName = deviceLiveData.value?.getModelName() ?: ""

        val scanAutoBlocked = ScanRules.blockedModels

        val scanType = scanManager.scanType

        // color
        val color = ScanOption.ColorOption(config.color)

        // COPY keeps only colors in ScanDefaults.fullColorOnly. Both plugin types also need the
        // plugin's scan settings to list the color, so with no plugin info no color passes and the
        // children are empty. Any other type filters by ScanDefaults.colorModes.
        val colorModes = when (scanType) {
            ScanType.COPY -> {
                scanCapability.color.filter { color ->
                    ScanDefaults.fullColorOnly.contains(color)
                }.toTypedArray()
            }
            ScanType.PLUGIN, ScanType.PLUGIN_LABEL_COPY -> {
                scanCapability.color.filter { color ->
                    plugin?.settings?.toScanSettings()?.colors?.contains(color) == true
                            && ScanDefaults.fullColorOnly.contains(color)
                }.toTypedArray()
            }
            else -> {
                scanCapability.color.filter { color ->
                    ScanDefaults.colorModes.contains(color)
                }.toTypedArray()
            }
        }.map { color ->
            ScanOptionNode.Factory.build(ScanOption.ColorOption(color))
        }

        val colorNode = ScanOptionNode.Factory.create(
            option = color,
            children = colorModes
        )

        // scan size

        val isScanAutoMediaSize =
            scanCapability.autoMediaSize && (scanType != ScanType.COPY && scanType != ScanType.PLUGIN_LABEL_COPY)

        // Auto is offered only when the capability supports it and the type is neither COPY nor
        // PLUGIN_LABEL_COPY, and the node shows Auto only if the config also asks for it. For
        // example, COPY with an auto config still shows config.mediaSize.
        val scanSize = if (config.isAutoMediaSize && isScanAutoMediaSize) {
            ScanOption.Auto()
        } else {
            ScanOption.MediaSizeOption(config.mediaSize)
        }

        val scanSizeOptions: List<ScanOptionNode> = mutableListOf<ScanOptionNode>().apply {

            if (isScanAutoMediaSize) {
                // The Auto child is checked for simplex, or for a duplex mode only when ScanRules
                // allows duplex for this model and capability.
                val checked = (ScanDuplex.SIMPLEX == config.duplex) ||
                        ScanRules.isDuplexAllowed(modelName, scanCapability)

                add(ScanOptionNode.Factory.build(ScanOption.Auto(), checked))
            }

            // Sizes usable with the configured duplex. Either duplex mode uses only the ADF_DUPLEX
            // list, which is empty when that source is absent. Simplex takes every size from every
            // source, each once.
            val usableMediaSize = when (config.duplex) {
                ScanDuplex.SHORT_EDGE, ScanDuplex.LONG_EDGE -> {
                    scanCapability.scanMediaSize.orEmpty()[com.galbeza.bloomsdk.scan.ScanType.ADF_DUPLEX]?.sortedWith(
                        AscendingComparator(7)
                    ).orEmpty()
                }
                ScanDuplex.SIMPLEX -> {
                    scanCapability.scanMediaSize.orEmpty().values.map { sizes ->
                        sizes.toList()
                    }.flatten().distinct().sortedWith(
                        AscendingComparator(7)
                    )
                }
            }

            // Every size any source offers, each once and regardless of duplex; this list is
            // displayed, while usableMediaSize decides which entries are checked.
            val scanMediaSize = scanCapability.scanMediaSize.orEmpty().values.map { values ->
                values.toList()
            }.flatten().distinct()

            // Filtered like the colors: COPY keeps ScanDefaults.mediaSizes, the plugin types also
            // need the plugin's list, and other types show everything, all sorted with
            // DescendingComparator.
            val mediaSizes = when (scanType) {
                ScanType.COPY -> {
                    scanMediaSize.sortedWith(DescendingComparator(7)).filter { size ->
                        ScanDefaults.mediaSizes.contains(size)
                    }
                }
                ScanType.PLUGIN, ScanType.PLUGIN_LABEL_COPY -> {
                    scanMediaSize.sortedWith(DescendingComparator(7)).filter { size ->
                        plugin?.settings?.toScanSettings()?.mediaSizes?.contains(size) == true
                                && ScanDefaults.mediaSizes.contains(size)
                    }
                }
                else -> {
                    scanMediaSize.sortedWith(DescendingComparator(7))
                }
            }

            // Example: in long-edge duplex, a size listed only under a source other than
            // ADF_DUPLEX still appears but is unchecked, while a size in the ADF_DUPLEX list is
            // checked.
            addAll(mediaSizes.map { size ->
                ScanOptionNode.Factory.build(
                    option = ScanOption.MediaSizeOption(size),
                    checked = usableMediaSize.contains(size)
                )
            })
        }

        val scanSizeNode = ScanOptionNode.Factory.create(
            option = scanSize,
            children = scanSizeOptions
        )

        // Duplex modes that can be chosen for the current media size setting
        val scanDuplexAvailables = if (config.isAutoMediaSize) {
            // auto media size
            if (ScanRules.isDuplexAllowed(modelName, scanCapability)) {
                scanCapability.duplex
            } else {
                arrayOf(ScanDuplex.SIMPLEX)
            }
        } else {
            // fixed media size: duplex only if the ADF supports it
            scanCapability.scanMediaSize.orEmpty()[com.galbeza.bloomsdk.scan.ScanType.ADF_DUPLEX]?.let { sizes ->
                if (sizes.contains(config.mediaSize)) {
                    // For example, a fixed config.mediaSize missing from the ADF_DUPLEX list
                    // leaves only SIMPLEX available, the same result as having no ADF_DUPLEX list
                    // at all.
                    scanCapability.duplex
                } else {
                    arrayOf(ScanDuplex.SIMPLEX)
                }
            } ?: arrayOf(ScanDuplex.SIMPLEX)
        }

        val scanDuplex = ScanOption.DuplexOption(config.duplex)

        // Every duplex mode in the capability is listed; only those in scanDuplexAvailables are
        // checked, so with auto size and duplex disallowed only SIMPLEX is checked.
        val scanDuplexOptions = scanCapability.duplex.map { duplex ->
            ScanOptionNode.Factory.build(
                option = ScanOption.DuplexOption(duplex),
                checked = scanDuplexAvailables.contains(duplex)
            )
        }

        val scanDuplexNode = ScanOptionNode.Factory.create(
            option = scanDuplex,
            children = scanDuplexOptions
        )

        val scanresolution = ScanOption.ResolutionOption(config.resolution)

        // COPY keeps resolutions in ScanDefaults.singleSource, the plugin types need both the
        // plugin's list and singleSource, and other types use ScanDefaults.defaultSources.
        val scanResolutions = when (scanType) {
            ScanType.COPY -> scanCapability.resolution.filter { resolution ->
                ScanDefaults.singleSource.contains(resolution)
            }.toTypedArray()
            ScanType.PLUGIN, ScanType.PLUGIN_LABEL_COPY -> {
                scanCapability.resolution.filter { resolution ->
                    plugin?.settings?.toScanSettings()?.resolutions?.contains(resolution) == true
                            && ScanDefaults.singleSource.contains(resolution)
                }.toTypedArray()
            }
            else -> scanCapability.resolution.filter { resolution ->
                ScanDefaults.defaultSources.contains(resolution)
            }.toTypedArray()
        }.map { resolution ->
            ScanOptionNode.Factory.build(ScanOption.ResolutionOption(resolution))
        }

        val choices = listOf(
            colorNode,
            scanSizeNode,
            scanDuplexNode,
            ScanOptionNode.Factory.create(
                option = scanresolution,
                children = scanResolutions
            )
        )

        // Only the four top-level nodes are unchecked while busy; their children keep their own
        // flags.
        if (!enabled) {
            for (choice in choices) {
                choice.checked = false
            }
        }

        return choices
    }

    /**
     * For COPY, a public-user lock on either print or scan makes the mode separable. Any other
     * type, including an unset one, counts only the scan lock. With no status or no lock status
     * the result is false.
     */
    fun isSeparable(): Boolean {
        val status =
            statusLiveData.value?.secureFunctionLockStatus
        val scanType = scanTypeLiveData.value

        return when {
            scanType == ScanType.COPY -> {
                (status?.lockedPublicUserPrint == true) || (status?.lockedPublicUserScan == true)
            }
            status != null -> status.lockedPublicUserScan == true
            else -> false
        }
    }

    /**
     * Reads isAvailable on the Default dispatcher and posts it. A failure is only logged, so the
     * previous value stays, which after a "current" event is the false set just before.
     */
    fun updateSeparableMode() {
        launch(Dispatchers.Default) {
            try {
                separableModeLiveData.postValue(scanManager.isAvailable)
            } catch (e: Exception) {
                tracker.debug("ScanViewModel::updateSeparableMode() exception = $e", null)
            }
        }
    }

    /**
     * Uses setValue, which LiveData accepts only on the main thread.
     */
    fun refreshStatus() {
        if (deviceLiveData.value?.isP2pConnecting() == true) {
            // Skip status retrieval while the P2P connection is in progress
            return
        }
        statusLiveData.value = statusWatcher.getStatus(statusWatcher.getCurrentDeviceId())
    }

    /**
     * True only while executing is true and both finished and aborting are false; any unset flag
     * gives false.
     */
    fun isScanCompleted(): Boolean {
        return executingLiveData.value == true && finishedLiveData.value == false && abortingLiveData.value == false
    }

    /**
     * Any unset flag or unset image list returns false at once. Otherwise the result needs not
     * executing, not aborting, not saving and at least one image; for example executing false, one
     * image, aborting false and saving false give true.
     */
    fun canSaveImages(): Boolean {
        return !(executingLiveData.value ?: return false) && !(scannedImagesLiveData.value?.isEmpty()
            ?: return false) && !(abortingLiveData.value ?: return false) && !(savingLiveData.value
            ?: return false)
    }

    /**
     * Any unset flag or device gives false. Otherwise the device must not be EmptyDevice, must be
     * valid and must have its scan function online, with no scan, abort or save in progress.
     */
    fun canStartScan(): Boolean {
        val executing = executingLiveData.value ?: return false
        val device = deviceLiveData.value ?: return false
        val aborting = abortingLiveData.value ?: return false
        val saving = savingLiveData.value ?: return false
        return !executing && !aborting && device !is EmptyDevice && device.valid &&
                device.getScanFunction().isOnline() && !saving
    }

    /**
     * Unlike the checks above, unset flags count as not busy here.
     */
    fun isBusy(): Boolean {
        return executingLiveData.value == true
                || abortingLiveData.value == true
                || savingLiveData.value == true
    }

    /**
     * Unset values read as false; for example separable true, canStartNext unset and pending false
     * give true.
     */
    fun isNextEnabled(): Boolean {
        return (separableModeLiveData.value ?: false) &&
                !(canStartNextLiveData.value ?: false) &&
                !(pendingLiveData.value ?: false)
    }

    /**
     * Wraps a function as a LiveData Observer and drops the function's return value. Equality
     * compares the wrapped function with another adapter's delegate, and the hash comes from that
     * same function, so the two stay consistent.
     */
    class FunctionObserver(private val function: (Any?) -> Any?) : Observer<Any?>,
        FunctionAdapter {

        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun equals(other: Any?): Boolean {
            if (other !is Observer<*> || other !is FunctionAdapter) return false
            return function == other.functionDelegate
        }

        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> = function
    }

    /**
     * Order matters: launched work is cancelled first, then the one shared listener is removed
     * from all three publishers so no further event reaches onSenderEvent, and last a P2P
     * connection still in progress is dropped.
     */
    override fun onCleared() {
        super.onCleared()
        job.cancel()

        scanManager.also { scanManager ->
            scanManager.removeObserver(eventListener)
            scanManager.clear()
        }

        deviceRepository.removeObserver(eventListener)
        statusWatcher.removeObserver(eventListener)

        if (deviceLiveData.value?.isP2pConnecting() == true) {
            // Cancel P2P connection if connecting
            deviceLiveData.value?.disconnectP2p()
        }
    }

    /**
     * Dependencies come from Koin through get(). Every LiveData is assigned before the listener is
     * registered near the end, since any event handled after registration writes into these
     * fields.
     */
    init {
        scanManager = get()
        deviceRepository = get()
        statusWatcher = get()
        settingsRepository = get()

        pluginInfoLiveData = MutableLiveData<PluginInfo>()
        scanTypeLiveData = MutableLiveData()
        deviceLiveData = MutableLiveData()
        // Recomputed from each deviceLiveData change.
        canScanLiveData = MediatorLiveData<Boolean>().apply {
            addSource(
                deviceLiveData,
                FunctionObserver(DeviceLiveDataSetter(this, 6))
            )
        }
        canCopyLiveData = MediatorLiveData<Boolean>().apply {
            addSource(
                deviceLiveData,
                FunctionObserver(ScanPreviewStateCallback(this as MediatorLiveData<Any?>, 16))
            )
        }

        parameterLiveData = MutableLiveData<ScanParameters>()
        scannedImagesLiveData = MutableLiveData()
        executingLiveData = MutableLiveData()
        // Only aborting starts false here; executing and finished stay unset until the end of
        // init, so canStartScan and canSaveImages return false until then.
        abortingLiveData = MutableLiveData(false)
        errorLiveData = MutableLiveData()
        finishedLiveData = MutableLiveData()
        // Seeded straight from the watcher before deviceLiveData has any value, without the P2P
        // check that refreshStatus makes.
        statusLiveData = MutableLiveData(statusWatcher.getStatus(statusWatcher.getCurrentDeviceId()))
        separableModeLiveData = MutableLiveData(false)
        pendingLiveData = MutableLiveData(false)
        isLockedLiveData = MutableLiveData(false)
        savingLiveData = MutableLiveData(false)
        val isNotBusyLiveData = MediatorLiveData<Boolean>().apply {
            addSource(
                executingLiveData,
                FunctionObserver(ScanViewStateForwarder(this, this@ScanViewModel, 4))
            )

            addSource(abortingLiveData, FunctionObserver(ScanListUpdater(this as MediatorLiveData<Any?>, this@ScanViewModel, 3)))

            addSource(savingLiveData, FunctionObserver(ScanStateUpdater(this as MediatorLiveData<Any?>, this@ScanViewModel, 4)))
        }
        hasDeviceLiveData = MediatorLiveData<Boolean>().apply {
            // False for a null device and for EmptyDevice, true for any other device.
            addSource(deviceLiveData) { value = it != null && it !is EmptyDevice }
        }
        // Its sources are executing and aborting.
        idleLiveData = MediatorLiveData<Boolean>().apply {
            addSource(executingLiveData, FunctionObserver(ScanListUpdater(this as MediatorLiveData<Any?>, this@ScanViewModel, 4)))

            addSource(abortingLiveData, FunctionObserver(ScanStateUpdater(this as MediatorLiveData<Any?>, this@ScanViewModel, 5)))
        }
        // Its sources are the values generateOptions reads: parameters, device, executing,
        // aborting, scan type and plugin info.
        optionsLiveData = MediatorLiveData<List<ScanOptionNode>>().apply {
            addSource(parameterLiveData, FunctionObserver(ScanViewStateForwarder(this, this@ScanViewModel, 5)))

            addSource(deviceLiveData, FunctionObserver(ScanListUpdater(this as MediatorLiveData<Any?>, this@ScanViewModel, 5)))

            addSource(executingLiveData, FunctionObserver(ScanListUpdater(this as MediatorLiveData<Any?>, this@ScanViewModel, 2)))

            addSource(abortingLiveData, FunctionObserver(ScanStateUpdater(this as MediatorLiveData<Any?>, this@ScanViewModel, 6)))

            addSource(scanTypeLiveData, FunctionObserver(ScanViewStateForwarder(this, this@ScanViewModel, 6)))

            addSource(pluginInfoLiveData, FunctionObserver(ScanListUpdater(this as MediatorLiveData<Any?>, this@ScanViewModel, 6)))
        }
        // Recomputed from each change to the scanned image list.
        canStartNextLiveData = MediatorLiveData<Boolean>().apply {
            addSource(scannedImagesLiveData, FunctionObserver(DeviceLiveDataSetter(this, 7)))
        }
        // Its four sources are the same inputs canStartScan reads.
        canStartScanLiveData = MediatorLiveData<Boolean>().apply {
            addSource(
                executingLiveData,
                FunctionObserver(ScanViewStateForwarder(this, this@ScanViewModel, 7))
            )

            addSource(abortingLiveData, FunctionObserver(ScanListUpdater(this as MediatorLiveData<Any?>, this@ScanViewModel, 7)))

            addSource(deviceLiveData, FunctionObserver(ScanStateUpdater(this as MediatorLiveData<Any?>, this@ScanViewModel, 7)))

            addSource(savingLiveData, FunctionObserver(ScanViewStateForwarder(this, this@ScanViewModel, 8)))
        }
        // Its sources are the three flags isScanCompleted reads.
        scanCompletedLiveData = MediatorLiveData<Boolean>().apply {
            addSource(executingLiveData, FunctionObserver(ScanViewStateForwarder(this, this@ScanViewModel, 0)))

            addSource(abortingLiveData, FunctionObserver(ScanStateUpdater(this as MediatorLiveData<Any?>, this@ScanViewModel, 0)))

            addSource(finishedLiveData, FunctionObserver(ScanViewStateForwarder(this, this@ScanViewModel, 1)))
        }
        // Its sources are the four inputs canSaveImages reads.
        canSaveLiveData = MediatorLiveData<Boolean>().apply {
            addSource(
                executingLiveData,
                FunctionObserver(ScanListUpdater(this as MediatorLiveData<Any?>, this@ScanViewModel, 0))
            )

            addSource(abortingLiveData, FunctionObserver(ScanStateUpdater(this as MediatorLiveData<Any?>, this@ScanViewModel, 1)))

            addSource(scannedImagesLiveData, FunctionObserver(ScanViewStateForwarder(this, this@ScanViewModel, 2)))

            addSource(savingLiveData, FunctionObserver(ScanListUpdater(this as MediatorLiveData<Any?>, this@ScanViewModel, 1)))
        }
        // Its sources are the three values isNextEnabled reads.
        nextEnabledLiveData = MediatorLiveData<Boolean>().apply {
            addSource(separableModeLiveData, FunctionObserver(ScanStateUpdater(this as MediatorLiveData<Any?>, this@ScanViewModel, 2)))

            addSource(canStartNextLiveData, FunctionObserver(ScanViewStateForwarder(this, this@ScanViewModel, 3)))

            addSource(pendingLiveData, FunctionObserver(ScanStateUpdater(this as MediatorLiveData<Any?>, this@ScanViewModel, 3)))
        }
        // One listener is registered with all three publishers, so onSenderEvent tells their
        // events apart only by event name.
        scanManager.addObserver(this@ScanViewModel.eventListener)
        deviceRepository.addObserver(this@ScanViewModel.eventListener)
        statusWatcher.addObserver(this@ScanViewModel.eventListener)
        try {
            // Starts the first session for the selected device; a rejected start is reported
            // through errorLiveData and construction continues.
            scanManager.startScan(get<DeviceRegistry>().selected, true)
        } catch (e: PluginScanNotSupportException) {
            errorLiveData.value = e
        } catch (e: ScanNotSupportedException) {
            errorLiveData.value = e
        }
        // Set after registration and session start, so these values replace any that an event may
        // have written first.
        scanTypeLiveData.value = ScanType.NEW
        executingLiveData.value = false
        finishedLiveData.value = false
        scannedImagesLiveData.value = emptyList<ScanImage>()
        parameterLiveData.value = scanManager.scanConfig
        refreshStatus()
        generateOptions()
    }
}

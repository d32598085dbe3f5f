/*
 * Manages a scanner session that drives a device SDK scan job and publishes its state to observers
 * by property name. A caller picks a device with startScan and, optionally, a scan type and
 * parameters, which are stored as JSON per device and type. execute then builds a fresh job on an
 * IO coroutine, and the SDK calls back through onStart, onPageSaved, onFinish and onError. Saved
 * pages become ScanImage entries, with a tone-adjusted copy for full-colour new or added scans.
 * Two locks guard shared state: stateLock for the executing and aborting flags, and scanLock for
 * the active job. Removing a device from the registry deletes its saved parameter files and
 * credentials.
 */
package com.obvovan.mfc.ralvirex.model.scan

import app.ui.observe.DeviceEvent
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.os.storage.StorageManager
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceStore
import com.galbeza.bloomsdk.scan.ScanCallback
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanEvent
import com.galbeza.bloomsdk.scan.ScanException
import com.galbeza.bloomsdk.scan.ScanExecutionException
import com.galbeza.bloomsdk.scan.ScanJobImpl
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.scan.ScanMode
import com.galbeza.bloomsdk.scan.ScanParameters
import com.galbeza.bloomsdk.scan.ScanUnknownException
import com.galbeza.bloomsdk.scan.ScanUserAuthenticationInfo
import com.galbeza.bloomsdk.scan.SpecResolution
import com.obvovan.mfc.ralvirex.extension.createTempFileIn
import com.obvovan.mfc.ralvirex.extension.deleteQuietly
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.extension.getScanFunction
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.edit.BRect
import com.obvovan.mfc.ralvirex.model.edit.BSize
import com.obvovan.mfc.ralvirex.model.edit.ColorTone
import com.obvovan.mfc.ralvirex.model.edit.ColorToneMode
import com.obvovan.mfc.ralvirex.model.edit.ImageDirection
import com.obvovan.mfc.ralvirex.model.edit.ImageEditInfo
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import com.obvovan.mfc.ralvirex.model.plugin.PluginInfo
import com.obvovan.mfc.ralvirex.model.print.PluginScanNotSupportException
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanRules
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import app.util2.CommonUtils
import com.galbeza.bloomsdk.scan.Resolution
import logging.Logger
import app.ui.observe.ListChangeListener
import app.settings.ScanCapabilitySettings
import app.settings.toScanSettings
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * Acts as the scan controller, the SDK job listener and a device-registry observer at once. Every
 * state change is announced through notifyObservers with a property name ("executing", "error",
 * "scannedImages" and so on), so listeners must match those strings.
 */
internal class ScannerServiceImpl : ObservableStore(), ScanController, ScanCallback, ListChangeListener,
    CoroutineScope {

    companion object {
        /**
         * Returns the "Scan" folder under the app cache root, creating it if absent. If an
         * exception is thrown while checking or creating it, the cache root itself is returned
         * instead. A false result from mkdirs alone does not trigger that fallback.
         */
        fun scanCacheDir(): File {
            val cacheRoot : File = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.CACHE)
            try {
                File(cacheRoot, "Scan").apply {
                    if (!exists()) {
                        mkdirs()
                    }
                }.let { return it }
            } catch (e_ : Exception) {
                return cacheRoot
            }
        }

        /**
         * Saved parameters are keyed by serial number plus scan type name. For example, serial
         * "X1" with ScanType.COPY gives "X1COPY.json" in the SCAN directory, so each device keeps
         * one file per scan type.
         */
        fun getScanFile(device: Device, type: ScanType) : File {
            val scanRoot = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.SCAN)
            return File(scanRoot, "${device.serialNumber}${type.name}.json")
        }

        /**
         * A null device or a null serial both map to the "Any" prefix, so the same key is shared
         * by every caller without a serial. For example, serial "X1" gives
         * "X1_ScannerService::userAuthenticationPassword".
         */
        fun passwordKeyFor(device : Device?) = "${device?.serialNumber ?: "Any"}_ScannerService::userAuthenticationPassword"

        fun usernameKeyFor(device : Device?) = "${device?.serialNumber ?: "Any"}_ScannerService::userAuthenticationUsername"
    }

    // -------------------------------------------------------------------------------------------
    // [Private properties]
    // -------------------------------------------------------------------------------------------
    private val scope : CoroutineScope = MainScope()
    /**
     * Collaborators are resolved from the Koin global context when the object is built, so Koin
     * must already be started.
     */
    private val logger : Logger = GlobalContext.get().get()
    private val deviceSettings : DeviceStore = GlobalContext.get().get()
    private val dataStore : PreferenceStore = GlobalContext.get().get()

    /**
     * Last failure reported to observers under "error". It is reset to null at the start of each
     * execute.
     */
    private var lastError: RalviRexException? = null
    /**
     * Device chosen by startScan; most queries fall back to false or an empty string while it is
     * null.
     */
    private var device: Device? = null
    /**
     * Parameters for the current device and scan type, loaded from file or defaults, or set
     * through setScanConfig.
     */
    private var scanParameters: ScanParameters? = null
    private var pluginInfo: PluginInfo? = null
    /**
     * Credentials held in memory for this session. They take precedence over the pair saved in
     * deviceSettings.
     */
    private var credentials: ScanUserAuthenticationInfo? = null
    /**
     * Current SDK job. It is only replaced under scanLock, and releaseScan detaches its listener
     * before dropping it.
     */
    private var activeScan: ScanJobImpl? = null

    /**
     * True from the start of execute until onFinish, onError or notifyError. While it is set,
     * clear, setScanType, startScan, setScanConfig and isAvailable return early.
     */
    private var executing: Boolean = false
    /**
     * Set by abort and cleared in onFinish or onError. It prevents a second abort request during
     * one run.
     */
    private var aborting: Boolean = false
    private val stateLock: ReentrantLock = ReentrantLock()
    private val scanLock: ReentrantLock = ReentrantLock()

    /**
     * Pages received during the current session, in arrival order. An entry's index is its
     * position plus one at the time it was added.
     */
    private val scannedImages: ArrayList<ScanImage> = arrayListOf()

    /**
     * Selects which saved parameter file is used and whether execute requests copy or normal mode.
     */
    private var scanType: ScanType = ScanType.NEW

    // -------------------------------------------------------------------------------------------
    // [Override properties]
    // -------------------------------------------------------------------------------------------
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Registers with the DeviceRegistry so onListChanged hears about device removal. Until this
     * runs, saved files for removed devices are left in place.
     */
    override fun initialize() {
        GlobalContext.get().get<DeviceRegistry>().addObserver(this)
    }

    /**
     * Resets the session: drops the job, plugin info, pages and in-memory credentials. Credentials
     * saved in deviceSettings are kept.
     */
    override fun clear() {
        logger.debug("ScannerServiceImpl::clear", null)

        stateLock.withLock {
            // Does nothing while a scan runs, so a live job is never released mid-scan.
            if (executing) return
        }

        releaseScan()
        pluginInfo = null
        scannedImages.clear()
        credentials = null

        notifyObservers("scannedImages")
        notifyObservers("pluginInfo")
    }

    /**
     * Answers by building a temporary job from the current parameters and calling connect on it.
     * It returns false without connecting when there is no device, no parameters, no status entry,
     * a scan already running, or a status other than ONLINE_LOCAL.
     */
    override fun isAvailable(): Boolean {
        logger.debug("ScannerServiceImpl::isNonSeperableMode()", null)

        val device = this.device ?: return false
        val parameters = this.scanParameters ?: return false
        val deviceStatus =
            GlobalContext.get().get<StatusWatcher>().getStatuses()[device.serialNumber] ?: return false

        stateLock.withLock {
            if (executing) {
                return false
            }
        }

        // Returns false only when the scan function is offline while printing is online. Other
        // offline cases go on to the status check.
        if (!device.getScanFunction().isOnline() && device.getPrintFunction().isOnline()) {
            return false
        }

        if (deviceStatus.communicationStatus != CommunicationStatus.ONLINE_LOCAL) {
            return false
        }

        // Writes the current cache folder into the stored parameters, so later reads of
        // scanParameters see this directory.
        parameters.cacheDirectory = scanCacheDir()

        scanLock.withLock {
            activeScan = device.getScanFunction().createScanJob(parameters).apply {
                setListener(this@ScannerServiceImpl)
            }
        }

        val connectInfo = scanLock.withLock {
            activeScan?.connect()
        }

        // The probe job is dropped unless a scan started meanwhile, in which case execute has
        // already replaced activeScan.
        stateLock.withLock {
            if (!executing) {
                releaseScan()
            }
        }

        // connect may yield null, for example when activeScan was cleared concurrently, which
        // falls through to false.
        connectInfo?.let {
            return it
        }

        return false
    }

    /**
     * A plugin scan is allowed only for a real device with plugin info. The plugin must either
     * list no models or list this device's model name exactly.
     */
    fun isSupported() : Boolean {
        val device = this.device ?: return false
        if (device is EmptyDevice) return false

        val pluginInfo = this.pluginInfo ?: return false
        if (pluginInfo.models.isEmpty()) return true // For all models supported.

        return pluginInfo.models.any { it == device.getModelName() }
    }

    /**
     * Stores the plugin info and notifies observers before checking support. The info therefore
     * stays set even when the exception is thrown.
     */
    override fun setPluginInfo(pluginInfo: PluginInfo) {
        logger.debug("ScannerServiceImpl::setPluginInfo", null)
        this.pluginInfo = pluginInfo
        notifyObservers("pluginInfo")

        if (scanType == ScanType.PLUGIN || scanType == ScanType.PLUGIN_LABEL_COPY) {
            if (!isSupported()) {
                throw PluginScanNotSupportException()
            }
        }
    }

    /**
     * Runs the scan on an IO coroutine. The executing flag is claimed under stateLock so that
     * concurrent calls start only one job. Every failure path goes through notifyError, which
     * clears executing again.
     */
    override fun execute() {
        launch(Dispatchers.IO) {
            logger.debug("ScannerServiceImpl::execute\n\tparameter=$scanParameters", null)

            stateLock.withLock {
                if (executing) return@launch
                executing = true
            }
            // The screen's observers update live data, so they hear of the change on the main thread.
            withContext(Dispatchers.Main) {
                notifyObservers("executing")
                lastError = null
                notifyObservers("error")
            }

            // Both fields are read once into locals, so later changes by other threads do not
            // affect this run.
            val device = this@ScannerServiceImpl.device
            val parameter = this@ScannerServiceImpl.scanParameters

            if (device == null || !device.getScanFunction().isOnline() || parameter == null) {
                releaseScan()
                withContext(Dispatchers.Main) { notifyError(ScanUnknownException("Scan function not available").toRalviRexException()) }
                return@launch
            }

            // Copies each field into a new object, so changes made to the job's parameters below
            // do not touch the stored scanParameters.
            val requestParameters = ScanParameters().apply {
                cacheDirectory = parameter.cacheDirectory
                mediaSize = parameter.mediaSize
                isAutoMediaSize = parameter.isAutoMediaSize
                duplex = parameter.duplex
                color = parameter.color
                resolution = parameter.resolution
                source = parameter.source
                mode = parameter.mode
            }

            // In-memory credentials win. Otherwise the saved pair is attached only when both
            // username and password are non-empty, so a lone username sends no authentication.
            credentials?.let {
                requestParameters.device = it
            } ?: run {
                val username: String? = deviceSettings.get(usernameKeyFor(this@ScannerServiceImpl.device))
                val password: String? = deviceSettings.get(passwordKeyFor(this@ScannerServiceImpl.device))

                val u = username ?: ""
                val p = password ?: ""

                if (u.isNotEmpty() && p.isNotEmpty()) {
                    requestParameters.device = ScanUserAuthenticationInfo(u, p)
                }
            }

            // The mode is set from the scan type, regardless of the mode held in the stored
            // parameters: copy types request COPY and all others request NORMAL.
            when(scanType) {
                ScanType.COPY, ScanType.PLUGIN_LABEL_COPY -> requestParameters.mode = ScanMode.COPY
                ScanType.NEW, ScanType.ADDITION, ScanType.PLUGIN -> requestParameters.mode = ScanMode.NORMAL
            }

            requestParameters.cacheDirectory = scanCacheDir()

            scanLock.withLock {
                activeScan = device.getScanFunction().createScanJob(requestParameters).apply {
                    setListener(this@ScannerServiceImpl)
                }

                try {
                    activeScan?.start()
                } catch (e_: ScanException) {
                    releaseScan()
                    // notifyError runs on the main thread, matching the notifications above. It is
                    // launched as a child coroutine because this code is still inside scanLock.
                    launch(Dispatchers.Main) { notifyError(e_.toRalviRexException()) }
                } catch (e_: Exception) {
                    val exception = ScanUnknownException("ScannerServiceImpl::scanJob::start", e_)
                    releaseScan()
                    launch(Dispatchers.Main) { notifyError(exception.toRalviRexException()) }
                }
            }
        }
    }

    /**
     * Deletes the scan cache folder; errors are ignored by deleteQuietly.
     */
    override fun resetScan() {
        scanCacheDir().deleteQuietly()
    }

    override fun addImage(image: ScanImage) {
        scannedImages.remove(image)
        notifyObservers("scannedImages")
    }

    /**
     * Only the first abort during a running scan reaches the job. A call while idle, or a repeat
     * call, returns before anything is sent.
     */
    override fun abort() {
        logger.debug("ScannerServiceImpl::abort", null)

        stateLock.withLock {
            if (!executing) return

            if (aborting) return
            aborting = true
        }

        scanLock.withLock {
            activeScan?.abort()
        }

        notifyObservers("aborting")
    }

    /**
     * The pair is always kept in memory for this session. With remember it is also saved per
     * device; without it, any saved pair for the device is removed.
     */
    override fun saveScan(id: String, password: String, remember: Boolean) {
        credentials = ScanUserAuthenticationInfo(id, password)
        if (remember) {
            deviceSettings.put(usernameKeyFor(device), id)
            deviceSettings.put(passwordKeyFor(device), password)
        } else {
            deviceSettings.remove(usernameKeyFor(device))
            deviceSettings.remove(passwordKeyFor(device))
        }
    }

    /**
     * Ignored while a scan runs. Otherwise it switches the type and reloads that type's parameters
     * for the current device.
     */
    override fun setScanType(type: ScanType) {
        stateLock.withLock {
            if (executing) return
        }

        this.scanType = type
        notifyObservers("scanType")

        this.device?.let {
            val loadParams = loadScanParameters(it)
            val modelName = it.getModelName()

            // When ScanRules.correctParameters returns true, the parameters go through
            // setScanConfig, which also writes them back to the file. Otherwise they are only
            // stored in memory.
            if (ScanRules.correctParameters(modelName, loadParams, it.getScanFunction().capability)) {
                setScanConfig(loadParams)
                return
            }

            scanParameters = loadParams
            notifyObservers("parameter")
        }
    }

    /**
     * Device and parameters are updated and announced before the checks. A thrown exception
     * therefore leaves the new device selected.
     */
    @Throws(PluginScanNotSupportException::class, ScanNotSupportedException::class)
    override fun startScan(device: Device, keepParameters: Boolean) {
        stateLock.withLock {
            if (executing) return
        }

        this@ScannerServiceImpl.device = device
        this@ScannerServiceImpl.scanParameters = loadScanParameters(device)

        notifyObservers("device")
        notifyObservers("parameter")

        // An EmptyDevice skips the online check, so it never raises ScanNotSupportedException.
        if (device !is EmptyDevice && !device.getScanFunction().isOnline()) {
            throw ScanNotSupportedException()
        }

        // With keepParameters the plugin support check is skipped entirely.
        if (!keepParameters) {
            if (scanType == ScanType.PLUGIN || scanType == ScanType.PLUGIN_LABEL_COPY) {
                if (!isSupported()) {
                    throw PluginScanNotSupportException()
                }
            }
        }
    }

    /**
     * Stores the parameters, notifies observers, then saves them as JSON to the file for the
     * current device and scan type. Without a device nothing is written.
     */
    override fun setScanConfig(parameters: ScanParameters) {
        stateLock.withLock {
            if (executing) return
        }

        this.scanParameters = parameters
        notifyObservers("parameter")

        device?.let { scanDevice ->
            val file = getScanFile(scanDevice, scanType)
            scanParameters?.let { parameter ->
                file.writeText(SerializeUtil.toJson(parameter))
            }
        }
    }

    override fun getScanType(): ScanType = scanType

    /**
     * Returns true only when no in-memory credentials exist and the saved username or password for
     * the device is missing or empty.
     */
    override fun isScanning(): Boolean {
        if (credentials == null) {
            val username = deviceSettings.get(usernameKeyFor(device))
            val password = deviceSettings.get(passwordKeyFor(device))

            if (username.isNullOrEmpty() || password.isNullOrEmpty()) {
                return true
            }
        }

        return false
    }

    override fun getDevice(): Device? = device

    override fun getScanConfig(): ScanParameters? = scanParameters

    /**
     * Reports the device capability's isFixedUsername flag; it is false with no device or a null
     * flag.
     */
    override fun isPaused(): Boolean {
        return device?.let {
            it.getScanFunction().capability.isFixedUsername == true
        } ?: false
    }

    /**
     * Returns the executing flag without taking stateLock.
     */
    override fun isReady(): Boolean = executing

    /**
     * Returns the aborting flag.
     */
    override fun isFinished(): Boolean = aborting

    /**
     * Reports the device capability's userAuthentication flag; it is false with no device or a
     * null flag.
     */
    override fun isCancelled(): Boolean {
        return device?.let {
            it.getScanFunction().capability.userAuthentication == true
        } ?: false
    }

    override fun getError(): RalviRexException? = lastError

    override fun getImages(): Array<ScanImage> = scannedImages.toTypedArray()

    /**
     * When the capability's userAuthentication flag is set, this returns the capability's fixed
     * username. Otherwise it returns the in-memory username, then the saved one, then an empty
     * string.
     */
    override fun getFilePath(): String {
        if (isCancelled()) {
            return device?.let {
                it.getScanFunction().capability.fixedUsername ?: ""
            } ?: ""
        }

        return credentials?.let {
            it.username
        } ?: deviceSettings.get(usernameKeyFor(device)) ?: ""
    }

    // -------------------------------------------------------------------------------------------
    // [Private functions]
    // -------------------------------------------------------------------------------------------
    fun releaseScan() {
        // The listener is detached before the reference is dropped, so this service stops being
        // registered on the old job.
        activeScan?.setListener(null)
        activeScan = null
    }

    /**
     * Reads the saved JSON for the device and current scan type. If no file exists it returns
     * ScanDefaults values instead. For plugin scan types, the plugin's settings then override
     * fields of the loaded parameters.
     */
    fun loadScanParameters(device: Device): ScanParameters {
        val file = getScanFile(device, scanType)
        if (!file.exists()) {
            return ScanDefaults.createDefaultScanSettings(device)
        }

        val text = file.readText()
        val regular = SerializeUtil.gson().fromJson(text, ScanParameters::class.java)
        if (scanType == ScanType.PLUGIN || scanType == ScanType.PLUGIN_LABEL_COPY) {
            // Uses the stored device and pluginInfo rather than the argument. If either is null,
            // the loaded parameters are returned unchanged.
            this.device?.let { currentDevice ->
                pluginInfo?.let { info ->
                    info.settings?.let {
                        val specSettings = it.toScanSettings()
                        val capability = currentDevice.getScanFunction().capability

                        val allMediaSizes = arrayListOf<ScanMediaSize>()
                        // Flattens the media sizes of every entry in the capability map into one
                        // list, so a size counts as supported if any entry offers it.
                        capability.scanMediaSize?.forEach { (_, mediaSizes) ->
                            val sizeList : List<ScanMediaSize> = mediaSizes.toList()
                            allMediaSizes.addAll(sizeList)
                        }

                        // A null plugin list falls back to every capability value. Otherwise only
                        // shared values remain, in the plugin's order. For example, plugin
                        // resolutions [150, 300, 600] against capability [300, 600] give [300,
                        // 600], and 300 is chosen below.
                        var mediaSizes = specSettings.mediaSizes?.
                            intersect(allMediaSizes)?.
                            let { it. toTypedArray() } ?: allMediaSizes.toTypedArray()

                        var resolutions = specSettings.resolutions?.
                            intersect(capability.resolution.toList())?.
                            let { it.toTypedArray() } ?: capability.resolution

                        var colors = specSettings.colors?.
                            intersect(capability.color.toList())?.
                            let { it.toTypedArray() } ?: capability.color

                        // Label copy is considered only when the plugin asks for it. It becomes
                        // true if the capability lists LABEL_COPY and false if it does not; null
                        // leaves the mode untouched.
                        var labelCopy = if (specSettings.labelCopy == true) {
                            capability.mode.contains(ScanMode.LABEL_COPY)
                        } else {
                            null
                        }

                        // Narrow the plugin settings to the capability, then take the first allowed values.
                        val fitted = ScanCapabilitySettings(mediaSizes, resolutions, colors, labelCopy)

                        val fittedMediaSizes = fitted.mediaSizes
                        // An empty intersection leaves the saved value in place instead of
                        // clearing it.
                        if (fittedMediaSizes != null && fittedMediaSizes.isNotEmpty()) {
                            regular.mediaSize = fittedMediaSizes.first()
                        }

                        val fittedResolutions = fitted.resolutions
                        if (fittedResolutions != null && fittedResolutions.isNotEmpty()) {
                            regular.resolution = fittedResolutions.first()
                        }

                        val fittedColors = fitted.colors
                        if (fittedColors != null && fittedColors.isNotEmpty()) {
                            regular.color = fittedColors.first()
                        }

                        fitted.labelCopy?.let { copy ->
                            regular.mode = if (copy) ScanMode.COPY else ScanMode.NORMAL
                        }
                    }
                }
            }
        }

        return regular
    }

    /**
     * Records the error, drops the job and clears executing, notifying "error" before "executing".
     * Observers therefore see the error while the scan is still marked as running.
     */
    fun notifyError(error: RalviRexException) {
        logger.debug("ScannerServiceImpl::notifyError $error", null)

        this@ScannerServiceImpl.lastError = error
        releaseScan()
        notifyObservers("error")

        stateLock.withLock {
            executing = false
        }
        notifyObservers("executing")
    }

    // -------------------------------------------------------------------------------------------
    // [Lifecycle events]
    // -------------------------------------------------------------------------------------------
    override fun onPropertyChanged(storeBase: DeviceEvent, property: String) = Unit
    /**
     * On removal of a device from the registry, deletes that device's saved parameters for all
     * five scan types and its saved credentials. It also removes its remember flag from the
     * preference store.
     */
    override fun onListChanged(
        storeBase: DeviceEvent,
        property: String,
        type: ListEventType,
        value: Any
    ) {
        if (storeBase is DeviceRegistry && value is Device) {
            if (property == "devices" && type == ListEventType.REMOVE) {
                val files = arrayOf(
                    getScanFile(value, ScanType.NEW),
                    getScanFile(value, ScanType.ADDITION),
                    getScanFile(value, ScanType.COPY),
                    getScanFile(value, ScanType.PLUGIN),
                    getScanFile(value, ScanType.PLUGIN_LABEL_COPY)
                )

                // Each file is handled separately; a failing delete is printed and the loop goes
                // on to the next file.
                files.asList().forEach {
                    try {
                        if (it.exists()) {
                            it.delete()
                        }
                    } catch (e_ : Exception) {
                        e_.printStackTrace()
                    }
                }

                deviceSettings.remove(usernameKeyFor(value))
                deviceSettings.remove(passwordKeyFor(value))

                dataStore.remove("${value.serialNumber ?: "Any"}_ScannerService::userAuthenticationRemember")
            }
        }
    }

    // -------------------------------------------------------------------------------------------
    // [Callback events]
    // -------------------------------------------------------------------------------------------
    override fun onFinish(scanJob: ScanEvent) {
        logger.debug("ScannerServiceImpl::onCompleted", null)

        // Normal completion: drops the job, clears executing and, if an abort was pending, clears
        // aborting. Each change is notified to observers.
        releaseScan()
        stateLock.withLock {
            executing = false
        }
        notifyObservers("executing")

        if (aborting) {
            aborting = false
            notifyObservers("aborting")
        }
    }

    /**
     * Reports the failure through notifyError, which also drops the job and clears executing. The
     * aborting flag is then reset the same way as in onFinish.
     */
    override fun onError(scanJob: ScanJobImpl, exception: ScanException) {
        logger.debug("ScannerServiceImpl::onError $exception", null)

        // These execution errors invalidate the saved credentials.
        if (exception is ScanExecutionException &&
            (exception.value == 218 ||
             exception.value == 219)) {
            // Both the in-memory pair and the saved password are dropped; the saved username
            // stays.
            credentials = null
            deviceSettings.remove(passwordKeyFor(device))
        }

        notifyError(exception.toRalviRexException())

        stateLock.withLock {
            executing = false
        }
        notifyObservers("executing")

        if (aborting) {
            aborting = false
            notifyObservers("aborting")
        }
    }

    override fun onStart(scanJob: ScanEvent) {
        logger.debug("ScannerServiceImpl::onStarted", null)
    }

    /**
     * A missing or zero-length page aborts the job and ends the scan with an error. Otherwise the
     * page is wrapped as a ScanImage, given a tone-adjusted copy when applicable, and appended to
     * scannedImages.
     */
    @Throws(IOException::class)
    override fun onPageSaved(scanJob: ScanEvent, page: Int, path: File) {
        logger.debug("ScannerServiceImpl::onDataArrived $page $path", null)

        if (!path.exists() || path.length() == 0L) {
            // A missing or empty page is reported as storage shortage when less than 100 MB is left.
            val availableMinimum = 100 * 1024 * 1024L
            var availableSpace : Long = availableMinimum
            val cacheDir = scanCacheDir()

            try {
                // Before API 26 the folder's usableSpace is used; from API 26 the StorageManager's
                // allocatable bytes for the volume holding the cache folder are used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    availableSpace = cacheDir.usableSpace
                } else {
                    val context = GlobalContext.get().get<Context>()
                    val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                    availableSpace = storageManager.getAllocatableBytes(storageManager.getUuidForPath(cacheDir))
                }
            } catch (e_: Exception) {
                e_.printStackTrace()
            }

            if (availableSpace < availableMinimum) {
                scanLock.withLock { activeScan?.abort() }
                notifyError(ScanStorageFullException(1))
                return
            }

            scanLock.withLock { activeScan?.abort() }
            notifyError(ScanUnknownException("No file", null).toRalviRexException())
            return
        }

        var image : ScanImage? = null

        // Without a device or parameters no image is built, and the saved page is not added to the
        // list.
        device?.let {
            scanParameters?.let { parameters ->
                var before: ColorTone? = null
                var after: ColorTone? = null

                // Tone values are taken only for full-colour NEW or ADDITION scans. The photo tone
                // becomes "before" and the document tone becomes "after"; in every other case both
                // stay null.
                if (parameters.color == ScanColor.FULL_COLOR) {
                    if (scanType == ScanType.NEW || scanType == ScanType.ADDITION) {
                        before = it.getScanFunction().capability.colorTone?.colorPhoto?.let {
                                original -> ColorTone(original.brightness, original.contrast,
                                    original.shadow, original.highlight, original.gamma)
                        }

                        after = it.getScanFunction().capability.colorTone?.colorDocument?.let {
                            original -> ColorTone(original.brightness, original.contrast,
                                original.shadow, original.highlight, original.gamma)
                        }
                    }
                }

                val color = when (parameters.color) {
                    ScanColor.BLACK_AND_WHITE -> ToneColorMode.BLACK_AND_WHITE
                    ScanColor.GRAYSCALE -> ToneColorMode.GRAYSCALE
                    ScanColor.FULL_COLOR -> ToneColorMode.FULL_COLOR
                }

                // Resolutions other than 100, 150, 200 and 300 dpi are all mapped to 300 dpi.
                val resolution = when(parameters.resolution) {
                    SpecResolution.DPI_100 -> Resolution.DPI_100
                    SpecResolution.DPI_150 -> Resolution.DPI_150
                    SpecResolution.DPI_200 -> Resolution.DPI_200
                    SpecResolution.DPI_300 -> Resolution.DPI_300
                    else -> Resolution.DPI_300
                }

                // The index is one more than the current count, so the first page gets 1 and the
                // third gets 3.
                val scanImage = ScanImage(scannedImages.size + 1, path, null, color, before, after, resolution)
                image = scanImage

                val directory = scanImage.image.parentFile

                // Only when a document tone exists is a copy written beside the page. The image
                // then points to that copy, and edit_info keeps the original as src.
                after?.let { adjustments ->
                    directory?.let {
                        val outputPath = path.createTempFileIn(directory)
                        CommonUtils.saveToneAdjustedImage(path, outputPath, adjustments)

                        // inJustDecodeBounds makes decodeStream read only the dimensions of the
                        // page at path, without loading pixels into memory. Those width and height
                        // values set the paper size, crop and bounds.
                        val options = BitmapFactory.Options().apply {
                            inJustDecodeBounds = true
                        }

                        val edited = FileInputStream(path.path).use {
                            BitmapFactory.decodeStream(it, null, options)

                            Pair(options.outWidth, options.outHeight)
                        }

                        scanImage.edit_info = ImageEditInfo(
                            hasPaper = false,
                            colorToneMode = ColorToneMode.DOCUMENT,
                            src = scanImage.image,
                            image = outputPath,
                            paperSize = BSize(edited.first, edited.second),
                            padding = BSize(0, 0),
                            crop = BRect(0, 0, edited.first, edited.second),
                            bounds = BRect(0, 0, edited.first, edited.second),
                            rotate = 0,
                            direction = ImageDirection.UP
                        )

                        scanImage.image = outputPath
                    }
                }
            }
        }

        // The page is appended and announced only after any tone copy has been written, so
        // observers receive the final image path.
        image?.let {
            scannedImages.add(it)
            notifyObservers("scannedImages")
        }
    }
}

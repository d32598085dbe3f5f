/*
 * Manages the link between an account token and the remote service of the selected device: it
 * stores the token, runs a multi-step registration through an online-config controller, sets up
 * the device's remote functions, and tracks per-device link status. The registration steps report
 * through callbacks, and registerService waits on a Mutex that starts locked and that each step's
 * callback unlocks. Link status lives in linkStatusMap, which is loaded from LinkStatus.json at
 * construction and rewritten by saveLinkStatus after every change. The token is read through
 * bolKey, which first drops a token stored under the old environment marker. Whether that key is
 * empty decides isRegistering and how both status refreshes behave.
 */
package com.obvovan.mfc.ralvirex.model.remote

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceStore
import com.galbeza.bloomsdk.onlineconfig.InitializationState
import com.galbeza.bloomsdk.onlineconfig.InitializationControl
import com.galbeza.bloomsdk.onlineconfig.OnlineConfigException
import com.galbeza.bloomsdk.remote.initialization.toInitializationException
import com.galbeza.bloomsdk.pushscan.NamedParameter
import com.galbeza.bloomsdk.remote.LinkToWhoseType
import com.galbeza.bloomsdk.remote.PanelType
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.galbeza.bloomsdk.remote.RemoteServerErrorException
import com.galbeza.bloomsdk.remote.initialization.InitializationCommunicationException
import com.galbeza.bloomsdk.remote.initialization.InitializationNoTicketException
import com.galbeza.bloomsdk.remote.initialization.InitializationUnknownException
import com.galbeza.bloomsdk.status.StatusFunction
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.obvovan.mfc.ralvirex.extension.getPushScanFunction
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.getRemoteStatusFunction
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.data.CountType
import com.obvovan.mfc.ralvirex.model.data.DeviceCountTracker
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.KeyValueStore
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.VersionInfo
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.notification.PushTokenProvider
import com.obvovan.mfc.ralvirex.model.scan.ScanDefaults
import com.obvovan.mfc.ralvirex.model.setup.AccessPointProvider
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.util.RedirectUtil
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.util.RemoteMapTypeToken
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import com.obvovan.mfc.ralvirex.util.UtmUtil
import com.obvovan.mfc.ralvirex.extension.removeSubstrings
import com.obvovan.mfc.ralvirex.util.CommonUtils.Companion.isTablet
import com.obvovan.mfc.ralvirex.model.remote.DeviceNameGenerator.generateDeviceName
import app.util2.CommonUtils.Companion.isWithinOneDay
import com.obvovan.mfc.ralvirex.util.toUpperUs
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.time.Instant
import java.util.Locale
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import logging.Logger
import app.ui.observe.Observer
import app.ui.observe.WeakObserverList
import org.koin.core.context.GlobalContext

/**
 * Each access calls the extension function again; nothing is cached here.
 */
private val Device.remoteFunction get() = getRemoteFunction()
private val Device.pushScanFunction get() = getPushScanFunction()
private val Device.remoteStatusFunction get() = getRemoteStatusFunction()

/**
 * Collaborators come from the Koin global context. Most are looked up at each use, while the
 * device registry and device store are resolved once at construction. The instance observes
 * ItemSelection, so a region change drops the stored token.
 */
class RemoteInitializeServiceImpl :
        ObservableStore(), RemoteInitializeService, CoroutineScope, Observer {

    // Cached online-config controller. getController reuses it while its address matches the
    // selected device's host, and dismiss clears it.
    private var controller: InitializationControl? = null
    // True only when the last updateServiceStatus found the selected device linked to this account
    // (ME). It is cleared by dismiss, removeDevice and initSettings.
    private var serviceLinked: Boolean = false

    private val mainScope = MainScope()
    // Coroutines launched from this object run in the main scope's context.
    override val coroutineContext: CoroutineContext get() = mainScope.coroutineContext

    private val deviceProvider = GlobalContext.get().get<DeviceRegistry>()
    private val settingsStore = GlobalContext.get().get<DeviceStore>()
    // Serializes the writes of LinkStatus.json in saveLinkStatus.
    private val fileLock = ReentrantLock()
    // Keyed by serial number: who the device is linked to and when that was fetched. An
    // Instant.EPOCH time marks an entry that must be fetched again.
    private var linkStatusMap: MutableMap<String, LinkStatus> = mutableMapOf()

    init {
        GlobalContext.get().get<ItemSelection>().addObserver(this)
        // Drops a token left under the old environment marker before anything reads it.
        clearStaleToken()

        try{
            val directoryProvider = GlobalContext.get().get<DirectoryProvider>()
            val directory = directoryProvider.getDirectory(DirectoryType.ONLINE_SERVICE)
            val jsonFile = File(directory, "LinkStatus.json")
            if (jsonFile.exists()) {
                val jsonContent = jsonFile.readText()
                val type = RemoteMapTypeToken().type
                val gson = SerializeUtil.createGson()
                // On any read or parse failure the exception is printed and the map stays empty,
                // so every device counts as needing a fetch later.
                linkStatusMap = gson.fromJson(jsonContent, type)
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    // region RemoteInitializeService

    override fun setServiceToken(token: String) {
        GlobalContext.get().get<Logger>().debug("Log.RemoteInitializeServiceImpl::setServiceToken token=***", null)
        settingsStore.put(KEY_TOKEN, token)
        // The current marker is stored with the token so that clearStaleToken keeps it.
        settingsStore.put(KEY_ENV, ENV)
        notifyObservers("accountStatus")
    }

    override fun logout() {
        // Only the token is removed; the environment marker and the link-status map stay.
        settingsStore.remove(KEY_TOKEN)
        notifyObservers("accountStatus")
    }

    // Runs the registration in order: approval (only when the controller is READY), BOC
    // registration (only when the controller has no device token), account linking with bolKey and
    // the device token, a scan-switch change when the device allows a single push-scan address,
    // and finally deleteApprove. The listener is told about each phase before it starts.
    override suspend fun registerService(listener: (RegisterServiceState) -> Unit) {
        val controller = getController()
        val context = GlobalContext.get()
        val logger = context.get<Logger>()
        // The mutex is created locked. Each lock() below suspends until that step's callback
        // unlocks it, and the same call locks it again for the next step, so every callback
        // becomes a wait.
        val lock = Mutex(true)
        var error: Exception? = null
        val device = context.get<DeviceRegistry>().getSelected()
        if (controller.state == InitializationState.READY) {
            listener(RegisterServiceState.USER_CONFIRMING)
            logger.debug("RemoteInitializeServiceImpl::registerService() user confirming", null)
            controller.requestApprove(stepCallback(lock, "user confirming") { error = it })
            lock.lock()
        }
        // An error captured by the step callback is rethrown here, so the later steps don't run.
        error?.let { throw it }

        if (controller.deviceToken.isEmpty()) {
            listener(RegisterServiceState.REGISTERING_BOC)
            logger.debug("RemoteInitializeServiceImpl::registerService() registering boc", null)
            controller.requestBOCRegistration(stepCallback(lock, "registering boc") { error = it })
            lock.lock()
        }
        error?.let { throw it }

        listener(RegisterServiceState.LINKING_ACCOUNT)
        logger.debug("RemoteInitializeServiceImpl::registerService() linking account", null)
        // Read only after BOC registration, so a token created by that step is the one used.
        val boc = controller.deviceToken
        try {
            logger.debug("RemoteInitializeServiceImpl::registerService() bolKey = ***", null)
            logger.debug("RemoteInitializeServiceImpl::registerService() deviceToken = ***", null)
            device.remoteFunction.linkAccount(bolKey, boc)
        } catch (e: Exception) {
            logger.debug("RemoteInitializeServiceImpl::registerService() linking account error=$e", null)
            e.printStackTrace()
            throw e
        }

        if (device.pushScanFunction.maxAddressCount == 1) {
            // An error from the scan switch is only thrown after deleteApprove has finished, so
            // the approval is deleted first.
            controller.requestChangeScanSwitch(stepCallback(lock, "scan switch") { error = it })
            lock.lock()
        }

        listener(RegisterServiceState.FINISHING)
        // This callback ignores its own error and only releases the wait.
        controller.deleteApprove { _, _ -> lock.unlock() }
        lock.lock()
        error?.let { throw it }
    }

    override fun abortRegisterService() {
        val controller = getController()
        val logger = GlobalContext.get().get<Logger>()
        logger.debug("RemoteInitializeServiceImpl::abortRegisterService()", null)
        // The caller doesn't wait for the result, which is only logged.
        controller.deleteApprove { _, e -> logger.debug("RemoteInitializeServiceImpl::abortRegisterService() error=$e", null) }
    }

    override fun sendSetupResults() {
        // A device is contacted only when the region is supported and its remote function reports
        // online. If both attempts fail, nothing is reported.
        for (device in deviceProvider.devices) {
            if (RegionUtil.isSupportedRegion() && device.remoteFunction.isOnline()) {
                // Up to two attempts per device; stops at the first success
                for (attempt in 0 until 2) {
                    if (device.remoteFunction.updateCapability()) {
                        // This break ends the attempts for this device only, so the devices
                        // after it in the list still get their attempts.
                        break
                    }
                }
            }
        }
    }

    override fun getMessageUrl(languageLocale: String): String {
        try {
            // A null URL from buildLoginMenuUrl becomes an empty string; exceptions are printed
            // and rethrown.
            return deviceProvider.getSelected().remoteFunction.buildLoginMenuUrl(bolKey, GlobalContext.get().get<VersionInfo>().getVersion(), languageLocale, UtmUtil.buildBenefitUtmParams())
                    ?: ""
        } catch ( error: Exception) {
            error.printStackTrace()
            throw error
        }
    }

    override fun getRedirectUrl(languageLocale: String): String {
        try {
            // Same as getMessageUrl, except that the service-status parameter of the selected
            // device is appended to the UTM parameters.
            return deviceProvider.getSelected().remoteFunction.buildLoginUrl(bolKey, GlobalContext.get().get<VersionInfo>().getVersion(), languageLocale, UtmUtil.buildBenefitUtmParams() + UtmUtil.buildServiceStatusParam(deviceProvider.getSelected()))
                     ?: ""
        } catch ( error: Exception) {
            error.printStackTrace()
            throw error
        }
    }

    @Throws(IOException::class)
    override fun getToken(): String {
        try {
            // A null token becomes an IOException, which is printed and rethrown like any other
            // failure.
            return deviceProvider.getSelected().remoteFunction.getToken(bolKey) ?: throw IOException()
        } catch ( error: Exception) {
            error.printStackTrace()
            throw error
        }
    }

    // Builds the login URL from the server config's loginUrl, or returns an empty string when
    // there is no config or no URL. The query order is redirect_uri, state, client_id, country,
    // language, the UTM parameters, the device parameters and then request_from.
    override fun getLoginUrl(menu: String): String {
        val printer = deviceProvider.getSelected()
        val country = GlobalContext.get().get<ItemSelection>().current.code.toUpperUs()
        var sfpUrl = printer.remoteFunction.serverConfig?.loginUrl ?: return ""
        val redirectUri = RedirectUtil.createRedirectUri(RedirectUtil.RedirectType.LOGIN, RedirectUtil.RedirectDest.SETUP, printer.serialNumber)
        val locale = Locale.getDefault().language
        // The state value is a fresh random UUID on each call, with braces and spaces stripped.
        val serviceTokenId = UUID.randomUUID().toString().removeSubstrings("{", "}", " ")
        val utmParams = UtmUtil.buildBenefitUtmParams()

        // Serial and model are sent only for US and CA. Spaces in the model name become %20, so
        // "AB 12" is sent as "AB%2012"; no other characters are encoded.
        val deviceParams = if (country == "US" || country == "CA") "&device_serial_no=${printer.serialNumber}&device_model=${printer.name.replace(" ", "%20")}" else ""
        // Dots in the version become dashes, for example version "2.3.1" and menu "setup" give
        // "&request_from=android_ralvirex_2-3-1_setup".
        val requestFrom = "&request_from=android_ralvirex_${GlobalContext.get().get<VersionInfo>().getVersion().replace(".", "-")}_$menu"

        sfpUrl += "?redirect_uri=$redirectUri&state=${serviceTokenId}"
        sfpUrl += "&client_id=YOUR_CLIENT_ID&country=$country&language=$locale"
        sfpUrl += utmParams

        sfpUrl += deviceParams

        sfpUrl += requestFrom

        return sfpUrl
    }

    // For each setup service type, finds the first registered device whose serial is in that
    // service's stored list of uncompleted devices. It refreshes that device's capability, removes
    // the CHECK_SERVICE info and then drops the serial from the list. At most one device per
    // service type is handled per call.
    override fun updateUncompletedOldDevice() {
        SetupServiceType.entries.forEach { service ->
            val uncompletedOldDeviceListKey = "$KEY_UNCOMPLETED${service.name}"
            val context = GlobalContext.get()

            val oldDeviceList = context.get<PreferenceStore>().getStringArray( uncompletedOldDeviceListKey )

            oldDeviceList?.let { context.get<Logger>().debug("RemoteInitializeServiceImpl::getUncompletedOldDevice(${service.name}) [${it.joinToString(", ")}]", null) }

            val oldDevice = oldDeviceList?.let { deviceList -> deviceProvider.devices.firstOrNull { deviceList.contains(it.serialNumber) } }

            if(oldDevice != null) {
                context.get<Logger>().debug("Log.RemoteInitializeServiceImpl::under1.21.0 getOldDevice=${oldDevice}", null)
                context.get<Logger>().debug("Log.RemoteInitializeServiceImpl::under1.21.0 getService=${service}", null)

                // The result of updateCapability is not checked; the serial is removed from the
                // list either way.
                oldDevice.remoteFunction.updateCapability()
                context.get<SetupService>().removeInfo(SetupServiceInfo(SetupServicePhase.CHECK_SERVICE, SetupServiceStatus.NONE))

                // remove uncompleted old device serial
                run {
                    val uncompletedOldDeviceListKey = "$KEY_UNCOMPLETED${service.name}"
                    val deviceList = mutableListOf<String>()
                    // The stored list is read again here, and a missing list counts as empty.
                    val prefs = context.get<PreferenceStore>().getStringArray( uncompletedOldDeviceListKey ) ?: arrayOf()
                    deviceList.addAll(prefs)
                    context.get<Logger>().debug("Log.RemoteInitializeServiceImpl::oldDeviceSerial=${oldDevice.serialNumber}", null)
                    deviceList.remove(oldDevice.serialNumber)

                    context.get<PreferenceStore>().putStringArray(uncompletedOldDeviceListKey, deviceList.toTypedArray() )
                }
            }
        }
        GlobalContext.get().get<Logger>().debug("Log.RemoteInitializeServiceImpl::updateUncompletedOldDevice()_finish", null)
    }

    override fun dismiss() {
        // The next getController call creates a new controller.
        controller = null
        serviceLinked = false
    }

    override fun removeDevice(device: Device) {
        // serviceLinked is cleared whichever device is removed, not only when it is the selected
        // one.
        serviceLinked = false
        linkStatusMap.remove(device.serialNumber)
        saveLinkStatus()
    }

    override val items: Array<ConnectionSettings>
        get() {
            try {
                val accessPointProvider = GlobalContext.get().get<AccessPointProvider>()
                // Cached access points come first, then the current ones; duplicates are kept.
                return accessPointProvider.cachedAccessPoints + accessPointProvider.accessPoints
            } catch (error: Exception) {
                error.printStackTrace()
            }
            return arrayOf() // Fallback to empty array if an exception occurs
        }

    override fun getPanelType(): PanelType {
        // Blocks the calling thread until the panel type has been read on the default dispatcher.
        return runBlocking (EmptyCoroutineContext) {
            withContext(Dispatchers.Default) {
                val device = deviceProvider.getSelected()
                RemoteFunction.getPanelType(device)
            }
        }
    }

    @Throws(
        RemoteServerErrorException::class,
        InitializationCommunicationException::class,
        InitializationNoTicketException::class,
        InitializationUnknownException::class,
        UnsupportedEncodingException::class
    )
    // Prepares the selected device's remote functions in order: service token, status
    // subscription, notification token and push-scan setting. Each failure is logged, printed and
    // rethrown, so the later steps are skipped.
    override suspend fun registerOfp(ofpToken: String?, functionListener: (RegisterOfpState) -> Unit) {
        val device = deviceProvider.getSelected()
        functionListener(RegisterOfpState.GETTING_TOKEN)
        val serviceToken = device.remoteFunction.serviceToken
        // The token steps run only when the device has no service token yet.
        if (serviceToken.isNullOrEmpty()) {
            // With no OFP token but a stored account key, the device is registered with bolKey.
            // Otherwise an OFP token is required, and a missing one raises
            // InitializationNoTicketException.
            if (ofpToken.isNullOrEmpty() && isRegistering) {
                try {
                    GlobalContext.get().get<Logger>().debug("Log.RemoteInitializeServiceImpl::registerOfp_serial=${device.serialNumber}", null)
                    GlobalContext.get().get<Logger>().debug("Log.RemoteInitializeServiceImpl::registerOfp_bolKey=***", null)
                    device.remoteFunction.registerOfpDevice(bolKey)
                } catch (e: Exception) {
                    GlobalContext.get().get<Logger>().debug("Log.RemoteInitializeServiceImpl::registerOfp_error1=${e.message}", null)
                    e.printStackTrace()
                    throw e
                }
            } else {
                try {
                    if (ofpToken.isNullOrEmpty()) {
                        throw InitializationNoTicketException()
                    }
                    device.remoteFunction.setOfpToken(ofpToken)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
        }

        // Subscribes to supplies and secure-function-lock status only when the status function is
        // online; otherwise the step is skipped without error.
        if (device.remoteStatusFunction.isOnline()) {
            GlobalContext.get().get<Logger>().debug("Log.RemoteInitializeServiceImpl::registerOfp_remoteStatusFunction.initSubscription", null)
            device.remoteStatusFunction.initSubscription(arrayOf(StatusFunction.Target.SUPPLIES_STATUS, StatusFunction.Target.SECURE_FUNCTION_LOCK_STATUS))
        }

        val token = GlobalContext.get().get<PushTokenProvider>().getToken()
        // Without a push token the notification registration is skipped.
        if (token != null) {
            try {
                GlobalContext.get().get<Logger>().debug("Log.RemoteInitializeServiceImpl::registerOfp_remoteStatusFunction.registerNotificationToken", null)
                device.remoteFunction.registerNotificationToken(token)
            } catch (e: Exception) {
                GlobalContext.get().get<Logger>().debug("Log.RemoteInitializeServiceImpl::registerOfp_error2=${e.message}", null)
                e.printStackTrace()
                throw e
            }
        }

        if (device.pushScanFunction.isOnline()) {
            functionListener(RegisterOfpState.REGISTERING_SCAN_TO_MOBILE)
            var setting: NamedParameter?
            try {
                GlobalContext.get().get<Logger>().debug("Log.RemoteInitializeServiceImpl::registerOfp_remoteStatusFunction.pushScanFunction.getSetting", null)
                setting = device.pushScanFunction.getSetting()
            } catch (e: Exception) {
                GlobalContext.get().get<Logger>().debug("Log.RemoteInitializeServiceImpl::registerOfp_error3=${e.message}", null)
                e.printStackTrace()
                throw e
            }

            // A setting is created only when none exists. It is named by generateDeviceName and
            // filled with the device's default scan settings; an existing setting is left
            // unchanged.
            if (setting == null) {
                val name = generateDeviceName(isTablet())
                val scanSettings = ScanDefaults.createDefaultScanSettings(device)
                try {
                    GlobalContext.get().get<Logger>().debug("Log.RemoteInitializeServiceImpl::registerOfp_remoteStatusFunction.pushScanFunction.setSetting", null)
                    device.pushScanFunction.setSetting(NamedParameter(name, scanSettings))
                } catch (e: Exception) {
                    GlobalContext.get().get<Logger>().debug("Log.RemoteInitializeServiceImpl::registerOfp_error4=${e.message}", null)
                    e.printStackTrace()
                    throw e
                }
            }
        }

        GlobalContext.get().get<Logger>().debug("Log.RemoteInitializeServiceImpl::registerOfp_finish", null)
        functionListener(RegisterOfpState.FINISHING)
    }

    // Refreshes the selected device's link status and sets serviceLinked from it, with up to two
    // attempts. The exception from the second failed attempt is rethrown.
    override suspend fun updateServiceStatus(refreshIfStale: Boolean) {
        var result: LinkToWhoseType
        for(attempt in 0 until 2) {
            try{
                val device = deviceProvider.getSelected()
                val logger = GlobalContext.get().get<Logger>()
                logger.debug("Log.RemoteInitializeServiceImpl::updateServiceStatus_bolKey=***", null)
                val keyExists = bolKey.isNotEmpty()
                // Without an account key nothing is fetched. A device that reports itself linked
                // is stored as UNKNOWN and any other as NONE, both with EPOCH, so they are fetched
                // once a key exists.
                if(!keyExists) {
                    result = if(device.remoteFunction.isLinked) LinkToWhoseType.UNKNOWN else LinkToWhoseType.NONE
                    updateLinkStatus(device, result, Instant.EPOCH)
                }else {
                    val date = linkStatusMap[device.serialNumber]?.updatedTime ?: Instant.EPOCH
                    logger.debug("RemoteInitializeServiceImpl::updateServiceStatus_date=$date", null)
                    // A fetch happens when forced, when the stored time is EPOCH or missing, or
                    // when isWithinOneDay does not return true for the stored entry; otherwise the
                    // cached value stands.
                    val updateRequired = refreshIfStale || date.equals(Instant.EPOCH) || linkStatusMap[device.serialNumber]?.let { isWithinOneDay(it) } != true

                    if (updateRequired) {
                        logger.debug("RemoteInitializeServiceImpl::updateServiceStatus_update", null)
                        result = device.remoteFunction.fetchLinkToWhose(bolKey, false)
                        updateLinkStatus(device, result, Instant.now())
                    }
                }

                logger.debug("RemoteInitializeServiceImpl::updateServiceStatus_linkToWhose=${linkStatusMap[device.serialNumber]?.linkToWhose}", null)
                // Only ME counts as linked; a missing entry leaves serviceLinked false.
                serviceLinked = linkStatusMap[device.serialNumber]?.linkToWhose == LinkToWhoseType.ME
                logger.debug("Log.RemoteInitializeServiceImpl::updateServiceStatus_serviceLinked=${serviceLinked}", null)

                return
            }
            catch (e:Exception) {
                GlobalContext.get().get<Logger>().debug("Log.RemoteInitializeServiceImpl::updateServiceStatus_error=${e.message}", null)
                // attempt is 0 and then 1, so the first failure retries and the second rethrows.
                if (attempt + 1 >= 2) {
                    GlobalContext.get().get<Logger>().debug("RemoteInitializeServiceImpl::updateServiceStatus_failure", null)
                    e.printStackTrace()
                    throw e
                }
            }
        }
    }

    // Enabled while the selected device has not reached its THANK_YOU count limit.
    override val isEnabled get() = GlobalContext.get().get<DeviceCountTracker>().isCountLimited(GlobalContext.get().get<DeviceRegistry>().getSelected(), CountType.THANK_YOU).not()

    // isSubscribed and isServiceAvailable both need a stored key and a linked device, while
    // isReady needs only the link.
    override val isSubscribed get() = isRegistering && serviceLinked

    override val isServiceAvailable get() = isRegistering && serviceLinked

    override val isReady get() = serviceLinked

    // Returns the map object itself, so callers see later updates.
    override val serviceLinkState: Map<String, LinkStatus> get() = linkStatusMap

    override val serviceId get() = bolKey

    override val isRegistering get() = bolKey.isNotEmpty()

    // endregion

    // region Observer

    override fun onChanged(source: app.ui.observe.Observable?, value: Any, key: String?) {
        // A change of the current region code removes the stored token, so isRegistering is false
        // until a new token is set.
        if (key == "currentRegion.code") {
            GlobalContext.get().get<Logger>().debug("RemoteInitializeServiceImpl::clearLogin()", null)
            settingsStore.remove(KEY_TOKEN)
        }
    }

    // endregion

    // region Internal

    /**
     * The callback of one online-config step: a failure is kept (an online-config error as its
     * initialization exception) and the waiting registration is released either way.
     */
    private fun stepCallback(lock: Mutex, step: String, onError: (Exception) -> Unit): (Boolean, Exception?) -> Unit = { _, e ->
        if (e != null) {
            val converted = if (e is OnlineConfigException) e.toInitializationException() else e
            onError(converted)
            GlobalContext.get().get<Logger>().debug("RemoteInitializeServiceImpl::registerService() $step error=$converted", null)
        }
        lock.unlock()
    }

    // Returns the cached controller while its address equals the selected device's connector host;
    // otherwise it creates a new one and caches it. It blocks the caller while the work runs on
    // the default dispatcher.
    private fun getController(): InitializationControl {
        return runBlocking (EmptyCoroutineContext) {
            withContext(Dispatchers.Default) {
                val context = GlobalContext.get()
                val device = context.get<DeviceRegistry>().getSelected()
                if (RemoteFunction.isSupported(device)) {
                    // When RemoteFunction supports the device, the MAC address stored under its
                    // serial is passed to a new controller; otherwise null is passed.
                    val macAddress = context.get<KeyValueStore>().getAll()[device.serialNumber] as String?
                    controller = controller?.takeIf {
                        it.address == device.connector.host
                    } ?: run {
                        device.getRemoteFunction().createInitializationControl(macAddress)
                    }
                } else {
                    controller = controller?.takeIf {
                        it.address == device.connector.host
                    } ?: run {
                        device.getRemoteFunction().createInitializationControl(null)
                    }
                }
                return@withContext controller!!
            }
        }
    }

    // endregion

    val bolKey: String
        get() {
            // Every read can drop a token stored under the old marker, so the value can turn empty
            // between two reads.
            clearStaleToken()
            // A missing token reads as an empty string, which isRegistering and both status
            // refreshes treat as having no account.
            return settingsStore.get(KEY_TOKEN) ?: ""
        }

    fun saveLinkStatus() {
        val linkStatusKey = "LinkStatus.json"
        val directory = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.ONLINE_SERVICE)
        val jsonFile = File(directory, linkStatusKey)
        // The lock covers both serializing and writing, so two saves don't interleave in the file.
        // Failures are only printed.
        fileLock.withLock {
            try {
                val json = SerializeUtil.toJson(linkStatusMap)
                jsonFile.writeText(json)
            } catch (e: Exception) { e.printStackTrace() }
        }
    }
    // OFFLINE is checked before BUSY. The device is READY when it has no status or when neither
    // case matches.
    override fun getServiceState(): DeviceStateForService {
        val device = deviceProvider.getSelected()
        val deviceStatus = GlobalContext.get().get<StatusWatcher>().getStatuses()[device.serialNumber]
        return if(deviceStatus?.communicationStatus == CommunicationStatus.OFFLINE) {
            DeviceStateForService.OFFLINE
        }
        else if(deviceStatus != null && deviceStatus.machineStatus?.uStatusCode == 10023){
            DeviceStateForService.BUSY
        }
        else{
            DeviceStateForService.READY
        }
    }
    // Maps each serial in linkStatusMap to whether it is linked to this account (ME), in the map's
    // key order.
    override fun getSettings(): LinkedHashMap<String, Boolean> {
        val settingsMap = LinkedHashMap<String, Boolean>()
        for (key in linkStatusMap.keys) {
            settingsMap[key] = (linkStatusMap[key]?.linkToWhose == LinkToWhoseType.ME)
        }
        return settingsMap
    }
    // Clears all link status and writes the empty map to the file.
    override fun initSettings() {
        serviceLinked = false
        linkStatusMap = mutableMapOf<String, LinkStatus>()
        saveLinkStatus()

    }

    // Every update rewrites the whole file.
    fun updateLinkStatus(targetDevice: Device, linkToWhose: LinkToWhoseType, updatedTime: Instant){
        linkStatusMap[targetDevice.serialNumber] = LinkStatus(linkToWhose, updatedTime)
        saveLinkStatus()
    }

    // Runs on the IO dispatcher. Without an account key, every device is marked UNKNOWN with
    // EPOCH. With a key, each non-empty device that is online and not in a P2P connection is
    // fetched when stale, and every other non-empty device is marked UNKNOWN with EPOCH.
    override suspend fun updateAllPrintersServiceStatus() {
        withContext(Dispatchers.IO) {
            val isInValidServiceId = bolKey.isEmpty()
            if(isInValidServiceId) {
                deviceProvider.devices.forEach { device ->
                    updateLinkStatus(device, LinkToWhoseType.UNKNOWN, Instant.EPOCH)
                }
            }
            else {
                deviceProvider.devices.forEach { device ->
                    if(device !is EmptyDevice) {
                        if(!device.isP2pConnecting() && device.remoteFunction.isOnline()) {
                            val date = linkStatusMap[device.serialNumber]?.updatedTime ?: Instant.EPOCH
                            GlobalContext.get().get<Logger>().debug("RemoteInitializeServiceImpl::updateAllPrintersServiceStatus()_date=$date", null)
                            val updateRequired =
                                date.equals(Instant.EPOCH) || linkStatusMap[device.serialNumber]?.let { isWithinOneDay(it) } != true

                            if (updateRequired) {
                                GlobalContext.get().get<Logger>().debug("RemoteInitializeServiceImpl::updateAllPrintersServiceStatus()_update", null)
                                var updatedTime = Instant.now()
                                var linkToWhose: LinkToWhoseType
                                try {
                                    linkToWhose = device.remoteFunction.fetchLinkToWhose(bolKey, true)
                                }
                                catch(e:Exception){
                                    GlobalContext.get().get<Logger>().debug("RemoteInitializeServiceImpl::updateAllPrintersServiceStatus()_error=${e.message}", null)
                                    e.printStackTrace()
                                    updatedTime = Instant.EPOCH
                                    linkToWhose = LinkToWhoseType.UNKNOWN
                                }
                                GlobalContext.get().get<Logger>().debug("RemoteInitializeServiceImpl::updateAllPrintersServiceStatus()_linkToWhose=${linkToWhose}", null)
                                updateLinkStatus(device, linkToWhose, updatedTime)
                            }
                        }
                        else{
                            updateLinkStatus(device, LinkToWhoseType.UNKNOWN, Instant.EPOCH)
                        }
                    }
                }
            }
        }
    }

    // Gives "&service_type=1" when the subscription-mode flag is true and "&service_type=0" when
    // the mode map exists but the flag is false or absent. It gives an empty string when there is
    // no status, supplies status or mode map.
    override fun getStatusText(): String {
        val device = deviceProvider.getSelected()
        val deviceStatus = GlobalContext.get().get<StatusWatcher>().getStatuses()[device.serialNumber]

        return deviceStatus?.suppliesStatus?.subscriptionModeStatus?.let { modes ->
            when (modes[SuppliesStatus.SubscriptionModeID.IS_SUBSCRIPTION_MODE]) {
                true -> "&service_type=1"
                else -> "&service_type=0"
            }
        }?: ""
    }

    // Removes a token that was stored under the old environment marker
    fun clearStaleToken() {
        val env = settingsStore.get(KEY_ENV)
        // Only a marker equal to OLD_ENV removes the token and the marker. A missing marker, ENV
        // or any other value leaves both as they are.
        when {
            env != ENV && env == null -> Unit
            env == ENV -> Unit
            env == OLD_ENV -> {
                settingsStore.remove(KEY_TOKEN)
                settingsStore.remove(KEY_ENV)
            }
            else -> Unit
        }
        return
    }

    private companion object {
        /**
         * Marker written by setServiceToken; a token stored with this marker is kept.
         */
        const val ENV = "p"

        /**
         * A token stored with this marker is removed by clearStaleToken.
         */
        const val OLD_ENV = "t"

        const val KEY_ENV = "RemoteInitializeServiceImpl.keyServiceTokenEnv"

        const val KEY_TOKEN = "RemoteInitializeServiceImpl.keyServiceToken"

        /**
         * Prefix of the per-service preference keys that hold uncompleted device serials; the
         * service name follows it directly.
         */
        const val KEY_UNCOMPLETED = "RemoteInitializeServiceImpl.keyUncompletedDevices"
    }

}

/*
 * Drives a per-printer setup guide: it decides which service-guide phase and status come next,
 * stores unfinished setup progress per serial number, and opens external benefit or enrollment web
 * pages. Each screen-opening method reads the selected device's server config and builds a URL
 * from a base address, a redirect URI, device params, query params and tracking params. It then
 * hands the URL, context, launcher and callback to a body block on an IO coroutine, or calls the
 * callback with false when the config or base URL is missing. saveInfo refreshes registeredBoc and
 * the enrolled services, then dispatches to one of three region-specific next-phase methods that
 * read that cached state. Progress records are "&"-joined key=value strings kept in one string
 * array preference: publishInfo writes them, clear removes them, and createInfo and the device
 * getter parse them.
 */
package com.obvovan.mfc.ralvirex.model.remote

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import logging.Logger
import com.galbeza.bloomsdk.logging.LogLevel
import app.util2.CommonUtils
import app.utils.CommonUtils as CommonUtilsD0
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationCapability
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.remote.LinkToWhoseType
import com.galbeza.bloomsdk.remote.RemoteServiceTypes
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.galbeza.bloomsdk.status.SuppliesType
import com.obvovan.mfc.ralvirex.extension.getInitialInstallationFunction
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.model.data.AppInfo
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore as UserDataStore
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import app.utils.CommonUtils.Companion.hasAllRequiredFields
import app.utils.CommonUtils.Companion.hasAlternativeFields
import app.utils.CommonUtils.Companion.hasCredentialFields
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.util.RedirectUtil
import com.obvovan.mfc.ralvirex.util.RedirectUtil.RedirectDest
import com.obvovan.mfc.ralvirex.util.RedirectUtil.RedirectType
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.util.UtmUtil
import com.obvovan.mfc.ralvirex.view.BaseActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * Thin wrappers over the device extension functions, so the body reads the same whichever
 * capability is needed.
 */
private fun getRemoteFunction(device: Device) = device.getRemoteFunction()
private fun getStatusFunction(device: Device) = device.getStatusFunction()
private fun getPrintFunction(device: Device) = device.getPrintFunction()
private fun getInitialInstallationFunction(device: Device) = device.getInitialInstallationFunction()
/**
 * True only for an EmptyDevice instance; publishInfo and clear return early for it without
 * touching the stored records.
 */
private fun getRemoteFunctionIsLocal(device: Device) = device is EmptyDevice
/**
 * Wraps a string in a mutable ObjectRef, the holder type the body blocks take for the URL and the
 * deeplink.
 */
private fun ref(value: String) = Ref.ObjectRef<String>().also { it.element = value }
/**
 * Logs at WARN level through the generic log call; the guide-decision methods use it for their
 * enrollment checks.
 */
internal fun Logger.warning(message: String) = log(LogLevel.WARN, message)

/**
 * Acts as its own CoroutineScope backed by a MainScope, so every launch here starts on that job
 * and moves to IO explicitly.
 */
class ServiceScreenManagerImpl : SetupService, CoroutineScope {

    companion object {
        /**
         * Single preference key for the array of unfinished-setup records, shared by publishInfo,
         * clear, createInfo and the device getter.
         */
        private const val keyUncompletedDevices = "ServiceScreenManagerImpl.keyUncompletedDevices"

        /**
         * Every parameter starts with "&", so the result is appended after the "?redirect_uri=..."
         * that opens the query. For example, version "5.1.0" with deeplink "selection" gives
         * request_from=android_ralvirex_5-1-0_selection.
         */
        fun buildQueryParams(deeplink: String, isSupply: Boolean): String {
            val locale = Locale.getDefault()
            // The country comes from the current item selection, not from the locale; only the
            // language is taken from the system locale.
            val region = GlobalContext.get().get<ItemSelection>().current.code
            val country = CommonUtils.toUpperUs(region)
            val language = locale.language
            // A fresh random UUID on every call serves as state; a standard UUID string has no
            // braces or spaces, so the strip normally leaves the hyphenated form unchanged.
            val uuid = UUID.randomUUID().toString()
            val state = CommonUtils.removeSubstrings(uuid, "{", "}", " ")
            val appVersion = GlobalContext.get().scopeRegistry.rootScope.get<AppInfo>().version.replace(".", "-")
            // Supply-style parameters leave out state and client_id; resumeSetup is the only
            // caller here that passes true.
            return if (isSupply) {
                "&country=${country}" +
                        "&language=${language}" +
                        "&request_from=android_ralvirex_${appVersion + '_' + deeplink}"
            } else {
                "&state=${state}" +
                        "&client_id=YOUR_CLIENT_ID" +
                        "&country=${country}" +
                        "&language=${language}" +
                        "&request_from=android_ralvirex_${appVersion + '_' + deeplink}"
            }
        }

        /**
         * Only US and CA selections get device params; every other country gets an empty string
         * and the URL is unchanged. Only spaces in the model name are encoded, so "AB 12 X"
         * becomes "AB%2012%20X" and all other characters pass through as they are.
         */
        fun buildDeviceParams(device: Device): String {
            val region = GlobalContext.get().get<ItemSelection>().current.code
            val country = CommonUtils.toUpperUs(region)
            if (country != "US" && country != "CA") {
                return ""
            }
            val serialNo =  device.serialNumber
            val modelName = device.name.replace(" ", "%20")
            return "&device_serial_no=${serialNo}&device_model=${modelName}"
        }
    }

    // All dependencies are resolved eagerly from the Koin root scope when an instance is built, so
    // they must already be registered at that point.
    internal val logger: Logger = GlobalContext.get().scopeRegistry.rootScope.get()
    internal val accountLinkManager: RemoteInitializeService = GlobalContext.get().scopeRegistry.rootScope.get()
    // Answers enrollment questions (online functions, supply, CLOUD_MPS and others) and is
    // refreshed in saveInfo before the phase decisions run.
    private val remoteServiceRepository: EnrolledService = GlobalContext.get().scopeRegistry.rootScope.get()
    internal val accountService: AccountService = GlobalContext.get().scopeRegistry.rootScope.get()

    // Nearly every method works on deviceRepository.selected at the moment it is called, not on a
    // device passed in.
    internal val deviceRepository: DeviceRegistry = GlobalContext.get().scopeRegistry.rootScope.get()

    // Returns a new_printer query fragment. Every early exit gives "unknown", and only a device
    // that passes all checks reaches NewPrinterStatusBlock on the IO dispatcher.
    suspend fun getNewPrinterStatus(): String {
        val selectedDevice: Device = GlobalContext.get().scopeRegistry.rootScope.get<DeviceRegistry>().selected
        val printFunction = getPrintFunction(selectedDevice)

        // Both the status function and the print function must report online; the status function
        // is fetched again for each check below.
        if (!getStatusFunction(selectedDevice).isOnline() || !printFunction.isOnline()) {
            return "&new_printer=unknown"
        }
        // Tank and unknown supply types are turned away before the remaining lives are read.
        if (getStatusFunction(selectedDevice).capability.suppliesType == SuppliesType.TANK) {
            return "&new_printer=unknown"
        }

        if (getStatusFunction(selectedDevice).capability.suppliesType == SuppliesType.UNKNOWN) {
            return "&new_printer=unknown"
        }

        // A null remaining-lives map also gives unknown; the single-supply flag is taken from the
        // map's size.
        val map = getStatusFunction(selectedDevice).suppliesStatus.suppliesRemainingLives ?: return "&new_printer=unknown"
        // 消耗品が1つだけかどうか
        val success = map.size == 1
        //1つでもカートリッジがない場合カートリッジ有無は不明
        if (map.values.any { it.value == SuppliesStatus.RemainingLife.NO_CARTRIDGE }) {
            return "&new_printer=unknown"
        }

        // インクジェット=0, レーザー=1
        var printerKind = when (printFunction.capability.engine) {
            // Only inkjet (0) and laser (1) engines map to a kind; any other engine returns
            // unknown from inside the when.
            PrintEngineType.INKJET -> 0
            PrintEngineType.LASER -> 1
            else -> {
                return "&new_printer=unknown"
            }
        }

        // ﾜｲﾔﾚｽStickを持たないﾚｰｻﾞｰ機種
        val noWirelessLaserModelList = listOf(
            "HL-L2350DW",
            "HL-L2357DW",
            "HL-L2375DW",
            "DCP-L2530DW",
            "DCP-L2537DW",
            "DCP-L2550DN",
            "MFC-L2710DW",
            "MFC-L2730DW"
        )
        // A substring match with ignoreCase false on the device name; a hit turns a laser model
        // into kind 0, the same value as inkjet.
        if (noWirelessLaserModelList.any { selectedDevice.name.contains(it, false) }) {
            printerKind = 0
        }

        // The block runs on IO with the single-supply flag and the kind, passed in an IntRef, and
        // its string is the result.
        return withContext(Dispatchers.IO) {
            NewPrinterStatusBlock(selectedDevice, success, Ref.IntRef().also { it.element = printerKind })(this)
        }
    }

    // Setup counts as running whenever the device getter finds a registered device that has a
    // stored unfinished record.
    override fun isSetupRunning(): Boolean {
        return device != null
    }

    // Opens the supply page from benefitUrl2 with the SUPPLY2 redirect. The URL is assembled in
    // this order: base?redirect_uri=R, then device params, query params, service-status param and
    // UTM params. Without serverConfig or benefitUrl2 the callback gets false at once.
    override fun startSetup(
        from: String,
        context: Context,
        activity: BaseActivity?,
        launcher: ActivityResultLauncher<Intent>,
        callback: (Any?) -> Unit
    ) {
        logger.debug("Log.ServiceScreenManagerImpl::startSupply2")
        val device = deviceRepository.selected
        var deeplink = ""
        getRemoteFunction(device).serverConfig?.let {
            it.benefitUrl2?.let { benefitUrl ->
                val redirectUri = RedirectUtil.createRedirectUri(RedirectType.SUPPLY2, RedirectDest.SETUP, device.serialNumber)
                val queryParam = buildQueryParams(from, false)
                val deviceParams = buildDeviceParams(device)
                val statusParam = UtmUtil.buildServiceStatusParam(device)
                val utmParam = UtmUtil.buildBenefitUtmParams()
                var url = benefitUrl + "?redirect_uri=" + redirectUri + deviceParams + queryParam
                url = url + statusParam + utmParam
                // The body runs on IO in this class's scope. This method returns right after
                // launching and does not call the callback itself on this path.
                launch(Dispatchers.IO) {
                    startSupply2Body(ref(url), ref(deeplink), context, launcher, callback)
                }
                return
            }
        }
        callback(false)
    }

    // Same flow as startSetup, but it uses oneBenefitUrl, the ONE_BENEFIT redirect and a fixed
    // "selection" deeplink in request_from, and it adds no service-status param.
    override fun openSuccessScreen(
        context: Context,
        activity: BaseActivity?,
        launcher: ActivityResultLauncher<Intent>,
        callback: (Any?) -> Unit
    ) {
        val device = deviceRepository.selected
        var deeplink = ""
        getRemoteFunction(device).serverConfig?.let {
            it.oneBenefitUrl?.let { benefitUrl ->
                val redirectUri = RedirectUtil.createRedirectUri(RedirectType.ONE_BENEFIT, RedirectDest.SETUP, device.serialNumber)
                val queryParam = buildQueryParams("selection", false)
                val deviceParams = buildDeviceParams(device)
                val utmParam = UtmUtil.buildBenefitUtmParams()//1st benefitの場合は常に2
                var url = "$benefitUrl?redirect_uri=$redirectUri$deviceParams$queryParam$utmParam"
                launch(Dispatchers.IO) {
                    startOneBenefitBody(ref(url), ref(deeplink), context, launcher, callback)
                }
                return
            }
        }
        callback(false)
    }

    // Opens the BPLUS guide page from bplusBenefitUrl with the BPLUS_GUIDE redirect; like
    // openSuccessScreen, it adds no service-status param.
    override fun connectTo(
        from: String,
        context: Context,
        activity: BaseActivity,
        launcher: ActivityResultLauncher<Intent>,
        callback: (Any?) -> Unit
    ) {
        logger.debug("Log.ServiceScreenManagerImpl::startBPlus")
        val device = deviceRepository.selected
        var deeplink = ""
        getRemoteFunction(device).serverConfig?.let {
            it.bplusBenefitUrl?.let { benefitUrl ->
                val redirectUri = RedirectUtil.createRedirectUri(RedirectType.BPLUS_GUIDE, RedirectDest.SETUP, device.serialNumber)
                val queryParam = buildQueryParams(from, false)
                val deviceParams = buildDeviceParams(device)
                val utmParam = UtmUtil.buildBenefitUtmParams()
                var url = "$benefitUrl?redirect_uri=$redirectUri$deviceParams$queryParam$utmParam"
                launch(Dispatchers.IO) {
                    startBPlusBody(ref(url), ref(deeplink), context, launcher, callback)
                }
                return
            }
        }
        callback(false)
    }

    // Opens the supply-variety page. It is the only screen method that passes plain strings
    // instead of refs to its body, and it adds the service-status param before the UTM params.
    override fun showFailure(
        context: Context,
        activity: BaseActivity?,
        launcher: ActivityResultLauncher<Intent>,
        callback: (Any?) -> Unit
    ) {
        val device = deviceRepository.selected
        var deeplink = ""
        getRemoteFunction(device).serverConfig?.let {
            it.supplyVarietyBenefitUrl?.let { benefitUrl ->
                val redirectUri = RedirectUtil.createRedirectUri(RedirectType.SUPPLY_VARIETY, RedirectDest.SETUP, device.serialNumber)
                val queryParam = buildQueryParams("selection", false)
                val deviceParams = buildDeviceParams(device)
                val statusParam = UtmUtil.buildServiceStatusParam(device)
                val utmParam = UtmUtil.buildBenefitUtmParams()
                var url = "$benefitUrl?redirect_uri=$redirectUri$deviceParams$queryParam"
                url = url + statusParam + utmParam
                launch(Dispatchers.IO) {
                    startVarietyServicesLogin(deeplink, url, context, launcher, callback)
                }
                return
            }
        }
        callback(false)
    }

    // Uses bplusEnrollPage with supply-style query params, so no state or client_id is sent. The
    // page, redirect URI and query go to BpssUrlBlock separately, and no device or UTM params are
    // added here.
    override fun resumeSetup(
        from: String,
        context: Context,
        activity: BaseActivity,
        launcher: ActivityResultLauncher<Intent>,
        callback: (Any?) -> Unit
    ) {
        val device = deviceRepository.selected
        var deeplink = ""
        getRemoteFunction(device).serverConfig?.let {
            it.bplusEnrollPage?.let { enrollPage ->
                val redirectUri = RedirectUtil.createRedirectUri(RedirectType.BPLUS_ENROLL, RedirectDest.SETUP, device.serialNumber)
                val queryParam = buildQueryParams(from, true)
                launch(Dispatchers.IO) {
                    BpssUrlBlock(this@ServiceScreenManagerImpl, ref(deeplink), device, callback, enrollPage, redirectUri, queryParam, context, launcher)(this)
                }
                return
            }
        }
        callback(false)
    }

    // Current phase and status. It starts at CHECK_SERVICE/NONE; publishInfo replaces it, while
    // the next-phase methods overwrite only its phase.
    override var info: SetupServiceInfo = SetupServiceInfo(SetupServicePhase.CHECK_SERVICE, SetupServiceStatus.NONE)

    // True only when the config reports hasOnlineFunction, the remote token is null or empty, and
    // ONLINE_FUNCTIONS is not enrolled. A null config gives false, and a null enrollment answer
    // counts as not enrolled.
    override suspend fun loadInfo(): Boolean {
        val device = deviceRepository.selected

        val config = getRemoteFunction(device).serverConfig
        val isOnlineFunCapable = (config?.hasOnlineFunction == true)
        val isOnlineFunctionActivate = remoteServiceRepository.checkEnrolledServices(RemoteServiceTypes.ONLINE_FUNCTIONS) == true

        // 実体オンライン機能の登録ができる かつ すでに登録済みの場合は登録必要ない
        if (isOnlineFunCapable && getRemoteFunction(device).token.isNullOrEmpty() && !isOnlineFunctionActivate) {
            return true
        }

        return false
    }

    // Picks the first stored record whose "&"-separated fields include exactly
    // serial_number=<serial>. No stored array or no match gives null. For example,
    // "serial_number=S&phase=P&status=T&app_version=V" becomes a four-key map.
    override fun createInfo(device: Device): SetupServiceInfo? {
        val userDataStore: UserDataStore = GlobalContext.get().scopeRegistry.rootScope.get()
        val phases = userDataStore.getStringArray(keyUncompletedDevices)

        phases?.firstOrNull { uncompleted ->
            uncompleted.split("&").any { it == "serial_number=${device.serialNumber}" }
        }?.let { current ->

            val current2 = current.split("&").associate {

                // Each field is split on "="; destructuring keeps the first two parts and ignores
                // any further ones.
                val (k, v) = it.split("=")
                k to v
            }

            val phase = current2["phase"]
            val status = current2["status"]

            val appVersion = current2["app_version"]
            val currentVersion = GlobalContext.get().scopeRegistry.rootScope.get<AppInfo>().version
            // A record written by another app version, or one with no app_version, is not resumed;
            // the caller gets a fresh CHECK_SERVICE/NONE instead of null.
            if( appVersion != currentVersion )
                return SetupServiceInfo(SetupServicePhase.CHECK_SERVICE, SetupServiceStatus.NONE)

            // Missing phase or status gives null. Unknown values are matched against each enum's
            // value property and fall back to HOME and NONE respectively.
            if (phase.isNullOrEmpty() || status.isNullOrEmpty()) return null
            val setupPhase = SetupServicePhase.values().firstOrNull { it.value == phase } ?: SetupServicePhase.HOME
            val setupStatus = SetupServiceStatus.values().firstOrNull { it.value == status } ?: SetupServiceStatus.NONE

            return SetupServiceInfo(setupPhase, setupStatus)
        }
        return null
    }

    // Takes the text after "serial_number=" up to "&phase" from each record, so
    // "serial_number=S1&phase=P&status=T" yields "S1". It returns the first registered device
    // whose serial is in that list, or null when nothing is stored or nothing matches.
    override val device: Device?
        get() {
            val userDataStore: UserDataStore = GlobalContext.get().scopeRegistry.rootScope.get()
            val phases = userDataStore.getStringArray(keyUncompletedDevices)

            phases?.run {
                val corrupt = this.map {
                    val temp = it.substringAfter("serial_number=")
                    val index = temp.indexOf("&phase")
                    if( index != -1 )
                        temp.substring(0, index)
                    else temp
                }

                logger.debug("Log.ServiceScreenManagerImpl::getUncompletedDevice() ids=[${joinToString(", ")}]")

                logger.debug("Log.ServiceScreenManagerImpl::UncompletedDevice() serials=[${corrupt.joinToString(", ")}]")

                logger.debug("ServiceScreenManagerImpl::UncompletedDevice() Device=(${deviceRepository.devices.find { corrupt.contains(it.serialNumber) }?.name})")

                // substringAfter returns the whole record when the marker is absent, so such a
                // record takes part in the match as a whole string.
                return deviceRepository.devices.find { corrupt.contains(it.serialNumber) }
            }
            return null
        }

    // The in-memory info is updated first, even for EmptyDevice. The existing records are kept as
    // read, and a new one is appended unless an entry equal to the bare serial number is already
    // there; the whole array is then written back.
    override fun publishInfo(info: SetupServiceInfo) {
        this.info = info
        val device = deviceRepository.selected
        if( getRemoteFunctionIsLocal(device))
                return

        val userDataStore: UserDataStore = GlobalContext.get().scopeRegistry.rootScope.get()
        val uncompletes = arrayListOf<String>()
        userDataStore.getStringArray(keyUncompletedDevices)?.let { uncompletes.addAll(it) }
        if (!uncompletes.contains(device.serialNumber)) {

            val currentVersion = GlobalContext.get().scopeRegistry.rootScope.get<AppInfo>().version
            // Record layout parsed by createInfo and the device getter: serial_number, phase,
            // status and app_version, written using the enums' string forms.
            val entry = "serial_number=" + device.serialNumber + "&" +
                    "phase=" + info.phase + "&" +
                    "status=" + info.status + "&" +
                    "app_version=" + currentVersion
            uncompletes.add(entry)
        }

        userDataStore.putStringArray(keyUncompletedDevices, uncompletes.toTypedArray())
    }

    // Clearing before publishing removes the selected device's older records, so the stored list
    // ends with only the new record for that serial.
    override fun removeInfo(info: SetupServiceInfo) {
        clear()
        publishInfo(info)
    }

    // Returns early for EmptyDevice, otherwise drops every record that contains the serial
    // anywhere as a substring. For example, serial "AB1" also removes a record for "XAB12".
    override fun clear() {
        val device = deviceRepository.selected
        if( getRemoteFunctionIsLocal(device))
            return

        val userDataStore: UserDataStore = GlobalContext.get().scopeRegistry.rootScope.get()
        val uncompletes = arrayListOf<String>()
        userDataStore.getStringArray(keyUncompletedDevices)?.let { uncompletes.addAll(it) }
        uncompletes.removeAll { it.contains(device.serialNumber) }

        userDataStore.putStringArray(keyUncompletedDevices, uncompletes.toTypedArray())

    }

    // When true, awaitCompletion skips updateCapability.
    var capabilityUpdated = false

    // Runs updateCapability on IO on every call until capabilityUpdated is true.
    override suspend fun awaitCompletion() {
        if (capabilityUpdated) return
        withContext(Dispatchers.IO) {
            updateCapability()
        }
    }

    // MainScope supplies a SupervisorJob on the main dispatcher; coroutineContext exposes it so
    // that launch in this class uses it.
    private val job = MainScope()
    override val coroutineContext: CoroutineContext
        get() = job.coroutineContext

    // Cached BOC registration, set only in saveInfo; the need* guide checks read it, so they
    // reflect the last saveInfo call.
    var registeredBoc = false

    // Once the per-serial "finished" flag is stored, the installation queries are skipped and only
    // the registered argument chooses HOME or CHECK_SERVICE.
    override suspend fun updatePhase(registered: Boolean): SetupServicePhase {
        return withContext(Dispatchers.IO) {
            val device = deviceRepository.selected
            val userDataStore: UserDataStore = GlobalContext.get().scopeRegistry.rootScope.get()

            // The flag key is the fixed prefix with the serial appended directly, with no
            // separator.
            if (userDataStore.getBoolean("info.applog.initial_installation.finished" + device.serialNumber, null) == true) {
                return@withContext if (registered) SetupServicePhase.HOME else SetupServicePhase.CHECK_SERVICE
            }
            val all = getInitialInstallationFunction(device).getInitialInstallationAll(device)
            val rootStatus = getInitialInstallationFunction(device).getInitialInstallationStart(device)
            logger.debug("Log.ServiceScreenManagerImpl::getInitialSetupPhase()_all=$all")
            logger.debug("Log.ServiceScreenManagerImpl::getInitialSetupPhase()_rootStatus=$rootStatus")
            // Only a successful but incomplete installation maps its root status to a phase.
            // UNSELECTED leads to CHANGE_PASSWORD, STANDALONE/MOBILE/PC to SHOW_APP_QSG, and
            // anything else to CHECK_SERVICE. The flag stays unset, so the queries run again next
            // time.
            if (all.result == InitialInstallationResult.SUCCESS && !all.complete) {
                return@withContext when (rootStatus) {
                    InitialInstallationCapability.RootStatus.UNSELECTED -> SetupServicePhase.CHANGE_PASSWORD
                    InitialInstallationCapability.RootStatus.STANDALONE,
                    InitialInstallationCapability.RootStatus.MOBILE,
                    InitialInstallationCapability.RootStatus.PC -> SetupServicePhase.SHOW_APP_QSG
                    else -> SetupServicePhase.CHECK_SERVICE
                }
            }
            // Any other outcome, including a non-SUCCESS result, marks the installation finished
            // for this serial.
            userDataStore.putBoolean("info.applog.initial_installation.finished" + device.serialNumber, true)
            if (registered) SetupServicePhase.HOME else SetupServicePhase.CHECK_SERVICE
        }
    }

    // Updates registeredBoc and refreshes the enrolled services before choosing a path, because
    // every next-phase method reads both. An unregistered BOC also removes the device from the
    // account link manager. The US/Canada checks select getNextUSPhase, the extended-Europe check
    // selects getNextEUPhase, and everything else goes to getNextOtherPhase.
    override suspend fun saveInfo(info: SetupServiceInfo): SetupServiceInfo {
        val device = deviceRepository.selected
        val regStatus = getRemoteFunction(device).isBocRegistered()
        registeredBoc = regStatus
        if (!registeredBoc) {
            accountLinkManager.removeDevice(deviceRepository.selected)
        }
        remoteServiceRepository.refreshEnrolledService()
        return when {
            RegionUtil.isCurrentUserUsBrotherPlus() || RegionUtil.isCurrentUserCanadaBrotherPlus() -> getNextUSPhase(info)
            RegionUtil.isCurrentUserExtendedEuropeBrotherPlus() -> getNextEUPhase(info)
            else -> getNextOtherPhase(info)
        }
    }

    // Outside the RegionUtil region set it returns true at once. An unregistered BOC disables the
    // remote function and gives true. A registered BOC that is not logged in gives false.
    // Otherwise the link state is reloaded, and only a link owned by ANOTHER gives false.
    override suspend fun resolvePhase(): Boolean {
        if (!RegionUtil.isCurrentUserBrotherPlusRegion()) {
            return true
        }
        val device = deviceRepository.selected
        try {
            val res = getRemoteFunction(device).isBocRegistered()
            if (!res) {
                getRemoteFunction(device).disable()
                logger.debug("Log.ServiceScreenManagerImpl::confirmStartService()_notEnrolledBOC")
                return true
            }

            logger.debug("Log.ServiceScreenManagerImpl::confirmStartService()_alreadyEnrolledBOC")
            val check = checkLoggedIn()
            if (!check) {
                logger.debug("Log.ServiceScreenManagerImpl::confirmStartService()_EnrolledBOC_notLogin")
                return false
            } else {
                logger.debug("Log.ServiceScreenManagerImpl::confirmStartService()_EnrolledBOC_LoggedIn")
            }
            accountLinkManager.initSettings()
            accountLinkManager.updateServiceStatus(false)
            // A serial with no link entry gives a null linkToWhose, which is not ANOTHER, so the
            // result is true.
            val link = accountLinkManager.serviceLinkState[device.serialNumber]
            val linkToWhose = link?.linkToWhose

            logger.debug("Log.ServiceScreenManagerImpl::confirmStartService()_linkToWhose=$linkToWhose")
            return linkToWhose != LinkToWhoseType.ANOTHER
        } catch (e: Exception) {
            logger.debug("Log.ServiceScreenManagerImpl::confirmStartService()_error")
            e.printStackTrace()
            return false
        }
    }

    // Combines isRegistering with an expiry flag that ExpiredCheckBlock writes into a BooleanRef
    // on IO. The flag starts false, so it only blocks when the block sets it.
    suspend fun checkLoggedIn(): Boolean {
        val isLogin = accountLinkManager.isRegistering
        var expired = false
        withContext(Dispatchers.IO) {
            expired = Ref.BooleanRef().also { ExpiredCheckBlock(this@ServiceScreenManagerImpl, it)(this) }.element
        }
        return isLogin && !expired
    }

    // Inside the region set, a config with all required fields means no OFP enroll is needed;
    // every other case falls back to loadInfo.
    suspend fun needOFPEnrollIfBocRegistered(): Boolean {
        val device = deviceRepository.selected
        return if (RegionUtil.isCurrentUserBrotherPlusRegion()) {
            val regStatus = getRemoteFunction(device).serverConfig
            if (regStatus != null && regStatus.hasAllRequiredFields()) {
                false
            } else {
                loadInfo()
            }
        } else {
            loadInfo()
        }
    }

    // Needs a config with all required fields, and an unregistered BOC then always needs the
    // guide. For a registered BOC, a US supply enrollment or a Europe CLOUD_MPS enrollment
    // suppresses it. Otherwise it is needed only when no BPLUS service is enrolled.
    fun needBplusGuide(): Boolean {
        val device = deviceRepository.selected
        val regStatus = getRemoteFunction(device).serverConfig
        if (regStatus == null) {
            return false
        }
        if (!regStatus.hasAllRequiredFields()) {
            return false
        }
        logger.debug("Log.ServiceScreenManagerImpl::needBplusGuide()_registerBOC==$registeredBoc")
        if (!registeredBoc) {
            return true
        }
        if (RegionUtil.isCurrentUserUsBrotherPlus()) {
            val enrolledSupplyService = remoteServiceRepository.hasSupplyService(null)
            logger.warning("Log.ServiceScreenManagerImpl::needBplusGuide()_enrolledSupplyService==$enrolledSupplyService")
            if (enrolledSupplyService) {
                return false
            }
        }
        if (RegionUtil.isCurrentUserEuropeCountry()) {
            val enrolledCloudMPS = remoteServiceRepository.isServiceEnrolled(device, RemoteServiceTypes.CLOUD_MPS)
            logger.warning("Log.ServiceScreenManagerImpl::needBplusGuide()_enrolledCloudMPS==$enrolledCloudMPS")
            if (enrolledCloudMPS) {
                return false
            }
        }
        val enrolledBPlusService = remoteServiceRepository.hasBrotherPlusService(null)
        logger.warning("Log.ServiceScreenManagerImpl::needBplusGuide()_enrolledB+==$enrolledBPlusService")
        return !enrolledBPlusService
    }

    // True when the config is null or lacks the required fields; the NOTIFICATION guide depends on
    // it.
    fun hasNoBocRegistration(): Boolean {
        val device = deviceRepository.selected
        return getRemoteFunction(device).serverConfig?.let {
            !it.hasAllRequiredFields()
        } ?: true
    }

    // Needs alternative fields in the config, and an unregistered BOC then gives true. In Europe a
    // CLOUD_MPS enrollment gives false. Otherwise it is true only when no supply service is
    // enrolled.
    fun needSuppliesServiceGuide(): Boolean {
        val device = deviceRepository.selected
        val regStatus = getRemoteFunction(device).serverConfig
        val needSupplies = regStatus?.let {
            it.hasAlternativeFields()
        } ?: false
        logger.warning("Log.ServiceScreenManagerImpl::needSuppliesServiceGuide()==$needSupplies")
        if (!needSupplies) {
            return false
        }
        if (!registeredBoc) {
            return true
        }
        if (RegionUtil.isCurrentUserEuropeCountry()) {
            val enrolledCloudMPS = remoteServiceRepository.isServiceEnrolled(device, RemoteServiceTypes.CLOUD_MPS)
            logger.warning("Log.ServiceScreenManagerImpl::needSuppliesServiceGuide()_enrolledCloudMPS==$enrolledCloudMPS")
            if (enrolledCloudMPS) {
                return false
            }
        }
        val enrolledService = remoteServiceRepository.hasSupplyService(null)
        logger.warning("Log.ServiceScreenManagerImpl::needSuppliesServiceGuide()_enrolledService==$enrolledService")
        return !enrolledService
    }

    // Like needSuppliesServiceGuide, but it also needs a non-empty supplyVarietyBenefitUrl and has
    // no Europe CLOUD_MPS check.
    fun needVarietySuppliesServiceGuide(): Boolean {
        val device = deviceRepository.selected
        val enabledVarietyService = getRemoteFunction(device).serverConfig?.let {
            !it.supplyVarietyBenefitUrl.isNullOrEmpty()&& it.hasAlternativeFields()
        } ?: false
        logger.warning("Log.ServiceScreenManagerImpl::needVarietySuppliesServiceGuide()_varietyServices==$enabledVarietyService")
        if (!enabledVarietyService) {
            return false
        }
        if (!registeredBoc) {
            return true
        }
        val enrolledService = remoteServiceRepository.hasSupplyService(null)
        logger.warning("Log.ServiceScreenManagerImpl::needVarietySuppliesServiceGuide()_enrolledService==$enrolledService")
        return !enrolledService
    }

    // From an entry phase (WIFI_SETUP, SHOW_APP_QSG, CHECK_SERVICE) it returns the first guide
    // needed, in the order ONE_BENEFIT, BPLUS, OFP, SUPPLY, NOTIFICATION, else COMPLETE_SETUP. A
    // guided phase steps through its own statuses, and any unlisted phase completes.
    suspend fun getNextEUPhase(info: SetupServiceInfo): SetupServiceInfo {
        when (info.phase) {
            SetupServicePhase.WIFI_SETUP, SetupServicePhase.SHOW_APP_QSG, SetupServicePhase.CHECK_SERVICE -> {
                val device = deviceRepository.selected
                val regStatus = getRemoteFunction(device).serverConfig
                // ONE_BENEFIT needs a non-empty URL plus both the required and the alternative
                // fields. With those, an unregistered BOC needs it; a registered one needs it only
                // when neither CLOUD_MPS, a supply service nor a BPLUS service is enrolled.
                val enabledOneBenefit = regStatus?.let {
                    (!it.oneBenefitUrl.isNullOrEmpty() && it.hasAllRequiredFields() && it.hasAlternativeFields())
                } ?: false
                var needOneBenefit = false
                if (!enabledOneBenefit) {
                    needOneBenefit = false
                } else {
                    logger.debug("Log.ServiceScreenManagerImpl::needOneBenefitGuide()_registerBOC==$registeredBoc")
                    if (!registeredBoc) {
                        needOneBenefit = true
                    } else {
                        val enrolledCloudMPS = remoteServiceRepository.isServiceEnrolled(device, RemoteServiceTypes.CLOUD_MPS)
                        logger.warning("Log.ServiceScreenManagerImpl::needOneBenefitGuide()_enrolledCloudMPS==$enrolledCloudMPS")
                        if (enrolledCloudMPS) {
                            needOneBenefit = false
                        } else {
                            val enrolledSupplyService = remoteServiceRepository.hasSupplyService(null)
                            logger.warning("Log.ServiceScreenManagerImpl::needOneBenefitGuide()_enrolledSupplyService==$enrolledSupplyService")
                            if (enrolledSupplyService) {
                                needOneBenefit = false
                            } else {
                                val enrolledBPlusService = remoteServiceRepository.hasBrotherPlusService(null)
                                logger.warning("Log.ServiceScreenManagerImpl::needOneBenefitGuide()_enrolledB+==$enrolledBPlusService")
                                needOneBenefit = !enrolledBPlusService
                            }
                        }
                    }
                }
                if (needOneBenefit) {
                    return SetupServiceInfo(SetupServicePhase.ONE_BENEFIT, SetupServiceStatus.GUIDE)
                } else if (needBplusGuide()) {
                    return SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.GUIDE)
                } else if (needOFPEnrollIfBocRegistered()) {
                    return SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.GUIDE)
                } else if (needSuppliesServiceGuide()) {
                    return SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.GUIDE)
                } else if (hasNoBocRegistration()) {
                    return SetupServiceInfo(SetupServicePhase.NOTIFICATION, SetupServiceStatus.GUIDE)
                }
                return SetupServiceInfo(SetupServicePhase.COMPLETE_SETUP, SetupServiceStatus.NONE)
            }
            SetupServicePhase.BPLUS -> {
                // Only the stored phase is changed here; the returned object carries the next
                // status. The sequence is GUIDE to FIRMWARE_CHECK, then ACTIVATE, SETUP or
                // SETUP_OFP, then ACTIVATE, then COMPLETE_SETUP.
                this.info.phase = SetupServicePhase.BPLUS
                return when (info.status) {
                    SetupServiceStatus.GUIDE, SetupServiceStatus.GUIDE_REDIRECT -> SetupServiceInfo(
                        SetupServicePhase.BPLUS,
                        SetupServiceStatus.FIRMWARE_CHECK
                    )
                    SetupServiceStatus.FIRMWARE_CHECK -> {
                        // Logged in and linked goes straight to ACTIVATE. Otherwise loadInfo
                        // decides whether the setup step includes OFP.
                        if (accountLinkManager.isRegistering && accountLinkManager.isReady) {
                            SetupServiceInfo(
                                SetupServicePhase.BPLUS,
                                SetupServiceStatus.ACTIVATE
                            )
                        } else {
                            if (loadInfo()) {
                                SetupServiceInfo(
                                    SetupServicePhase.BPLUS,
                                    SetupServiceStatus.SETUP_OFP
                                )
                            } else {
                                SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.SETUP)
                            }
                        }
                    }

                    SetupServiceStatus.SETUP, SetupServiceStatus.SETUP_OFP -> SetupServiceInfo(
                        SetupServicePhase.BPLUS,
                        SetupServiceStatus.ACTIVATE
                    )
                    SetupServiceStatus.ACTIVATE, SetupServiceStatus.ACTIVATE_REDIRECT, SetupServiceStatus.NONE -> SetupServiceInfo(
                        SetupServicePhase.COMPLETE_SETUP,
                        SetupServiceStatus.NONE
                    )
                    else -> SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.NONE)
                }
            }
            // After OFP, only the supply and notification guides are still possible.
            SetupServicePhase.OFP -> {
                this.info.phase = SetupServicePhase.OFP
                if (needSuppliesServiceGuide()) {
                    return SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.GUIDE)
                } else if (hasNoBocRegistration()) {
                    return SetupServiceInfo(
                        SetupServicePhase.NOTIFICATION,
                        SetupServiceStatus.GUIDE
                    )
                }
                return SetupServiceInfo(SetupServicePhase.COMPLETE_SETUP, SetupServiceStatus.NONE)
            }
            // GUIDE leads to FIRMWARE_CHECK, then SETUP or ACTIVATE depending on login and link,
            // then to NOTIFICATION when the BOC fields are missing, else COMPLETE_SETUP.
            SetupServicePhase.SUPPLY -> {
                this.info.phase = SetupServicePhase.SUPPLY
                return when (info.status) {
                    SetupServiceStatus.GUIDE, SetupServiceStatus.GUIDE_REDIRECT -> SetupServiceInfo(
                        SetupServicePhase.SUPPLY,
                        SetupServiceStatus.FIRMWARE_CHECK
                    )
                    SetupServiceStatus.FIRMWARE_CHECK -> {
                        logger.debug("ServiceScreenManagerImpl::getNextPhase_SUPPLY_login=${accountLinkManager.isRegistering}")
                        logger.debug("ServiceScreenManagerImpl::getNextPhase_SUPPLY_serviceLink=${accountLinkManager.isReady}")
                        if (accountLinkManager.isRegistering && accountLinkManager.isReady) {
                            SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.ACTIVATE)
                        } else {
                            SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.SETUP)
                        }
                    }
                    SetupServiceStatus.SETUP -> SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.ACTIVATE)
                    SetupServiceStatus.ACTIVATE, SetupServiceStatus.NONE -> if (hasNoBocRegistration()) {
                        SetupServiceInfo(
                            SetupServicePhase.NOTIFICATION,
                            SetupServiceStatus.GUIDE
                        )
                    } else {
                        SetupServiceInfo(SetupServicePhase.COMPLETE_SETUP, SetupServiceStatus.NONE)
                    }
                    else -> SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.NONE)
                }
            }
            // Traced: GUIDE gives FIRMWARE_CHECK; FIRMWARE_CHECK falls to the else branch and
            // gives ONE_BENEFIT/NONE; NONE then gives COMPLETE_SETUP, so three calls finish this
            // phase.
            SetupServicePhase.ONE_BENEFIT -> {
                this.info.phase = SetupServicePhase.ONE_BENEFIT
                return when (info.status) {
                    SetupServiceStatus.GUIDE, SetupServiceStatus.GUIDE_REDIRECT -> SetupServiceInfo(
                        SetupServicePhase.ONE_BENEFIT,
                        SetupServiceStatus.FIRMWARE_CHECK
                    )
                    SetupServiceStatus.NONE -> SetupServiceInfo(
                        SetupServicePhase.COMPLETE_SETUP,
                        SetupServiceStatus.NONE
                    )
                    else -> SetupServiceInfo(SetupServicePhase.ONE_BENEFIT, SetupServiceStatus.NONE)
                }
            }
            else -> return SetupServiceInfo(SetupServicePhase.COMPLETE_SETUP, SetupServiceStatus.NONE)
        }
    }

    // From an entry phase, CHARGE comes first when the config has credential fields and
    // isSimprinterEnrolled is false; then OFP, SUPPLY and NOTIFICATION are tried in order. This
    // path has no BPLUS or ONE_BENEFIT steps.
    suspend fun getNextOtherPhase(info: SetupServiceInfo): SetupServiceInfo {
        var needCharge: Boolean
        when (info.phase) {
            SetupServicePhase.WIFI_SETUP, SetupServicePhase.SHOW_APP_QSG, SetupServicePhase.CHECK_SERVICE -> {
                val config = getRemoteFunction(deviceRepository.selected).serverConfig
                val enabledChargeService = (config != null
                        && config.hasCredentialFields())
                logger.warning("Log.ServiceScreenManagerImpl::needChargeServiceGuide()_charge==$enabledChargeService")
                if (!enabledChargeService) {
                    needCharge = false
                } else {
                    val enrolledChargeService = remoteServiceRepository.isSimprinterEnrolled()
                    logger.warning("Log.ServiceScreenManagerImpl::needChargeServiceGuide()_enrolledChargeService==$enrolledChargeService")
                    needCharge = !enrolledChargeService
                }
                if (needCharge) {
                    return SetupServiceInfo(SetupServicePhase.CHARGE, SetupServiceStatus.GUIDE)
                } else if (needOFPEnrollIfBocRegistered()) {
                    return SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.GUIDE)
                } else if (needSuppliesServiceGuide()) {
                    return SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.GUIDE)
                } else if (hasNoBocRegistration()) {
                    return SetupServiceInfo(
                        SetupServicePhase.NOTIFICATION,
                        SetupServiceStatus.GUIDE
                    )
                }
                return SetupServiceInfo(SetupServicePhase.COMPLETE_SETUP, SetupServiceStatus.NONE)
            }
            // Each later phase chooses only among the guides that follow it, so the order never
            // moves backwards.
            SetupServicePhase.CHARGE -> {
                this.info.phase = SetupServicePhase.CHARGE
                if (needOFPEnrollIfBocRegistered()) {
                    return SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.GUIDE)
                } else if (needSuppliesServiceGuide()) {
                    return SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.GUIDE)
                } else if (hasNoBocRegistration()) {
                    return SetupServiceInfo(
                        SetupServicePhase.NOTIFICATION,
                        SetupServiceStatus.GUIDE
                    )
                }
                return SetupServiceInfo(SetupServicePhase.COMPLETE_SETUP, SetupServiceStatus.NONE)
            }
            SetupServicePhase.OFP -> {
                this.info.phase = SetupServicePhase.OFP
                if (needSuppliesServiceGuide()) {
                    return SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.GUIDE)
                } else if (hasNoBocRegistration()) {
                    return SetupServiceInfo(
                        SetupServicePhase.NOTIFICATION,
                        SetupServiceStatus.GUIDE
                    )
                }
                return SetupServiceInfo(SetupServicePhase.COMPLETE_SETUP, SetupServiceStatus.NONE)
            }
            SetupServicePhase.SUPPLY -> {
                this.info.phase = SetupServicePhase.SUPPLY
                return if (hasNoBocRegistration()) {
                    SetupServiceInfo(SetupServicePhase.NOTIFICATION, SetupServiceStatus.GUIDE)
                } else {
                    SetupServiceInfo(SetupServicePhase.COMPLETE_SETUP, SetupServiceStatus.NONE)
                }
            }
            // NOTIFICATION is the last guide; any unlisted phase also completes.
            SetupServicePhase.NOTIFICATION -> return SetupServiceInfo(
                SetupServicePhase.COMPLETE_SETUP,
                SetupServiceStatus.NONE
            )
            else -> return SetupServiceInfo(SetupServicePhase.COMPLETE_SETUP, SetupServiceStatus.NONE)
        }
    }

    // From an entry phase the order is BPLUS, OFP, VARIETY_SUPPLIES, SUPPLY, NOTIFICATION, else
    // COMPLETE_SETUP.
    suspend fun getNextUSPhase(info: SetupServiceInfo): SetupServiceInfo {
        when (info.phase) {
            SetupServicePhase.WIFI_SETUP, SetupServicePhase.SHOW_APP_QSG, SetupServicePhase.CHECK_SERVICE -> {
                if (needBplusGuide()) {
                    return SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.GUIDE)
                } else if (needOFPEnrollIfBocRegistered()) {
                    return SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.GUIDE)
                } else if (needVarietySuppliesServiceGuide()) {
                    return SetupServiceInfo(
                        SetupServicePhase.VARIETY_SUPPLIES,
                        SetupServiceStatus.GUIDE
                    )
                } else if (needSuppliesServiceGuide()) {
                    return SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.GUIDE)
                } else if (hasNoBocRegistration()) {
                    return SetupServiceInfo(
                        SetupServicePhase.NOTIFICATION,
                        SetupServiceStatus.GUIDE
                    )
                }
                return SetupServiceInfo(SetupServicePhase.COMPLETE_SETUP, SetupServiceStatus.NONE)
            }
            SetupServicePhase.BPLUS -> {
                this.info.phase = SetupServicePhase.BPLUS
                return when (info.status) {
                    SetupServiceStatus.GUIDE, SetupServiceStatus.GUIDE_REDIRECT -> SetupServiceInfo(
                        SetupServicePhase.BPLUS,
                        SetupServiceStatus.FIRMWARE_CHECK
                    )
                    // Unlike the EU path, loadInfo is checked on both branches, so a logged-in and
                    // linked device that still needs OFP gets SETUP_OFP instead of ACTIVATE.
                    SetupServiceStatus.FIRMWARE_CHECK -> {
                        if (accountLinkManager.isRegistering && accountLinkManager.isReady) {
                            if (loadInfo()) {
                                logger.debug("ServiceScreenManagerImpl::getNext()_BPLUS already login and BOC-BOL linking but need OFP enroll")
                                SetupServiceInfo(
                                    SetupServicePhase.BPLUS,
                                    SetupServiceStatus.SETUP_OFP
                                )
                            } else {
                                logger.debug("ServiceScreenManagerImpl::getNext()_BPLUS already login and BOC-BOL linking")
                                SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.ACTIVATE)
                            }
                        } else {
                            logger.debug("ServiceScreenManagerImpl::getNext()_BPLUS setup")
                            if (loadInfo()) {
                                SetupServiceInfo(
                                    SetupServicePhase.BPLUS,
                                    SetupServiceStatus.SETUP_OFP
                                )
                            } else {
                                SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.SETUP)
                            }
                        }
                    }
                    SetupServiceStatus.SETUP, SetupServiceStatus.SETUP_OFP -> SetupServiceInfo(
                        SetupServicePhase.BPLUS,
                        SetupServiceStatus.ACTIVATE
                    )
                    // After activation the US path can still lead to the variety or supply guide,
                    // but it never leads to NOTIFICATION.
                    SetupServiceStatus.ACTIVATE, SetupServiceStatus.ACTIVATE_REDIRECT, SetupServiceStatus.NONE -> {
                        if (needVarietySuppliesServiceGuide()) {
                            SetupServiceInfo(
                                SetupServicePhase.VARIETY_SUPPLIES,
                                SetupServiceStatus.GUIDE
                            )
                        } else if (needSuppliesServiceGuide()) {
                            SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.GUIDE)
                        } else {
                            SetupServiceInfo(
                                SetupServicePhase.COMPLETE_SETUP,
                                SetupServiceStatus.NONE
                            )
                        }
                    }
                    else -> SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.NONE)
                }
            }
            // Only GUIDE_REDIRECT advances; plain GUIDE and any other unlisted status give NONE.
            // When logged in and linked, the next status is NONE instead of ACTIVATE.
            SetupServicePhase.BPLUS_CANADA_IOT_ONLY -> {
                this.info.phase = SetupServicePhase.BPLUS_CANADA_IOT_ONLY
                return when (info.status) {
                    SetupServiceStatus.GUIDE_REDIRECT -> SetupServiceInfo(
                        SetupServicePhase.BPLUS_CANADA_IOT_ONLY,
                        SetupServiceStatus.FIRMWARE_CHECK
                    )
                    SetupServiceStatus.FIRMWARE_CHECK -> {
                        if (accountLinkManager.isRegistering && accountLinkManager.isReady) {
                            logger.debug("ServiceScreenManagerImpl::getNext()_BPLUS_CANADA_IOT_ONLY already login and BOC-BOL linking")
                            SetupServiceInfo(
                                SetupServicePhase.BPLUS_CANADA_IOT_ONLY,
                                SetupServiceStatus.NONE
                            )
                        } else {
                            logger.debug("ServiceScreenManagerImpl::getNext()_BPLUS_CANADA_IOT_ONLY setup")
                            SetupServiceInfo(
                                SetupServicePhase.BPLUS_CANADA_IOT_ONLY,
                                SetupServiceStatus.SETUP
                            )
                        }
                    }
                    else -> SetupServiceInfo(SetupServicePhase.BPLUS_CANADA_IOT_ONLY, SetupServiceStatus.NONE)
                }
            }
            // Same follow-up order as the entry phases, minus BPLUS and OFP.
            SetupServicePhase.OFP -> {
                this.info.phase = SetupServicePhase.OFP
                return when {
                    needVarietySuppliesServiceGuide() ->
                        SetupServiceInfo(SetupServicePhase.VARIETY_SUPPLIES, SetupServiceStatus.GUIDE)
                    needSuppliesServiceGuide() ->
                        SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.GUIDE)
                    hasNoBocRegistration() ->
                        SetupServiceInfo(SetupServicePhase.NOTIFICATION, SetupServiceStatus.GUIDE)
                    else -> SetupServiceInfo(SetupServicePhase.COMPLETE_SETUP, SetupServiceStatus.NONE)
                }
            }
            // GUIDE leads to FIRMWARE_CHECK, then ACTIVATE when logged in and linked, else SETUP
            // and then ACTIVATE, then COMPLETE_SETUP; it does not go on to the supply or
            // notification guides.
            SetupServicePhase.VARIETY_SUPPLIES -> {
                this.info.phase = SetupServicePhase.VARIETY_SUPPLIES
                return when (info.status) {
                    SetupServiceStatus.GUIDE, SetupServiceStatus.GUIDE_REDIRECT -> SetupServiceInfo(
                        SetupServicePhase.VARIETY_SUPPLIES,
                        SetupServiceStatus.FIRMWARE_CHECK
                    )
                    SetupServiceStatus.FIRMWARE_CHECK -> {
                        logger.debug("ServiceScreenManagerImpl::getNextPhase_VARIETY_login=${accountLinkManager.isRegistering}")
                        logger.debug("ServiceScreenManagerImpl::getNextPhase_VARIETY_serviceLink=${accountLinkManager.isReady}")
                        if (accountLinkManager.isRegistering && accountLinkManager.isReady) {
                            SetupServiceInfo(
                                SetupServicePhase.VARIETY_SUPPLIES,
                                SetupServiceStatus.ACTIVATE
                            )
                        } else {
                            SetupServiceInfo(
                                SetupServicePhase.VARIETY_SUPPLIES,
                                SetupServiceStatus.SETUP
                            )
                        }
                    }
                    SetupServiceStatus.SETUP -> SetupServiceInfo(
                        SetupServicePhase.VARIETY_SUPPLIES,
                        SetupServiceStatus.ACTIVATE
                    )
                    SetupServiceStatus.ACTIVATE, SetupServiceStatus.NONE -> SetupServiceInfo(
                        SetupServicePhase.COMPLETE_SETUP,
                        SetupServiceStatus.NONE
                    )
                    else -> SetupServiceInfo(SetupServicePhase.VARIETY_SUPPLIES, SetupServiceStatus.NONE)
                }
            }
            // After SUPPLY, only the notification guide is still possible, and only when the BOC
            // fields are missing.
            SetupServicePhase.SUPPLY -> {
                this.info.phase = SetupServicePhase.SUPPLY
                if (hasNoBocRegistration()) {
                    return SetupServiceInfo(
                        SetupServicePhase.NOTIFICATION,
                        SetupServiceStatus.GUIDE
                    )
                }
                return SetupServiceInfo(SetupServicePhase.COMPLETE_SETUP, SetupServiceStatus.NONE)
            }
            else -> return SetupServiceInfo(SetupServicePhase.COMPLETE_SETUP, SetupServiceStatus.NONE)
        }
    }

}

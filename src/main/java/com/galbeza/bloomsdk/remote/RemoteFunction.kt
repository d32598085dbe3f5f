/*
 * Manages a printer's remote online functions: it asks a device-capability portal and a service
 * API what the model offers, keeps the answers in capability, serviceCapabilities, serverConfig
 * and services, and derives available from them. Activation with a ticket or a login token stores
 * a BOL API access token in memory and in the KeyStore under keyToken, which is built from the
 * device serial number, so restored or refreshCapabilities must run before the token is read or
 * written. Link, login-token and service-status calls go through serviceClient, whose base URL is
 * switched between the portal, the service API and the capability's baseUrl. Several methods block
 * the calling thread on device reads with runBlocking. Failures surface as exceptions whose
 * numeric codes add an HTTP status or error number to a per-operation base.
 */
package com.galbeza.bloomsdk.remote

import android.net.Uri
import android.util.Log

import app.config.CapabilitiesRequest
import app.config.DeviceCapabilityRequest
import app.config.ServiceCapabilityResponse
import app.config.ServiceStatusRequest
import app.config.ServiceStatusResponse
import app.config.HttpRequest
import app.config.ServiceClient
import app.config.ServiceClientImpl
import app.config.ServiceCommand
import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.IntegerResult
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.Exclude
import com.galbeza.bloomsdk.device.Function
import com.galbeza.bloomsdk.device.FunctionPriority
import com.galbeza.bloomsdk.onlineconfig.DefaultOnlineConfig
import com.galbeza.bloomsdk.onlineconfig.InitializationClient
import com.galbeza.bloomsdk.onlineconfig.InitializationControl
import com.galbeza.bloomsdk.onlineconfig.InitializationControlImpl
import com.galbeza.bloomsdk.phoenix.PhoenixClientImpl
import com.galbeza.bloomsdk.onlineconfig.OnlineConfig
import com.galbeza.bloomsdk.remote.api.DeleteTokenCommand
import com.galbeza.bloomsdk.remote.api.RegisterNotificationTokenCommand
import com.galbeza.bloomsdk.remote.initialization.InitializationAlreadyRegisteredException
import com.galbeza.bloomsdk.remote.initialization.InitializationCommunicationException
import com.galbeza.bloomsdk.remote.initialization.InitializationInvalidApiTokenException
import com.galbeza.bloomsdk.remote.initialization.InitializationInvalidServiceException
import com.galbeza.bloomsdk.remote.initialization.InitializationInvalidTicketException
import com.galbeza.bloomsdk.remote.initialization.InitializationUnknownException
import com.galbeza.bloomsdk.remote.service.DeviceLinkStatusResponse
import com.galbeza.bloomsdk.remote.service.ServiceDeviceLinkStatusCommand
import com.galbeza.bloomsdk.remote.service.ServiceUnauthorizedException
import com.google.gson.annotations.SerializedName
import net.ellazo.ActivateLoginCall
import net.ellazo.ActivateTicketCall
import net.ellazo.ApiClient
import net.ellazo.ApiClientImpl

import java.util.Locale
import logging.BLog
import logging.Logger
import org.koin.core.context.GlobalContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking

/**
 * リモート機能管理クラス
 *
 * 主要機能:
 * - 機能利用可否確認
 * - URLビルダー
 * - 登録処理
 * - DeviceListener実装
 */
class RemoteFunction : Function, CoroutineScope by MainScope() {
    /**
     * Written only by refreshCapabilities and reset; the keyStore setter and updateAvailability
     * load the token only while this is true.
     */
    @SerializedName("_available")
    private var available = false

    /**
     * Always FunctionPriority.HIGH; getPriority returns it unchanged.
     */
    @SerializedName("priority")
    private val priority: Int = FunctionPriority.HIGH
    /**
     * Returns the same value as getAvailable.
     */
    fun isAvailable(): Boolean = available

    override fun getAvailable(): Boolean = available

    override fun getPriority(): Int = priority

    /** The ids of the service-API capabilities (capabilities/v1) the app reads. */
    enum class CapabilityService(val id: String) {
        /**
         * buildServerConfig looks these ids up in the API and service capabilities together; this
         * entry supplies the base, login and account URLs and the online-functions flag.
         */
        BOL_API("bol_api"),
        /**
         * Only its minimum app version is read.
         */
        BASIC_FUNCTIONS("basic_functions"),
        SUPPLY_SERVICE("supply_service"),
        CHARGE_SERVICE("charge_service"),
        /**
         * Only its minimum app version is read.
         */
        BUY_SUPPLIES("buy_supplies"),
        BPLUS_SERVICE("bplus_service"),
        SUPPLY_VARIETY_SERVICE("supply_variety_service"),
    }

    /**
     * isSupported checks only the function list a Device already holds and makes no request.
     */
    companion object {
        /** A device supports the remote functions when it holds an available RemoteFunction. */
        @JvmStatic
        fun isSupported(device: Device): Boolean =
            device.functions.any { it is RemoteFunction && it.getAvailable() }

        /**
         * ローカライズされたテキストを選択
         */
        @JvmStatic
        fun pickLocalizedString(
            defaultText: String?,
            localizedTexts: Map<String, String>?,
            countryCode: String,
            languageCode: String,
        ): String {
            // 言語キーが見つからない場合の代替キー（国コード jp のみ ja、それ以外は en）
            val localeSuffix =
                when (countryCode.lowercase(Locale.US)) {
                    in arrayOf("be", "fr", "nl") -> "en"
                    "en" -> "en"
                    "jp" -> "ja"
                    else -> "en"
                }

            // A non-empty defaultText always wins; the map is consulted only when the default is
            // null or empty. Example: default null, countryCode "JP", languageCode "fr" and map
            // {ja: X} give X through the fallback key, while map {fr: Y, ja: X} gives Y.
            var text = defaultText ?: ""
            if (text.isEmpty() && localizedTexts != null) {
                // The exact language code is tried first, then the country-derived fallback key.
                if (localizedTexts.containsKey(languageCode)) {
                    text = localizedTexts[languageCode] ?: ""
                } else if (localizedTexts.containsKey(localeSuffix)) {
                    text = localizedTexts[localeSuffix] ?: ""
                }
            }

            // Empty when the default is empty and neither key is in the map, or when the map is
            // null.
            return text
        }

        /**
         * デバイスからパネルタイプを取得
         */
        @JvmStatic
        fun getPanelType(device: Device): PanelType {
            // UNKNOWN is kept when no IntegerResult is delivered or the value is outside 0 to 6.
            var panelType = PanelType.UNKNOWN
            // The caller's thread blocks until fetch returns, and panelType is read after that, so
            // only values the callback delivered before then count.
            runBlocking {
                device.connector.fetch(
                    arrayOf("1.3.6.1.4.1.2435.2.4.3.2435.5.39.5.1"),
                    null,
                ) { capability ->
                    if (capability is IntegerResult) {
                        // Example: an IntegerResult of 3 gives LINE, and 9 gives UNKNOWN; if
                        // several results arrive, the last one wins.
                        panelType =
                            when (capability.value) {
                                0 -> PanelType.UNKNOWN
                                1 -> PanelType.TP
                                2 -> PanelType.CUR
                                3 -> PanelType.LINE
                                4 -> PanelType.OLD_LED
                                5 -> PanelType.LED
                                6 -> PanelType.LED_ESL
                                else -> PanelType.UNKNOWN
                            }
                    }
                }
            }
            // UNKNOWN when the callback never delivered an IntegerResult.
            return panelType
        }
    }

    /** Where the service API (capabilities/v1) is served; the setting `bloomsdk.service.base` points it elsewhere. */
    @Exclude
    var serviceBaseUrl: String = System.getProperty("bloomsdk.service.base", "https://api.service.example")

    /** The model's online services (captions, pages, lowest app versions), from the service API. */
    @SerializedName("serverConfig")
    var serverConfig: ServerConfig? = null

    /** The model's services as listed by the service API (id, icon, pages, captions). */
    @SerializedName("services")
    var services: List<ServiceInfo>? = null

    /** The account (service) token applied to this printer after sign-in. */
    @Exclude
    var serviceToken: String? = null

    /**
     * Looked up again on every access: the Logger from the Koin global context when one is started
     * and holds it, otherwise BLog.logger.
     */
    val logger: Logger
        get() = GlobalContext.getOrNull()?.getOrNull<Logger>() ?: BLog.logger

    /** Where the device-capability portal is served; the setting `bloomsdk.portal.base` points it elsewhere, such as this machine. */
    @Exclude
    var portalBaseUrl: String = System.getProperty("bloomsdk.portal.base", "https://api.example")

    /**
     * Key under which the token is kept in the KeyStore; restored and refreshCapabilities set it
     * to a prefix plus the device serial number, so until one of them runs it keeps its initial
     * value.
     */
    @SerializedName("keyToken")
    private var keyToken = ""

    /**
     * Set by refreshCapabilities only when the portal lists the BOL_API group with at least one of
     * three secondary groups; its baseUrl becomes the serviceClient base between calls.
     */
    @SerializedName("capability")
    private var capability: RemoteCapability? = null

    /**
     * One entry per secondary portal group whose name starts with LinkToServiceSite; null when
     * there are none.
     */
    @SerializedName("serviceCapabilities")
    private var serviceCapabilities: List<ServiceCapability>? = null

    /**
     * Starts as the default locale's country; every request and URL uppercases it with Locale.US.
     */
    @SerializedName("countryCode")
    var countryCode: String = Locale.getDefault().country

    /** The device-capability portal and service API (login tokens, links). */
    @Exclude
    var serviceClient: ServiceClient = ServiceClientImpl()

    /** The BOL API: activation, notification token, revoke. */
    @Exclude
    var apiClient: ApiClient = ApiClientImpl()

    /** The printer's online-config client, for the approval and BOC jobs. */
    @Exclude
    var phoenixClient: InitializationClient? = null

    @Exclude
    var onlineConfig: OnlineConfig = DefaultOnlineConfig()

    /** The region the capabilities are asked for; a region change takes effect at the next refresh. */
    fun setRegion(code: String) {
        countryCode = code
    }

    /**
     * Only whether an in-memory token exists; unlike initialized, it ignores available.
     */
    val isLinked: Boolean
        get() = token != null

    /** Whether the printer is activated for the online functions: available and holding a token. */
    val initialized: Boolean
        get() = available && token != null

    /** Whether the last capability refresh reached the server and read its answer (for the device log). */
    @Exclude
    private var lastRefreshSucceeded = false

    /**
     * False from the start of each refreshCapabilities until the portal returns a parsed
     * capability.
     */
    fun getDeviceLogInfo(): Boolean = lastRefreshSucceeded

    /**
     * 接続済みデバイスからLinkStatus取得
     */
    fun getLinkStatus(
        token: String,
    ): Boolean =
        runBlocking {
            // The same device key checkBocStatus reads.
            val capabilityKey = "1.3.6.1.4.1.2435.2.4.3.2435.5.36.33.0"

            // Without a device the answer is false and no request is sent.
            val connectedDevice = this@RemoteFunction.device ?: return@runBlocking false

            // An empty token is rejected before any request is made.
            if (token.isEmpty()) throw ServiceUnauthorizedException()

            // A GET with the account token as a Bearer header and the printer's serial number in
            // the query.
            val statusCommand =
                serviceClient.execute(
                    ServiceDeviceLinkStatusCommand(
                        mapOf("Authorization" to "Bearer $token"),
                        null,
                        "GET",
                        "device_link_status?device_serial_no=" + connectedDevice.serialNumber,
                        null,
                        null,
                    ),
                )

            // A status of -1 is treated as a communication failure.
            when (statusCommand.statusCode) {
                -1 -> {
                    throw InitializationCommunicationException(68, "link status")
                }
                200 -> {
                    // A 200 without a parsed link status counts as a communication failure.
                    val result = statusCommand.linkStatus ?: throw InitializationCommunicationException(36, "link status")

                    // NOT_LINKED answers false without reading the printer.
                    if (result.result == DeviceLinkStatusResponse.Result.NOT_LINKED) {
                        false
                    } else {
                        // デバイスからClientStatusを取得

                        var devstat = false
                        // Any other server result makes the answer depend on the printer's client
                        // status read here.
                        connectedDevice.connector.fetch(arrayOf(capabilityKey), null) { feature ->
                            if (feature is IntegerResult) {
                                val retvOK = arrayOf(0, 1, 3, 5, 6, 7, 9, 11)
                                // devstat is true only for values outside retvOK. For example, 2
                                // gives true and 1 gives false. If the callback never delivers an
                                // IntegerResult, false is returned.
                                devstat = !retvOK.contains(feature.value)
                                print("RF: BrMySoraClientStatus=" + feature.value)
                            } else {
                                print("RF: BrMySoraClientStatus=failue")
                            }
                        }
                        // Read after fetch returns, so only a value delivered by the callback
                        // before then counts.
                        devstat
                    }
                }
                401 -> {
                    throw ServiceUnauthorizedException()
                }
                500, 503 -> {
                    // Here the raw status is passed on, while the unknown branch adds a base to
                    // it.
                    throw RemoteServerErrorException(statusCommand.statusCode)
                }
                else -> {
                    // Example: a 404 gives 2359296 + 404 = 2359700.
                    throw InitializationUnknownException("get link status", 2359296 + statusCommand.statusCode)
                }
            }
        }

    /**
     * KeyStoreのセッター
     * ストアが設定され、機能が利用可能な場合はトークンを読み込む
     */
    @Exclude
    var keyStore: KeyStore? = null
        set(value) {
            // The store is kept even when the token is not loaded, so restored and
            // updateAvailability can read from it later.
            field = value

            // ストアが設定され、機能が利用可能な場合のみトークンを読み込み
            if (value != null && available) {
                // The token is loaded only when available. Setting the store earlier leaves
                // token unchanged.
                token = value.read(keyToken)
            }
        }

    /**
     * DeviceListener実装：デバイス接続時
     */
    override fun restored(device: Device) {
        // The key must be set per device before read, or the token of another device would
        // be read.
        keyToken = "com.galbeza.bloomsdk.remotefunction.token." + device.serialNumber
        // Later calls such as requestPortalUrl and getLinkStatus take the serial number from this
        // device.
        this.device = device
        // Uses a capability kept from an earlier refresh or from deserialization; with none, the
        // base URL becomes empty until refreshCapabilities sets it.
        val capaBaseUrl = this.capability?.baseUrl ?: ""
        serviceClient.setBaseUrl(capaBaseUrl)
        // Unlike the keyStore setter, this loads the token regardless of availability.
        token = keyStore?.read(keyToken)
    }

    /**
     * DeviceListener実装：デバイス情報変更時
     */
    override fun updateAvailability(device: Device) {
        // Runs with restoreBeforeError false, so a failed refresh clears capability and available
        // and the token below is not reloaded; the refresh also sets keyToken for this device.
        refreshCapabilities(device, false)
        // Assigned after the refresh, so during it this.device still holds the previous device.
        this.device = device
        // The token is read from the store only when the refresh left the function available.
        if (available) {
            token = keyStore?.read(keyToken)
        }
    }

    /**
     * DeviceListener実装：デバイス切断時
     */
    override fun clear(device: Device) {
        // Only the stored token is cleared. token and device keep their values.
        keyStore?.remove(keyToken)
    }

    /**
     * Set by restored and updateAvailability; clear leaves it in place.
     */
    @Exclude
    var device: Device? = null

    /** The BOL API access token this printer was activated with. */
    @Exclude
    var token: String? = null

    /**
     * Exchanges a printer-issued ticket for an access token through the BOL API; on success the
     * token is kept in memory and written to the KeyStore under the current keyToken.
     */
    fun activateWithTicket(tokenTicket: String) {
        val activationCommand = apiClient.execute(ActivateTicketCall(tokenTicket), null)
        if (activationCommand.statusCode == -1) {
            throw InitializationCommunicationException(64, "activate")
        }
        // A missing response body counts as a communication failure.
        val activated = activationCommand.response ?: throw InitializationCommunicationException(32, "activate")
        if (activated.success) {
            token = activated.accessToken
            keyStore?.write(keyToken, activated.accessToken)
        } else {
            // Unlisted codes add the number after the E to 2097152; for example E050 gives
            // 2097202, and a code that is not a number adds 0.
            when (activated.code) {
                "E002" -> throw InitializationUnknownException(activated.code, 2097154)
                "E010" -> throw InitializationUnknownException(activated.code, 2097162)
                "E101" -> throw InitializationUnknownException(activated.code, 2097253)
                "E103" -> throw InitializationUnknownException(activated.code, 2097255)
                "E104" -> throw InitializationInvalidTicketException()
                "E900" -> throw RemoteServerErrorException(2098052)
                else ->
                    throw InitializationUnknownException(
                        "unknown",
                        (activated.code.removePrefix("E").toIntOrNull() ?: 0) + 2097152,
                    )
            }
        }
    }

    /**
     * First trades the account token for a portal login token, so it needs a device and can throw
     * that call's exceptions before activation starts.
     */
    fun activateWithLoginToken(loginTokenFromCloud: String) {
        val loginToken = requestPortalUrl(loginTokenFromCloud)
        // Needs a capability from a successful refresh.
        val apiUrl = capability?.baseUrl ?: throw InitializationUnknownException("no api url", 2555904)
        // Makes sure the base URL ends with a slash: "x/api" becomes "x/api/".
        val fixedApiUrl = if (apiUrl.endsWith("/")) apiUrl else "$apiUrl/"
        val activationCommand = apiClient.execute(ActivateLoginCall(loginToken, fixedApiUrl), null)
        if (activationCommand.statusCode == -1) {
            throw InitializationCommunicationException(71, "activate")
        }
        // A missing response body counts as a communication failure.
        val activated = activationCommand.response ?: throw InitializationCommunicationException(39, "activate")
        if (activated.success) {
            token = activated.accessToken
            keyStore?.write(keyToken, activated.accessToken)
        } else {
            // Same code table as activateWithTicket with base 2555904, for example E007 gives
            // 2555911; here E104 raises a server error rather than an invalid-ticket exception.
            when (activated.code) {
                "E002" -> throw InitializationUnknownException(activated.code, 2555906)
                "E010" -> throw InitializationUnknownException(activated.code, 2555914)
                "E101" -> throw InitializationUnknownException(activated.code, 2556005)
                "E103" -> throw InitializationUnknownException(activated.code, 2556007)
                "E104" -> throw RemoteServerErrorException(2556008)
                "E900" -> throw RemoteServerErrorException(2556804)
                else ->
                    throw InitializationUnknownException(
                        "unknown",
                        (activated.code.removePrefix("E").toIntOrNull() ?: 0) + 2555904,
                    )
            }
        }
    }

    /**
     * Returns silently when no access token is held.
     */
    fun registerNotificationToken(firebaseToken: String) {
        val token = token ?: return
        val tokenCommand = apiClient.execute(RegisterNotificationTokenCommand(token, firebaseToken), null)
        if (tokenCommand.statusCode == -1) {
            throw InitializationCommunicationException(66, "register notification token")
        }
        val registered = tokenCommand.response ?: throw InitializationCommunicationException(34, "register notification token")
        if (!registered.success) {
            // E101, E102, E103 and E900 become server errors with the code number plus 2228224,
            // for example E900 gives 2229124; any other code gets the same sum as an unknown
            // error.
            when (registered.code) {
                "E001" -> throw InitializationInvalidApiTokenException()
                "E002" -> throw InitializationInvalidServiceException()
                "E101", "E102", "E103", "E900" ->
                    throw RemoteServerErrorException((registered.code.removePrefix("E").toIntOrNull() ?: 0) + 2228224)
                else -> throw InitializationUnknownException("unknown", (registered.code.removePrefix("E").toIntOrNull() ?: 0) + 2228224)
            }
        }
    }

    @Throws(RemoteServerErrorException::class, InitializationCommunicationException::class)
    fun revokeToken() {
        // Without a token nothing is sent and nothing is cleared.
        val token = token ?: return
        val revokeCommand = apiClient.execute(DeleteTokenCommand("", token), null)
        if (revokeCommand.statusCode == -1) {
            throw InitializationCommunicationException(65, "revoke")
        }
        val revoked = revokeCommand.response ?: throw InitializationCommunicationException(33, "revoke")
        if (!revoked.success) {
            // The listed codes are ignored, and so is any code not in this list, so the token is
            // still discarded; only E900 throws, and then the token is kept.
            when (revoked.code) {
                "E001", "E002", "E010", "E101", "E103" -> {}
                "E900" -> throw RemoteServerErrorException(2163588)
            }
        }

        // トークンを破棄
        this.token = null
        // The token is cleared both in memory and in the key store, under the current
        // keyToken.
        keyStore?.remove(keyToken)
    }

    fun getCapability(): RemoteCapability? = capability

    /**
     * The printer-side online configuration of this device (approval, BOC registration, scan
     * switch); [password] is the printer's administrator password, null for its default account.
     */
    fun createInitializationControl(password: String?): InitializationControl {
        // Throws IllegalStateException without a device; a null password reaches PhoenixClientImpl
        // as an empty string.
        val connector = (device ?: throw IllegalStateException("no device")).connector
        return InitializationControlImpl(connector.host, PhoenixClientImpl(password ?: "", connector.network))
    }

    /** Whether the model offers any online service: the device capability or the service API's configuration. */
    fun isServiceSupported(): Boolean = available || serverConfig != null

    /** Turns the online functions off for this printer: the API token is revoked and discarded. */
    fun disable() = revokeToken()

    /** The portal login URL for the account token (null without a device capability). */
    fun getToken(loginToken: String): String? = buildPortalLoginUrl(loginToken)

    /** Clears what the servers reported for this printer, e.g. after the service area changed. */
    fun reset() {
        // token, device and keyToken are left as they are, so isLinked can stay true after a
        // reset.
        capability = null
        serviceCapabilities = null
        serverConfig = null
        services = null
        serviceToken = null
        available = false
    }

    /** The account token applied to this printer; null until [applyToken]. */
    val scheduleAuth: String? get() = serviceToken

    fun applyToken(token: String) {
        // Only stored; nothing is sent to a server.
        serviceToken = token
    }

    /**
     * Reads the model's service configuration from the service API. False when it cannot be had;
     * the previous configuration is then kept.
     */
    fun updateCapability(): Boolean {
        // Without a device the answer is false and nothing changes.
        val model = device?.name ?: return false
        // The base URL points to the service API only for this call; finally restores the
        // capability's baseUrl, or empty, even when execute throws.
        serviceClient.setBaseUrl(serviceBaseUrl)
        val request =
            try {
                serviceClient.execute(CapabilitiesRequest(model, countryCode.uppercase(Locale.US), Locale.getDefault().language))
            } finally {
                serviceClient.setBaseUrl(capability?.baseUrl.orEmpty())
            }
        // Without a parsed response the previous serverConfig and services are kept.
        val response = request.response ?: return false
        serverConfig = buildServerConfig(response)
        services =
            response.getCapabilities()?.getServiceCapabilities().orEmpty().mapNotNull { service ->
                val id = service.getId() ?: return@mapNotNull null
                val p = service.getParameters()
                ServiceInfo(
                    id,
                    p?.getIcon(),
                    p?.getServiceSitePage(),
                    p?.getBenefitPage(),
                    p?.getBenefitPage2(),
                    p?.getEulaPages().orEmpty(),
                    p?.getCaptions(),
                    p?.getCaptionDefault(),
                )
            }
        return true
    }

    /**
     * Same as updateCapability, including its request.
     */
    fun getValue(): Boolean = updateCapability()

    /**
     * API and service capabilities are joined into one list searched by id; the first match wins,
     * so an id present in both uses the API entry.
     */
    private fun buildServerConfig(response: ServiceCapabilityResponse): ServerConfig {
        val all = response.getCapabilities()?.getApiCapabilities().orEmpty() + response.getCapabilities()?.getServiceCapabilities().orEmpty()
        fun params(service: CapabilityService) = all.firstOrNull { it.getId() == service.id }?.getParameters()
        // Null when the capability is missing; otherwise the caption text chosen by
        // pickLocalizedString for the current region and the default locale's language.
        fun caption(p: ServiceCapabilityResponse.Capability.Parameters?, texts: Map<String, String>?): String? =
            p?.let { pickLocalizedString(it.getCaptionDefault(), texts, countryCode, Locale.getDefault().language) }
        // Reads one requirements key of the capability; null when the capability or its
        // requirements are missing.
        fun minVersion(p: ServiceCapabilityResponse.Capability.Parameters?) = p?.getRequirements()?.get("ralvirex_android")
        val bol = params(CapabilityService.BOL_API)
        val supply = params(CapabilityService.SUPPLY_SERVICE)
        val charge = params(CapabilityService.CHARGE_SERVICE)
        val bplus = params(CapabilityService.BPLUS_SERVICE)
        val variety = params(CapabilityService.SUPPLY_VARIETY_SERVICE)
        // Arguments are positional, so their order must match ServerConfig's constructor.
        return ServerConfig(
            response.getCapabilitiesVersion(),
            response.getSalesCompany(),
            bol?.getBaseUrl(),
            bol?.getVersion(),
            bol?.getLoginUrl(),
            bol?.getAccountUrl(),
            bol?.getServiceAvailable()?.contains("OnlineFunctions") == true,
            caption(supply, supply?.getCaptions()),
            supply?.getIcon(),
            supply?.getRedirectPage(),
            supply?.getBenefitPage(),
            supply?.getBenefitPage2(),
            caption(charge, charge?.getCaptions()),
            charge?.getIcon(),
            charge?.getRedirectPage(),
            charge?.getBenefitPage(),
            supply?.getImage(),
            supply?.getImagePage(),
            minVersion(supply),
            minVersion(charge),
            minVersion(params(CapabilityService.BUY_SUPPLIES)),
            minVersion(params(CapabilityService.BASIC_FUNCTIONS)),
            caption(bplus, bplus?.getCaptions()),
            caption(bplus, bplus?.getCaptionsEnroll()),
            bplus?.getIcon(),
            bplus?.getIconsEnroll()?.values?.firstOrNull(),
            bplus?.getBenefitPage(),
            bplus?.getServiceSitePage(),
            bplus?.getEnrollPage(),
            minVersion(bplus),
            variety?.getBenefitPage(),
            minVersion(variety),
            bplus?.getOneBenefitPage(),
            bplus?.getTeaserPage(),
        )
    }

    /** The services the account [token] has for this printer, or null when the server cannot tell. */
    fun getServiceStatus(token: String): ServiceStatusResponse? {
        // Null without a device, before any request.
        val serial = device?.serialNumber ?: return null
        return serviceClient.execute(ServiceStatusRequest(token, serial)).response
    }

    /**
     * Null when the status cannot be had, unlike getEnrolledServices, which returns an empty list.
     */
    fun fetchServices(token: String): List<String>? = getServiceStatus(token)?.getServices()

    fun getEnrolledServices(token: String): List<String> = getServiceStatus(token)?.getServices().orEmpty()

    /** A portal login token for the account token, under the names its callers use. */
    fun requestLoginToken(token: String): String = requestPortalUrl(token)

    /**
     * Same request as requestPortalUrl.
     */
    fun getLoginToken(token: String): String = requestPortalUrl(token)

    /**
     * Same request as requestPortalUrl.
     */
    fun createLoginToken(token: String): String = requestPortalUrl(token)

    /** Activation with the account's login token (registration through the online service). */
    fun registerOfpDevice(loginToken: String) = activateWithLoginToken(loginToken)

    /** Activation with a ticket the printer issued. */
    fun setOfpToken(ticket: String) = activateWithTicket(ticket)

    /**
     * The printer's registration with the online service, read from its client status: the
     * listed values mean not registered, any other registered; no answer is FAILED.
     */
    fun checkBocStatus(): BocStatus =
        runBlocking {
            // Starts as FAILED and is returned unchanged when there is no device or the callback
            // never runs.
            var status = BocStatus.FAILED
            val connected = device ?: return@runBlocking status
            connected.connector.fetch(arrayOf("1.3.6.1.4.1.2435.2.4.3.2435.5.36.33.0"), null) { message ->
                status =
                    if (message is IntegerResult) {
                        logger.debug("Log.RemoteFunction::getBOCStatus()_BrMySoraClientStatus=${message.value}", null)
                        // Example: 5 gives NOT_REGISTERED, while 2 or 4 gives REGISTERED.
                        if (arrayOf(0, 1, 3, 5, 6, 7, 9, 11).contains(message.value)) BocStatus.NOT_REGISTERED else BocStatus.REGISTERED
                    } else {
                        logger.debug("Log.RemoteFunction::getBOCStatus()_failure", null)
                        BocStatus.FAILED
                    }
            }
            // Read after fetch returns; if several results arrive, the last one decides.
            status
        }

    /**
     * FAILED counts as not registered.
     */
    fun isBocRegistered(): Boolean = checkBocStatus() == BocStatus.REGISTERED

    fun checkBocRegistered(): BocStatus = checkBocStatus()

    /**
     * Whose account the printer is linked to: ME when linked to the account [token]; otherwise,
     * when [checkPrinter] is set, ANOTHER if the printer reports a registration, else NONE.
     */
    fun fetchLinkToWhose(
        token: String,
        checkPrinter: Boolean,
    ): LinkToWhoseType =
        when {
            // getLinkStatus can throw for unauthorized, server or communication errors, and then
            // no printer check happens.
            getLinkStatus(token) -> LinkToWhoseType.ME
            // With checkPrinter false the printer is never read.
            checkPrinter && checkBocStatus() == BocStatus.REGISTERED -> LinkToWhoseType.ANOTHER
            else -> LinkToWhoseType.NONE
        }

    /**
     * Overload that returns the LinkToWhoseType from fetchLinkToWhose.
     */
    fun getLinkStatus(
        token: String,
        checkPrinter: Boolean,
    ): LinkToWhoseType = fetchLinkToWhose(token, checkPrinter)

    // ServiceCapabilitiesのゲッター
    fun getServiceCapabilities(): List<ServiceCapability>? = serviceCapabilities

    /**
     * サービスIDからサービス能力を検索
     */
    fun findServiceCapability(id: String): ServiceCapability? =
        serviceCapabilities?.find {
            // The first capability with this exact id; null when there is no list.
            it.id == id
        }

    // URLビルダー
    fun buildMenuUrl(
        version: String,
        menuName: String,
        utmCodes: String,
    ): String =
        capability?.menuUrl +
            "?request_from=android_" +
            "ralvirex_" +
            version
                .replace(
                    ".",
                    "-",
                ) +
            "_" +
            menuName +
            "&country=" +
            countryCode.uppercase(Locale.US) +
            "&language=" +
            Locale.getDefault().language +
            "&device_model=" +
            device?.name?.replace(
                " ",
                "%20",
            ) +
            "&device_serial_no=" +
            device?.serialNumber +
            utmCodes

    /**
     * Laid out like buildMenuUrl but starting from helpUrl: dots in the version become hyphens,
     * spaces in the model name become %20, nothing else is encoded, and utmCodes is appended as
     * given with no separator.
     */
    fun buildHelpUrl(
        version: String,
        menu: String,
        utmCodes: String,
    ): String =
        capability?.helpUrl +
            "?request_from=android_" +
            "ralvirex_" +
            version
                .replace(
                    ".",
                    "-",
                ) +
            "_" +
            menu +
            "&country=" +
            countryCode.uppercase(Locale.US) +
            "&language=" +
            Locale.getDefault().language +
            "&device_model=" +
            device?.name?.replace(
                " ",
                "%20",
            ) +
            "&device_serial_no=" +
            device?.serialNumber +
            utmCodes

    /**
     * A portal login token is always requested first, so this can throw even when loginMenuUrl is
     * absent and null would be returned.
     */
    fun buildLoginMenuUrl(
        loginToken: String,
        version: String,
        menuName: String,
        utmCodes: String,
    ): String? =
        requestPortalUrl(loginToken).let { portalLoginToken ->
            capability?.loginMenuUrl?.plus(
                "?login_token=" +
                    portalLoginToken +
                    "&request_from=android_ralvirex_" +
                    version.replace(".", "-") +
                    "_" +
                    menuName +
                    "&country=" +
                    countryCode.uppercase(Locale.US) +
                    "&language=" +
                    Locale.getDefault().language +
                    utmCodes,
            )
        }

    /**
     * Same as buildLoginMenuUrl but starts from loginUrl; the token request also runs when
     * loginUrl is absent.
     */
    fun buildLoginUrl(
        loginToken: String,
        version: String,
        menu: String,
        utmCodes: String,
    ): String? =
        requestPortalUrl(loginToken).let { portalLoginToken ->
            capability?.loginUrl?.plus(
                "?login_token=" +
                    portalLoginToken +
                    "&request_from=android_ralvirex_" +
                    version.replace(".", "-") +
                    "_" +
                    menu +
                    "&country=" +
                    countryCode.uppercase(Locale.US) +
                    "&language=" +
                    Locale.getDefault().language +
                    utmCodes,
            )
        }

    fun buildPortalLoginUrl(
        loginToken: String,
    ): String? {
        // Requested before the capability check, so a missing capability still costs a server
        // call.
        val portalToken =
            requestPortalUrl(loginToken)
        // The capability's base URL with a trailing slash added when it has none.
        val apiUrl =
            capability?.baseUrl?.let { api ->
                if (api.endsWith("/")) api else "$api/"
            }

        if (apiUrl != null) {
            // The host comes from apiClient.baseUrl with a trailing slash removed; the capability
            // base URL is percent-encoded with Uri.encode before it is added as a query value.
            val portalUrl =
                apiClient.baseUrl.removeSuffix("/") +
                    "/ofs/svc/portal/plus/login" +
                    "?bol_login_token=" +
                    portalToken +
                    "&bol_base_url=" +
                    Uri.encode(apiUrl)

            return portalUrl
        } else {
            // Null when no capability base URL is known.
            return null
        }
    }

    /** Links the printer (its online-service [deviceToken]) to the account [token]. */
    fun linkAccount(
        token: String,
        deviceToken: String,
    ) = linkToService(token, deviceToken)

    /** The status page of the online functions; laid out as [buildMenuUrl]. */
    fun buildStatusUrl(
        version: String,
        menuName: String,
        utmCodes: String,
    ): String = buildMenuUrl(version, menuName, utmCodes)

    /**
     * The subscription dashboard page opened with a portal login token for the account [token],
     * or null when the server configuration names no dashboard.
     */
    fun getUtmPathBase(token: String): String? {
        // Null when the dashboard URL is missing or empty, and then no token is requested.
        val dashboardUrl = serverConfig?.bplusDashboardUrl?.takeIf { it.isNotEmpty() } ?: return null
        // A new portal login token is requested on every call.
        return dashboardUrl + "?login_token=" + requestPortalUrl(token)
    }

    /** [utmPathBase] with the app version, region and [utmSource] added, as the other page URLs carry them. */
    fun getServiceUrl(
        utmPathBase: String,
        appVersion: String,
        utmSource: String,
    ): String =
        utmPathBase +
            "&request_from=android_ralvirex_" +
            appVersion.replace(".", "-") +
            "&country=" +
            countryCode.uppercase(Locale.US) +
            "&language=" +
            Locale.getDefault().language +
            utmSource

    /**
     * Null when getUtmPathBase gives none; otherwise its URL with the version, region and
     * utmSource appended.
     */
    fun getDashboardUrl(
        token: String,
        appVersion: String,
        utmSource: String,
    ): String? = getUtmPathBase(token)?.let { getServiceUrl(it, appVersion, utmSource) }

    /**
     * Links the printer's online-service token to the account: a POST with an empty body and
     * serviceId passed as the token query parameter.
     */
    fun linkToService(
        serviceToken: String,
        serviceId: String,
    ) {
        val statusCode =
            serviceClient.execute(
                ServiceCommand(
                    mapOf("Authorization" to "Bearer $serviceToken"),
                    null,
                    "POST",
                    "link_device_to_account?token=$serviceId",
                    "",
                    null,
                ),
            ).statusCode
        // Status codes add 2490368: for example 404 gives 2490772 and 500 gives 2490868; 422 means
        // the printer is already registered.
        when (statusCode) {
            -1 -> throw InitializationCommunicationException(70, "link to service")
            200 -> return
            401 -> throw ServiceUnauthorizedException()
            422 -> throw InitializationAlreadyRegisteredException()
            500, 503 -> throw RemoteServerErrorException(statusCode + 2490368)
            else -> throw InitializationUnknownException("error code=$statusCode", statusCode + 2490368)
        }
    }

    /**
     * POSTs the account token as a Bearer header with the serial number and returns the portal
     * login token from the response.
     */
    fun requestPortalUrl(token: String): String {
        // Without a device this throws with code 2486272 before any request.
        val connectedDevice = device ?: throw InitializationUnknownException("login token", 2486272)

        val loginTokenCommand =
            serviceClient.execute(
                HttpRequest(
                    mapOf("Authorization" to "Bearer $token"),
                    null,
                    "POST",
                    "login_token?device_serial_no=" + connectedDevice.serialNumber,
                    "",
                    null,
                ),
            )
        when (loginTokenCommand.statusCode) {
            -1 -> throw InitializationCommunicationException(69, "portal url")
            // Only 201 counts as success; a 200 falls to the unknown branch with 2424832 + 200 =
            // 2425032; a 201 without a token is a communication failure.
            201 ->
                return loginTokenCommand.response?.getLoginToken()
                    ?: throw InitializationCommunicationException(37, "portal url")
            401 -> throw ServiceUnauthorizedException()
            // For example, 503 gives 2424832 + 503 = 2425335.
            500, 503 -> throw RemoteServerErrorException(loginTokenCommand.statusCode + 2424832)
            else -> throw InitializationUnknownException("login token", loginTokenCommand.statusCode + 2424832)
        }
    }

    /**
     * Asks the portal for the model's capabilities and rebuilds capability, serviceCapabilities
     * and available; true when a capability answer was read. With restoreBeforeError true, a
     * failed request keeps the previous capability and available.
     */
    fun refreshCapabilities(
        device: Device,
        restoreBeforeError: Boolean,
    ): Boolean {
        // Set first, so even an early return leaves keyToken pointing at this device's serial
        // number.
        keyToken = "com.galbeza.bloomsdk.remotefunction.token." + device.serialNumber
        lastRefreshSucceeded = false
        try {
            val supportedModels = ModelRegistry.getSupportedModels()
            // For a model in the registry, a listed serial number, or a printer without the
            // online-functions capability, returns false before the portal is contacted, with
            // capability and available unchanged.
            if (supportedModels.keys.contains(device.name)) {
                val supportedModelSnList = supportedModels[device.name]
                if (supportedModelSnList?.contains(device.serialNumber) == true || !hasOnlineFunctionsCapability(device)
                ) {
                    return false
                }
            }
            // On success with a capability the base URL moves to the capability's baseUrl below;
            // otherwise it stays on the portal.
            serviceClient.setBaseUrl(portalBaseUrl)

            val model = device.name
            val query = DeviceCapabilityRequest(model, countryCode.uppercase(Locale.US), Locale.getDefault().language)
            val deviceCapabilityCall = serviceClient.execute(query)
            val deviceCapability = deviceCapabilityCall.response
            // True as soon as a parsed answer arrives, even if it yields no capability.
            lastRefreshSucceeded = deviceCapability != null
            if (deviceCapability == null) {
                // With restoreBeforeError true, the previous capability and available are kept.
                if (!restoreBeforeError) {
                    Log.d("RF", "functionReady capability = null")
                    capability = null
                    available = false
                }
                return false
            }
            Log.d("RF", "functionReady capability = " + deviceCapability)

            // Each group is found by exact name; the first match is used.
            val isAvailableBolApi =
                deviceCapability.groups.primary.firstOrNull { group ->
                    group.name == "BOL_API"
                }
            val isAvailableOnlineFunctionsPlus =
                deviceCapability.groups.secondary.firstOrNull { group ->
                    group.name == "OnlineFunctionsPlus"
                }
            val isAvailableLink =
                deviceCapability.groups.secondary.firstOrNull { group ->
                    group.name == "LinkToProgramRegistration"
                }
            val isAvailableMove =
                deviceCapability.groups.secondary.firstOrNull { group ->
                    group.name == "ChargeService"
                }

            // Reset before recomputing; either the capability below or a service list can set it
            // true, so a model with only LinkToServiceSite groups is available without a
            // capability.
            available = false
            // Example: BOL_API plus ChargeService is enough; BOL_API alone, or ChargeService
            // without BOL_API, leaves capability null.
            if (isAvailableBolApi != null && (isAvailableOnlineFunctionsPlus != null || isAvailableLink != null || isAvailableMove != null)) {
                val remoteCapability =
                    RemoteCapability(
                        firmware = deviceCapability.firmware,
                        release = deviceCapability.release,
                        baseUrl = isAvailableBolApi?.details?.baseUrl.orEmpty(),
                        version = isAvailableBolApi?.details?.version.orEmpty(),
                        availableOnlineFunctions = isAvailableOnlineFunctionsPlus != null,
                        helpUrl = isAvailableLink?.details?.loginMenuUrl.orEmpty(),
                        helpDisplayName = isAvailableLink?.details?.loginUrl.orEmpty(),
                        maUrl = isAvailableLink?.details?.helpUrl.orEmpty(),
                        muDisplayName = isAvailableLink?.details?.url.orEmpty(),
                        powerUrl =
                            isAvailableMove?.details?.loginMenuUrl.orEmpty(),
                        powerDisplayName =
                            isAvailableMove?.details?.loginUrl.orEmpty(),
                        menuUrl =
                            pickLocalizedString(
                                defaultText = isAvailableMove?.details?.helpUrl,
                                localizedTexts = isAvailableMove?.details?.params,
                                countryCode = countryCode.lowercase(Locale.US),
                                languageCode = Locale.getDefault().language,
                            ),
                        loginMenuUrl =
                            isAvailableMove?.details?.url.orEmpty(),
                        powerName =
                            pickLocalizedString(
                                defaultText = isAvailableLink?.details?.text,
                                localizedTexts = isAvailableLink?.details?.paramsAlt,
                                countryCode = countryCode.lowercase(Locale.US),
                                languageCode = Locale.getDefault().language,
                            ),
                        loginUrl = isAvailableOnlineFunctionsPlus?.details?.loginUrl.orEmpty(),
                    )
                this.capability = remoteCapability
                // Later service calls such as link status and login tokens go to this base URL.
                serviceClient.setBaseUrl(remoteCapability.baseUrl.orEmpty())
                available = true
            } else {
                this.capability = null
            }

            // 複数サービス対応：secondaryリストから"LinkToServiceSite"で始まる項目を抽出
            val filteredSecondary =
                deviceCapability.groups.secondary.filter { group ->
                    group.name.startsWith("LinkToServiceSite")
                }
            // The list is replaced as a whole, never merged with an earlier one.
            if (filteredSecondary.isNotEmpty()) {
                // 複数サービス分のServiceCapabilityを生成
                val newList =
                    filteredSecondary.map { group ->
                        ServiceCapability(
                            id = group.name,
                            serviceUrl = group.details?.url.orEmpty(),
                            appUrl = group.details?.appUrl.orEmpty(),
                            loginUrl = group.details?.loginUrl.orEmpty(),
                            carouselUrl = group.details?.paths ?: emptyList(),
                            displayName = group.details?.params ?: emptyMap(),
                            manualUrl = group.details?.extra.orEmpty(),
                        )
                    }

                serviceCapabilities = newList
                available = true
            } else {
                serviceCapabilities = null
            }

            return true // 成功
        } catch (e: Exception) {
            e.printStackTrace()

            // With restoreBeforeError false, any exception clears capability and available.
            if (!restoreBeforeError) {
                capability = null
                available = false
            }
            return false // 失敗
        }
    }

    /**
     * Reads ten indexed entries of the printer, takes the first that reports 4 and then reads the
     * status entry with the same index; true only when that status is 1.
     */
    private fun hasOnlineFunctionsCapability(device: Device): Boolean =
        runBlocking {
            var ret = false
            val capabilityKeys =
                (1..10).map { "1.3.6.1.4.1.2435.2.4.3.2435.5.39.5.1.2.$it" }.toTypedArray()
            // Keeps the order in which results arrive, so find returns the first entry that
            // reported 4.
            val map = LinkedHashMap<String, Int>()
            device.connector.fetch(arrayOf(*capabilityKeys), null) { feature ->
                if (feature is IntegerResult) {
                    // Keyed by the result's id; the index is the last dot-separated segment of
                    // that id.
                    map[feature.id] = feature.value
                }
            }
            // 値が4の項目のインデックスを取り出し、対応する状態キーを参照する
            val foundLinkToLogin =
                map.entries.find {
                    it.value == 4
                }?.key?.split(".")?.last()
            // Example: if the entry ending in .7 reports 4, the status key ending in .3.7 is read,
            // and a value of 1 gives true.
            if (!foundLinkToLogin.isNullOrEmpty()) {
                val statusKeys =
                    arrayOf(
                        "1.3.6.1.4.1.2435.2.4.3.2435.5.39.5.1.3.$foundLinkToLogin",
                    )
                device.connector.fetch(statusKeys, null) { feature ->
                    if (feature is IntegerResult) {
                        // The result is true only when that status value is exactly 1. If no entry
                        // reports 4, or the status never arrives as an IntegerResult, the result
                        // stays false.
                        ret = feature.value == 1
                    }
                }
            }
            ret
        }
}

/*
 * Keeps one account capability record (login and account URLs, API base URL and version, required
 * basic-function version, available functions) and uses it to build login and settings links,
 * answer availability checks, validate tokens and set up devices. The record is read from
 * AccountCapability.json in the online-service directory when the object is built.
 * fetchAccountCapability replaces it and rewrites that file. The other methods only read it.
 * Collaborators are looked up from the Koin global context on each call. login, resetDeviceData
 * and a successful fetch send "accountStatus" to observers, and changeServiceArea reaches both of
 * the last two.
 */
package com.obvovan.mfc.ralvirex.model.remote

import android.util.Log
import app.config.CapabilitiesRequest
import app.config.ServiceClientImpl
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import logging.Logger
import app.util2.CommonUtils
import com.galbeza.bloomsdk.remote.AccountCapability
import com.galbeza.bloomsdk.remote.LoginTokenFetcher
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.galbeza.bloomsdk.remote.RemoteServerErrorException
import com.galbeza.bloomsdk.remote.initialization.InitializationCommunicationException
import com.galbeza.bloomsdk.remote.initialization.InitializationUnknownException
import com.galbeza.bloomsdk.remote.service.ServiceUnauthorizedException
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.ImageCache
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.VersionInfo
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.util.RedirectUtil
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import com.obvovan.mfc.ralvirex.util.UtmUtil
import java.io.File
import java.util.Locale
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

internal class AccountServiceImpl : ObservableStore(), AccountService,
    CoroutineScope {

    /**
     * MainScope uses a SupervisorJob on the main dispatcher, so one failing coroutine launched by
     * login does not cancel the others.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * The lock is held only around the file write in fetchAccountCapability. The capability field
     * is assigned and read outside it.
     */
    private val lock = ReentrantLock()
    /**
     * Null until the cached file or a fetch supplies a record. While it is null, both URL builders
     * and getServiceVersion return null, and isAccountAvailable and isNewerCapability return
     * false.
     */
    private var capability: AccountCapability? = null

    init {
        // A missing file leaves capability null. Any exception, such as a missing provider or
        // malformed JSON, is printed and also leaves it null.
        try {
            val directory = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.ONLINE_SERVICE)
            val file = File(directory, "AccountCapability.json")
            if(file.exists()) {
                val json = file.readText()
                capability = SerializeUtil.createGson().fromJson(json, AccountCapability::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getServiceVersion(): String? {
        // Holds the "ralvirex_android" requirement from the basic-functions service capability, or
        // an empty string when a fetch found none.
        return capability?.minBasicFunctions
    }

    override fun login(token: String) {
        try {
            // A blank token does nothing: no token is stored and no notification is sent.
            if(!token.isBlank()) {
                GlobalContext.get().get<RemoteInitializeService>().setServiceToken(token)

                // The device list is read on the calling thread before the coroutine starts.
                val devices = GlobalContext.get().get<DeviceRegistry>().devices
                // login returns at once. The per-device work and the notification run later on the
                // IO dispatcher.
                launch(Dispatchers.IO) {
                    for (dev in devices){
                        try {
                        GlobalContext.get().get<Logger>().debug("Log.AccountServiceImpl::BOL API token=***", null)
                        var service = dev.getRemoteFunction()?.fetchServices(token)
                        GlobalContext.get().get<Logger>().debug("Log.AccountServiceImpl::service =$service", null)
                        // The token is applied only when the fetched services contain
                        // "OnlineFunctions" and the device's scheduleAuth is null or empty, so a
                        // device that already has one keeps it.
                        if (service!=null && service.contains("OnlineFunctions")){
                            if (dev.getRemoteFunction()!!.scheduleAuth.isNullOrEmpty()){
                                dev.getRemoteFunction()?.applyToken(token)
                            }
                        }
                        }catch (e : Exception){
                            // A failing device does not stop the remaining ones
                        }

                    }

                    // Sent once after every device has been tried, whether or not any of them
                    // failed.
                    notifyObservers("accountStatus")
                }

            }
        } catch (e: Exception) {
            // Only the synchronous part is covered here. Failures inside the coroutine are caught
            // per device.
            GlobalContext.get().get<Logger>().debug("Log.AccountServiceImpl::error=${e.message}", null)
            e.printStackTrace()
        }
    }

    /**
     * Returns null only when capability or its loginUrl is null.
     */
    override fun buildLoginUrl(dest: RedirectUtil.RedirectDest, token: String): String? {
        val baseUrl = capability?.loginUrl
        GlobalContext.get().get<Logger>().debug("Log.AccountServiceImpl::baseUrl=$baseUrl", null)
        baseUrl?.let {
            val redirect = RedirectUtil.createRedirectUri(RedirectUtil.RedirectType.LOGIN, dest, "")
            val locale = Locale.getDefault()
            val country = CommonUtils.toUpperUs(GlobalContext.get().get<ItemSelection>().current.code)
            val language = locale.language
            // A fresh random state value is made on each call.
            val uuid = UUID.randomUUID().toString()
            val state = CommonUtils.removeSubstrings(uuid,"{","}", " ")
            // Dots become hyphens, so "3.1.0" yields
            // request_from=android_ralvirex_3-1-0_<token>.
            val version = GlobalContext.get().get<VersionInfo>().version.replace(".", "-")

            // The UTM text is appended directly after the token, with no separator added here.
            val mutm = UtmUtil.buildAccountUtmParams(token, true)
            // The result has the form
            // base?redirect_uri=…&state=…&client_id=…&country=US&language=en&request_from=android_ralvirex_3-1-0_<token><utm>.
            var url = "$baseUrl?redirect_uri=$redirect&state=$state&client_id=CLIENT_ID_PLACEHOLDER&country=$country&language=$language"
            url = "$url&request_from=android_ralvirex_${version}_$token$mutm"

            return url
        }

        return null
    }

    /**
     * Unlike the login URL, this one carries the token as login_token, has no state or client_id,
     * and ends request_from with "_setting".
     */
    override fun buildSettingUrl(dest: RedirectUtil.RedirectDest, token: String): String? {
        val baseUrl = capability?.accountUrl
        baseUrl?.let {
            val redirect = RedirectUtil.createRedirectUri(RedirectUtil.RedirectType.ACCOUNT, dest, "")
            val locale = Locale.getDefault()
            val country = CommonUtils.toUpperUs(GlobalContext.get().get<ItemSelection>().current.code)
            val language = locale.language
            val version = GlobalContext.get().get<VersionInfo>().version.replace(".", "-")
            val mutm = UtmUtil.buildAccountUtmParams("setting", false)

            var url = "$baseUrl?login_token=$token&redirect_uri=$redirect&country=$country&language=$language"
            url = "$url&request_from=android_ralvirex_${version}_setting"
            url = "$url$mutm"

            return url
        }

        return null
    }

    override suspend fun fetchAccountCapability(): Boolean {
        // The service base URL can be overridden through the bloomsdk.service.base system
        // property.
        val BASE_URL = System.getProperty("bloomsdk.service.base", "https://api.service.example")

        val client = ServiceClientImpl()
        client.baseUrl = BASE_URL

        val country = GlobalContext.get().get<ItemSelection>().current.code

        // Becomes null when the request throws or leaves no response. In both cases the stored
        // capability is left unchanged.
        var retrieved = try {
            val request = CapabilitiesRequest(
                "dummy",
                country.ifEmpty { "US" },
                Locale.getDefault().language
            )

            client.execute(request)
            val response = request.response

            response?.let {
                Log.d("AccountService", "getAccountCapability = $response")

                // Takes the first API capability whose id matches BOL_API. If none matches, every
                // URL and version field becomes an empty string and serviceAvailable becomes an
                // empty list.
                val bolAPI = response.getCapabilities()?.getApiCapabilities()?.firstOrNull {
                    it.getId() == RemoteFunction.CapabilityService.BOL_API.id
                }
                val basicFunc = response.getCapabilities()?.getServiceCapabilities()?.firstOrNull {
                    it.getId() == RemoteFunction.CapabilityService.BASIC_FUNCTIONS.id
                }

                AccountCapability(
                    version = response.getCapabilitiesVersion() ?: "",
                    salesCompany = response.getSalesCompany() ?: "",
                    apiBaseUrl = bolAPI?.getParameters()?.getBaseUrl() ?: "",
                    apiVersion = bolAPI?.getParameters()?.getVersion() ?: "",
                    loginUrl = bolAPI?.getParameters()?.getLoginUrl() ?: "",
                    accountUrl = bolAPI?.getParameters()?.getAccountUrl() ?: "",
                    minBasicFunctions = basicFunc?.getParameters()?.getRequirements()?.get("ralvirex_android") ?: "",
                    serviceAvailable = bolAPI?.getParameters()?.getServiceAvailable() ?: emptyList(),
                )
            }
        }catch (e:Exception){
            e.printStackTrace()
            null
        }

        // Returns true only when a record was built. On failure nothing is written and no observer
        // is notified.
        var b = false
        retrieved?.let {
            // The field is set before the file is written. Inside the lock the field is read
            // again, so the file receives whatever record it holds at that moment.
            capability = it
            val direct = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.ONLINE_SERVICE)
            lock.withLock {
                capability?.let { current ->
                    val file = File(direct, "AccountCapability.json")
                    file.writeText(SerializeUtil.toJson3(current))
                }
            }
            b = true
            notifyObservers("accountStatus")
        }

        return b
    }

    /**
     * The service token is removed (logout) and the initialization service is reset and restarted
     * before each device's remote function is reset. Observers are notified once at the end.
     */
    override fun resetDeviceData() {
        GlobalContext.get().get<RemoteInitializeService>().let {
            it.logout()
            it.initSettings()
            it.dismiss()
        }

        val devices = GlobalContext.get().get<DeviceRegistry>().devices
        // Devices without a remote function are skipped.
        for (device in devices){
              device.getRemoteFunction()?.reset()
        }
        notifyObservers("accountStatus")
    }

    @Throws(
        RemoteServerErrorException::class,
        InitializationCommunicationException::class,
        InitializationUnknownException::class,
        ServiceUnauthorizedException::class
    )
    /**
     * Any exception is printed and rethrown to the caller. With no capability, serviceUrl is
     * passed as null.
     */
    override fun refreshToken(token: String): String? {
        try {
            return LoginTokenFetcher().fetchLoginToken(
                token = token,
                serviceUrl = capability?.apiBaseUrl,
            )
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    override fun isAccountAvailable(): Boolean {
        var available = false
        capability?.let {
            // Because a fetch stores empty strings for missing URLs, a missing login or account
            // URL makes this false, as does an unsupported region.
            if(!it.accountUrl.isNullOrBlank() && !it.loginUrl.isNullOrBlank() && RegionUtil.isSupportedRegion()) {
                available = true
            }
        }
        return available
    }

    override fun isNewerCapability(): Boolean {
        // A non-numeric, empty or missing apiVersion counts as 1. For example, "2" gives true,
        // while "1" or "v2" gives false.
        val currentVersion = capability?.apiVersion?.toIntOrNull() ?: 1
        return currentVersion > 1
    }

    override fun getAvailableFunctions(): List<String>? {
        // Null when no capability is loaded. Empty when the fetch found no BOL_API capability.
        return capability?.serviceAvailable
    }

    /**
     * The steps run in a fixed order: reset devices and the initialization service, fetch
     * capabilities on IO, update supporting devices, then evict cached images. The fetch result is
     * not checked, so the later steps run even when it fails.
     */
    override suspend fun changeServiceArea() {
        resetDeviceData()

        withContext(Dispatchers.IO) {

        fetchAccountCapability()
        //load list devices
        val devices = GlobalContext.get().get<DeviceRegistry>().devices
        //Update each printer that supports the remote service
        for(device in devices) {
            // Only devices whose remote function reports isServiceSupported are passed to
            // updateDevice.
            val supportService  = device.getRemoteFunction()!!.isServiceSupported()
            if(supportService ){
                GlobalContext.get().get<DeviceRegistry>().updateDevice(device)
            }
        }
        //delete all cache image
        for(device in GlobalContext.get().get<DeviceRegistry>().devices) {
            // Each device has three cache keys, formed from a prefix plus name plus serial. For
            // example, name "X1" and serial "123" give "Supply_X1123", "Bplus_X1123" and
            // "BplusActivated_X1123".
            var deviceId = "Supply_${device.name}${device.serialNumber}"
            GlobalContext.get().get<ImageCache>().evict(deviceId)
            deviceId = "Bplus_${device.name}${device.serialNumber}"
            GlobalContext.get().get<ImageCache>().evict(deviceId)
            deviceId = "BplusActivated_${device.name}${device.serialNumber}"
            GlobalContext.get().get<ImageCache>().evict(deviceId)
        }
        }

    }

    /**
     * A non-blank fetched token maps to VALID. A null or blank token, or a
     * ServiceUnauthorizedException, maps to INVALID. Any other exception maps to UNKNOWN.
     */
    override fun validateToken(token: String): AccountService.TokenValidity {
        try {
            val current = LoginTokenFetcher().fetchLoginToken(token, capability?.apiBaseUrl)
            return if (!current.isNullOrBlank()) {
                GlobalContext.get().get<Logger>().debug("return=VALID", null)
                AccountService.TokenValidity.VALID
            } else {
                GlobalContext.get().get<Logger>().debug("return=INVALID", null)
                AccountService.TokenValidity.INVALID
            }
        } catch (e: Exception) {
            return if(e is ServiceUnauthorizedException) {
                GlobalContext.get().get<Logger>().debug("return=INVALID", null)
                AccountService.TokenValidity.INVALID
            } else {
                e.printStackTrace()
                GlobalContext.get().get<Logger>().debug("return=UNKNOWN", null)
                AccountService.TokenValidity.UNKNOWN
            }
        }
    }
}

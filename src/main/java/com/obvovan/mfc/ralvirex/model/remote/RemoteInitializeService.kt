package com.obvovan.mfc.ralvirex.model.remote

import app.ui.observe.DeviceEvent
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.PanelType
import com.galbeza.bloomsdk.remote.RemoteServerErrorException
import com.galbeza.bloomsdk.remote.initialization.InitializationCommunicationException
import com.galbeza.bloomsdk.remote.initialization.InitializationNoTicketException
import com.galbeza.bloomsdk.remote.initialization.InitializationUnknownException
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings
import java.io.IOException
import java.io.UnsupportedEncodingException

/**
 * The account's service token and the link state of each printer for the online services. As a
 * DeviceEvent it also reports changes ("accountStatus") to its observers.
 */
interface RemoteInitializeService : DeviceEvent {
    /** The stored service (account) token, "" when none. */
    val serviceId: String
    /** Whether a service token is stored (the account is signed in). */
    val isRegistering: Boolean
    /** Whether the selected printer is linked to this account. */
    val isReady: Boolean
    /** Whether the selected printer still has to be linked to this account (as updateServiceStatus last found). */
    val isSetupNeeded: Boolean get() = !isReady
    val isEnabled: Boolean
    val isSubscribed: Boolean
    val isServiceAvailable: Boolean
    /** The link state of each printer, by serial number. */
    val serviceLinkState: Map<String, LinkStatus>

    /** The model table entries (cached and fetched access-point models). */
    val items: Array<ConnectionSettings>

    fun setServiceToken(token: String)

    fun logout()

    /**
     * These exceptions are declared so Java callers must handle them as possible registration
     * failures.
     */
    @Throws(
        RemoteServerErrorException::class,
        InitializationCommunicationException::class,
        InitializationNoTicketException::class,
        InitializationUnknownException::class,
        UnsupportedEncodingException::class
    )
    suspend fun registerService(listener: (RegisterServiceState) -> Unit)

    fun abortRegisterService()

    fun sendSetupResults()

    fun getMessageUrl(languageLocale: String): String

    fun getRedirectUrl(languageLocale: String): String

    /**
     * The portal login URL for the stored token. Reading it may throw IOException; the annotation
     * makes it a checked exception for Java callers.
     */
    @Throws(IOException::class)
    fun getToken(): String

    fun getLoginUrl(menu: String): String

    fun updateUncompletedOldDevice()

    fun dismiss()

    fun removeDevice(device: Device)

    fun getPanelType(): PanelType

    suspend fun registerOfp(ofpToken: String?, functionListener: (RegisterOfpState) -> Unit)

    /**
     * This suspends, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun updateServiceStatus(refreshIfStale: Boolean)

    fun getServiceState(): DeviceStateForService

    /** Whether each printer is linked to this account, by serial number. */
    fun getSettings(): LinkedHashMap<String, Boolean>

    fun initSettings()

    suspend fun updateAllPrintersServiceStatus()

    fun getStatusText(): String
}

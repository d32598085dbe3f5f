package com.obvovan.mfc.ralvirex.model.remote

import app.ui.observe.DeviceEvent
import app.ui.observe.ObserverAction
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.PanelType
import com.galbeza.bloomsdk.remote.RemoteServerErrorException
import com.galbeza.bloomsdk.remote.initialization.InitializationCommunicationException
import com.galbeza.bloomsdk.remote.initialization.InitializationNoTicketException
import com.galbeza.bloomsdk.remote.initialization.InitializationUnknownException
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteViewModelCallback
import connection.ConnectionSettings
import java.io.IOException
import java.io.UnsupportedEncodingException

/**
 * Lifecycle and registration state for one remote service. As a DeviceEvent it also receives
 * device events.
 */
interface RemoteInitializeService : DeviceEvent {
    val serviceId: String
    val token2: String
    val panelType: PanelType?
    val isRegistering: Boolean
    val isReady: Boolean
    val deviceState: DeviceStateForService?
    val isEnabled: Boolean

    /**
     * Reading this property may throw IOException. The annotation makes it a checked exception for
     * Java callers.
     */
    @get:Throws(IOException::class)
    val statusText: String
    val items: Array<ConnectionSettings>

    fun setServiceName(name: String)

    fun attachDevice(device: Device)

    fun reset()

    suspend fun updateViewModel(viewModel: RemoteViewModelCallback)

    fun start()

    fun refresh()

    fun dismiss()

    fun cancel()

    fun finish()

    fun getSettingsMap(): LinkedHashMap<*, *>

    suspend fun loadState()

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
    suspend fun registerService(serviceName: String, action: ObserverAction)

    /**
     * This suspends, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun setConnected(connected: Boolean)

    fun getServiceMap(): Map<String, LinkStatus>

    fun getDisplayName(defaultName: String): String

    fun getMessage(key: String): String
    fun isSubscribed(): Boolean
    fun hasDevice(): Boolean

    fun resolveText(text: String): String
}

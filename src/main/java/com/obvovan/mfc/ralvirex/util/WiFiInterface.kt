/*
 * Static, Java-callable facade over Wi-Fi that looks up WiFiInterfaceAdapter in Koin afresh on
 * every property read and call and forwards to it. Values therefore reflect the adapter at the
 * moment of access and are never cached here. The first-setup step is read through a separate
 * FirstSetupStateHolder binding. Koin must be started before any member is used, since
 * GlobalContext.get() throws otherwise.
 */
package com.obvovan.mfc.ralvirex.util

import android.net.Network
import kotlin.jvm.JvmStatic
import org.koin.core.context.GlobalContext

object WiFiInterface {
    @JvmStatic
    val isScanningAvailable: Boolean
        get() = GlobalContext.get().get<WiFiInterfaceAdapter>().isScanningAvailable()

    @JvmStatic
    val isWiFiEnabled: Boolean
        get() = GlobalContext.get().get<WiFiInterfaceAdapter>().isEnabled()

    @JvmStatic
    val currentESSID: String
        get() = GlobalContext.get().get<WiFiInterfaceAdapter>().getCurrentSSID()

    @JvmStatic
    val availableESSIDs: Array<String>
        get() = GlobalContext.get().get<WiFiInterfaceAdapter>().getAvailableSSIDs()

    /**
     * Joins the exact ESSID; searchAndConnect below differs only in passing true, so the adapter
     * treats the string as a pattern.
     */
    @JvmStatic
    fun connect(essid: String, callback: (Boolean, Network?) -> Unit) {
        GlobalContext.get().get<WiFiInterfaceAdapter>().connect(essid, false, callback)
    }

    @JvmStatic
    fun searchAndConnect(ssidPattern: String, callback: (Boolean, Network?) -> Unit) {
        GlobalContext.get().get<WiFiInterfaceAdapter>().connect(ssidPattern, true, callback)
    }

    @JvmStatic
    fun restore() {
        GlobalContext.get().get<WiFiInterfaceAdapter>().restore()
    }

    interface WiFiInterfaceAdapter {
        /**
         * The callback receives a success flag and a Network, which may be null.
         */
        fun connect(essid: String, patternMatching: Boolean, callback: (Boolean, Network?) -> Unit)
        fun restore()
        fun isScanningAvailable(): Boolean
        fun isEnabled(): Boolean
        fun getCurrentSSID(): String
        fun getAvailableSSIDs(): Array<String>
    }

    /** The step the first (automatic) setup is at, held by [FirstSetupStateHolder]. */
    @JvmStatic
    fun getFirstSetupState(): FirstSetupState? =
        GlobalContext.get().get<FirstSetupStateHolder>().getFirstSetupState()

    /** Steps of the first setup: the SETUP-START and SETUP-AUTO access point searches and their cancels. */
    enum class FirstSetupState {
        READY,
        SEARCH_START_SSID,
        SEARCH_AUTO_SSID,
        CANCEL_START_SSID_REQUEST,
        CANCEL_START_SSID_USER,
        CANCEL_AUTO_SSID_REQUEST,
        CANCEL_AUTO_SSID_USER,
        SUCCESS
    }

    /**
     * The Wi-Fi adapter the setup screens use (bound to WiFiInterfaceAdapterImpl): joins an access
     * point by SSID, with or without a passphrase, and holds the first-setup step.
     */
    interface FirstSetupStateHolder {
        fun isConnected(): Boolean
        /**
         * Accepts null as well as any step, which matches the nullable value that
         * WiFiInterface.getFirstSetupState returns.
         */
        fun setFirstSetupState(firstSetupState: FirstSetupState?)
        fun getFirstSetupState(): FirstSetupState?
        fun hasPermissions(): Boolean
        fun connect(essid: String, patternMatching: Boolean, callback: (Boolean, Network?) -> Unit)
        /**
         * Works like connect but adds a passphrase and a flag for a hidden SSID.
         */
        fun connectWithPassword(
            essid: String,
            patternMatching: Boolean,
            password: String,
            hiddenSsid: Boolean,
            callback: (Boolean, Network?) -> Unit
        )
        fun disconnect()
        fun isEnabled(): Boolean
        fun getCurrentSsid(): String
        fun getScannedSsids(): Array<String>
    }
}

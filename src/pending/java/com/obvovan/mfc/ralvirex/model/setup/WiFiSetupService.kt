package com.obvovan.mfc.ralvirex.model.setup

import android.net.Network

import com.galbeza.bloomsdk.wlansetup.AccessPoint
import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod
import com.galbeza.bloomsdk.wlansetup.EncryptionType
import com.galbeza.bloomsdk.wlansetup.waw3.SetupDeviceInfo
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.observable.Observable

/**
 * Contract for joining a device to a wireless access point; progress is reported through state,
 * typed as WiFiSetupState.
 */
interface WiFiSetupService: Observable {
    val mac: String
    val setupDeviceInfo: SetupDeviceInfo
    val macAddress: String
    val accessPoints: Array<AccessPoint>
    val selectedAccessPoint: AccessPoint?
    var password: String

    val authenticationMethods: Array<AuthenticationMethod>

    val encryptionTypes: Array<EncryptionType>

    val state: WiFiSetupState

    val lastError: RalviRexException?

    val restoring: Boolean

    /**
     * The network argument is optional and is null when callers omit it.
     */
    fun initializeService(network: Network? = null)
    fun updateAccessPoints()
    fun select(accessPoint: AccessPoint)
    fun connectToAp()
    fun finish()
}

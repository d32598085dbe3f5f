/*
 * Declares the control surface for one device's network setup over the WAW3 command set.
 * Long-running steps such as connecting, searching, validating and completing run asynchronously.
 * They report through a callback that takes a success flag and an optional exception, while the
 * properties and getters expose the resulting state.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

import android.net.Network
import com.galbeza.bloomsdk.wlansetup.AccessPoint
import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod
import com.galbeza.bloomsdk.wlansetup.EncryptionType

interface WAW3Control {
    var client: WAW3Client

    val state: WAW3SetupState?

    val version: Int?

    fun initialize()

    fun connect(accessPoint: AccessPoint, password: String, callback: (success: Boolean, exception: Exception?) -> Unit)

    val setupDeviceInfo: SetupDeviceInfo?

    fun updateSetupDeviceInfo(callback: (success: Boolean, exception: Exception?) -> Unit)

    /**
     * The network is nullable, so callers may validate without naming a specific Android network.
     */
    fun validateConnection(network: Network?, callback: (success: Boolean, exception: Exception?) -> Unit)

    fun searchAccessPoints(callback: (success: Boolean, exception: Exception?) -> Unit)

    /**
     * The access point, authentication and encryption getters return non-null arrays, so callers
     * read results without null checks.
     */
    fun getAccessPoints(): Array<AccessPoint>

    fun getAuthenticationMethods(): Array<AuthenticationMethod>

    fun getEncryptionTypes(): Array<EncryptionType>

    fun complete(callback: (success: Boolean, exception: Exception?) -> Unit)

}

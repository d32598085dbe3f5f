/*
 * Asks the host for one SNMP OID over the given network, passing the expected string and a shared
 * Ref to VerifyResultHandler. verify returns whatever that Ref holds when fetch returns, or ERROR
 * if nothing replaced it.
 */
package com.galbeza.bloomsdk.scan

import android.net.Network
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.copy.VerifyResultHandler
import kotlin.jvm.internal.Ref

object ConnectionVerifier {

    suspend fun verify(
        network: Network, host: String, expected: String
    ): ConnectionVerifyResult {
        val snmp = SnmpClient(network, host, 1000L, 2, 12)
        val result = Ref.ObjectRef<ConnectionVerifyResult>()
        result.element = ConnectionVerifyResult.ERROR
        snmp.fetch(arrayOf("1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.1.0"), null, VerifyResultHandler(result, expected, 1))
        return result.element
    }
}

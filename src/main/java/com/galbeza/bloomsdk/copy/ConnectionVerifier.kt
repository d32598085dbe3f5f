package com.galbeza.bloomsdk.copy

import android.net.Network
import com.galbeza.bloomsdk.capability.SnmpClient
import kotlin.jvm.internal.Ref

/**
 * Verifies the connection by issuing an SNMP GET on a fixed OID via the
 * provided Network and comparing the returned value with the expected one.
 */
object ConnectionVerifier {
    suspend fun verify(
        network: Network?,
        host: String,
        expected: String
    ) = run {
        val client = SnmpClient(network, host, 1000L, 2)
        val result: Ref.ObjectRef<ConnectionVerifyResult> = Ref.ObjectRef()
        result.element = ConnectionVerifyResult.ERROR // Why: Default ERROR if no message is received
        // A single OID is queried, and its decoded value is compared with expected.
        val oids = arrayOf("1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.1.0")
        client.fetch(oids, null, VerifyResultHandler(result, expected))
        // Whatever the handler last wrote; an unhandled message type keeps the ERROR preset.
        result.element
    }
}

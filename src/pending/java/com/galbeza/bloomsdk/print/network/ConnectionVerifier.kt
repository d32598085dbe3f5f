package com.galbeza.bloomsdk.print.network

import android.net.Network
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.print.PrintJobInfo

internal object ConnectionVerifier {

    /**
     * Returns GOOD only when the printer's answer at index 0 equals the job's dynamicInfo.name;
     * any other answer gives NOT_EXISTS.
     */
    suspend fun verify(params: PrintJobInfo, network: Network?): ConnectionVerifyResult {
        val snmp = SnmpClient(
            network = network,
            address = params.printerAddress,
            timeoutMillis = 1000L,
            retries = 2,
            bufferSize = 4 * 3 // 12
        )
        // Stays ERROR if the fetch callback has not run before verify returns.
        var lastResult: ConnectionVerifyResult = ConnectionVerifyResult.ERROR
        val oids = arrayOf("1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.1.0")
        snmp.fetch(oids, null) { result ->
            lastResult = result.fold(onSuccess = {
                if (it.getString(0) == params.dynamicInfo.name) {
                    ConnectionVerifyResult.GOOD
                } else {
                    ConnectionVerifyResult.NOT_EXISTS
                }
            }, onFailure = {
                if (it is SnmpTimeoutException) {
                    // Only SnmpTimeoutException maps to TIMEOUT_EXCEEDED; every other failure is
                    // ERROR.
                    ConnectionVerifyResult.TIMEOUT_EXCEEDED
                } else {
                    ConnectionVerifyResult.ERROR
                }
            })
        }
        return lastResult
    }
}

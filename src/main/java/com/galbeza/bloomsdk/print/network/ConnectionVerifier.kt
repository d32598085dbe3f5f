package com.galbeza.bloomsdk.print.network

import android.net.Network
import com.galbeza.bloomsdk.capability.DataMessage
import com.galbeza.bloomsdk.capability.Reason
import com.galbeza.bloomsdk.capability.RequestFailure
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.print.PrintJobInfo

internal object ConnectionVerifier {

    /**
     * Returns MATCH only when the printer's answer at index 0 equals the job's serial number (jobId);
     * any other answer gives NOT_MATCH.
     */
    suspend fun verify(params: PrintJobInfo, network: Network?): ConnectionVerifyResult {
        val snmp = SnmpClient(
            network,
            params.printerAddress,
            1000L,
            2
        )
        // Stays ERROR if the fetch callback has not run before verify returns.
        var lastResult: ConnectionVerifyResult = ConnectionVerifyResult.ERROR
        val oids = arrayOf("1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.1.0")
        snmp.fetch(oids, null) { result ->
            lastResult = when (result) {
                is DataMessage -> if (DataMessage.decode(result) == params.jobId) {
                    ConnectionVerifyResult.MATCH
                } else {
                    ConnectionVerifyResult.NOT_MATCH
                }
                // Only a timeout maps to TIMEOUT; every other failure is ERROR.
                is RequestFailure -> if (result.reason == Reason.TIME_OUT) {
                    ConnectionVerifyResult.TIMEOUT
                } else {
                    ConnectionVerifyResult.ERROR
                }
                else -> ConnectionVerifyResult.NOT_MATCH
            }
        }
        return lastResult
    }
}

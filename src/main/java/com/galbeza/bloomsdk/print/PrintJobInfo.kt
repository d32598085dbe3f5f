/*
 * Describes where a job is sent and under what name. Equality and hash use only jobId, so records
 * with the same jobId count as equal whatever their address, host or route.
 */
package com.galbeza.bloomsdk.print

import com.galbeza.bloomsdk.print.caps.PrintCapability
import com.galbeza.bloomsdk.print.network.TransferringRoute

class PrintJobInfo {
    var jobName = ""
    var printerAddress: String = ""
    var jobId: String = ""
    var hostName: String = ""
    var transferRoute: TransferringRoute = TransferringRoute.LPR
    var printCapability = PrintCapability()
    var note: String = ""

    override fun equals(other: Any?): Boolean {
        return other is PrintJobInfo && other.jobId == this.jobId
    }

    override fun hashCode(): Int {
        return this.jobId.hashCode()
    }
}

/*
 * Picks the Transferer implementation for a print job from the transferring route of its
 * destination device.
 */
package com.galbeza.bloomsdk.print.transfer

import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.network.ProgressCallback
import com.galbeza.bloomsdk.print.network.TransferringRoute

class TransfererFactoryImpl: TransfererFactory {
    override fun create(
        job: PrintJob, progressCallback: ProgressCallback?
    ): Transferer {
        // With no else branch, this compiles only while LPR and PORT_9100 cover every
        // TransferringRoute. A new route forces a branch to be added here.
        return when(job.destinationDevice.transferringRoute) {
            TransferringRoute.LPR -> LprTransfererImpl(job, progressCallback)
            TransferringRoute.PORT_9100 -> Port9100TransfererImpl(job, progressCallback)
        }
    }
}

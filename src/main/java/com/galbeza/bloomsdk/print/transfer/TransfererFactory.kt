/*
 * Chooses the session from the destination's transfer route: LPR gets LprTransferer and PORT_9100
 * gets Port9100Transferer, and constructing either one creates a socket right away.
 */
package com.galbeza.bloomsdk.print.transfer

import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.network.TransferringRoute
import com.galbeza.bloomsdk.print.pipeline.stage.TransferStage

class TransfererFactory : TransferFactory {
    override fun createTransfer(
        printJob: PrintJob,
        pipelineStage: TransferStage
    ): TransferSession =
        when (printJob.destination.transferRoute) {
            TransferringRoute.LPR -> LprTransferer(printJob, pipelineStage)
            TransferringRoute.PORT_9100 -> Port9100Transferer(printJob, pipelineStage)
        }
}

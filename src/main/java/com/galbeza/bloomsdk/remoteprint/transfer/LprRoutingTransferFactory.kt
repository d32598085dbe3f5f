package com.galbeza.bloomsdk.remoteprint.transfer

import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.network.TransferringRoute
import com.galbeza.bloomsdk.print.pipeline.stage.TransferStage
import com.galbeza.bloomsdk.print.transfer.TransferFactory
import com.galbeza.bloomsdk.print.transfer.TransferSession
import com.galbeza.bloomsdk.print.transfer.TransfererFactory
import net.ellazo.ApiClient

/**
 * A TransferFactory that routes transfers based on the job's transferring route.
 *
 * - LPR -> an [HttpTransfererImpl] that collects the data and uploads it through the API client
 * - Else -> delegate to the provided factory
 */
class LprRoutingTransferFactory(
    private val delegate: TransfererFactory?,
    private val client: ApiClient,
    private val sizeLimit: Int
    ) : TransferFactory {

    /**
     * Each call builds a new session. Non-LPR routes need a non-null delegate; if it is null, the
     * !! throws NullPointerException.
     */
    override fun createTransfer(job: PrintJob, stage: TransferStage): TransferSession {
        val route = job.destination.transferRoute
        return when(route) {
            TransferringRoute.LPR -> HttpTransfererImpl(job, stage, client, sizeLimit)
            else -> delegate!!.createTransfer(job, stage)

        }
    }
}

package com.galbeza.bloomsdk.remoteprint.transfer

import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.network.ProgressCallback
import com.galbeza.bloomsdk.print.network.TransferringRoute
import com.galbeza.bloomsdk.print.transfer.Transferer
import com.galbeza.bloomsdk.print.transfer.TransfererFactory
import com.galbeza.bloomsdk.remote.api.ApiClient

internal class RemoteTransfererFactoryImpl(
    private val parentTransfererFactory: TransfererFactory,
    private val client: ApiClient,
    private val size: Int
) : TransfererFactory {

    /**
     * Only LPR-routed destinations get an HttpTransfererImpl, built with the API client and the
     * size given to this factory; every other route is delegated to the wrapped parent factory
     * with the same job and callback.
     */
    override fun create(job: PrintJob, progressCallback: ProgressCallback?): Transferer =
        when (job.destinationDevice.transferringRoute) {
            TransferringRoute.LPR -> HttpTransfererImpl(job, progressCallback, client, size)
            else -> parentTransfererFactory.create(job, progressCallback)
        }
}

/*
 * Controls one print job's pipeline and receives stage, rasterize, layout, layout-parameter,
 * preview and transfer callbacks through the interfaces it inherits. Callers drive it with start,
 * update, transfer over a Network, complete, cancel and forceCancel. It also exposes a settable
 * jobListener.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import android.net.Network

import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.caps.LayoutParameterListener

interface PipelineController : Identifiable, StageListener, RasterizeListener, LayoutListener,
    LayoutParameterListener, PreviewListener, TransferListener {
    var jobListener: JobListener
    fun start()
    fun update(job: PrintJob, flags: Int)
    fun transfer(network: Network)
    fun complete(permanently: Boolean)
    fun cancel()
    fun forceCancel()
}

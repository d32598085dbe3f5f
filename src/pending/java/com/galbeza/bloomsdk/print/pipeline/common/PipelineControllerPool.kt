/*
 * Manages pipeline work for many jobs addressed by string id. add takes a job, its listener, a
 * default PipelineConfig and startNow, which defaults to true. update takes a job, and the other
 * calls take an id.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import android.net.Network

import com.galbeza.bloomsdk.print.PrintJob

interface PipelineControllerPool {
    fun add(job: PrintJob, listener: JobListener, config: PipelineConfig = PipelineConfig(), startNow: Boolean = true)
    fun update(job: PrintJob, flags: Int)
    fun start(id: String, network: Network)
    fun cancel(id: String)
    fun forceCancel(id: String)
    fun complete(id: String, permanently: Boolean)
}

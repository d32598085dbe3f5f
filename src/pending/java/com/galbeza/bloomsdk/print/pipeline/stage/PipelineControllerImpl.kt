/*
 * Base for pipeline controllers that holds the job listener only weakly and gives subclasses a
 * console log tagged with the thread name.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import com.galbeza.bloomsdk.print.pipeline.common.JobListener
import com.galbeza.bloomsdk.print.pipeline.common.PipelineController
import java.lang.ref.WeakReference

abstract class PipelineControllerImpl : PipelineController {

    private var _listener: WeakReference<JobListener>? = null
    override var jobListener: JobListener?
        get() {
            return _listener?.get()
        }
        set(value) {
            // Assigning null is ignored, so the previous listener stays. The getter returns null
            // once the listener has been garbage-collected.
            if (value != null) {
                _listener = WeakReference(value)
            }
        }


    protected fun log(msg: String) {
        println("JobExecutor: [${Thread.currentThread().name}] $friendlyName $msg")
    }
}

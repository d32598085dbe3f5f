/*
 * Declares the copy-job contract: an observable service bound to an optional device that exposes
 * job state, the last error, the option tree, the chosen values and the resume types on offer.
 */
package com.obvovan.mfc.ralvirex.model.copy

import com.galbeza.bloomsdk.copy.job.CopyState
import com.galbeza.bloomsdk.copy.job.ResumeType
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.observable.Observable

interface CopierService: Observable {
    var device: Device?
    fun clear()
    fun abort()
    fun initialize()
    fun start()
    fun selectOptionValue(optionValue: CopierOptionValue)
    fun resume(type: ResumeType)
    val state: CopyState
    val error: RalviRexException?

    val options: Array<CopierItem>
    val selectedValues: Array<CopierOptionValue>
    val resumeOptions: Array<ResumeType>
}

/*
 * Contract answering whether memory is enough for a given print job.
 */
package com.obvovan.mfc.ralvirex.model.print

import com.galbeza.bloomsdk.print.PrintJob

interface MemoryProfiler {
    fun isMemoryEnough(job: PrintJob): Boolean
}

/*
 * Declares one operation that compares an old and a new PrintJob under integer flags and returns
 * an integer; what these values mean is left to implementations.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import com.galbeza.bloomsdk.print.PrintJob

internal interface ImpactJudger {
    fun evaluateImpact(oldJob: PrintJob, newJob: PrintJob, flags: Int): Int
}

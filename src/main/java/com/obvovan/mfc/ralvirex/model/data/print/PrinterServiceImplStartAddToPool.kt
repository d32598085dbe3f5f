/*
 * Launches addToPool in a coroutine with the service as its scope, and returns the Job so callers
 * can cancel or join it.
 */
package com.obvovan.mfc.ralvirex.model.data.print

import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintSourceType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun PrinterServiceImpl.startAddToPool(sourceType: PrintSourceType, job: PrintJob): Job =
    launch { addToPool(sourceType, job) }

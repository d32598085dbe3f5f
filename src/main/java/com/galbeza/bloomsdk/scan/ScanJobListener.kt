/*
 * Callbacks a ScanJob reports through: when it starts, each output file with its index, when it
 * completes, or a ScanException error.
 */
package com.galbeza.bloomsdk.scan

import java.io.File
import java.io.FileNotFoundException

interface ScanJobListener {
    fun onStarted(scanJob: ScanJob)

    @Throws(FileNotFoundException::class)
    fun onDataArrived(scanJob: ScanJob, index: Int, file: File)

    fun onCompleted(scanJob: ScanJob)

    fun onError(scanJob: ScanJob, error: ScanException)
}

package com.obvovan.mfc.ralvirex.model.scan

import com.galbeza.bloomsdk.pushscan.PushScanConnectionException
import com.galbeza.bloomsdk.remote.initialization.InitializationInvalidApiTokenException

/**
 * The startDownload overloads cover all files or one scan result; remove suspends and can throw.
 */
interface PushScanDownloader {

    /** Automatically download pushscan file. */
    fun startDownload()

    /** Automatically download pushscan file in designated scanresult. */
    fun startDownload(resultId: String)

    /** Remove [ScanResult] in the [resultId]. */
    @Throws(PushScanConnectionException::class, InitializationInvalidApiTokenException::class)
    suspend fun remove(resultId: String)

    /** Sync with the service-server. */
    fun syncWithServer()
}

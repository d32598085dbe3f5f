/*
 * A scan job holds its device address, listener and parameter, and can be started or aborted;
 * start and the isNonSeperableMode getter may throw IOException.
 */
package com.galbeza.bloomsdk.scan

import java.io.IOException

interface ScanJob {
    var deviceAddress: String
    var listener: ScanJobListener
    var parameter: ScanParameter

    @Throws(IOException::class)
    fun start()
    fun abort()

    @get:Throws(IOException::class)
    val isNonSeperableMode: Boolean
}

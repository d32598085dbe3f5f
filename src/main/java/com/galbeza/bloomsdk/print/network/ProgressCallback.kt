/*
 * Receives float progress values and notices that the process is still alive.
 */
package com.galbeza.bloomsdk.print.network

interface ProgressCallback {
    fun onProgressUpdated(progress: Float)
    fun onProcessAliveNotified()
}

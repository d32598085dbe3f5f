/*
 * Receives upload progress as the fraction of a file's length written so far.
 */
package com.galbeza.bloomsdk.remote.api

interface ProgressListener {
    fun onProgressUpdated(progress: Float)
}

/*
 * Holds an error code and the ID of a job.
 */
package com.galbeza.bloomsdk.onlineconfig

internal class JobResult(
    @Suppress("unused") val errorCode: Int,
    val jobId: String
)

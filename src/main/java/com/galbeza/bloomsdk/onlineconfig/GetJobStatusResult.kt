/*
 * Holds a status code, an error code and a nullable array of job resources.
 */
package com.galbeza.bloomsdk.onlineconfig

internal class GetJobStatusResult(
    val status: Int,
    @Suppress("unused") val errorCode: Int,
    val resources: Array<JobResource>?
)

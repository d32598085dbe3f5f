/*
 * Holds the parsed job-state reply; its three job fields are nullable and read from snake_case
 * JSON keys.
 */
package com.galbeza.bloomsdk.remoteprint

import com.google.gson.annotations.SerializedName

data class GetStateTokenResponse (
	val success: Boolean,
	  val code: String,
	  val message: String,
    @SerializedName("job_id")
	  val jobId: Int?,
    @SerializedName("job_status")
	  val jobStatus: String?,
    @SerializedName("job_status_reason")
	  val jobStatusReason: String?
)

/*
 * Gson-mapped reply to an instruction request; jobId, read from job_id, may be absent from the
 * reply.
 */
package com.galbeza.bloomsdk.remoteprint

import com.google.gson.annotations.SerializedName

data class InstructionTokenResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("job_id")
    val jobId: Int?
)

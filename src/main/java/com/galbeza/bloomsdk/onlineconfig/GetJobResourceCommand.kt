/*
 * GET on approval/job/resource with job_id and resource_id; both IDs stay readable as properties.
 */
package com.galbeza.bloomsdk.onlineconfig

import com.galbeza.bloomsdk.phoenix.PhoenixCommand

internal class GetJobResourceCommand(
    approvalToken: String,
    val jobId: String,
    val resId: String
) : PhoenixCommand(
    "GET", null, approvalToken, "approval/job/resource?job_id=$jobId&resource_id=$resId", null
)

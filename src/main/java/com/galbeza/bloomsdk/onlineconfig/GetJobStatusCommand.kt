/*
 * GET on approval/job/status for one job, chosen by job_id, with the approval token.
 */
package com.galbeza.bloomsdk.onlineconfig

import com.galbeza.bloomsdk.phoenix.PhoenixCommand

internal class GetJobStatusCommand(approvalToken: String, jobId: String) : PhoenixCommand(
    "GET", null, approvalToken, "approval/job/status?job_id=$jobId", null
)

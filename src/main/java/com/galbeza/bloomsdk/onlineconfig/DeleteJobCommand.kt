/*
 * Like the token deletion, but targets approval/job and passes the job ID as job_id.
 */
package com.galbeza.bloomsdk.onlineconfig

import com.galbeza.bloomsdk.phoenix.PhoenixCommand

internal class DeleteJobCommand(approvalToken: String, jobId: String) : PhoenixCommand(
    "POST", "DELETE", approvalToken, "approval/job?job_id=$jobId", ""
)

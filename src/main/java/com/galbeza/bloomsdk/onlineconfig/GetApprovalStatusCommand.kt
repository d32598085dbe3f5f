/*
 * Builds a GET with the approval token for approval/token/status, sending no body.
 */
package com.galbeza.bloomsdk.onlineconfig

import com.galbeza.bloomsdk.phoenix.PhoenixCommand

internal class GetApprovalStatusCommand(approvalToken: String) : PhoenixCommand(
    "GET", null, approvalToken, "approval/token/status", null
)

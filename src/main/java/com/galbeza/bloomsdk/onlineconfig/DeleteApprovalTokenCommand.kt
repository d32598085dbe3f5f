/*
 * Builds a POST carrying DELETE and the approval token, aimed at approval/token, with an empty
 * body.
 */
package com.galbeza.bloomsdk.onlineconfig

import com.galbeza.bloomsdk.phoenix.PhoenixCommand

internal class DeleteApprovalTokenCommand(approvalToken: String) : PhoenixCommand(
    "POST", "DELETE", approvalToken, "approval/token", ""
)

/*
 * Builds a POST to approval/token with the application as a query parameter and an empty body.
 */
package com.galbeza.bloomsdk.onlineconfig

import com.galbeza.bloomsdk.phoenix.PhoenixCommand

internal class CreateApprovalTokenCommand(app: String): PhoenixCommand(
    "POST", null, null,
    "approval/token?application=$app", ""
)

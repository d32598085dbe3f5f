/*
 * Starts a boc.device_token job with an empty body through the shared start-job command.
 */
package com.galbeza.bloomsdk.onlineconfig

internal class StartDeviceTokenJobCommand(
    approvalToken: String
) : StartJobCommand(approvalToken, "boc.device_token", "")

/*
 * Reads the boc.status job source through the shared get-job command.
 */
package com.galbeza.bloomsdk.onlineconfig

internal class GetOnlineFunctionsStatusJobCommand(
    approvalToken: String
) : GetJobCommand(approvalToken, "boc.status")

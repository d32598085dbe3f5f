/*
 * Sets job source boc.status to value 2 through the shared set-job command.
 */
package com.galbeza.bloomsdk.onlineconfig

internal class EnableOnlineFunctionsAsyncJobCommand(
    approvalToken: String
) : SetJobCommand(approvalToken, "boc.status", "2")

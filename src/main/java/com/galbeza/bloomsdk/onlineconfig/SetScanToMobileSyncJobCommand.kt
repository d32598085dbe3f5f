/*
 * Sets scan_to_pc.type to mobile through the shared set-job command.
 */
package com.galbeza.bloomsdk.onlineconfig

internal class SetScanToMobileSyncJobCommand(
    approvalToken: String
) : SetJobCommand(approvalToken, "schema.settings.scan.scan_to_pc.type", "mobile")

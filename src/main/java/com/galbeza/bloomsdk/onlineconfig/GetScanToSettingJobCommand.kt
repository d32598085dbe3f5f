/*
 * Reads the scan_to_pc.type settings source through the shared get-job command.
 */
package com.galbeza.bloomsdk.onlineconfig

internal class GetScanToSettingJobCommand(
    approvalToken: String
) : GetJobCommand(approvalToken, "schema.settings.scan.scan_to_pc.type")

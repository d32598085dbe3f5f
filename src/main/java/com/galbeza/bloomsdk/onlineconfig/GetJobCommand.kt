/*
 * Open GET on approval/job for a src; subclasses fix which src.
 */
package com.galbeza.bloomsdk.onlineconfig

import com.galbeza.bloomsdk.phoenix.PhoenixCommand

internal open class GetJobCommand(
    approvalToken: String, src: String
) : PhoenixCommand("GET", null, approvalToken, "approval/job?src=$src", null)

/*
 * Builds a POST carrying PUT on approval/job, with src and value in the query and an empty body.
 */
package com.galbeza.bloomsdk.onlineconfig

import com.galbeza.bloomsdk.phoenix.PhoenixCommand

internal open class SetJobCommand(
    approvalToken: String,
    src: String,
    value: String
) : PhoenixCommand(
    "POST", "PUT", approvalToken, "approval/job?src=$src&value=$value", ""
)

/*
 * Open POST on approval/job for a src; the body and content type are optional and default to null.
 */
package com.galbeza.bloomsdk.onlineconfig

import com.galbeza.bloomsdk.phoenix.PhoenixCommand

internal open class StartJobCommand(
    approvalToken: String,
    src: String,
    body: String? = null,
    contentType: String? = null
) : PhoenixCommand(
    "POST", null, approvalToken, "approval/job?src=$src", body, contentType
)

/*
 * Base for device status commands: the operation is appended to "ofs/svc/device", so
 * "/mib/subscribe" targets "ofs/svc/device/mib/subscribe".
 */
package com.galbeza.bloomsdk.remotestatus

import com.galbeza.bloomsdk.remote.api.ApiCommand

open class RemoteStatusCommand(
    token: String,
    method: String,
    operation: String,
    body: String?,
    contentType: String?
) : ApiCommand(token, method, "ofs/svc/device$operation", body, contentType, null)

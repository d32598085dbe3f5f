package com.obvovan.mfc.ralvirex.model.notification.internal

import com.galbeza.bloomsdk.remote.api.ApiCommand
import com.google.gson.Gson

/**
 * A notification-API command read as a WebResult: [code] is the status of the response and
 * subclasses decode the body with [decoder] in parseResponse.
 */
open class NotificationCommand(
    token: String,
    method: String,
    path: String,
    body: String?,
    contentType: String?
) : ApiCommand(token, method, path, body, contentType) {

    val decoder: Gson = Gson()
}

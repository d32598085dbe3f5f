/*
 * Puts ofs/svc/scan/ in front of each push-scan operation and passes the other arguments to
 * ApiCommand unchanged.
 */
package com.galbeza.bloomsdk.pushscan

import com.galbeza.bloomsdk.remote.api.ApiCommand

open class PushScanCommand(token: String, method: String, operation: String, body: String?, contentType: String?) :
    ApiCommand(
        token, method, "ofs/svc/scan/$operation",
        body, contentType, null
    )

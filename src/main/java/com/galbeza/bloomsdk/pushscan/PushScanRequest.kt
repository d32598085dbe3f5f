/*
 * The constructor chosen sets the path. Four arguments append operation directly to ofs/svc/device
 * with no slash between them. Five place it under ofs/svc/scan/. Six, which also take a file,
 * place the entry under ofs/svc/print/.
 */
package com.galbeza.bloomsdk.pushscan

import net.ellazo.ApiRequest
import java.io.File

open class PushScanRequest : ApiRequest {
    constructor(
        token: String,
        method: String?,
        operation: String,
        contentType: String?,
    ) : super(token, method, "ofs/svc/device$operation", contentType, null, null)

    constructor(
        token: String,
        method: String?,
        operation: String,
        contentType: String?,
        body: String?,
    ) : super(token, method, "ofs/svc/scan/$operation", contentType, body, null)

    constructor(
        token: String,
        method: String?,
        entry: String,
        contentType: String?,
        body: String?,
        file: File?,
    ) : super(token, method, "ofs/svc/print/$entry", contentType, body, file)
}

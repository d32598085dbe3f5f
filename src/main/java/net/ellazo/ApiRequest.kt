/*
 * Base request carrying token, URL parts and an optional upload file; onResponse stores the HTTP
 * status, or -1 from ApiClientImpl on failure.
 */
package net.ellazo

import app.uri.HttpResponse
import app.uri.HttpUrlParts
import java.io.File

open class ApiRequest(
    val token: String,
    host: String?, path: String,
    query: String? = null, fragment: String? = null,
    val file: File? = null
) : HttpUrlParts(host, path, query, fragment) {

    @JvmField
    var statusCode = 0

    open fun onResponse(res: HttpResponse) {
        this.statusCode = res.code
    }
}

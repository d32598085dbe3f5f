/*
 * Base request that carries extra headers and optional basic credentials. parseResponse stores the
 * HTTP status in code, which stays 0 until a response has been parsed.
 */
package com.galbeza.bloomsdk.remote.service

import com.galbeza.bloomsdk.phoenix.http.WebCommand
import com.galbeza.bloomsdk.phoenix.http.WebResult

open class ServiceCommand(val header: Map<String, String>, val basic: Pair<String, String>?, method: String, path: String, body: String?, contentType: String?) : WebCommand(method, path, body, contentType) {

    open fun parseResponse(res: WebResult) {
        code = res.code
    }

    var code: Int = 0
}

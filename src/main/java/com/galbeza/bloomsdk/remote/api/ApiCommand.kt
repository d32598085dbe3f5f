package com.galbeza.bloomsdk.remote.api

import app.uri.HttpResponse
import com.galbeza.bloomsdk.phoenix.http.WebResult
import java.io.File
import net.ellazo.ApiRequest

/**
 * A BOL API command read as a [WebResult]. It is an [ApiRequest] (method, path, body and content
 * type travel as its host, path, query and fragment), so the one [ApiClient] runs both kinds.
 */
open class ApiCommand(
    token: String,
    method: String,
    path: String,
    body: String?,
    contentType: String? = null,
    file: File? = null
) : ApiRequest(token, method, path, body, contentType, file) {

    /** The status code of the response, as [statusCode]. */
    val code: Int get() = statusCode

    override fun onResponse(res: HttpResponse) {
        super.onResponse(res)
        parseResponse(WebResult(res.code, res.stream))
    }

    /** Reads the response; the base class records only the status code. */
    open fun parseResponse(res: WebResult) {
    }
}

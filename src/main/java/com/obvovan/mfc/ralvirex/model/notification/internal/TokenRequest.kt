package com.obvovan.mfc.ralvirex.model.notification.internal

import app.uri.HttpResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import net.ellazo.ApiRequest

/**
 * A request to the notification API, run by [MessageRepository.inject]: method, body and content
 * type travel as the [ApiRequest]'s host, query and fragment. [responseCode] holds the status code of
 * the response (-1 when the server could not be reached); subclasses read the body in
 * [handleResponse].
 */
abstract class TokenRequest(
    token: String?,
    method: String?,
    path: String?,
    body: String?,
    contentType: String?
) : ApiRequest(token ?: "", method, path ?: "", body, contentType) {

    @JvmField
    var responseCode = 0

    override fun onResponse(res: HttpResponse) {
        super.onResponse(res)
        handleResponse(res)
    }

    open fun handleResponse(httpResponse: HttpResponse) {
        responseCode = httpResponse.code
    }

    /** Reads the server's send dates. */
    fun createGson(): Gson = GsonBuilder()
        .registerTypeAdapter(SendDate::class.java, SendDateDeserializer())
        .create()
}

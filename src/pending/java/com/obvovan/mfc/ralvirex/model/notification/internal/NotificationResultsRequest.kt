/*
 * Wraps a request built from a caller-supplied token, method, path, body and content type, and
 * reads the reply as a list of MergeResults. handleResponse writes the HTTP status into retries
 * and parses the body into response only when that value is 200. Any parse error is printed rather
 * than thrown.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import app.uri.HttpResponse
import com.google.gson.annotations.SerializedName

internal class NotificationResultsRequest : TokenRequest {

    constructor(
        token: String?, method: String?, path: String?, body: String?,
        contentType: String?
    ) : super(token, method, path, body, contentType)

    // Always fails before the base constructor runs.
    constructor() : super(throw NullPointerException(), null, null, null, null)

    data class Response(
        @SerializedName("success") val success: Boolean,
        @SerializedName("code") val code: String,
        @SerializedName("message") val message: String?,
        @SerializedName("results") val results: List<MergeResults>?
    )

    /**
     * Null until a 200 reply parses, and results inside it may still be null.
     */
    var response: Response? = null

    override fun handleResponse(httpResponse: HttpResponse) {
        retries = httpResponse.code

        if (retries == 200) {
            try {
                response = createGson().fromJson(
                    httpResponse.body(),
                    Response::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

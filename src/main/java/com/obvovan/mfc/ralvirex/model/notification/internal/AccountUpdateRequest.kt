/*
 * Sends a PUT to api/v1/account, passing token to TokenRequest, with a JSON body holding the
 * notification token, offer consent, country, language, UTC offset and app version, plus os and
 * app set to fixed strings. Each argument maps to a snake_case key, so offerAgree becomes
 * offer_agree.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import com.google.gson.Gson
import app.uri.HttpResponse
import com.google.gson.annotations.SerializedName

/**
 * language is the only nullable argument, so every other value must be non-null at the call site.
 */
internal class AccountUpdateRequest(
    token: String, notificationToken: String, offerAgree: Boolean, country: String,
    language: String?, utcOffset: String, appVersion: String
) : TokenRequest(
    token, "PUT", "api/v1/account",
    Gson().toJson(
        mapOf(
            "notification_token" to notificationToken,
            "offer_agree" to offerAgree,
            "country" to country,
            "language" to language,
            "utc_offset" to utcOffset,
            "app_version" to appVersion,
            "os" to "Android",
            "app" to "BMC_And"
        )
    ),
    "application/json"
) {

    data class Response(
        @SerializedName("success") val success: Boolean,
        @SerializedName("code") val code: String,
        @SerializedName("message") val message: String?
    )

    /**
     * The outcome is reported only through the status code in responseCode. Parsing happens only on
     * 200, and errors are printed.
     */
    override fun handleResponse(httpResponse: HttpResponse) {
        responseCode = httpResponse.code

        if (responseCode == 200) {
            try {
                val response = createGson().fromJson(
                    httpResponse.body(),
                    Response::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

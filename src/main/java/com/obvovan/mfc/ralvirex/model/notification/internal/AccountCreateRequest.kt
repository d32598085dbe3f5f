/*
 * Builds a POST to api/v1/account whose JSON body carries the token, the country, the sales URL
 * under the key market_url, and a fixed mode of app. handleResponse stores the status code and,
 * only on 200, the parsed Response, whose token field may hold a TokenInfo.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import com.google.gson.Gson
import app.uri.HttpResponse
import com.google.gson.annotations.SerializedName

internal class AccountCreateRequest(token: String?, country: String, salesUrl: String) : TokenRequest(
    "", "POST", "api/v1/account",
    Gson().toJson(
        mapOf(
            "token" to token,
            "country" to country,
            "market_url" to salesUrl,
            "mode" to "app"
        )
    ),
    "application/json"
) {

    data class Response(
        @SerializedName("success") val success: Boolean,
        @SerializedName("code") val code: String,
        @SerializedName("message") val message: String?,
        @SerializedName("token") val token: TokenInfo?
    )

    /**
     * Stays null unless the status was 200 and the body parsed.
     */
    var response: Response? = null

    override fun handleResponse(httpResponse: HttpResponse) {
        responseCode = httpResponse.code

        if (responseCode == 200) {
            try {
                response = createGson().fromJson(httpResponse.body(), Response::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

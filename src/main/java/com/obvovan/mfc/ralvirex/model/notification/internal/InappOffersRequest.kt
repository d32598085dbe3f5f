/*
 * Fetches in-app offers with a GET to api/v1/offers/inapp that has no body and puts language,
 * country and models in the query. On status 200, handleResponse parses the offer list into
 * response.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import app.uri.HttpResponse
import com.google.gson.annotations.SerializedName

/**
 * Models are comma-joined, so ["A", "B"] yields models=A,B, and a null language appears as the
 * text null.
 */
internal class InappOffersRequest(language: String?, country: String, models: List<String>) : TokenRequest(
    "", "GET", "api/v1/offers/inapp?language=$language&country=$country&models=${models.joinToString(",")}", null, null) {

    data class Response(
        @SerializedName("success") val success: Boolean,
        @SerializedName("code") val code: String,
        @SerializedName("message") val message: String?,
        @SerializedName("offers") val offers: List<NotificationInappMessage>
    )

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

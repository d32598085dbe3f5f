/*
 * Fetches the stored scan profile with a GET "profile" request and decodes the body with Gson into
 * response, but only for a 200 code.
 */
package com.galbeza.bloomsdk.pushscan

import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.google.gson.Gson

class PushScanGetProfileCommand(token: String): PushScanCommand(token, "GET", "profile", null, null) {
    var response: GetProfileResponse? = null

    override fun parseResponse(res: WebResult) {
        super.parseResponse(res)

        if (res.code == 200) {
            try {
                // Any other code or a decoding error leaves response as it was, which is null
                // unless set earlier.
                response = Gson().fromJson(res.body, GetProfileResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

/*
 * Asks for a login token for a device serial number with a bearer token, sending a POST with an
 * empty body.
 */
package com.galbeza.bloomsdk.remote.service

import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.google.gson.Gson

class ServiceGetLoginTokenCommand(token: String, serialNumber: String) : ServiceCommand(
    header = mapOf("Authorization" to "Bearer $token"),
    basic = null,
    method = "POST",
    path = "login_token?device_serial_no=$serialNumber",
    body = "",
    contentType = null,
) {
    override fun parseResponse(res: WebResult) {
        super.parseResponse(res)

        // Only status 201 is parsed. Any other code, or JSON that fails to parse, leaves response
        // null, so callers should check both code and response.
        if (res.code == 201) {
            try {
                response = Gson().fromJson(res.body, GetLoginTokenResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    var response: GetLoginTokenResponse? = null
}

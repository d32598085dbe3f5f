/*
 * Saves a scan profile by POSTing to "profile", sending the ticket's JSON and the profile name as
 * a form-urlencoded body, and decodes a 200 reply with Gson into response.
 */
package com.galbeza.bloomsdk.pushscan

import com.galbeza.bloomsdk.phoenix.http.WebCommand
import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.google.gson.Gson

class PushScanSetProfileCommand(token: String, val profileName: String, val ticket: ScanTicket): PushScanCommand(token, "POST", "profile", WebCommand.encode(mapOf("ticket" to ticket.json, "profile_name" to profileName)), "application/x-www-form-urlencoded") {
    var response: SetProfileResponse? = null

    override fun parseResponse(res: WebResult) {
        super.parseResponse(res)

        if (res.code == 200) {
            try {
                // A non-200 code or JSON that fails to parse leaves response null.
                response = Gson().fromJson(res.body, SetProfileResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

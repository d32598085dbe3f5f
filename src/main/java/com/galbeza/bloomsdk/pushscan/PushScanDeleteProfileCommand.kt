/*
 * Sends a DELETE to ofs/svc/scan/profile with an empty body. On HTTP 200 the reply is parsed into
 * DeleteProfileResponse.
 */
package com.galbeza.bloomsdk.pushscan

import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.google.gson.Gson

class PushScanDeleteProfileCommand(token: String) : PushScanCommand(
    token, "DELETE",
    "profile",
    "", null
) {

    /**
     * Stays null unless the code is 200 and the body parses; a parse exception is printed, not
     * rethrown.
     */
    var response: DeleteProfileResponse? = null

    override fun parseResponse(res: WebResult) {
        super.parseResponse(res)
        if (res.code == 200) {
            try {
                response = Gson().fromJson(res.body, DeleteProfileResponse::class.java)
            } catch (err: Exception) {
                err.printStackTrace()
            }
        }
    }
}

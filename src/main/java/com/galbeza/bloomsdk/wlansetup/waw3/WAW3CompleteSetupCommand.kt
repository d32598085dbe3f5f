/*
 * Sends the complete.setup command and, on HTTP 200, parses the reply's magicid and success fields
 * into response.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

internal class WAW3CompleteSetupCommand(): WAW3Command("complete.setup") {
    inner class Response(
        @SerializedName("magicid")
        val magicid: Int?,
        @SerializedName("success")
        val success: Boolean
    )

    var response: Response? = null

    /**
     * Parses only after the base marks status 200; a parse error clears success and leaves
     * response null.
     */
    override fun parseResponse(code: Int, body: String?) {
        super.parseResponse(code, body)
        if (success) {
            try {
                response = Gson().fromJson(body, Response::class.java)
            } catch (e: Exception){
                e.printStackTrace()
                success = false
            }
        }
    }
}

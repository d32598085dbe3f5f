/*
 * POSTs a form body with os_type android and the notification token, passes the first token to
 * ApiCommand, and parses a 200 reply into response.
 */
package com.galbeza.bloomsdk.remote.api

import com.galbeza.bloomsdk.phoenix.http.WebCommand
import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.google.gson.Gson

class RegisterNotificationTokenCommand(token : String, notificationToken : String) : ApiCommand(token, "POST", "ofs/svc/notification/token", WebCommand.encode(mapOf(Pair("os_type", "android"), Pair("token", notificationToken))), "application/x-www-form-urlencoded"){
    /**
     * Null unless the status is 200 and Gson parses the body; parse errors are printed, not
     * thrown.
     */
    var response : RegisterNotificationTokenResponse? = null
    override fun parseResponse(res: WebResult) {
        super.parseResponse(res)
        if(res.code == 200){
            try{
                response = Gson().fromJson(res.body, RegisterNotificationTokenResponse::class.java)
            }catch(e:Exception){
                e.printStackTrace()
            }
        }
    }
}

/*
 * Sends a DELETE to the notification token path with an empty body, and parses a 200 reply with
 * Gson into response.
 */
package com.galbeza.bloomsdk.remote.api

import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.google.gson.Gson

class DeleteNotificationTokenCommand(token : String) : ApiCommand(token, "DELETE", "ofs/svc/notification/token", ""){
    /**
     * Stays null unless the status is 200 and the body parses; parse errors are printed, not
     * thrown.
     */
    var response : DeleteNotificationTokenResponse? = null
    override fun parseResponse(res: WebResult) {
        super.parseResponse(res)
        if(res.code == 200){
            try{
                response = Gson().fromJson(res.body, DeleteNotificationTokenResponse::class.java)
            }catch(e:Exception){
                e.printStackTrace()
            }
        }
    }
}

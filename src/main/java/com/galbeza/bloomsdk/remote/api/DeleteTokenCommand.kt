/*
 * Sends a DELETE whose query string carries the api key and access token, passes an empty first
 * argument to ApiCommand, and parses a 200 reply.
 */
package com.galbeza.bloomsdk.remote.api

import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.google.gson.Gson

class DeleteTokenCommand(apikey : String, token : String) : ApiCommand("", "DELETE", "ofs/svc/token?api_key=${apikey}&access_token=${token}", ""){
    /**
     * Null unless the status is 200 and Gson parses the body.
     */
    var response : DeleteTokenResponse? = null
    override fun parseResponse(res: WebResult) {
        super.parseResponse(res)
        if(res.code == 200){
            try{
                response = Gson().fromJson(res.body, DeleteTokenResponse::class.java)
            }catch(e:Exception){
                e.printStackTrace()
            }
        }
    }
}

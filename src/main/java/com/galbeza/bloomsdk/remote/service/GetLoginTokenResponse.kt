/*
 * Gson fills `loginToken` from the JSON field named "login_token".
 */
package com.galbeza.bloomsdk.remote.service

import com.google.gson.annotations.SerializedName

data class GetLoginTokenResponse(@SerializedName("login_token") val loginToken: String)

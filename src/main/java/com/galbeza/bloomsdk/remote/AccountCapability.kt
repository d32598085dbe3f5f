/*
 * Gson model of account capability data: required API and login endpoint strings, plus optional
 * extras, including a list of available service names.
 */
package com.galbeza.bloomsdk.remote

import com.google.gson.annotations.SerializedName

data class AccountCapability(
    @SerializedName("version")
    val version: String,

    @SerializedName("salesCompany")
    val salesCompany: String,

    @SerializedName("apiBaseUrl")
    val apiBaseUrl: String,

    @SerializedName("apiVersion")
    val apiVersion: String,

    @SerializedName("loginUrl")
    val loginUrl: String,

    @SerializedName("accountUrl")
    val accountUrl: String?,
    @SerializedName("minBasicFunctions")
    val minBasicFunctions: String?,

    @SerializedName("serviceAvailable")
    val serviceAvailable: List<String>?
)

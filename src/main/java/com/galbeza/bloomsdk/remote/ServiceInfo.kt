/*
 * Gson model of one service: an id, optional icon and page strings, a required list of EULA pages,
 * and a captions map with a separate default caption.
 */
package com.galbeza.bloomsdk.remote

import com.google.gson.annotations.SerializedName

class ServiceInfo(
    @SerializedName("id")
    val id: String,

    @SerializedName("icon")
    val icon: String?,

    @SerializedName("serviceSitePage")
    val serviceSitePage: String?,

    @SerializedName("benefitPage")
    val benefitPage: String?,

    @SerializedName("benefitPage2")
    val benefitPage2: String?,

    @SerializedName("eulaPages")
    val eulaPages: List<String>,

    @SerializedName("captions")
    val captions: Map<String, String>?,

    @SerializedName("captionDefault")
    val captionDefault: String?,
)

package com.galbeza.bloomsdk.rasterizerextensionpack.office

import com.google.gson.annotations.SerializedName

/**
 * Office2Image Capability Data Class
 *
 */
data class Office2ImageCapability(

    @SerializedName("errorCode")
    val errorCode: String,

    @SerializedName("errorDetail")
    val errorDetail: String,

    @SerializedName("excelMaxPage")
    val excelMaxPage: String,

    @SerializedName("excelMaxSize")
    val excelMaxSize: String,

    @SerializedName("maxSize")
    val maxSize: String,

    @SerializedName("powerpointMaxPage")
    val powerpointMaxPage: String,

    @SerializedName("powerpointMaxSize")
    val powerpointMaxSize: String,

    @SerializedName("wordMaxPage")
    val wordMaxPage: String,

    @SerializedName("wordMaxSize")
    val wordMaxSize: String
)

package com.obvovan.mfc.ralvirex.model.status

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * @param version       The structure version.
 * @param service       The service identifier.
 * @param isSupported   The device is supported or not.
 * @param checkDate     The date when checked.
 * @param option        Additional data.
 * */
class OnlineServiceInfo(
    @SerializedName("version")
    val version: Int,
    @SerializedName("service")
    val service: OnlineService,
    @SerializedName("isSupported")
    val isSupported: Boolean,
    @SerializedName("checkDate")
    val checkDate: Date,
    @SerializedName("option")
    val option: HashMap<String, String>?
) : Serializable

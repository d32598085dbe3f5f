/*
 * Carries a plugin's app id, name and version through Gson and Java serialization; the companion
 * holds two fixed id strings.
 */
package com.obvovan.mfc.ralvirex.model.plugin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AppInfo(
    @SerializedName("id")
    var id: String = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("version")
    var version: String = ""
) : Serializable
{
    companion object {
        const val idCardPrint = "0"
        const val idCdLabel = "1"
    }
}

/*
 * Holds a plugin's print and scan options as Gson reads them from info.json. Every field is
 * nullable and defaults to null, so absent keys stay null instead of failing.
 */
package com.obvovan.mfc.ralvirex.model.plugin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SettingInfo(
    @SerializedName("copies")
    var copies: Int? = null,

    @SerializedName("size")
    var size: Array<String>? = null,

    @SerializedName("type")
    var type: Array<String>? = null,

    @SerializedName("margin")
    var margin: Array<String>? = null,

    @SerializedName("print_dpi")
    var printDpi: Int? = null,

    @SerializedName("scan_dpi")
    var scanDpi: Array<Int?>? = null,

    @SerializedName("color")
    var color: Array<String>? = null,

    @SerializedName("cdcopy")
    var cdcopy: Boolean? = null,

    @SerializedName("diameter")
    var diameter: Diameter? = null,

    ) : Serializable

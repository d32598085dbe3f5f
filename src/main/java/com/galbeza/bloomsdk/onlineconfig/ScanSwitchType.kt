package com.galbeza.bloomsdk.onlineconfig

import com.google.gson.annotations.SerializedName

/** Where the printer's scan-to-PC button sends scans (schema.settings.scan.scan_to_pc.type). */
enum class ScanSwitchType {
    @SerializedName("default")
    DEFAULT,

    @SerializedName("none")
    NONE,

    @SerializedName("mobile")
    MOBILE,
}

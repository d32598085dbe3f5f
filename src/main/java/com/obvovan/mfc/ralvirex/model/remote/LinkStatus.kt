/*
 * Holds a device's link target type and the time the link was last updated, read from JSON by Gson
 * field names.
 */
package com.obvovan.mfc.ralvirex.model.remote

import com.galbeza.bloomsdk.remote.LinkToWhoseType
import com.google.gson.annotations.SerializedName
import java.time.Instant

data class LinkStatus(

    /**
     * デバイスとリンク先の情報
     */
    @SerializedName("linkToWhose")
    val linkToWhose: LinkToWhoseType,

    /**
     * リンク更新時刻
     */
    @SerializedName("updatedTime")
    val updatedTime: Instant?
)

/*
 * Gson-mapped listing of scan data: the status fields plus an optional scan_list of ids, each with
 * its datetime held as a Long. If the response has no list, scanList stays null.
 */
package com.galbeza.bloomsdk.pushscan

import com.google.gson.annotations.SerializedName

data class GetListResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("code") val code: String,
    @SerializedName("message") val message: String,
    @SerializedName("scan_list") val scanList: List<ScanListItem>?,
) {
    /**
     * @property scanDataId String, not null
     * @property timestamp Long, timestamp, not null
     */
    data class ScanListItem(
        @SerializedName("scan_data_id") val scanDataId: String,
        @SerializedName("datetime") val timestamp: Long
    )
}

/*
 * Builds a Gson-serializable scan record from a ScanListItem and a model id, turning the item's
 * timestamp into a scanned date and an expiry date.
 */
package com.galbeza.bloomsdk.pushscan

import com.google.gson.annotations.SerializedName
import java.util.Date

class ScanRecord(
    item: GetListResponse.ScanListItem,
    modelId: String
) {
    @SerializedName("id")
    val id : String
    @SerializedName("modelId")
    val modelId: String
    @SerializedName("scannedDate")
    val scannedDate: Date
    @SerializedName("expireDate")
    val expireDate: Date

    init {
        this.id = item.scanDataId
        this.modelId = modelId
        // Timestamp is in seconds; the record expires one day after scanning
        this.scannedDate = Date(item.timestamp * 1000)
        // Example: timestamp 1000 gives a scannedDate of 1,000,000 ms and an expireDate of
        // 87,400,000 ms since the epoch.
        this.expireDate = Date((item.timestamp + 86400) * 1000)
    }
}

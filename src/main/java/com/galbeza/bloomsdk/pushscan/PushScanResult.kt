/*
 * Describes one listed scan by id, model, scan time and expiry, and converts a list item's
 * timestamp in seconds to Dates.
 */
package com.galbeza.bloomsdk.pushscan

import java.util.Date

class PushScanResult(
    val id: String,
    val modelId: String,
    val scannedDate: Date,
    val expireDate: Date
) {
    constructor(item: GetListResponse.ScanListItem, modelId: String): this(item.scanDataId, modelId, item.dateTime, item.expiredDate)
}

val GetListResponse.ScanListItem.dateTime: Date
    get() = Date(timestamp * 1000)

/**
 * Expiry is 24 hours after the scan: timestamp 1000 gives (1000 + 86400) * 1000 ms.
 */
val GetListResponse.ScanListItem.expiredDate: Date
    get() = Date((timestamp + 24 * 3600) * 1000)

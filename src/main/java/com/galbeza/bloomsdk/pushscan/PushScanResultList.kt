/*
 * Wraps an array of scan results in a single object.
 */
package com.galbeza.bloomsdk.pushscan

class PushScanResultList(
    val results: Array<PushScanResult>
)

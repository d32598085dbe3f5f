/*
 * Groups two dotted object identifier strings as compile-time constants.
 */
package com.galbeza.bloomsdk.pushscan

object PushScanMib {
    const val BrScanToMobileCapabilityMaxAddressValue = "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.84.1.1.2.1"
    const val PrintEngineType = "1.3.6.1.2.1.43.10.2.1.2.1.1"
}

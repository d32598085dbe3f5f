/*
 * Holds two dotted numeric object identifier strings as compile-time constants.
 */
package com.galbeza.bloomsdk.copy

object CopyMib {
    const val BrPhoenixCapabilityStatusRemoteCopy = "1.3.6.1.4.1.2435.2.4.3.2435.5.39.5.1.3.2"

    const val BrInfoSerialNumber = "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.1.0"
}

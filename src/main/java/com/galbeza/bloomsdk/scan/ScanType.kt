/*
 * Enumerates three scan types: flatbed, plus simplex and duplex ADF.
 */
package com.galbeza.bloomsdk.scan

enum class ScanType {
    FB,
    ADF_SIMPLEX,
    ADF_DUPLEX
}

/*
 * Enumerates the five states a scan result can be in.
 */
package com.obvovan.mfc.ralvirex.model.scan

enum class ScanResultState {
    NOT_DOWNLOADED,
    DOWNLOADING,
    DOWNLOADED,
    ERROR,
    EXPIRED
}

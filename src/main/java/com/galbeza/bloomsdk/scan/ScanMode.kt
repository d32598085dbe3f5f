/*
 * Image quality modes: normal scanning, copy, or label copy.
 */
package com.galbeza.bloomsdk.scan

enum class ScanMode {
    NORMAL,
    COPY,
    LABEL_COPY
}

/*
 * Enumerates three scan source choices, with no logic or data attached.
 */
package com.galbeza.bloomsdk.scan

enum class ScanSource {
    AUTO,
    FB,
    ADF,
}

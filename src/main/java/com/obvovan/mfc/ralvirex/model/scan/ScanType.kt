/*
 * Enumerates the kinds of scan job: new, addition, copy and plugin variants.
 */
package com.obvovan.mfc.ralvirex.model.scan

enum class ScanType {
    NEW,
    ADDITION,
    COPY,
    PLUGIN,
    PLUGIN_LABEL_COPY,
}

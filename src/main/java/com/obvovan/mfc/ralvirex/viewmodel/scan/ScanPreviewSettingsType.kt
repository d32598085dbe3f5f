package com.obvovan.mfc.ralvirex.viewmodel.scan

/**
 * How a scan preview option row is edited: picked from a list, or typed in.
 */
enum class ScanPreviewSettingsType {
    LIST,
    INPUT
}

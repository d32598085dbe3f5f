/*
 * Lists the two file formats a scan can be saved in.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

enum class ScanFileFormat {
    JPEG,
    PDF,
}

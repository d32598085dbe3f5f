package com.obvovan.mfc.ralvirex.model.scan

/**
 * The file size a scan is saved at, as the JPEG quality ([compress], 0-100) its pages are
 * compressed with; HIGHEST keeps the scanned file as it is.
 */
enum class ScanFileSizeRatio(val compress: Int) {
    HIGHEST(100),
    HIGH(90),
    NORMAL(80),
    LOW(60),
    LOWEST(40)
}

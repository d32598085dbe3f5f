/*
 * Wraps a scan resolution in dots per inch, printed like "300dpi", with shared 300, 200, 150 and
 * 100 dpi instances.
 */
package com.galbeza.bloomsdk.scan

data class ScanResolution(val dpi : Int) {
    override fun toString(): String {
        return "${dpi}dpi"
    }

    companion object {
        @JvmStatic
        val res300 = ScanResolution(300)
        @JvmStatic
        val res200 = ScanResolution(200)
        @JvmStatic
        val res150 = ScanResolution(150)
        @JvmStatic
        val res100 = ScanResolution(100)
    }
}

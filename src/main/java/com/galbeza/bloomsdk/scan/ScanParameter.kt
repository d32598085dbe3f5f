/*
 * Holds mutable scan settings whose defaults are A4, simplex, full color, res300, automatic source
 * and normal mode; applyTo copies them onto the SDK parameter.
 */
package com.galbeza.bloomsdk.scan

import java.io.File

class ScanParameter {
    var cacheDirectory: File = File("")
    var autoMediaSize: Boolean = false
    var mediaSize = ScanMediaSize.A4
    var duplex = ScanDuplex.SIMPLEX
    var color = ScanColor.FULL_COLOR
    var resolution = ScanResolution.res300
    var source = ScanSource.AUTO
    var mode = ScanMode.NORMAL

    /**
     * cacheDirectory is left out of this bracketed summary.
     */
    override fun toString(): String {
        return "[" +
                "size=$mediaSize, " +
                "auto=$autoMediaSize, " +
                "dup=$duplex, " +
                "color=$color, " +
                "res=$resolution, " +
                "src=$source, " +
                "mode=$mode" +
                "]"
    }
}

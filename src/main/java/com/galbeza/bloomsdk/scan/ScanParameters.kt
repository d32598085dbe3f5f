package com.galbeza.bloomsdk.scan

import com.galbeza.bloomsdk.device.DeviceField
import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * Class for SCAN control parameters.
 */
class ScanParameters {
    /**
     * The directory to capture scanned image.
     * @property cacheDirectory
     */
    @SerializedName("cacheDirectory")
    var cacheDirectory = File("")

    /**
     * With no SerializedName, Gson uses the field name "device".
     */
    @DeviceField
    var device: ScanUserAuthenticationInfo? = null

    /**
     * Gets or sets paper size of the input values. Default is A4.
     * @property mediaSize
     */
    @SerializedName("mediaSize")
    var mediaSize = ScanMediaSize.A4

    /**
     * AutoMediaSize
     * @property isAutoMediaSize
     */
    @SerializedName("autoMediaSize")
    var isAutoMediaSize = false

    /**
     * Gets or sets simplex/duplex setting. Default is SIMPLEX.
     * @property duplex
     */
    @SerializedName("duplex")
    var duplex = ScanDuplex.SIMPLEX

    /**
     * Gets or sets if monochrome is used or not. Default is Full Color.
     * @property color
     */
    @SerializedName("color")
    var color = ScanColor.FULL_COLOR

    /**
     * Gets or sets resolution of the scanned data. Default is 300dpi.
     * @property resolution
     */
    @SerializedName("resolution")
    var resolution = Resolution.DPI_300

    /**
     * Gets or sets data source when scanned. Default is AUTO.
     * @property source
     */
    @SerializedName("source")
    var source = ScanSource.AUTO

    @SerializedName("mode")
    var mode = ScanMode.NORMAL


    /**
     * Omits cacheDirectory and device, so neither appears in logs.
     */
    override fun toString(): String {
        return "[" +
                "size=" + mediaSize + ", " +
                "auto=" + isAutoMediaSize + ", " +
                "dup=" + duplex + ", " +
                "color=" + color + ", " +
                "res=" + resolution + ", " +
                "src=" + source + ", " +
                "mode=" + mode +
                "]"
    }
}

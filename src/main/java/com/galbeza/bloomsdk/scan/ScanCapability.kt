/*
 * Describes what a scanner supports, as Gson-mapped fields: size ranges and paper-size lists keyed
 * by scan type, plus arrays of supported modes, colors, duplex options, sources and resolutions,
 * color tone defaults, ADF sensor and user-authentication flags. ScanFunction.updateCapability
 * builds a fresh instance from the scanner's reported capabilities and swaps it in whole.
 */
package com.galbeza.bloomsdk.scan

import com.google.gson.annotations.SerializedName

class ScanCapability {
    @SerializedName("scannableSize")
    var scannableSize = mapOf<ScanType, MediaSizeRange>()

    /**
     * Scan types whose size range did not validate have no key here or in scannableSize.
     */
    @SerializedName("scanMediaSize")
    var scanMediaSize: Map<ScanType, Array<ScanMediaSize>>? = mapOf()

    @SerializedName("autoMediaSize")
    var autoMediaSize = false

    @SerializedName("color")
    var color = arrayOf<ScanColor>()

    @SerializedName("duplex")
    var duplex = arrayOf<ScanDuplex>()

    @SerializedName("source")
    var source = arrayOf<ScanSource>()

    @SerializedName("resolution")
    var resolution = arrayOf<Resolution>()

    @SerializedName("mode")
    var mode = arrayOf<ScanMode>()

    /**
     * Starts as settings with all four tones null, not as null itself.
     */
    @SerializedName("colorTone")
    var colorTone: ScanModeSettings? = ScanModeSettings(null, null, null, null)

    @SerializedName("adfDocDetectSensor")
    var adfDocDetectSensor: Boolean? = null

    @SerializedName("userAuthentication")
    var userAuthentication: Boolean? = null

    @SerializedName("isFixedUsername")
    var isFixedUsername: Boolean? = null

    @SerializedName("fixedUsername")
    var fixedUsername: String? = null
}

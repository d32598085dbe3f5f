package app.settings

import com.galbeza.bloomsdk.scan.Resolution
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanMediaSize

/**
 * The scan settings a plugin allows: media sizes, resolutions and colours (null allows all the
 * device has) and whether it asks for label copy.
 */
class ScanCapabilitySettings(
    val mediaSizes: Array<ScanMediaSize>?,
    val resolutions: Array<Resolution>?,
    val colors: Array<ScanColor>?,
    val labelCopy: Boolean?
)

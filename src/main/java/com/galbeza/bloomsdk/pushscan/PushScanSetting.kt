/*
 * Pairs a profile name with scan parameters, validates names, and converts between scan parameters
 * and the push-scan ticket in both directions. createTicket maps each parameter through a
 * toScanTicket helper for its enum. createSetting and toScanParameter go the other way, starting
 * from a fetched profile, and use the device capability to choose a business card orientation.
 */
package com.galbeza.bloomsdk.pushscan

import com.galbeza.bloomsdk.scan.ScanCapability
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.scan.ScanParameter
import com.galbeza.bloomsdk.scan.ScanResolution

class PushScanSetting(val name: String, val parameter: ScanParameter) {
    companion object {
        private const val maxNameLength = 16

        @JvmStatic
        fun validateName(name: String): Boolean {
            // Accepts 1 to 16 characters drawn from letters, digits, space and $@!#&[]^_. For
            // example, "Scan 1" passes and "a.b" fails on the dot.
            return name.isNotEmpty() && name.length <= maxNameLength && name.matches(Regex("[a-zA-Z0-9$@!#&\\[\\]^_ ]+"))
        }
    }
}

fun PushScanSetting.createTicket(): ScanTicket {
    return ScanTicket(
        ScanTicket.Quality(
            parameter.resolution.toScanTicket(),
            parameter.color.toScanTicket()
        ),
        parameter.mediaSize.toScanTicket(parameter.autoMediaSize),
        parameter.duplex.toScanTicket()
    )
}

fun GetProfileResponse.createSetting(cap: ScanCapability): PushScanSetting? {
    // A missing name or a missing ticket yields null, so no setting is built from a partial
    // profile.
    val name = profileName ?: return null
    val ticket = ticket ?: return null
    return PushScanSetting(name, ticket.toScanParameter(cap))
}

fun ScanResolution.toScanTicket(): ScanTicket.Quality.Resolution {
    // A resolution whose dpi matches no ticket value falls back to AUTO instead of failing.
    return ScanTicket.Quality.Resolution.values().firstOrNull { it.dpi == dpi } ?: ScanTicket.Quality.Resolution.AUTO
}

fun ScanColor.toScanTicket(): ScanTicket.Quality.ScanType {
    // first throws if no ScanType carries this color.
    return ScanTicket.Quality.ScanType.values().first { it.scanColor == this }
}

fun ScanMediaSize.toScanTicket(auto: Boolean): ScanTicket.DocumentSize {
    // When auto size is on, it wins over whatever media size is set.
    if (auto) return ScanTicket.DocumentSize.AUTO
    return when (this) {
        // Both orientations map to the single BUSINESS_CARD ticket size, and toScanParameter
        // chooses the orientation again on the way back.
        ScanMediaSize.BUSINESS_CARD, ScanMediaSize.BUSINESS_CARD_LANDSCAPE -> ScanTicket.DocumentSize.BUSINESS_CARD
        else -> ScanTicket.DocumentSize.values().firstOrNull { it.scanDocumentSize == this } ?: ScanTicket.DocumentSize.AUTO
    }
}

fun ScanDuplex.toScanTicket(): ScanTicket.TwoSidedScan {
    return ScanTicket.TwoSidedScan.values().first { it.scanDuplex == this }
}

fun ScanTicket.toScanParameter(cap: ScanCapability): ScanParameter {
    val size = when (documentSize) {
        // Use the landscape business card when the device offers no portrait one
        ScanTicket.DocumentSize.BUSINESS_CARD -> if (cap.scanMediaSize.orEmpty().values.any { it.contains(ScanMediaSize.BUSINESS_CARD) }) ScanMediaSize.BUSINESS_CARD else ScanMediaSize.BUSINESS_CARD_LANDSCAPE
        else -> documentSize.scanDocumentSize
    }

    return ScanParameter().also {
        it.resolution = ScanResolution(quality.resolution.dpi)
        it.color = quality.scanType.scanColor
        // A ticket size with no matching media size keeps the ScanParameter default.
        it.mediaSize = size ?: it.mediaSize
        it.autoMediaSize = documentSize == ScanTicket.DocumentSize.AUTO
        it.duplex = twoSidedScan.scanDuplex
    }
}

/*
 * Decides whether duplex scanning may stay on for a device and, if it may not, switches the
 * parameters to simplex in place. isDuplexAllowed checks the device name and capabilities.
 * forceSimplexIfNeeded applies that check only to requests with auto media size.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import com.galbeza.bloomsdk.scan.ScanCapability
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.scan.ScanParameters
import com.galbeza.bloomsdk.scan.ScanType
import com.obvovan.mfc.ralvirex.util.toUpperUs

object ScanRules {

    val blockedModels: List<String> =
        mutableListOf<String>().apply {
            add("MFC-J6940DW")
            add("MFC-J3940DW")
            add("MFC-J7300CDW")
        }

    fun isDuplexAllowed(
        deviceName: String,
        cap: ScanCapability
    ): Boolean {

        val upperModel = deviceName.toUpperUs()
        // Names are compared exactly after toUpperUs, so a listed name always disallows duplex.
        if (blockedModels.contains(upperModel)) return false

        val mediaSizes = cap.scanMediaSize?.get(ScanType.FB)
        val hasA3 = mediaSizes?.contains(ScanMediaSize.A3) == true
        // Only an explicit false counts as a missing sensor; null is treated as having one.
        val hasDocSensor = cap.adfDocDetectSensor != false

        // Example: flatbed A3 with sensor false gives false; without A3, or with sensor null, the
        // result is true.
        return !hasA3 || hasDocSensor
    }

    fun forceSimplexIfNeeded(
        d: String,
        p: ScanParameters,
        cap: ScanCapability
    ): Boolean {

        if (p.isAutoMediaSize &&
            p.duplex != ScanDuplex.SIMPLEX &&
            !isDuplexAllowed(d, cap)
        ) {
            p.duplex = ScanDuplex.SIMPLEX
            // true tells the caller that p was changed.
            return true
        }

        return false
    }

    /** The scanner service applies the same rule to parameters loaded from file. */
    fun correctParameters(d: String, p: ScanParameters, cap: ScanCapability): Boolean =
        forceSimplexIfNeeded(d, p, cap)
}

/** The remote scan settings apply the same rule to the device's push-scan parameters. */
fun forceSimplexIfNeeded(d: String, p: ScanParameters, cap: ScanCapability): Boolean =
    ScanRules.forceSimplexIfNeeded(d, p, cap)

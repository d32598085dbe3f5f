/*
 * Copies the wrapper's scan settings onto an SDK ScanParameter, converting each enum through
 * toSdk, and returns that same object.
 */
package com.galbeza.bloomsdk.scan

import com.dalnonor.scansdk.Common

fun ScanParameter.applyTo(p: com.dalnonor.scansdk.ScanParameter): com.dalnonor.scansdk.ScanParameter {
    val sa = com.dalnonor.scansdk.ScanParameter.ScanArea()
    sa.paperType = mediaSize.toSdk()
    p.scanArea = sa

    p.duplex = duplex.toSdk()
    p.colorType = color.toSdk()
    p.resolution = resolution.toSdk()
    p.paperSource = source.toSdk()

    // This runs after scanArea is assigned, so AUTO_SIZE replaces the paper type taken from
    // mediaSize.
    if (autoMediaSize) {
        p.scanArea.paperType = Common.PaperType.AUTO_SIZE
    }

    // NORMAL, and any mode not listed here, maps to QualityNormal.
    when (mode) {
        ScanMode.COPY -> p.imageQualityType = com.dalnonor.scansdk.ScanParameter.ImageQualityType.QualityCopy
        ScanMode.LABEL_COPY -> p.imageQualityType = com.dalnonor.scansdk.ScanParameter.ImageQualityType.QualityLabelCopy
        else -> p.imageQualityType = com.dalnonor.scansdk.ScanParameter.ImageQualityType.QualityNormal
    }
    return p
}

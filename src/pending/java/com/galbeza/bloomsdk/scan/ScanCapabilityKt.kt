/*
 * Translates an SDK Capability into a ScanCapability. Modes, colors, resolutions and color tones
 * are copied first. Then each of the flatbed, ADF simplex and ADF duplex size ranges is checked,
 * and only the usable ones add scannable sizes, fitting media sizes, sources and duplex options.
 * The media lists are then trimmed by the loc region code, and everything is turned into arrays.
 */
package com.galbeza.bloomsdk.scan

import com.dalnonor.scansdk.Capability
import com.dalnonor.scansdk.Common

fun Capability.toScanCapability(loc: String): ScanCapability {
    val ret = ScanCapability().apply {
        // NORMAL is always first; when both flags are set, the result is NORMAL, COPY, LABEL_COPY.
        mode = mutableListOf(ScanMode.NORMAL).also {
            if (copyScan) {
                it.add(ScanMode.COPY)
            }
            if (labelCopyScan) {
                it.add(ScanMode.LABEL_COPY)
            }
        }.toTypedArray()

        autoMediaSize = paperTypeList.contains(Common.PaperType.AUTO_SIZE)
        // mapNotNull drops SDK values that have no counterpart here, so these arrays can be
        // shorter than the SDK lists.
        resolution = resolutionList.mapNotNull { it.toScanResolution() }.toTypedArray()
        color = colorTypeList.mapNotNull { it.toScanColor() }.toTypedArray()
        colorTone = ScanColorTone(
            trueGrayPhoto = colorToneDefault.trueGrayPhoto.toScanColorToneItem(),
            trueGrayDocument = colorToneDefault.trueGrayDocument.toScanColorToneItem(),
            colorPhoto = colorToneDefault.colorPhoto.toScanColorToneItem(),
            colorDocument = colorToneDefault.colorDocument.toScanColorToneItem())
    }

    val fb = this.getFBScanSize()
    val adfSimplex = this.getADFSimplexScanSize()
    val adfDuplex = this.getADFDuplexScanSize()

    val scannableSize = mutableMapOf<ScanType, ScanSize>()
    val mediaSize = mutableMapOf<ScanType, MutableList<ScanMediaSize>>()
    val scanSource = mutableListOf(ScanSource.AUTO)
    val duplex = mutableListOf(ScanDuplex.SIMPLEX)

    // The flatbed counts as usable on positive maximums alone; for example, 216 by 297 adds FB
    // along with the paper types that fb.contains accepts.
    if (fb.maxWidth > 0 && fb.maxHeight > 0) {
        scannableSize[ScanType.FB] = fb
        mediaSize[ScanType.FB] = paperTypeList.mapNotNull { it.toScanMediaSize() }.filter {
            fb.contains(it)
        }.toMutableList()
        scanSource.add(ScanSource.FB)
    }

    // ADF ranges also need non-negative minimums. The sources become AUTO plus FB and/or ADF, for
    // example AUTO, FB, ADF when both are present.
    if (adfSimplex.maxWidth > 0 && adfSimplex.maxHeight > 0 && adfSimplex.minWidth >= 0 && adfSimplex.minHeight >= 0) {
        scannableSize[ScanType.ADF_SIMPLEX] = adfSimplex
        mediaSize[ScanType.ADF_SIMPLEX] = paperTypeList.mapNotNull { it.toScanMediaSize() }.filter {
            adfSimplex.contains(it)
        }.toMutableList()
        scanSource.add(ScanSource.ADF)
    }

    // Duplex support adds no source, only the two edge options after SIMPLEX.
    if (adfDuplex.maxWidth > 0 && adfDuplex.maxHeight > 0 && adfDuplex.minWidth >= 0 && adfDuplex.minHeight >= 0) {
        scannableSize[ScanType.ADF_DUPLEX] = adfDuplex
        mediaSize[ScanType.ADF_DUPLEX] = paperTypeList.mapNotNull { it.toScanMediaSize() }.filter {
            adfDuplex.contains(it)
        }.toMutableList()
        duplex.add(ScanDuplex.LONG_EDGE)
        duplex.add(ScanDuplex.SHORT_EDGE)
    }

    // Region-specific media size filtering
    when (loc) {
        "JP" -> {
            // For JP, EXECUTIVE is removed from every scan type's list.
            mediaSize.forEach {
                it.value.remove(ScanMediaSize.EXECUTIVE)
            }
        }
        "KR", "TW", "CN" -> {
            // all sizes are kept
        }
        else -> {
            // Any other code, for example "US", loses JIS_B4 and JIS_B5, while KR, TW and CN keep
            // every size.
            mediaSize.forEach {
                it.value.remove(ScanMediaSize.JIS_B4)
                it.value.remove(ScanMediaSize.JIS_B5)
            }
        }
    }

    ret.scannableSize = scannableSize
    // The region trimming works on the mutable lists, so it has to happen before this conversion
    // to arrays.
    ret.scanMediaSize = mediaSize.mapValues { it.value.toTypedArray() }
    ret.source = scanSource.toTypedArray()
    ret.duplex = duplex.toTypedArray()
    ret.adfDocDetectSensor = adfDocDetectSensor

    return ret
}

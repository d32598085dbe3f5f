/*
 * Holds two fixed lookup tables, built once in the static initializer, that map scan file formats
 * and file size ratios to integer label values.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan;

import com.obvovan.mfc.ralvirex.model.scan.ScanFileSizeRatio;

import kotlin.Pair;

public final class ScanFileOptionLabels {
    public static final java.util.Map<ScanFileFormat, Integer> fileFormatLabels;
    public static final java.util.Map<ScanFileSizeRatio, Integer> fileSizeRatioLabels;

    static {
        // Only JPEG and PDF are keys here, so get on any other format returns null.
        fileFormatLabels = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(ScanFileFormat.JPEG, Integer.valueOf(2131821762)), new Pair(ScanFileFormat.PDF, Integer.valueOf(2131821763))});
        // Kotlin's mapOf keeps the order the pairs are listed in, so iterating walks from HIGHEST
        // down to LOWEST.
        fileSizeRatioLabels = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(ScanFileSizeRatio.HIGHEST, Integer.valueOf(2131821767)), new Pair(ScanFileSizeRatio.HIGH, Integer.valueOf(2131821766)), new Pair(ScanFileSizeRatio.NORMAL, Integer.valueOf(2131821770)), new Pair(ScanFileSizeRatio.LOW, Integer.valueOf(2131821768)), new Pair(ScanFileSizeRatio.LOWEST, Integer.valueOf(2131821769))});
    }
}

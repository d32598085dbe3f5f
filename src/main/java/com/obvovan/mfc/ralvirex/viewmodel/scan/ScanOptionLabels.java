/*
 * Holds five lookup tables, filled once in the static initializer, that map the scanner library's
 * resolution, color, media size, duplex and source enums to integer label values. Each map comes
 * from Kotlin's mapOf, which keeps the order the pairs are listed in, so iteration follows the
 * declared sequence. A constant left out of a map yields null from get, so callers reading a label
 * for an unlisted value must handle that.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan;

import com.galbeza.bloomsdk.scan.Resolution;
import com.galbeza.bloomsdk.scan.ScanColor;
import com.galbeza.bloomsdk.scan.ScanDuplex;
import com.galbeza.bloomsdk.scan.ScanMediaSize;
import com.galbeza.bloomsdk.scan.ScanSource;
import com.obvovan.mfc.ralvirex.R;

import kotlin.Pair;

public final class ScanOptionLabels {
    /**
     * Three resolutions are listed. For example, get(Resolution.DPI_300) returns the third entry's
     * value, and any other Resolution constant gives null.
     */
    public static final java.util.Map<Resolution, Integer> resolutionLabels;
    public static final java.util.Map<ScanColor, Integer> colorModeLabels;
    public static final java.util.Map<ScanMediaSize, Integer> mediaSizeLabels;
    public static final java.util.Map<ScanDuplex, Integer> duplexLabels;
    /** The scan screen's caption names the source after the other settings. */
    public static final java.util.Map<ScanSource, Integer> scanSourceLabels;

    static {
        resolutionLabels = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(Resolution.DPI_100, Integer.valueOf(2131821785)), new Pair(Resolution.DPI_200, Integer.valueOf(2131821786)), new Pair(Resolution.DPI_300, Integer.valueOf(2131821787))});
        colorModeLabels = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(ScanColor.BLACK_AND_WHITE, Integer.valueOf(2131821779)), new Pair(ScanColor.FULL_COLOR, Integer.valueOf(2131821778))});
        // Fifteen media sizes are listed, from POSTCARD through BUSINESS_CARD_LANDSCAPE, and that
        // listing order is also the iteration order.
        mediaSizeLabels = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(ScanMediaSize.POSTCARD, Integer.valueOf(2131821803)), new Pair(ScanMediaSize.PHOTOL, Integer.valueOf(2131821802)), new Pair(ScanMediaSize.PHOTO2L, Integer.valueOf(2131821801)), new Pair(ScanMediaSize.A3, Integer.valueOf(2131821790)), new Pair(ScanMediaSize.A4, Integer.valueOf(2131821791)), new Pair(ScanMediaSize.A5, Integer.valueOf(2131821666)), new Pair(ScanMediaSize.JIS_B4, Integer.valueOf(2131821796)), new Pair(ScanMediaSize.JIS_B5, Integer.valueOf(2131821797)), new Pair(ScanMediaSize.EXECUTIVE, Integer.valueOf(2131821794)), new Pair(ScanMediaSize.LEDGER, Integer.valueOf(2131821798)), new Pair(ScanMediaSize.LEGAL, Integer.valueOf(2131821799)), new Pair(ScanMediaSize.LETTER, Integer.valueOf(2131821800)), new Pair(ScanMediaSize.HALF_LETTER, Integer.valueOf(2131821795)), new Pair(ScanMediaSize.BUSINESS_CARD, Integer.valueOf(2131821792)), new Pair(ScanMediaSize.BUSINESS_CARD_LANDSCAPE, Integer.valueOf(2131821793))});
        duplexLabels = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(ScanDuplex.SIMPLEX, Integer.valueOf(2131821783)), new Pair(ScanDuplex.SHORT_EDGE, Integer.valueOf(2131821782)), new Pair(ScanDuplex.LONG_EDGE, Integer.valueOf(2131821781))});
        // Unlike the other tables, this one takes its values from R.string constants rather than
        // literal integers.
        scanSourceLabels = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(ScanSource.AUTO, Integer.valueOf(R.string.scan_source_auto)), new Pair(ScanSource.FB, Integer.valueOf(R.string.scan_source_fb)), new Pair(ScanSource.ADF, Integer.valueOf(R.string.scan_source_adf))});
    }
}

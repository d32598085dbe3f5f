/*
 * Fixed lookup tables of scan media sizes, one supported model name and two colour modes, held as
 * public static arrays. The size tables build on one another: each adds entries to the nine basic
 * sizes, except the photo table, which swaps some of them out.
 */
package com.galbeza.bloomsdk.pushscan;

import com.galbeza.bloomsdk.scan.ScanColor;
import com.galbeza.bloomsdk.scan.ScanMediaSize;

public final class PushScanMediaTables {

    /**
     * Nine sizes, with POSTCARD through LETTER followed by both business card orientations.
     */
    public static final ScanMediaSize[] basicSizes = new ScanMediaSize[]{
            ScanMediaSize.POSTCARD,
            ScanMediaSize.A3,
            ScanMediaSize.A4,
            ScanMediaSize.A5,
            ScanMediaSize.LEDGER,
            ScanMediaSize.LEGAL,
            ScanMediaSize.LETTER,
            ScanMediaSize.BUSINESS_CARD,
            ScanMediaSize.BUSINESS_CARD_LANDSCAPE};

    /**
     * The basic list plus EXECUTIVE after LETTER, ten entries; documentSizes holds the same
     * entries in the same order.
     */
    public static final ScanMediaSize[] executiveSizes = new ScanMediaSize[]{
            ScanMediaSize.POSTCARD,
            ScanMediaSize.A3,
            ScanMediaSize.A4,
            ScanMediaSize.A5,
            ScanMediaSize.LEDGER,
            ScanMediaSize.LEGAL,
            ScanMediaSize.LETTER,
            ScanMediaSize.EXECUTIVE,
            ScanMediaSize.BUSINESS_CARD,
            ScanMediaSize.BUSINESS_CARD_LANDSCAPE};

    /**
     * The executive list plus HALF_LETTER before EXECUTIVE, eleven entries.
     */
    public static final ScanMediaSize[] extendedSizes = new ScanMediaSize[]{
            ScanMediaSize.POSTCARD,
            ScanMediaSize.A3,
            ScanMediaSize.A4,
            ScanMediaSize.A5,
            ScanMediaSize.LEDGER,
            ScanMediaSize.LEGAL,
            ScanMediaSize.LETTER,
            ScanMediaSize.HALF_LETTER,
            ScanMediaSize.EXECUTIVE,
            ScanMediaSize.BUSINESS_CARD,
            ScanMediaSize.BUSINESS_CARD_LANDSCAPE};

    public static final ScanMediaSize[] documentSizes = new ScanMediaSize[]{
            ScanMediaSize.POSTCARD,
            ScanMediaSize.A3,
            ScanMediaSize.A4,
            ScanMediaSize.A5,
            ScanMediaSize.LEDGER,
            ScanMediaSize.LEGAL,
            ScanMediaSize.LETTER,
            ScanMediaSize.EXECUTIVE,
            ScanMediaSize.BUSINESS_CARD,
            ScanMediaSize.BUSINESS_CARD_LANDSCAPE};

    /**
     * Drops LEDGER, LEGAL and LETTER from the basic list and adds PHOTOL, PHOTO2L, JIS_B4 and
     * JIS_B5, ten entries.
     */
    public static final ScanMediaSize[] photoSizes = new ScanMediaSize[]{
            ScanMediaSize.POSTCARD,
            ScanMediaSize.PHOTOL,
            ScanMediaSize.PHOTO2L,
            ScanMediaSize.A3,
            ScanMediaSize.A4,
            ScanMediaSize.A5,
            ScanMediaSize.JIS_B4,
            ScanMediaSize.JIS_B5,
            ScanMediaSize.BUSINESS_CARD,
            ScanMediaSize.BUSINESS_CARD_LANDSCAPE};

    /**
     * Holds a single model name string.
     */
    public static final String[] supportedPrinters = new String[]{"Brother MFC-J1800DW"};

    /**
     * Only two colour modes are listed, black and white and full colour.
     */
    public static final ScanColor[] supportedColors = new ScanColor[]{
            ScanColor.BLACK_AND_WHITE,
            ScanColor.FULL_COLOR};

}

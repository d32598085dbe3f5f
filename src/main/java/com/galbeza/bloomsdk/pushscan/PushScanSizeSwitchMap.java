/*
 * Two int tables, indexed by enum ordinal, that map a few size constants to small case numbers and
 * leave every other slot at 0.
 */
package com.galbeza.bloomsdk.pushscan;

import com.galbeza.bloomsdk.scan.ScanMediaSize;

/**
 * Ordinal lookup tables for switches over scan media sizes and push scan document sizes.
 */
public final class PushScanSizeSwitchMap {
    public static final int[] $SwitchMap$com$brooklyn$bloomsdk$scan$ScanMediaSize;
    public static final int[] $SwitchMap$com$brooklyn$bloomsdk$pushscan$ScanTicket$DocumentSize;

    static {
        // Sized to the enum so that any ordinal is a valid index, for example
        // BUSINESS_CARD_LANDSCAPE gives 2 and A4 gives 0.
        int[] mediaSizeMap = new int[ScanMediaSize.values().length];
        try {
            // Catching NoSuchFieldError leaves that slot at 0 when the constant is absent at run
            // time, so the remaining entries still fill in.
            mediaSizeMap[ScanMediaSize.BUSINESS_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mediaSizeMap[ScanMediaSize.BUSINESS_CARD_LANDSCAPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brooklyn$bloomsdk$scan$ScanMediaSize = mediaSizeMap;
        // Only BUSINESS_CARD gets a nonzero value, 1, in this table.
        int[] documentSizeMap = new int[ScanTicket.DocumentSize.values().length];
        try {
            documentSizeMap[ScanTicket.DocumentSize.BUSINESS_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brooklyn$bloomsdk$pushscan$ScanTicket$DocumentSize = documentSizeMap;
    }

}

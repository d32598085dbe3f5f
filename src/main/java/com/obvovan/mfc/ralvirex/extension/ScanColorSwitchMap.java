/*
 * Maps each ScanColor constant's ordinal to 1, 2 or 3 for full color, grayscale and
 * black-and-white; slots for other constants stay 0, and a listed constant missing at runtime is
 * skipped through the caught NoSuchFieldError.
 */
package com.obvovan.mfc.ralvirex.extension;

import com.galbeza.bloomsdk.scan.ScanColor;

public final class ScanColorSwitchMap {

    public static final int[] $SwitchMap$com$brooklyn$bloomsdk$scan$ScanColor;

    static
    {
        int[] color = new int[ScanColor.values().length];
        try {
            color[ScanColor.FULL_COLOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            color[ScanColor.GRAYSCALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            color[ScanColor.BLACK_AND_WHITE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brooklyn$bloomsdk$scan$ScanColor = color;
    }

}

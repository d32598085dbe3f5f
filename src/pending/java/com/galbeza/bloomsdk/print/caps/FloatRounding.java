package com.galbeza.bloomsdk.print.caps;

import app.util2.CommonUtils;

public final class FloatRounding {
    public static final float roundToHundredths(float value) {
        // Scales by 100, rounds through CommonUtils, then divides by a float so the result keeps
        // two decimals.
        return CommonUtils.roundFloatToInt(value * (float)Math.pow(10.0, 2)) / ((float)Math.pow(10.0, 2));
    }
}

package com.galbeza.bloomsdk.print.caps;

import kotlin.math.MathKt;

public final class FloatRounding {
    public static final float roundToHundredths(float value) {
        // Scales by 100, rounds through MathKt, then divides by a float so the result keeps
        // two decimals.
        return MathKt.roundToInt(value * (float)Math.pow(10.0, 2)) / ((float)Math.pow(10.0, 2));
    }
}

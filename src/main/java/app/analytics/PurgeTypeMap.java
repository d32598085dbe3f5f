/*
 * Holds two ordinal-indexed tables for switches over the purge enums: PurgeColor ALL, BLACK and
 * COLOR map to 1, 2 and 3, and PurgeIntensity NORMAL, POWER and SUPERPOWER map to 1, 2 and 3, with
 * unlisted constants left at 0.
 */
package app.analytics;

import com.galbeza.bloomsdk.print.maintenance.PurgeColor;
import com.galbeza.bloomsdk.print.maintenance.PurgeIntensity;

// Ordinal lookup tables for switches over the purge enums.
public final class PurgeTypeMap {
    public static final int[] $SwitchMap$com$brooklyn$bloomsdk$print$maintenance$PurgeColor;
    public static final int[] $SwitchMap$com$brooklyn$bloomsdk$print$maintenance$PurgeIntensity;

    static {
        // One slot per constant; a constant missing at runtime throws NoSuchFieldError, which is
        // caught so that slot stays 0 and the remaining assignments still run.
        int[] colorMap = new int[PurgeColor.values().length];
        try {
            colorMap[PurgeColor.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            colorMap[PurgeColor.BLACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            colorMap[PurgeColor.COLOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brooklyn$bloomsdk$print$maintenance$PurgeColor = colorMap;
        // Built the same way, after the color table is published; both live in the single static
        // initializer, so each is complete before any code can read the class fields.
        int[] intensityMap = new int[PurgeIntensity.values().length];
        try {
            intensityMap[PurgeIntensity.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            intensityMap[PurgeIntensity.POWER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            intensityMap[PurgeIntensity.SUPERPOWER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brooklyn$bloomsdk$print$maintenance$PurgeIntensity = intensityMap;
    }
}

/*
 * Builds two lookup tables that map each constant of the print scaling and orientation enums, by
 * ordinal, to a fixed case number starting at 1. Each array is sized to the enum's constant count
 * at runtime; a listed constant that is missing then raises NoSuchFieldError, which is caught so
 * the remaining entries still load, and any slot left unset stays 0.
 */
package com.obvovan.mfc.ralvirex.extension;

import com.galbeza.bloomsdk.print.caps.PrintExcelScaling;
import com.galbeza.bloomsdk.print.caps.PrintOrientation;

public final class PrintSwitchMaps  {

    public static final int[] $SwitchMap$com$brooklyn$bloomsdk$print$caps$PrintExcelScaling;
    public static final int[] $SwitchMap$com$brooklyn$bloomsdk$print$caps$PrintOrientation;

    static
    {
        int[] scaling = new int[PrintExcelScaling.values().length];
        try {
            // Example: if UseOriginalSetting has ordinal 0, scaling[0] becomes 1, whatever order
            // the enum declares its constants in.
            scaling[PrintExcelScaling.UseOriginalSetting.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scaling[PrintExcelScaling.FitTo1Page.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            scaling[PrintExcelScaling.FitTo1PageWide.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            scaling[PrintExcelScaling.FitTo1PageTall.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            scaling[PrintExcelScaling.NoScaling.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brooklyn$bloomsdk$print$caps$PrintExcelScaling = scaling;

        // Portrait maps to 1 and Landscape to 2; slots for any other orientation constant stay 0.
        int[] orientation = new int[PrintOrientation.values().length];
        try {
            orientation[PrintOrientation.Portrait.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            orientation[PrintOrientation.Landscape.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brooklyn$bloomsdk$print$caps$PrintOrientation = orientation;
    }

}

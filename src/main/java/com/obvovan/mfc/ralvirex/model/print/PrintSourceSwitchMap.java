/*
 * Lookup tables that turn enum constants into small case numbers, built once when the class loads.
 * Each array is indexed by a constant's ordinal. The status table maps only ONLINE_REMOTE, to 1.
 * The source-type table numbers ten constants from 1 to 10, so PDF maps to 5. Any other ordinal
 * stays 0, so a switch on the value looked up falls to its default for unmapped or newly added
 * constants.
 */
package com.obvovan.mfc.ralvirex.model.print;

import com.galbeza.bloomsdk.print.PrintSourceType;
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus;

public final class PrintSourceSwitchMap {
    public static final int[] $SwitchMap$com$brother$mfc$ralvirex$model$status$CommunicationStatus;
    public static final int[] $SwitchMap$com$brooklyn$bloomsdk$print$PrintSourceType;

    static {
        // The size comes from values() at load time, so every constant's ordinal is a valid index.
        int[] statusMap = new int[CommunicationStatus.values().length];
        try {
            statusMap[CommunicationStatus.ONLINE_REMOTE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brother$mfc$ralvirex$model$status$CommunicationStatus = statusMap;
        int[] sourceTypeMap = new int[PrintSourceType.values().length];
        try {
            sourceTypeMap[PrintSourceType.PLUGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sourceTypeMap[PrintSourceType.PLUGIN_LABEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sourceTypeMap[PrintSourceType.COPY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sourceTypeMap[PrintSourceType.PHOTO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sourceTypeMap[PrintSourceType.PDF.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sourceTypeMap[PrintSourceType.WORD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            sourceTypeMap[PrintSourceType.EXCEL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            sourceTypeMap[PrintSourceType.POWERPOINT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            sourceTypeMap[PrintSourceType.TEXT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            sourceTypeMap[PrintSourceType.SCAN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brooklyn$bloomsdk$print$PrintSourceType = sourceTypeMap;
    }
}

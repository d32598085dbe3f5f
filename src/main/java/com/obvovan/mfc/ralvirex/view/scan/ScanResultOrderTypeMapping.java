/*
 * Builds a table from each ScanResultOrderType ordinal to a fixed case number from 1 to 10. A
 * switch on the table's value therefore does not depend on the order in which the enum declares
 * its constants.
 */
package com.obvovan.mfc.ralvirex.view.scan;

import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType;

public final class ScanResultOrderTypeMapping {
    public static final int[] $SwitchMap$com$brother$mfc$ralvirex$viewmodel$scan$ScanResultOrderType;

    static {
        // The table is sized by the enum's constant count at run time. Any constant not listed
        // below keeps 0, which matches none of the numbered cases.
        int[] mapping = new int[ScanResultOrderType.values().length];
        // Each assignment has its own try. A constant missing at run time raises NoSuchFieldError,
        // which leaves only that slot at 0 while the other entries are still filled.
        try {
            mapping[ScanResultOrderType.DATA_SIZE_ASC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ScanResultOrderType.DATA_SIZE_DES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ScanResultOrderType.LABEL_ASC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ScanResultOrderType.LABEL_DES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ScanResultOrderType.MODEL_NAME_ASC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ScanResultOrderType.MODEL_NAME_DES.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ScanResultOrderType.MODIFIED_DATE_ASC.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ScanResultOrderType.MODIFIED_DATE_DES.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ScanResultOrderType.SCANNED_DATE_ASC.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ScanResultOrderType.SCANNED_DATE_DES.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brother$mfc$ralvirex$viewmodel$scan$ScanResultOrderType = mapping;
    }
}

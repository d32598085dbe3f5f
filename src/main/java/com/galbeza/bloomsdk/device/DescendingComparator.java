/*
 * A raw Comparator like AscendingComparator. Its constructor-fixed kind selects the cast type, the
 * getter, and whether t or t1 is passed first to CommonUtils.compareNullable. Kinds 0, 3 and 4,
 * and any kind outside 0 to 7, pass t1 first. Kinds 1, 2, 5, 6 and 7 pass t first. Every element
 * in one sort must match the type its kind casts to.
 */
package com.galbeza.bloomsdk.device;

import com.galbeza.bloomsdk.scan.ScanMediaSize;
import com.galbeza.bloomsdk.status.Supply;
import com.obvovan.mfc.ralvirex.model.notification.Message;
import com.obvovan.mfc.ralvirex.model.scan.ScanResult2;
import com.obvovan.mfc.ralvirex.util.CommonUtils;

import java.util.Comparator;

import com.galbeza.bloomsdk.wlansetup.ConnectionSettings;
import kotlin.Pair;

public final class DescendingComparator implements Comparator {
    public final int kind;

    public DescendingComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object t, Object t1) {
        switch (this.kind) {
            case 0:
                DeviceInfo deviceInfo = (DeviceInfo) t;
                DeviceInfo deviceInfo2 = (DeviceInfo) t1;
                // t1's priority is passed first, so higher priorities sort ahead.
                return CommonUtils.compareNullable(deviceInfo2.getPriority(), deviceInfo.getPriority());
            case 1:
                // Each Pair's first element must be an Integer, or the cast throws
                // ClassCastException.
                Pair pair = (Pair) t;
                Pair pair2 = (Pair) t1;
                return CommonUtils.compareNullable((Integer) pair.getFirst(), (Integer) pair2.getFirst());
            case 2:
                ScanResult2 scanResult = (ScanResult2) t;
                ScanResult2 scanResult2 = (ScanResult2) t1;
                return CommonUtils.compareNullable(scanResult.getScannedDate(), scanResult2.getScannedDate());
            case 3:
                ScanResult2 byName = (ScanResult2) t;
                ScanResult2 byName2 = (ScanResult2) t1;
                return CommonUtils.compareNullable(byName2.getModelName(), byName.getModelName());
            case 4:
                ScanResult2 byDate = (ScanResult2) t;
                ScanResult2 byDate2 = (ScanResult2) t1;
                return CommonUtils.compareNullable(byDate2.getModifiedDate(), byDate.getModifiedDate());
            case 5:
                ConnectionSettings connectionSettings = (ConnectionSettings) t;
                ConnectionSettings connectionSettings2 = (ConnectionSettings) t1;
                return CommonUtils.compareNullable(connectionSettings.getModelName(), connectionSettings2.getModelName());
            case 6:
                Supply supply = (Supply) t;
                Supply supply2 = (Supply) t1;
                return CommonUtils.compareNullable(supply.getOrder(), supply2.getOrder());
            case 7:
                ScanMediaSize mediaSize = (ScanMediaSize) t;
                ScanMediaSize mediaSize2 = (ScanMediaSize) t1;
                // Ordinals are boxed before the call, giving ascending declaration order.
                return CommonUtils.compareNullable(Integer.valueOf(mediaSize.ordinal()), Integer.valueOf(mediaSize2.ordinal()));


            // This branch covers any kind outside 0 to 7 and orders Messages by begin, with t1's
            // begin passed first.
            default:
                Message message = (Message) t;
                Message message2 = (Message) t1;
                return CommonUtils.compareNullable(message2.getBegin(), message.getBegin());
        }
    }
}

/*
 * Orders several unrelated model types through CommonUtils.compareNullable. The kind fixed at
 * construction chooses which type both arguments are cast to, which getter is read, and whether t
 * or t1 is passed first. Because the Comparator is raw, a list sorted with one kind must hold only
 * that kind's type, or the cast throws ClassCastException.
 */
package com.galbeza.bloomsdk.device;

import com.galbeza.bloomsdk.scan.ScanMediaSize;
import com.galbeza.bloomsdk.status.Supply;
import com.obvovan.mfc.ralvirex.model.notification.Message;
import com.obvovan.mfc.ralvirex.model.scan.ScanResult2;
import com.obvovan.mfc.ralvirex.util.CommonUtils;

import java.util.Comparator;

public final class AscendingComparator implements Comparator {
    /**
     * Kinds 0 to 6 pick a case; any other value, negative included, falls to the ScanMediaSize
     * branch.
     */
    public final int kind;

    public AscendingComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object t, Object t1) {
        switch (this.kind) {
            case 0:
                DeviceInfo deviceInfo = (DeviceInfo) t;
                DeviceInfo deviceInfo2 = (DeviceInfo) t1;
                return CommonUtils.compareNullable(deviceInfo.getPriority(), deviceInfo2.getPriority());
            case 1:
                Supply supply = (Supply) t;
                int position = supply.getOrder();
                Supply supply2 = (Supply) t1;
                return CommonUtils.compareNullable(position, supply2.getOrder());
            case 2:
                ScanResult2 byName = (ScanResult2) t;
                ScanResult2 byName2 = (ScanResult2) t1;
                
                return CommonUtils.compareNullable(byName.getModelName(), byName2.getModelName());
            case 3:
                ScanResult2 byDate = (ScanResult2) t;
                ScanResult2 byDate2 = (ScanResult2) t1;
                return CommonUtils.compareNullable(byDate.getModifiedDate(), byDate2.getModifiedDate());
            case 4:
                ScanResult2 byLabel = (ScanResult2) t;
                ScanResult2 byLabel2 = (ScanResult2) t1;
                // Arguments are swapped here, with t1's label passed first, so larger labels sort
                // ahead.
                return CommonUtils.compareNullable(byLabel2.getLabel(), byLabel.getLabel());
            case 5:
                ScanResult2 bySize = (ScanResult2) t;
                ScanResult2 bySize2 = (ScanResult2) t1;
                // The same swap applies, so bigger data sizes come first.
                return CommonUtils.compareNullable(bySize2.getDataSize(), bySize.getDataSize());
            case 6:
                Message message = (Message) t;
                Message message2 = (Message) t1;
                // The Message objects themselves are compared, again with t1 passed first.
                return CommonUtils.compareNullable(message2, message);
            // This branch covers kind 7 and any value outside 0 to 6. Media sizes are ordered by
            // enum declaration position, so the first declared constant sorts first.
            default:
                ScanMediaSize mediaSize = (ScanMediaSize) t;
                ScanMediaSize mediaSize2 = (ScanMediaSize) t1;
                return CommonUtils.compareNullable(mediaSize.ordinal(), mediaSize2.ordinal());

        }
    }
}

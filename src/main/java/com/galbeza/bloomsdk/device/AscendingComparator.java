package com.galbeza.bloomsdk.device;

import com.galbeza.bloomsdk.scan.ScanMediaSize;
import com.galbeza.bloomsdk.status.Supply;
import com.obvovan.mfc.ralvirex.model.notification.Message;
import com.obvovan.mfc.ralvirex.model.scan.ScanResult2;
import com.obvovan.mfc.ralvirex.util.CommonUtils;

import java.util.Comparator;

/**
 * The kind picks the element type and sort key; elements of another type throw ClassCastException
 * on the cast.
 */
public final class AscendingComparator implements Comparator {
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
                Supply Supply = (Supply) t;
                int position = Supply.getOrder();
                Supply Supply2 = (Supply) t1;
                // The int position is boxed before the nullable compare.
                return CommonUtils.compareNullable(position, Supply2.getOrder());
            case 2:
                ScanResult2 scanResult2 = (ScanResult2) t;
                ScanResult2 scanResult22 = (ScanResult2) t1;
                
                return CommonUtils.compareNullable(scanResult2.getModelName(), scanResult22.getModelName());
            case 3:
                ScanResult2 scanResult23 = (ScanResult2) t;
                ScanResult2 scanResult24 = (ScanResult2) t1;
                return CommonUtils.compareNullable(scanResult23.getModifiedDate(), scanResult24.getModifiedDate());
            case 4:
                ScanResult2 scanResult25 = (ScanResult2) t;
                ScanResult2 scanResult26 = (ScanResult2) t1;
                // The second result's label goes first, which reverses the label order.
                return CommonUtils.compareNullable(scanResult26.getLabel(), scanResult25.getLabel());
            case 5:
                ScanResult2 scanResult27 = (ScanResult2) t;
                ScanResult2 scanResult28 = (ScanResult2) t1;
                // The second result's data size goes first, so larger sizes sort first.
                return CommonUtils.compareNullable(scanResult28.getDataSize(), scanResult27.getDataSize());
            case 6:
                Message message = (Message) t;
                Message message2 = (Message) t1;
                // Whole Message objects are compared, not a field, with the second one first.
                return CommonUtils.compareNullable(message2, message);
            // Kind 7 and any value outside 0 to 6 treat the elements as ScanMediaSize.
            default:
                ScanMediaSize oldVal2 = (ScanMediaSize) t;
                ScanMediaSize newVal2 = (ScanMediaSize) t1;
                // The order depends on enum declaration order, not on any size value.
                return CommonUtils.compareNullable(oldVal2.ordinal(), newVal2.ordinal());

        }
    }
}

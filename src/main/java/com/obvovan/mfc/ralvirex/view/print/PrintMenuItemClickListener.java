/*
 * Handles popup menu clicks for two hosts, and kind chooses which one. Kind 0 treats target as a
 * PrintPreviewActivity and opens one of two device screens. Any other kind treats target as a
 * ScanBoxFragment and rewrites the scan result order held in that fragment's view model. The
 * constructor only stores the pair, and each branch casts target without a check, so a target
 * whose type does not match its kind throws ClassCastException on the first click. Both branches
 * return true, so every click counts as consumed, including clicks on ids they do not recognise.
 */
package com.obvovan.mfc.ralvirex.view.print;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFilter;
import com.obvovan.mfc.ralvirex.view.device.DeviceSettingActivity;
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchActivity;
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchExtras;
import com.obvovan.mfc.ralvirex.view.scan.ScanBoxFragment;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType;

public final class PrintMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Chooses the branch in onMenuItemClick: 0 for the print preview host, and any other value for
     * the scan box host.
     */
    public final int kind;
    /**
     * The host object; its runtime type must match kind, because each branch casts it directly.
     */
    public final Object target;

    public PrintMenuItemClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0: {
                // The preview activity acts as the Context that both intents are built from and
                // started on.
                Context context = (PrintPreviewActivity) this.target;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.done_orientation) {
                    // done_orientation opens DeviceSettingActivity with the modify extra set to
                    // false.
                    context.startActivity(new Intent(context, DeviceSettingActivity.class)
                            .putExtra(DeviceSwitchExtras.DEVICE_MODIFY_EXTRA, false));
                } else if (itemId == R.id.show_orientation) {
                    // show_orientation opens DeviceSwitchActivity with the capability extra set to
                    // the PRINTER filter's toString text, and with modify set to false; any other
                    // id starts nothing but is still reported as handled.
                    context.startActivity(new Intent(context, DeviceSwitchActivity.class)
                            .putExtra(DeviceSwitchExtras.DEVICE_CAP_EXTRA, DeviceFilter.PRINTER.toString())
                            .putExtra(DeviceSwitchExtras.DEVICE_MODIFY_EXTRA, false));
                }
                return true;
            }
            default: {
                ScanBoxFragment fragment = (ScanBoxFragment) this.target;
                ScanResultOrderType order = fragment.getViewModel().getOrderType().getValue();
                // The LiveData may not hold a value yet, and the code then treats the order as
                // MODIFIED_DATE_DES, so the first press on the modified-date id gives ascending
                // order.
                if (order == null) {
                    order = ScanResultOrderType.MODIFIED_DATE_DES;
                }
                int itemId = menuItem.getItemId();
                // Selecting the active column again flips its direction; another column starts descending.
                ScanResultOrderType descending;
                // Example: starting from SCANNED_DATE_DES, this id gives MODIFIED_DATE_DES;
                // pressed again it gives MODIFIED_DATE_ASC, and a third press gives
                // MODIFIED_DATE_DES again, because ASC never equals the descending value.
                if (itemId == 2131231419) {
                    descending = ScanResultOrderType.MODIFIED_DATE_DES;
                    if (order == descending) {
                        order = ScanResultOrderType.MODIFIED_DATE_ASC;
                    } else {
                        order = descending;
                    }
                } else if (itemId == 2131231420) {
                    descending = ScanResultOrderType.SCANNED_DATE_DES;
                    if (order == descending) {
                        order = ScanResultOrderType.SCANNED_DATE_ASC;
                    } else {
                        order = descending;
                    }
                } else if (itemId == 2131231417) {
                    descending = ScanResultOrderType.LABEL_DES;
                    if (order == descending) {
                        order = ScanResultOrderType.LABEL_ASC;
                    } else {
                        order = descending;
                    }
                } else if (itemId == 2131231418) {
                    descending = ScanResultOrderType.MODEL_NAME_DES;
                    if (order == descending) {
                        order = ScanResultOrderType.MODEL_NAME_ASC;
                    } else {
                        order = descending;
                    }
                } else if (itemId == 2131231416) {
                    descending = ScanResultOrderType.DATA_SIZE_DES;
                    if (order == descending) {
                        order = ScanResultOrderType.DATA_SIZE_ASC;
                    } else {
                        order = descending;
                    }
                }
                // An id that matches none of the five posts the current or defaulted order
                // unchanged; postValue delivers the change on the main thread later, so observers
                // do not see it before this method returns.
                fragment.getViewModel().getOrderType().postValue(order);
                return true;
            }
        }
    }
}

/*
 * Handles the scan screen's popup menu. One item opens DeviceSettingActivity and the other opens
 * DeviceSwitchActivity with a scanner filter; both pass DEVICE_MODIFY_EXTRA as false.
 */
package com.obvovan.mfc.ralvirex.view.scan;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFilter;
import com.obvovan.mfc.ralvirex.view.device.DeviceSettingActivity;
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchActivity;
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchExtras;

public final class ScanMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final ScanActivity activity;

    public ScanMenuItemClickListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.done_orientation) {
            activity.startActivity(
                    new Intent(
                            activity, DeviceSettingActivity.class)
                            .putExtra(
                                    DeviceSwitchExtras.DEVICE_MODIFY_EXTRA,
                                    false
                            )
            );
        } else if (itemId == R.id.show_orientation) {
            // The switch screen receives the scanner capability as the DeviceFilter's string form
            // in DEVICE_CAP_EXTRA. The settings screen above gets no capability extra.
            activity.startActivity(
                    new Intent(
                            activity, DeviceSwitchActivity.class)
                            .putExtra(
                                    DeviceSwitchExtras.DEVICE_CAP_EXTRA,
                                    DeviceFilter.SCANNER.toString()
                            )
                            .putExtra(
                                    DeviceSwitchExtras.DEVICE_MODIFY_EXTRA,
                                    false
                            )
            );
        }
        // Returns true for every item, so the click counts as handled even when neither id matches
        // and nothing is started.
        return true;
    }
}

/*
 * Handles taps on the device settings entries, and each instance knows which entry it serves from
 * the option fixed when it was built. Depending on that option a tap shows the supplies dialog,
 * opens the basket-in screen for one of two types, opens firmware update or opens the full
 * settings. The full settings only open while the view model reports the device online.
 */
package com.obvovan.mfc.ralvirex.view.device;

import android.content.Intent;
import android.view.View;

import com.obvovan.mfc.ralvirex.view.home.BasketInActivity;
import com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInType;
import com.google.gson.Gson;

public final class DeviceSettingClickListener implements View.OnClickListener {

    public final int option;
    public final DeviceSettingActivity activity;

    public DeviceSettingClickListener(DeviceSettingActivity deviceSettingActivity, int option) {
        this.option = option;
        activity = deviceSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        // option selects which setting entry was clicked
        switch (option) {
            // Option 0 shows the supplies dialog under a fixed fragment tag.
            case 0: {
                int code = DeviceSettingActivity.RESERVED_CODE;
                DeviceSettingActivity.SuppliesDialogFragment suppliesInfoDialogFragment = new DeviceSettingActivity.SuppliesDialogFragment();
                suppliesInfoDialogFragment.show(activity.getSupportFragmentManager(), "DeviceSettingActivity::showCartridgeModel");
                return;
            }
            case 1: {
                int code = DeviceSettingActivity.RESERVED_CODE;
                Intent intent = new Intent(activity, BasketInActivity.class);
                // The basket-in type is sent as a Gson JSON string under the "BasketInType" extra,
                // so the receiving screen must read it back with Gson.
                String json = new Gson().toJson(BasketInType.SPECIFIC_BIE);
                intent.putExtra("BasketInType", json);
                activity.startActivity(intent);
                return;
            }
            case 2: {
                int code = DeviceSettingActivity.RESERVED_CODE;
                Intent intent = new Intent(activity, BasketInActivity.class);
                String json = new Gson().toJson(BasketInType.WW_GENUINE);
                intent.putExtra("BasketInType", json);
                activity.startActivity(intent);
                return;
            }
            case 3: {
                int code = DeviceSettingActivity.RESERVED_CODE;
                activity.getClass();
                activity.startActivity(new Intent(activity, DeviceFirmwareUpdateActivity.class));
                return;
            }
            // Any option other than 0 to 3, for example 4 or -1, ends here.
            default: {
                int code = DeviceSettingActivity.RESERVED_CODE;
                Boolean onlineLocal = activity.getViewModel().isOnlineLocal().getValue();
                // The online flag is read once at tap time, and a null value counts as offline, so
                // nothing opens.
                if (onlineLocal != null ? onlineLocal : false) {
                    activity.startActivity(new Intent(activity, DeviceAllSettingActivity.class));
                }
            }
        }
    }
}

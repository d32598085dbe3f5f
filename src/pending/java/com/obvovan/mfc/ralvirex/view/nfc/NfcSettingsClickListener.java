/*
 * Handles the NFC settings and nearby-devices permission buttons of the NFC main screen. Each path
 * first tries to open a system settings screen through the activity's tryStartActivity. It falls
 * back to a MessageDialogFragment when that reports failure.
 */
package com.obvovan.mfc.ralvirex.view.nfc;

import app.dialog.MessageDialogFragment;

import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.obvovan.mfc.ralvirex.util.PermissionUtil;

import java.util.Arrays;

/**
 * One listener class serves two buttons. An action of 0 opens NFC settings, and any other value
 * handles the nearby-devices permission.
 */
public final class NfcSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final NfcMainActivity activity;

    public NfcSettingsClickListener(NfcMainActivity activity, int id) {
        action = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    int companionId = NfcMainActivity.COMPANION_ID;
                    // A false result means the settings screen could not be opened, so the user is
                    // asked to turn NFC on from the OS settings.
                    if (!activity.tryStartActivity(null, "android.settings.NFC_SETTINGS")) {
                        new MessageDialogFragment(null, null, "Cannot Open", "Cannot open NFC settings, turn on NFC from OS settings", null, null, Integer.valueOf(2131821277), null, null, false, 1907).show(activity.getSupportFragmentManager(), "tag.open_nfc_settings");
                    }
                    return;
                }
            default:
                {
                    int companionId = NfcMainActivity.COMPANION_ID;
                    // Below Android 13 (API 33) this button does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // When the runtime prompt can be requested, it is shown. Otherwise the
                        // app's details page is opened through a package:<name> URI so the
                        // permission can be granted by hand, with the dialog as a fallback.
                        if (PermissionUtil.canRequestNearbyDevicesPermission()) {
                            PermissionUtil.requestNearbyDevicesPermissions(activity, activity.nearbyWifiPermissionRequestCode);
                        } else if (!activity.tryStartActivity(Uri.parse(String.format("package:%s", Arrays.copyOf(new Object[]{activity.getPackageName()}, 1))), "android.settings.APPLICATION_DETAILS_SETTINGS")) {
                            new MessageDialogFragment(null, null, "Cannot Open", "Cannot open application details settings, turn on nearby device permission from OS settings", null, null, Integer.valueOf(2131821277), null, null, false, 1907).show(activity.getSupportFragmentManager(), "tag.open_application_details");
                        }
                    }
                    return;
                }
        }
    }
}

/*
 * Handles clicks on the NFC main screen that lead to system settings, with mode fixed at
 * construction. Mode 0 tries to open Wi-Fi settings. Other modes either request location
 * permission or open this app's details page in system settings, depending on a stored preference.
 * Whenever the activity cannot start the settings screen, a message dialog asks the user to make
 * the change from OS settings.
 */
package com.obvovan.mfc.ralvirex.view.nfc

import android.Manifest
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import app.dialog.MessageDialogFragment
import org.koin.core.context.GlobalContext

// mode 0: Wi-Fi設定を開く, それ以外: 位置情報の権限を要求する
class SettingsClickListener(
    val activity: NfcMainActivity,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(
        view: View?,
    ) {
        when (mode) {
            0 -> {
                // tryStartActivity gets only the action and no data Uri. A false result means the
                // screen did not open, and only then is the dialog shown.
                if (!activity.tryStartActivity(
                        null,
                        Settings.ACTION_WIFI_SETTINGS,
                    )
                ) {
                    MessageDialogFragment(
                        title = "Cannot Open",
                        message = "Cannot open WiFi settings, turn on WiFi from OS settings",
                        positiveTitleId = 2131821277,
                    ).show(activity.supportFragmentManager, "tag.open_wifi_settings")
                }
            }

            else -> {
                // The flag is read from the PreferenceStore held by Koin's global context. Its
                // default of true means the permission is requested when the key was never stored.
                val isLocationPermissionOverMInCanBeRequested = GlobalContext
                    .get()
                    .get<PreferenceStore>()
                    .getBoolean(
                        activity.locationPermissionOverMInCanBeRequestedKey,
                        true,
                    )
                // Any value other than false leads to the permission request.
                if (isLocationPermissionOverMInCanBeRequested != false) {
                    val permissions =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                            )
                        } else {
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                            )
                        }
                    // The outcome arrives in the activity's permission-result callback under
                    // locationPermissionRequestCode.
                    activity.requestPermissions(
                        permissions,
                        activity.locationPermissionRequestCode,
                    )
                } else {
                    // The package: Uri points the details screen at this app's own package.
                    if (!activity.tryStartActivity(
                            Uri.parse("package:${activity.packageName}"),
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        )
                    ) {
                        MessageDialogFragment(
                            title = "Cannot Open",
                            message = "Cannot open application details settings, turn on application location permission from OS settings",
                            positiveTitleId = 2131821277,
                        ).show(activity.supportFragmentManager, "tag.open_application_details")
                    }
                }
            }
        }
    }
}

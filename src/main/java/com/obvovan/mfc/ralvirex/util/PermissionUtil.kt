/*
 * Checks, requests and remembers the Wi-Fi nearby-device permission: NEARBY_WIFI_DEVICES from
 * Android 13 and fine location from Android 8 through 12. Below Android 8 nothing is checked or
 * requested. handlePermissionResult stores a false flag in PreferenceStore when a denial comes
 * with no rationale to show, and removes the flag on a grant. canRequestNearbyDevicesPermission
 * reads the same flag, so a caller can tell when asking again is pointless and open
 * openAppSettings instead.
 */
package com.obvovan.mfc.ralvirex.util

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.view.BaseActivity
import org.koin.core.context.GlobalContext

object PermissionUtil {
    /**
     * Below Android 8 neither branch matches and the method returns true without checking
     * anything.
     */
    fun hasNearbyDevicesPermission(context: Context): Boolean {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.NEARBY_WIFI_DEVICES
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Below Android 8 no branch matches, so nothing is requested.
     */
    fun requestNearbyDevicesPermissions(activity: Activity, requestCode: Int) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.NEARBY_WIFI_DEVICES), requestCode
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                ActivityCompat.requestPermissions(
                    activity,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    } else {
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                    }, requestCode
                )
            }
        }
    }

    /**
     * The stored value is compared with != false, so a missing key (null) counts as requestable.
     * Only an explicit false written by handlePermissionResult makes this return false.
     */
    fun canRequestNearbyDevicesPermission(): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                GlobalContext.get().get<PreferenceStore>()
                    .getBoolean("PermissionUtil::NfcNearbyDevicePreCanBeRequested", null) != false
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                GlobalContext.get().get<PreferenceStore>().getBoolean("NfcLocPerCanBeRequested", null) != false
            }
            else -> {
                true
            }
        }
    }

    fun requestPermissionForSdk(activity: BaseActivity, requestCode: Int) {
        val permissionKey = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                Manifest.permission.NEARBY_WIFI_DEVICES
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                Manifest.permission.ACCESS_FINE_LOCATION
            }
            else -> {
                ""
            }
        }
        // Below Android 8 the key is empty and the call ends here.
        if (permissionKey.isBlank()) return
        handlePermissionResult(activity, permissionKey, requestCode)
    }

    fun openAppSettings(activity: BaseActivity) {
        try {
            // Builds a URI of the form package:<this app's package name>, so the settings screen
            // opens on this app's details page.
            val uri = Uri.parse(String.format("package:%s", activity.packageName))
            val settings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            if (uri != null) {
                settings.data = uri
            }
            // If no activity can handle the settings intent, or anything else fails, the call does
            // nothing at all.
            try {
                activity.startActivity(settings)
            } catch (ignored: ActivityNotFoundException) {
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Only fine location and NEARBY_WIFI_DEVICES map to a preference key; any other permission
     * returns at the blank-key check.
     */
    fun handlePermissionResult(
        activity: BaseActivity,
        permission: String,
        grantResult: Int
    ) {
        val key = when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                "NfcLocPerCanBeRequested"
            }
            Manifest.permission.NEARBY_WIFI_DEVICES -> {
                "PermissionUtil::NfcNearbyDevicePreCanBeRequested"
            }
            else -> {
                ""
            }
        }
        if (key.isBlank()) return
        when (grantResult) {
            PackageManager.PERMISSION_DENIED -> {
                // A denial while no rationale is to be shown is stored as not requestable. A
                // denial for which the system still offers a rationale leaves the flag untouched.
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    GlobalContext.get().get<PreferenceStore>().putBoolean(key, false)
                }
            }
            PackageManager.PERMISSION_GRANTED -> {
                // A grant removes the flag, so the permission counts as requestable again if it is
                // later revoked.
                GlobalContext.get().get<PreferenceStore>().remove(key)
            }
        }
    }
}

package com.obvovan.mfc.ralvirex.view

import android.Manifest
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.shadows.ShadowLooper

/** Taps the button reading [label] in the dialog fragment in front of this screen. */
fun FragmentActivity.tapFrontDialogButton(label: String) {
    val dialog = (supportFragmentManager.fragments.last() as DialogFragment).dialog as AlertDialog
    (-3..-1).map { dialog.getButton(it) }.first { it.text == label }.performClick()
}

/** Refuses the nearby-devices permission asked under [requestCode], then taps the explanation's button reading [label]. */
fun FragmentActivity.refuseNearbyDevicesThenTap(requestCode: Int, label: String) {
    onRequestPermissionsResult(requestCode, arrayOf(Manifest.permission.NEARBY_WIFI_DEVICES), intArrayOf(PackageManager.PERMISSION_DENIED))
    ShadowLooper.idleMainLooper()
    tapFrontDialogButton(label)
    ShadowLooper.idleMainLooper()
}

/*
 * Reads the app's own package info on each call, giving the version code as the name and the
 * version name as the version.
 */
package com.obvovan.mfc.ralvirex.model.data

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build

class AppVersionProvider(appContext: Context) : VersionInfo {
    private val context = appContext
    val packageInfo: PackageInfo get() = context.packageManager.getPackageInfo(context.packageName, 0)
    override fun getName(): String = when {
        // longVersionCode exists only from API 28, so older devices use the int versionCode.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> "${packageInfo.longVersionCode}"
        else -> "${packageInfo.versionCode}"
    }
    /**
     * Gives an empty string when the package declares no versionName.
     */
    override fun getVersion() = packageInfo.versionName ?: ""
}

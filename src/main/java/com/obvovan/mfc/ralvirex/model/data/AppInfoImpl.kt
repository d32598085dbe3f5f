/*
 * Reads this app's version data from its own package info on every access.
 */
package com.obvovan.mfc.ralvirex.model.data

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build

class AppInfoImpl(
    private val appContext:Context
):AppInfo {
    override val version: String
        get() = packageInfo.versionName
    /**
     * On API 28 (P) and above the long version code is used; below that, the older int
     * versionCode.
     */
    override val buildNumber: String
        get() = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    packageInfo.longVersionCode.toString()
                else
                    packageInfo.versionCode.toString()

    /**
     * A getter, not a stored field, so each access runs a fresh package-manager lookup.
     */
    private val packageInfo: PackageInfo
        get() = appContext.packageManager.getPackageInfo(
            appContext.packageName, 0
        )
}

/*
 * Asks PackageManager whether a package name is installed and whether any activity can open a URI
 * with ACTION_VIEW. Any exception yields false.
 */
package com.obvovan.mfc.ralvirex.model.data

import android.content.Context
import android.content.Intent
import android.net.Uri

class PackageQueryImpl(
    private val context: Context
) : Validator {
    override fun isValid(pkg: String): Boolean {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(pkg, 0)
            packageInfo != null
        } catch (ex: Exception) {
            false
        }
    }

    override fun isAllowed(uri: String?): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            !context.packageManager.queryIntentActivities(intent, 0).isEmpty()
        } catch (ex: Exception) {
            false
        }
    }
}

/*
 * Answers app-presence questions through the package manager of the given Context, and turns any
 * failure into false.
 */
package com.obvovan.mfc.ralvirex.model.data

import android.content.Context
import android.content.Intent
import android.net.Uri

class AppDetectorImpl(
    private val context: Context
): AppDetector {
    override fun appInstalledWithPackage(pkg: String): Boolean {
        try {
            // getPackageInfo throws when the package is absent; the empty catch then falls through
            // to false.
            return context.packageManager.getPackageInfo(pkg,0)!=null
        } catch (e: Exception) {
        }
        return false
    }

    override fun canOpenUri(uri: String): Boolean {
        try {
            val pm = context.packageManager
            // The URI counts as openable only if at least one activity resolves a VIEW intent for
            // it.
            return !pm.queryIntentActivities(
                Intent(Intent.ACTION_VIEW, Uri.parse(uri)), 0).isEmpty()
        } catch (e: Exception) {
        }
        return false
    }
}

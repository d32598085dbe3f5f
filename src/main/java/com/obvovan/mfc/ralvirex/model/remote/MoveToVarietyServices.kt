/*
 * Opens the URL held in the shared reference through the activity launcher; the callback is
 * called, with false, only when building or launching the intent throws.
 */
package com.obvovan.mfc.ralvirex.model.remote

import androidx.activity.result.ActivityResultLauncher
import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlin.jvm.internal.Ref

internal fun ServiceScreenManagerImpl.moveToVarietyServices(
    url: Ref.ObjectRef<String>,
    context: Context,
    launcher: ActivityResultLauncher<Intent>,
    callback: (Boolean) -> Unit) {
    try {
        Intent(Intent.ACTION_VIEW, Uri.parse(url.element)).also { launcher.launch(it) }
    } catch (e: Exception) {
        logger.debug("Log.ServiceScreenManagerImpl::moveToVarietySuppliesServiceBenefit_error3=${e.message}", null)
        // No true result is sent from here when the launch succeeds.
        callback(false)
    }
}

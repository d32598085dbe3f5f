/*
 * Builds a URL and opens it through the activity launcher, reporting success or failure to the
 * callback. When RegionUtil.isCurrentUserExtendedEuropeBrotherPlus() holds, only the status text
 * is appended, with no printer status, followed by a login_token parameter when a token is
 * present. Both references are changed in place. Assembly errors are logged and swallowed, so the
 * launch goes ahead anyway.
 */
package com.obvovan.mfc.ralvirex.model.remote

import androidx.activity.result.ActivityResultLauncher
import android.content.Context
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import android.content.Intent
import android.net.Uri
import com.obvovan.mfc.ralvirex.util.RegionUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ServiceScreenManagerImpl.startSupply2Body(
    url: Ref.ObjectRef<String>,
    loginToken: Ref.ObjectRef<String>,
    context: Context,
    launcher: ActivityResultLauncher<Intent>,
    callback: (Boolean) -> Unit) {
    try {
        if (RegionUtil.isCurrentUserExtendedEuropeBrotherPlus()) {
            // HWIncs
            val hwIncs = accountLinkManager.getStatusText()
            logger.debug("Log.ServiceScreenManagerImpl::startSupply2_hwInc=$hwIncs", null)
            url.element = "${url.element}$hwIncs"
        }

        // Add Token
        val bolToken = accountLinkManager.serviceId
        logger.debug("Log.ServiceScreenManagerImpl::startSupply2_bolToken=${if (bolToken.isNotEmpty()) "***" else ""}", null)
        if (bolToken.isNotEmpty()) {
            // Replaces any token already in the reference; with no service id the existing value
            // is kept and may still be appended below.
            loginToken.element = deviceRepository.selected.getRemoteFunction().requestLoginToken(bolToken)
        }
        logger.debug("Log.ServiceScreenManagerImpl::startSupply2_loginToken=${if (loginToken.element.isNullOrEmpty()) "" else "***"}", null)
        if (loginToken.element.isNotEmpty()) {
            url.element = "${url.element}&login_token=${loginToken.element}"
        }
    } catch (e: Exception) {
        logger.debug("Log.ServiceScreenManagerImpl::startSupply2_error3=${e.message}", null)
    }
    withContext(Dispatchers.Main) {
        logger.debug("Log.ServiceScreenManagerImpl::startSupply2_url=${url.element?.substringBefore("&login_token=")}", null)
        try {
            Intent(Intent.ACTION_VIEW, Uri.parse(url.element)).also { launcher.launch(it) }
            callback(true)
        } catch (e: Exception) {
            // Launch failures here are reported as false without being logged.
            callback(false)
        }
    }
}

/*
 * Builds a URL and opens it through the activity launcher, reporting the outcome to the callback.
 * On the calling coroutine it appends status text and then printer status when
 * RegionUtil.isCurrentUserExtendedEuropeBrotherPlus() holds, followed by a login_token parameter.
 * Each of these steps changes the shared url and loginToken references in place. Assembly errors
 * are logged and skipped, so the page is still opened with whatever partial URL was built.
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

internal suspend fun ServiceScreenManagerImpl.startOneBenefitBody(
    url: Ref.ObjectRef<String>,
    loginToken: Ref.ObjectRef<String>,
    context: Context,
    launcher: ActivityResultLauncher<Intent>,
    callback: (Boolean) -> Unit) {
    try {
        if (RegionUtil.isCurrentUserExtendedEuropeBrotherPlus()) {
            // HWIncs
            val hwIncs = accountLinkManager.getStatusText()
            logger.debug("Log.ServiceScreenManagerImpl::startOneBenefit_hwInc=$hwIncs", null)
            url.element = "${url.element}$hwIncs"

            val printerStatus = getNewPrinterStatus()
            logger.debug("Log.ServiceScreenManagerImpl::startOneBenefit_newPrinter=$printerStatus", null)
            url.element = "${url.element}$printerStatus"
        }

        // Add Token
        val bolToken = accountLinkManager.serviceId
        logger.debug("Log.ServiceScreenManagerImpl::startOneBenefit_bolToken=${if (bolToken.isNotEmpty()) "***" else ""}", null)
        if (bolToken.isNotEmpty()) {
            loginToken.element = deviceRepository.selected.getRemoteFunction().requestLoginToken(bolToken)
        }
        logger.debug("Log.ServiceScreenManagerImpl::startOneBenefit_loginToken=${if (loginToken.element.isNullOrEmpty()) "" else "***"}", null)
        // This check runs even without a service id, so a non-empty token already in the reference
        // is still appended.
        if (loginToken.element.isNotEmpty()) {
            url.element = "${url.element}&login_token=${loginToken.element}"
        }
    } catch (e: Exception) {
        logger.debug("Log.ServiceScreenManagerImpl::moveToOneBenefit_error2=${e.message}", null)
    }
    // Logs only the part before the token, so a URL such as a?b&login_token=t is logged as a?b.
    logger.debug("Log.ServiceScreenManagerImpl::moveToOneBenefit_url=${url.element?.substringBefore("&login_token=")}", null)
    withContext(Dispatchers.Main) {
        // The launch runs on the main thread; the callback receives true once launch returns and
        // false if building or launching the intent throws.
        try {
            Intent(Intent.ACTION_VIEW, Uri.parse(url.element)).also { launcher.launch(it) }
            callback(true)
        } catch (e: Exception) {
            logger.debug("Log.ServiceScreenManagerImpl::moveToOneBenefit_error3=${e.message}", null)
            callback(false)
        }
    }
}

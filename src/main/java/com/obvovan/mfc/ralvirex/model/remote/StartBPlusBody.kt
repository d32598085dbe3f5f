/*
 * Assembles the launch URL on the calling coroutine, then switches to the main dispatcher and runs
 * BplusLaunchBlock with it. The url and loginToken references are changed in place, so the caller
 * sees their final values. A printer status suffix is added first, when
 * RegionUtil.isCurrentUserExtendedEuropeBrotherPlus() holds, and then a login_token parameter. Any
 * exception during assembly is logged and swallowed, so the launch still goes ahead with the URL
 * built up to that point.
 */
package com.obvovan.mfc.ralvirex.model.remote

import androidx.activity.result.ActivityResultLauncher
import android.content.Context
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import android.content.Intent
import com.obvovan.mfc.ralvirex.util.RegionUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ServiceScreenManagerImpl.startBPlusBody(
    url: Ref.ObjectRef<String>,
    loginToken: Ref.ObjectRef<String>,
    context: Context,
    launcher: ActivityResultLauncher<Intent>,
    callback: (Boolean) -> Unit) {
    try {
        if (RegionUtil.isCurrentUserExtendedEuropeBrotherPlus()) {
            val printerStatus = getNewPrinterStatus()
            logger.debug("Log.ServiceScreenManagerImpl::startBPlus_newPrinter=$printerStatus", null)
            url.element = "${url.element}$printerStatus"
        }

        // Add Token
        val bolToken = accountLinkManager.serviceId
        // Only whether a service id exists is logged, masked as ***, never its value.
        logger.debug("Log.ServiceScreenManagerImpl::startBPlus_bolToken=${if (bolToken.isNotEmpty()) "***" else ""}", null)
        if (bolToken.isNotEmpty()) {
            loginToken.element = deviceRepository.selected.getRemoteFunction().requestLoginToken(bolToken)
        }
        logger.debug("Log.ServiceScreenManagerImpl::startBPlus_loginToken=${if (loginToken.element.isNullOrEmpty()) "" else "***"}", null)
        if (loginToken.element.isNotEmpty()) {
            url.element = "${url.element}&login_token=${loginToken.element}"
        }
    } catch (e: Exception) {
        logger.debug("Log.ServiceScreenManagerImpl::startBPlus_error3=${e.message}", null)
    }
    withContext(Dispatchers.Main) {
        BplusLaunchBlock(this@startBPlusBody, url, context, launcher, callback)(this)
    }
}

/*
 * Opens the variety services page, signed in where possible. If the account link manager holds a
 * service id, it is exchanged for a login token through the selected device. A non-empty token is
 * appended to the URL. The URL is then passed to moveToVarietyServices on the main thread.
 */
package com.obvovan.mfc.ralvirex.model.remote

import android.content.Context
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ServiceScreenManagerImpl.startVarietyServicesLogin(
    loginToken: String,
    url: String,
    context: Context,
    launcher: ActivityResultLauncher<Intent>,
    callback: (Boolean) -> Unit
) {
    var loginToken = loginToken
    var url = url
    try {
        val bolToken = accountLinkManager.serviceId
        logger.debug(
            "Log.ServiceScreenManagerImpl::startVarietyServices_bolToken=" + if (bolToken.isNotEmpty()) "***" else "",
            null
        )
        // With no service id, the caller's loginToken is used as given.
        if (bolToken.isNotEmpty()) {
            loginToken = deviceRepository.selected.getRemoteFunction().requestLoginToken(bolToken)
        }

        logger.debug(
            "Log.ServiceScreenManagerImpl::startVarietyServices_loginToken=" + if (loginToken.isNotEmpty()) "***" else "",
            null
        )
        if (loginToken.isNotEmpty()) {
            url += "&login_token=$loginToken"
        }
    } catch (e: Exception) {
        // A failed token request is only logged, and the URL goes on without a token.
        logger.debug("Log.ServiceScreenManagerImpl::moveToVarietySupplies_error2=${e.message}", null)
    }

    // Masks the token in the log, so a=1&login_token=abc logs as a=1&login_token=***.
    val loggedUrl = if (loginToken.isNotEmpty()) url.replace(loginToken, "***") else url
    logger.debug(
        "Log.ServiceScreenManagerImpl::moveToVarietySuppliesServiceBenefit_url=$loggedUrl",
        null
    )
    withContext(Dispatchers.Main) {
        moveToVarietyServices(kotlin.jvm.internal.Ref.ObjectRef<String>().also { it.element = url }, context, launcher, callback)
    }
}

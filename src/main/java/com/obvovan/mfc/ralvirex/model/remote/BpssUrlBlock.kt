/*
 * Exchanges the linked account's service id for a device login token, then builds the service URL
 * and opens it as a view intent on the main thread. The token is stored in the shared loginToken
 * ref, so the caller can read it after this block runs. Any failure reports false to the callback,
 * but a successful launch reports nothing.
 */
package com.obvovan.mfc.ralvirex.model.remote

import androidx.activity.result.ActivityResultLauncher
import android.content.Context
import android.content.Intent
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Background part of startBPSS: exchanges the account token for a device login token,
 * builds the service URL and opens it on the main thread.
 * Reports false to the callback if the token exchange or the launch fails.
 */
internal class BpssUrlBlock(
    private val impl: ServiceScreenManagerImpl,
    private val loginToken: Ref.ObjectRef<String>,
    private val device: Device,
    private val callback: (Boolean) -> Unit,
    private val baseUrl: String,
    private val redirect: String,
    private val common: String,
    private val context: Context,
    private val launcher: ActivityResultLauncher<Intent>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val bolToken = impl.accountLinkManager.serviceId
            impl.logger.debug("Log.ServiceScreenManagerImpl::startBPSS_bolToken=" + (if (bolToken.isEmpty()) "" else "***"), null)
            // With an empty service id no request is made, and loginToken keeps the value the
            // caller gave it.
            if (bolToken.isNotEmpty()) {
                loginToken.element = device.getRemoteFunction().requestLoginToken(bolToken)
            }
            // Only an empty or null token is logged as is; any real token is masked.
            impl.logger.debug("Log.ServiceScreenManagerImpl::startBPSS_loginToken=" + (if (loginToken.element.isNullOrEmpty()) loginToken.element else "***"), null)
        } catch (e: Exception) {
            impl.logger.debug("Log.ServiceScreenManagerImpl::moveToBplusEnroll_error2=" + e.message, null)
            callback(false)
            // Returning here keeps the URL from being built after the failure has already been
            // reported.
            return
        }

        // Because common is appended as is, it must carry its own leading separator. For example,
        // B, R, T and "&a=1" give "B?redirect_uri=R&login_token=T&a=1".
        val url = "$baseUrl?redirect_uri=$redirect&login_token=${loginToken.element}$common"
        impl.logger.debug("Log.ServiceScreenManagerImpl::moveToBplusEnroll_url=$baseUrl?redirect_uri=$redirect&login_token=***$common", null)

        // Only the launch moves to the main dispatcher, while the token request above runs on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            try {
                launcher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                callback(false)
            }
        }
    }
}

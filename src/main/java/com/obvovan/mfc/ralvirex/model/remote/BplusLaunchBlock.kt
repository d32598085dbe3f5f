package com.obvovan.mfc.ralvirex.model.remote

import androidx.activity.result.ActivityResultLauncher
import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Main-thread part of startBPlus: opens the URL through the launcher and
 * reports true to the callback on success, false if the launch fails.
 */
internal class BplusLaunchBlock(
    private val impl: ServiceScreenManagerImpl,
    private val url: Ref.ObjectRef<String>,
    private val context: Context,
    private val launcher: ActivityResultLauncher<Intent>,
    private val callback: (Boolean) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The ref is read when the block runs, so the URL it holds at that moment is logged and
        // opened.
        impl.logger.debug("Log.ServiceScreenManagerImpl::startBPlus_url=" + url.element, null)
        try {
            launcher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url.element)))
            // True is reported only after launch returns without throwing.
            callback(true)
        } catch (e: Exception) {
            // Any exception from building the intent or launching reports false and is not
            // rethrown.
            callback(false)
        }
    }
}

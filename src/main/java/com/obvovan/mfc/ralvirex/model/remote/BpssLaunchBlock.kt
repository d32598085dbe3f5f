package com.obvovan.mfc.ralvirex.model.remote

import androidx.activity.result.ActivityResultLauncher
import android.content.Context
import android.content.Intent
import com.obvovan.mfc.ralvirex.util.RalviRexUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Main-thread part of startBPSS: opens the URL through the launcher and
 * reports false to the callback if that fails.
 */
private class BpssLaunchBlock(
    private val context: Context,
    private val url: String,
    private val launcher: ActivityResultLauncher<Intent>,
    private val callback: (Boolean) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
            // Only failure is reported; a successful launch never calls the callback here.
            try {
                launcher.launch(RalviRexUtils.buildCustomTabIntent(context, url))
            } catch (e: Exception) {
                // Any exception from building the intent or launching ends as callback(false).
                callback(false)
            }
    }
}

/*
 * Handles activity results for the print preview screen, and type decides how each result is
 * handled. Type 0 leaves PREVIEW scaling by toggling it. Type 1 passes the PrintSettings and an
 * optional exclusion int array from the returned intent to the view model. Any other type shows
 * the plugin-not-supported message when the result is canceled and the current source is a plugin.
 */
package com.obvovan.mfc.ralvirex.view.print

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.obvovan.mfc.ralvirex.extension.getParcelableExtraCompat
import com.obvovan.mfc.ralvirex.model.print.PluginPrintNotSupportException
import app.support.resolveService

class PrintPreviewResultHandler(
    private val activity: PrintPreviewActivity,
    private val type: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            0 -> {
                activity.viewModel.also {
                    // The result code is not checked here: any returned result toggles scaling,
                    // but only while it is PREVIEW.
                    if (it.scaling.value == PrintPreviewScaling.PREVIEW) {
                        it.toggleScaling()
                    }
                }
            }

            // Nothing is updated if the intent is null or has no "extra.parameter"; a missing
            // "extra.exclusion" array is passed to updateParameter as null.
            1 -> result.data?.run {
                getParcelableExtraCompat(
                    "extra.parameter",
                    PrintSettings::class.java
                )?.let {
                    activity.viewModel.also { model ->
                        model.updateParameter(getIntArrayExtra("extra.exclusion")?.toList(), it)
                    }
                }
            }

            else -> {
                if (Activity.RESULT_CANCELED == result.resultCode) {
                    // A null sourceType or a non-plugin source gives null, so
                    // showPluginNotSupported is not called.
                    activity.viewModel.sourceType.value?.run {
                        if (isPlugin) {
                            PluginPrintNotSupportException().resolveService()
                        } else {
                            null
                        }
                    }?.let {
                        activity.showPluginNotSupported(it)
                    }
                }
            }
        }
    }
}

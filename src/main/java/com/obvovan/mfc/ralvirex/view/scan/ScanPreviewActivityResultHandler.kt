/*
 * Receives activity results for the scan preview screen, with kind choosing which launcher's
 * result is handled. Kind 0 adds the pages returned by ScanActivity to the view model, kind 1
 * records a counter label, and every other kind saves a PDF to the returned URI. In kind 0 and the
 * PDF branch, a non-OK result or missing data is dropped without any message.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.obvovan.mfc.ralvirex.extension.getSerializableExtraCompat
import com.obvovan.mfc.ralvirex.model.data.CounterSource
import com.obvovan.mfc.ralvirex.model.scan.ScanImage
import org.koin.core.context.GlobalContext

class ScanPreviewActivityResultHandler(
    val activity: ScanPreviewActivity,
    val kind: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            //region scan
            0 -> {
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    val intent = result.data
                    // The extra is read as a generic array and filtered to ScanImage, so elements
                    // of other types are dropped; images are only added when the scan_model string
                    // is also present.
                    val images = intent!!.getSerializableExtraCompat("ScanActivity.scan_images", Array<Any>::class.java)
                    if (images != null) {
                        val scanModel = intent.getStringExtra("ScanActivity.scan_model")
                        if (scanModel != null) {
                            val viewModel = activity.viewModel
                            viewModel.addImages(images.filterIsInstance<ScanImage>().toTypedArray(), scanModel)
                        }
                    }
                }
            }
            //endregion scan
            //region share
            1 -> {
                // Runs for every result, whatever its code, because the code is not checked here;
                // CounterSource comes from Koin's global container.
                GlobalContext.get().get<CounterSource>().setLabel("scan_share")
            }
            //endregion share
            //region save pdf
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    if (intent != null) {
                        // The URI in the result intent's data is passed straight to saveAsPdf; a
                        // null intent or URI means nothing is saved.
                        val uri = intent.data
                        if (uri != null) {
                            activity.viewModel.saveAsPdf(uri)
                        }
                    }
                }
            }
            //endregion save pdf
        }
    }
}

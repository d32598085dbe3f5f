package com.obvovan.mfc.ralvirex.view.scan

import android.content.Intent
import android.view.View

/**
 * kind 0 starts an additional scan, and any other kind toggles scaling.
 */
class ScanPreviewClickListener(
    val activity: ScanPreviewActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val previewActivity = activity
                val launcher = previewActivity.printLauncher
                val intent = Intent(previewActivity, ScanActivity::class.java)
                    .putExtra("ScanActivity.scan_type", "ScanActivity.scan_type_addition")
                // The result goes to whichever callback printLauncher was registered with.
                launcher.launch(intent)
                Unit
            }
            else -> {
                val previewActivity = activity
                val viewModel = previewActivity.viewModel
                viewModel.toggleScaling()
                Unit
            }
        }
    }
}

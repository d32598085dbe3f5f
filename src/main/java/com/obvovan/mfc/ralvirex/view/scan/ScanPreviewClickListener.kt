/*
 * Handles two plain clicks on the preview activity. Kind 0 launches ScanActivity with the
 * scan_type_addition extra through printLauncher, and every other kind asks the view model to
 * toggle the scaling mode.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.content.Intent
import android.view.View

class ScanPreviewClickListener(
    val activity: ScanPreviewActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val launcher = activity.printLauncher
                val intent = Intent(activity, ScanActivity::class.java)
                    .putExtra("ScanActivity.scan_type", "ScanActivity.scan_type_addition")
                launcher.launch(intent)
            }
            else -> {
                val viewModel = activity.viewModel
                viewModel.toggleScaling()
            }
        }
    }
}

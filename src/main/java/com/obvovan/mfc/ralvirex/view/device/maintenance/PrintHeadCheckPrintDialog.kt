/*
 * Shows a completed notice with an OK button over PrintHeadCheckActivity, only when result is
 * false and the activity is resumed.
 */
package com.obvovan.mfc.ralvirex.view.device.maintenance

import com.obvovan.mfc.ralvirex.R
import app.dialog.MessageDialogFragment

internal fun PrintHeadCheckActivity.showPrintDialog(result: Boolean) {
    if (!result && isResumed) {
        MessageDialogFragment(
            R.string.process_completed_text,
            R.string.start_printing_dialog_text,
            neutralTitleId = R.string.bt_ok
        ).show(supportFragmentManager, null)
    }
}

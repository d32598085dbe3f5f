/*
 * Shows a finished notice with an OK button over HeadCleaningActivity, only when result is false
 * and the activity is resumed.
 */
package com.obvovan.mfc.ralvirex.view.device.maintenance

import com.obvovan.mfc.ralvirex.R
import app.dialog.MessageDialogFragment

internal fun HeadCleaningActivity.showStartDialog(result: Boolean) {
    if (!result && isResumed) {
        MessageDialogFragment(
            R.string.finished_notification_title,
            R.string.finished_notification_text,
            neutralTitleId = R.string.bt_ok
        ).show(supportFragmentManager, null)
    }
}

/*
 * A confirmation dialog built from fixed string resources that reports the stop choice to its host
 * activity.
 */
package com.obvovan.mfc.ralvirex.view.setup

import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.dialog.GeneralAlertDialogFragment

class ExitDialogFragment : GeneralAlertDialogFragment(
        titleId = R.string.wifi_setup_input_password_exit_alert_title,
        messageId = R.string.wifi_setup_input_password_exit_alert_message,
        positiveTitleId = R.string.wifi_setup_input_password_exit_alert_stop,
        negativeTitleId = R.string.wifi_setup_input_password_exit_alert_cancel
) {
    interface ExitDialogListener {
        fun onExitClicked(tag: String?)
    }

    /**
     * Only an activity implementing ExitDialogListener is told, along with this fragment's tag so
     * it can tell dialogs apart. If there is no such activity, the click is dropped.
     */
    override fun clickPositive() {
        val activity = activity
        if (activity is ExitDialogListener) {
            activity.onExitClicked(tag)
        }
    }
}

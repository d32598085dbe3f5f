package com.obvovan.mfc.ralvirex.view.setup

import app.dialog.MessageDialogFragment
import com.obvovan.mfc.ralvirex.R

/**
 * Shown by FirstSetupActivity when the automatic search found no setup access point. Its button
 * reaches the host's neutral-button handler, which opens the model list.
 */
class AutoDetectFailureDialog : MessageDialogFragment(
    titleId = R.string.setup_auto_detect_failure_title,
    messageId = R.string.setup_auto_detect_failure_message,
    neutralTitleId = R.string.setup_auto_detect_failure_select_model,
)

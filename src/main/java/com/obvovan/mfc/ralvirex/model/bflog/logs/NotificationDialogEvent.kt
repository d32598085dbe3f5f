package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * An answer to the notification permission dialogs; value is the logged code.
 */
enum class NotificationDialogEvent(val value: String) {
    APP_ALLOW("1"),
    APP_DISALLOW("2"),
    OS_ALLOW("3"),
    OS_DISALLOW("4"),
    OS_SKIP("5")
}

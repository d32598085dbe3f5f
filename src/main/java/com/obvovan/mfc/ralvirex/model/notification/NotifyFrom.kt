package com.obvovan.mfc.ralvirex.model.notification

/** Where a message was opened from; passed between screens as value. */
enum class NotifyFrom(val value: String) {
    UNKNOWN("unknown"),
    LIST("list"),
    AUTO("auto")
}

/*
 * Notification error with id 1 and a fixed message; only value and cause vary.
 */
package com.obvovan.mfc.ralvirex.model.notification

class NotificationLoadContentFailedException(value: Int, cause: Exception? = null) :
    NotificationException(
        id = 1,
        value = value,
        msg = "Failed to load content",
        cause = cause
    )

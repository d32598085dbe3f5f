/*
 * Notification error with id 0, message Unknown, and a caller-chosen value.
 */
package com.obvovan.mfc.ralvirex.model.notification

class NotificationUnknownException(value: Int, cause: Exception? = null) :
    NotificationException(id = 0, value = value, msg = "Unknown", cause = cause)

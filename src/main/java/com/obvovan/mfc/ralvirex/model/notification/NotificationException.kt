/*
 * Base notification error; forwards msg, id, type code 14, value and cause to RalviRexException.
 */
package com.obvovan.mfc.ralvirex.model.notification

import com.obvovan.mfc.ralvirex.model.error.RalviRexException

open class NotificationException(id: Byte, value: Int, msg: String, cause: Exception? = null) :
    RalviRexException(msg, id, 14, value, cause)

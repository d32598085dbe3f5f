/*
 * An exception with a fixed function id, a value of 0 and no cause.
 */
package com.obvovan.mfc.ralvirex.model.feedback

import com.obvovan.mfc.ralvirex.model.error.RalviRexException

open class FeedbackException(
        msg: String,
        locId: Byte
) : RalviRexException(msg, locId, 11, 0, null)

/*
 * Copy error for a failed session creation, reason 2, sub-reason 0.
 */
package com.galbeza.bloomsdk.copy

class CopyCreateSessionFailedException(
    msg: String,
    cause: Exception? = null,
) :
    CopyException(2, 0, msg, cause)

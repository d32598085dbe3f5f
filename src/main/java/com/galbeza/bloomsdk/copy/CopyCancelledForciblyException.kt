/*
 * Copy error raised for a forced cancellation, reason 18, sub-reason 2.
 */
package com.galbeza.bloomsdk.copy

class CopyCancelledForciblyException(
    msg: String,
    cause: Exception? = null,
) :
    CopyException(18, 2, msg, cause)

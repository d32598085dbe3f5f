/*
 * Copy error for an invalid operation, with codes 0 and 0.
 */
package com.galbeza.bloomsdk.copy

class CopyInvalidOperationException(
    msg: String,
    cause: Exception? = null,
) :
    CopyException(0, 0, msg, cause)

/*
 * Catch-all copy error, carrying the same 0 and 0 codes.
 */
package com.galbeza.bloomsdk.copy

class CopyUnknownException(
    msg: String,
    cause: Exception? = null,
) :
    CopyException(0, 0, msg, cause)

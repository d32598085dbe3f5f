/*
 * CopyException with fixed codes 17 and 1, plus message and optional cause.
 */
package com.galbeza.bloomsdk.copy

class CopyUserCancelledException(msg: String, e: Exception? = null): CopyException(17, 1, msg, e)

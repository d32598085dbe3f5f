/*
 * Unclassified scan error: category 0, code 0, caller message, optional cause.
 */
package com.galbeza.bloomsdk.scan

class ScanUnknownException(message: String, cause: Exception? = null) : ScanException(0, 0, message, cause)

/*
 * Scan connection error with category 1, code 0 and an empty message.
 */
package com.galbeza.bloomsdk.scan

class ScanConnectionException(cause: Exception? = null) : ScanException(1, 0, "", cause)

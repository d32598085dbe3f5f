/*
 * Push-scan connection failure reported with error code 1 and detail 0.
 */
package com.galbeza.bloomsdk.pushscan

class PushScanConnectionException(cause: Exception? = null) :
    PushScanException(1, 0, "Connection Error", cause)

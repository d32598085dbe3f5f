/*
 * Device-side push-scan connection failure, with error code 16 and detail 0.
 */
package com.galbeza.bloomsdk.pushscan

class PushScanDeviceConnectionException(cause: Exception? = null) :
    PushScanException(16, 0, "Connection Error", cause)

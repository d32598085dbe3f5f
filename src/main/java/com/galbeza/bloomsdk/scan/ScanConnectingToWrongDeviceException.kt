/*
 * Connection error for the wrong device: category 1, code 1, empty message.
 */
package com.galbeza.bloomsdk.scan

class ScanConnectingToWrongDeviceException(cause: Exception? = null) : ScanException(1, 1, "", cause)

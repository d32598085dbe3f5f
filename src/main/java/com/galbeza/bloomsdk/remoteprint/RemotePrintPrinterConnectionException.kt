/*
 * Passes fixed category 8 and the caller's code to RemotePrintException.
 */
package com.galbeza.bloomsdk.remoteprint

class RemotePrintPrinterConnectionException(code: Int, msg: String = "RemotePrintPrinterConnectionException", cause: Exception? = null)
    : RemotePrintException(8, code, msg, cause)

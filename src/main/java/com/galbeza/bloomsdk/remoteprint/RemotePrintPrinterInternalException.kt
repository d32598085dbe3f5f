/*
 * Passes fixed category 9 and the caller's code to RemotePrintException.
 */
package com.galbeza.bloomsdk.remoteprint

class RemotePrintPrinterInternalException(code: Int, msg: String = "RemotePrintPrinterInternalException", cause: Exception? = null)
    : RemotePrintException(9, code, msg, cause)

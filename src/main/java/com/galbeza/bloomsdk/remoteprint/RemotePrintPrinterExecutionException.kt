/*
 * Passes fixed category 7 and the caller's code to RemotePrintException.
 */
package com.galbeza.bloomsdk.remoteprint

class RemotePrintPrinterExecutionException(code: Int, msg: String = "RemotePrintPrinterExecutionException", cause: Exception? = null)
    : RemotePrintException(7, code, msg, cause)

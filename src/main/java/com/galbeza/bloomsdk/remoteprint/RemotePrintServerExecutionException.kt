/*
 * Passes fixed category 4 and the caller's code to RemotePrintException.
 */
package com.galbeza.bloomsdk.remoteprint

class RemotePrintServerExecutionException(code: Int, msg: String = "RemotePrintServerExecutionException", cause: Exception? = null) :
    RemotePrintException(4, code, msg, cause)

/*
 * Passes fixed category 5 and the caller's code to RemotePrintException.
 */
package com.galbeza.bloomsdk.remoteprint

class RemotePrintServerConnectionException(code: Int, msg: String = "RemotePrintServerConnectionException", cause: Exception? = null) :
    RemotePrintException(5, code, msg, cause)

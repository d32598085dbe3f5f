/*
 * Raised when the remote function or token is missing; it uses 6 and default code 3.
 */
package com.galbeza.bloomsdk.remoteprint

class RemotePrintInvalidTokenException(code: Int = 3, msg: String = "RemotePrintInvalidTokenException", cause: Exception? = null)
    : RemotePrintException(6, code, msg, cause)

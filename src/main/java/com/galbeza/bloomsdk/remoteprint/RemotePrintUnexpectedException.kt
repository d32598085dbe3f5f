/*
 * Catch-all exception that passes first argument 0 and defaults its code to 0.
 */
package com.galbeza.bloomsdk.remoteprint

class RemotePrintUnexpectedException(code: Int = 0, msg: String = "Unexpected exception", cause: Exception? = null) : RemotePrintException(0, code, msg = msg, cause = cause) {
}

/*
 * Server-side internal failure, passed to RemotePrintException with the fixed first argument 6.
 */
package com.galbeza.bloomsdk.remoteprint

class RemotePrintServerInternalException(code: Int, msg: String = "RemotePrintServerInternalException", cause: Exception? = null) : RemotePrintException(6, code, msg = msg, cause = cause) {

}

/*
 * Remote-print exception with code 2; the message defaults to the class name and the cause to
 * null.
 */
package com.galbeza.bloomsdk.remoteprint

class RemotePrintApplicationConnectionException(
    loc: Int,
    msg: String = "RemotePrintApplicationConnectionException",
    cause: Exception? = null
) : RemotePrintException(2, loc, msg, cause)

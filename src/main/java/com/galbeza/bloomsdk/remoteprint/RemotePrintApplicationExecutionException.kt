/*
 * Remote-print exception with code 1; the message defaults to the class name and the cause to
 * null.
 */
package com.galbeza.bloomsdk.remoteprint

class RemotePrintApplicationExecutionException(
    loc: Int,
    msg: String = "RemotePrintApplicationExecutionException",
    cause: Exception? = null
) : RemotePrintException(1, loc, msg, cause)

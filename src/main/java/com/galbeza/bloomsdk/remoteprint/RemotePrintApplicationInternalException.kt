/*
 * Remote-print exception with code 3; the message defaults to the class name and the cause to
 * null.
 */
package com.galbeza.bloomsdk.remoteprint

class RemotePrintApplicationInternalException(
    loc: Int,
    msg: String = "RemotePrintApplicationInternalException",
    cause: Exception? = null
) : RemotePrintException(3, loc, msg, cause)

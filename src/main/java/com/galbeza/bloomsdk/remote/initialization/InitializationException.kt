/*
 * Open base for initialization errors, forwarding code, location, message and optional cause to
 * RemoteException.
 */
package com.galbeza.bloomsdk.remote.initialization

import com.galbeza.bloomsdk.remote.RemoteException

open class InitializationException(code: Byte, loc: Int, msg: String, cause: Exception? = null) :
    RemoteException(code, loc, msg, cause)

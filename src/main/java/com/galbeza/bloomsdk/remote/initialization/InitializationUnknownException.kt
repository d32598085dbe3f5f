/*
 * Code-0 initialization exception; its message comes before location, and cause defaults to null.
 */
package com.galbeza.bloomsdk.remote.initialization

class InitializationUnknownException(msg: String, loc: Int, cause: Exception? = null) :
    InitializationException(0, loc, msg, cause)

/*
 * Signals an unexpected print failure with the id idUnexpected; statusCode defaults to 0, which
 * equals valueUnexpected.
 */
package com.galbeza.bloomsdk.print

class PrintUnexpectedException(statusCode:Int = 0, msg: String = "Unexpected exception", e: Exception? = null) : PrintException(idUnexpected, statusCode, msg, e)

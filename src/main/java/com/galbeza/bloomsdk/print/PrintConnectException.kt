/*
 * Signals a print failure in the connection group: the id is idConnection and value gives the
 * reason.
 */
package com.galbeza.bloomsdk.print

class PrintConnectException(value: Int, msg: String = "PrintDeviceException", e: Exception? = null) : PrintException(idConnection, value, msg, e)

/*
 * Open remote-print base that forwards to PrintException, always adding 4 as its fifth argument.
 */
package com.galbeza.bloomsdk.remoteprint

import com.galbeza.bloomsdk.print.PrintException

open class RemotePrintException(code: Byte, loc: Int, msg: String, cause: Exception?) :
    PrintException(code, loc, msg, cause, 4)

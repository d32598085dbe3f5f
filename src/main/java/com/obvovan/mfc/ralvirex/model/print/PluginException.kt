/*
 * Exception type that fixes the parent's third argument at 19 and passes message, subcode, detail
 * and cause through.
 */
package com.obvovan.mfc.ralvirex.model.print

import com.obvovan.mfc.ralvirex.model.error.RalviRexException

open class PluginException(msg: String, subcode: Byte, detail: Int, cause: Exception?)
    : RalviRexException(msg, subcode, 19, detail, cause)

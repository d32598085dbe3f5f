/*
 * Integer result whose string form is just the code; a null date becomes the current time.
 */
package com.galbeza.bloomsdk.capability

import java.util.Date

class CodeMessage(id: String, val code: Int, date: Date?, host: String) : IntegerResult(id, code, date ?: Date(), host) {
    override fun toString(): String {
        return code.toString()
    }
}

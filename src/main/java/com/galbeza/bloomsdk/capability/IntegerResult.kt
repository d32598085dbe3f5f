/*
 * Carries an integer result whose string form is the bare number.
 */
package com.galbeza.bloomsdk.capability

import java.util.Date

open class IntegerResult(id: String, val value: Int, time: Date, host: String) : SimpleMessage(id, time, host) {
    override fun toString(): String = "$value"
}

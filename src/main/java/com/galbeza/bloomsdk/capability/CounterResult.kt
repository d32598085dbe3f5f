/*
 * Wraps an unsigned SNMP counter reading as a message whose text is its number.
 */
package com.galbeza.bloomsdk.capability

import java.util.Date

class CounterResult(oid: String, val value: Long, date: Date, host: String) :
    SimpleMessage(oid, date, host) {

    override fun toString(): String {
        return value.toString()
    }
}

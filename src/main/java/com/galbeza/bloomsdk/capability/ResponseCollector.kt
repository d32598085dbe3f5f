/*
 * SNMP listener that appends every event it receives to the caller's list, widening the address
 * type to Address so query can return all events together.
 */
package com.galbeza.bloomsdk.capability

import org.snmp4j.event.ResponseEvent
import org.snmp4j.event.ResponseListener
import org.snmp4j.smi.Address

class ResponseCollector(val responses: ArrayList<ResponseEvent<Address>>) : ResponseListener {

    override fun <A : Address> onResponse(event: ResponseEvent<A>) {
        @Suppress("UNCHECKED_CAST")
        responses.add(event as ResponseEvent<Address>)
    }
}

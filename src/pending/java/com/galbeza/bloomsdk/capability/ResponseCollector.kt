package com.galbeza.bloomsdk.capability

import org.snmp4j.event.ResponseEvent
import org.snmp4j.event.ResponseListener

/**
 * Appends every response event to the caller-owned list, which the caller reads once listening
 * stops.
 */
class ResponseCollector(val responses: ArrayList<ResponseEvent>) : ResponseListener {

    override fun onResponse(event: ResponseEvent) {
        responses.add(event)
    }
}

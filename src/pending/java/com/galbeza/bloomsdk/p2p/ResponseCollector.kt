/*
 * Collects every asynchronous SNMP response event into the list the caller supplies.
 */
package com.galbeza.bloomsdk.p2p

import org.snmp4j.event.ResponseEvent
import org.snmp4j.event.ResponseListener

class ResponseCollector(private val responses: ArrayList<ResponseEvent>) : ResponseListener {
    override fun onResponse(event: ResponseEvent) {
        responses.add(event)
    }
}

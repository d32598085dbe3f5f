/*
 * Finds a device by name. query broadcasts one SNMP v2c GET over UDP on the given Android Network
 * and collects replies for two seconds. find then returns the address of the first reply whose
 * string value equals the name, and each find call sends a fresh broadcast.
 */
package com.galbeza.bloomsdk.capability

import android.net.Network
import kotlinx.coroutines.delay
import logging.BLog
import org.snmp4j.CommunityTarget
import org.snmp4j.PDU
import org.snmp4j.Snmp
import org.snmp4j.event.ResponseEvent
import org.snmp4j.mp.SnmpConstants
import org.snmp4j.smi.Address
import org.snmp4j.smi.GenericAddress
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.VariableBinding

class AddressFinderImpl : AddressFinder {

    /**
     * Sent as the community string; devices that reject it do not answer.
     */
    val community: String = "public"

    override suspend fun find(name: String, network: Network): String? {
        BLog.debug("AddressFinder::find()")

        // Events with an error, no response, no bindings or an exception binding are skipped; the
        // first binding's OctetString is decoded as UTF-8 and compared exactly.
        query(network).forEach { event ->

            if (event.error == null) {
                event.response?.let { res1 ->
                    res1.variableBindings?.let {
                        it.firstOrNull()?.let {
                            if (!it.isException) {
                                if ((it.variable as OctetString).value.toString(Charsets.UTF_8) == name) {
                                    BLog.debug("AddressFinder::find() found = ${event.peerAddress}")
                                    return event.peerAddress?.toString()?.replace("/161", "")
                                }
                            }
                        }
                    }
                }
            }
        }
        return null
    }


    /**
     * Broadcasts an SNMP GET request over UDP and collects the responses
     * received within two seconds.
     *
     * @return response events to the queries.
     */
    suspend fun query(network: Network): Array<ResponseEvent<Address>> {
        val defaultTarget = CommunityTarget<Address>().also {
            it.address = GenericAddress.parse("udp:255.255.255.255/161")
            it.community = OctetString(community)
            it.version = SnmpConstants.version2c
            it.timeout = 2000
            it.retries = 0
        }

        val snmp = Snmp(SnmpListener(network))

        /* Set your desired variable OID here */
        val variableOID = "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.1.0"
        val getPDU = PDU()
        getPDU.type = PDU.GET
        getPDU.add(VariableBinding(OID(variableOID)))
        val responses = ArrayList<ResponseEvent<Address>>()
        try {
            snmp.listen() // start listening for responses

            snmp.send(getPDU, defaultTarget, null, ResponseCollector(responses))

            // send is asynchronous; this wait, equal to the 2000 ms timeout, lets replies reach
            // ResponseCollector before close stops listening.
            delay(2000L)
        } finally {
            snmp.close()
        }
        return responses.toTypedArray()
    }
}

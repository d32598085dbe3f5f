/*
 * Finds a device's IP address from its Wi-Fi Direct MAC by sending an SNMP request to the local
 * broadcast address. resolve derives a second MAC from the P2P one, then calls query. query sends
 * one SNMP v2c GET for a single OID and collects the replies that arrive within a second. resolve
 * scans those replies for a value whose hex form equals the derived MAC and returns an endpoint
 * holding that sender's address. It runs up to three rounds in all.
 */
package com.galbeza.bloomsdk.p2p

import android.net.Network
import com.galbeza.bloomsdk.capability.ResponseCollector
import com.galbeza.bloomsdk.capability.SnmpListener
import com.galbeza.bloomsdk.search.DeviceEndpoint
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
import org.snmp4j.smi.UdpAddress
import org.snmp4j.smi.VariableBinding
import java.util.Locale
import kotlin.experimental.xor

internal class SnmpDeviceResolver : DeviceResolver {

    /**
     * Each call opens and closes its own Snmp session. ResponseCollector fills the list, and
     * whatever the list holds after the fixed one-second wait is returned. So a call always takes
     * about a second and may return an empty array.
     */
    suspend fun query(broadcast: String, network: Network): Array<ResponseEvent<Address>> {
        val target = CommunityTarget<Address>()
        target.address = GenericAddress.parse("udp:${broadcast}/161")
        target.community = OctetString("public")
        target.version = SnmpConstants.version2c
        target.timeout = 1000
        target.retries = 0

        val snmp = Snmp(SnmpListener(network))
        val pdu = PDU()
        pdu.type = PDU.GET
        pdu.add(VariableBinding(OID("1.3.6.1.4.1.2435.2.4.4.1240.5.2.1.1.5.3")))

        val array = ArrayList<ResponseEvent<Address>>()
        try {
            snmp.listen()
            snmp.send(pdu, target, null, ResponseCollector(array))
            delay(1000)
        } finally {
            snmp.close()
        }

        return array.toTypedArray()
    }

    override suspend fun resolve(broadcastAddress: String?, p2pAddress: String?, network: Network?): DeviceEndpoint? {
        if (broadcastAddress == null || p2pAddress == null || network == null) return null
        val broadcast: String = broadcastAddress
        BLog.debug("SnmpDeviceResolver::resolve broadcast:${broadcast}, p2p:${p2pAddress}")
        // p2p MAC to wireless1 MAC
        val mac = p2pAddress.split(':').toTypedArray()
        // Flips the top bit of the fifth octet: "a5" gives 0xa5 xor 0x80 = 0x25, written "25". The
        // address needs at least five colon-separated hex parts, or this line throws.
        val b: Byte = (mac[4].toInt(16) and 0xff).toByte()
        mac[4] = String.format(Locale.US, "%02x", b xor 0x80.toByte())
        val wireless1Mac = mac.joinToString(":")
        BLog.debug("SnmpDeviceResolver::resolve calculated mac=${wireless1Mac}")
        
        var res = query(broadcast, network)

        var attempts = 0
        // The first pass uses the query above and each later pass sends a fresh one. That makes at
        // most three broadcasts, so null comes back after roughly three seconds with no match.
        while (attempts < 3) {
            for (r in res) {
                val err = r.error
                if (err != null) {
                    continue
                }

                val response = r.response ?: continue

                val pdu = response.variableBindings ?: continue
                val variableBinding: VariableBinding = pdu.firstOrNull() ?: continue

                BLog.debug("SnmpDeviceResolver::resolve query res=$variableBinding @ ${r.peerAddress}")

                if (variableBinding.isException) {
                    continue
                }

                val octetString = variableBinding.variable as OctetString
                // toHexString joins bytes with colons, which matches the form of wireless1Mac.
                // Case is ignored because only the rewritten octet is forced to lowercase; the
                // other octets keep the input's case.
                if (wireless1Mac.equals(octetString.toHexString(), ignoreCase = true)) {
                    val a = r.peerAddress as? UdpAddress
                    // A peer that is not a UdpAddress yields an empty host string rather than
                    // null.
                    val address = a?.inetAddress?.hostAddress ?: ""
                    return DeviceEndpoint("", address, null, p2pAddress)
                }
            }

            attempts++
            if (attempts < 3) {
                res = query(broadcast, network)
            }
        }

        return null
    }

}

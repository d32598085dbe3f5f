package com.galbeza.bloomsdk.capability

import android.net.Network
import java.net.DatagramSocket
import org.snmp4j.transport.DefaultUdpTransportMapping

/**
 * UDP transport for snmp4j whose socket is bound to network, so requests leave through that
 * network (Wi-Fi, P2P); a null network uses the default route.
 */
class SnmpListener(private val network: Network?) : DefaultUdpTransportMapping() {

    private var boundSocket: DatagramSocket? = null

    @Synchronized
    override fun ensureSocket(): DatagramSocket {
        val socket = super.ensureSocket()
        if (socket !== boundSocket) {
            network?.bindSocket(socket)
            boundSocket = socket
        }
        return socket
    }
}

/*
 * Builds a P2P capability connector for each endpoint from its address, P2P name and P2P address.
 */
package com.obvovan.mfc.ralvirex.model.factory

import com.galbeza.bloomsdk.capability.CapabilityConnector
import com.galbeza.bloomsdk.capability.SNMPConnector
import com.galbeza.bloomsdk.p2p.P2pCapabilityConnector
import com.galbeza.bloomsdk.search.DeviceEndpoint

class ConnectorFactoryImpl : ConnectorFactory {
    /**
     * The lambda creates an SNMP connector for the value the P2P connector hands it, with timeout
     * 1000 and 2 retries.
     */
    override fun create(endpoint: DeviceEndpoint): CapabilityConnector = P2pCapabilityConnector(
        endpoint.address,
        endpoint.p2pName,
        endpoint.p2pAddress
    ) { SNMPConnector(null, it, timeout = 1000L, retry = 2) }
}

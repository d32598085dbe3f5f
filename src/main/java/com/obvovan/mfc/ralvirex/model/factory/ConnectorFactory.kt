/*
 * Creates a CapabilityConnector for a discovered DeviceEndpoint, leaving the transport choice to
 * implementations.
 */
package com.obvovan.mfc.ralvirex.model.factory

import com.galbeza.bloomsdk.capability.CapabilityConnector
import com.galbeza.bloomsdk.search.DeviceEndpoint

interface ConnectorFactory {
    fun create(endpoint: DeviceEndpoint): CapabilityConnector
}

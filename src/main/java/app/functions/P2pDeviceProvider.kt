package app.functions

import app.discovery.DeviceEndpoint
import com.galbeza.bloomsdk.capability.BloomClient

/**
 * Builds the connector of a device from its endpoint (an address, or a Wi-Fi Direct name and
 * address); [P2pDeviceFactory] is the app's implementation.
 */
interface P2pDeviceProvider {
    fun createConnector(endpoint: DeviceEndpoint): BloomClient
}

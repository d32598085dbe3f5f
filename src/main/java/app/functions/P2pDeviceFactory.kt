/*
 * Builds a P2pCapabilityConnector from an endpoint's address, P2P name and P2P address, with a
 * kind-0 LambdaDispatcher as callback.
 */
package app.functions

import app.discovery.DeviceEndpoint
import com.galbeza.bloomsdk.p2p.P2pCapabilityConnector

class P2pDeviceFactory : P2pDeviceProvider
{
    override fun createConnector(endpoint: DeviceEndpoint): P2pCapabilityConnector =
        P2pCapabilityConnector(
            endpoint.address,
            endpoint.p2pName,
            endpoint.p2pAddress,
            LambdaDispatcher(0)
        )
}

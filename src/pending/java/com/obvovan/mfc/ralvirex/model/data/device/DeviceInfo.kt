/*
 * Holds a snapshot of a device's properties and stored functions and rebuilds a Device from it.
 * create() merges the restored functions with defaults from FunctionFactory, reattaches clients
 * from the Koin root scope to remote-capable functions, builds a connector for the endpoint
 * through ConnectorFactory, and copies the stored fields onto the new Device before calling
 * restored() on it.
 */
package com.obvovan.mfc.ralvirex.model.data.device

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.onlineconfig.InitializationClient
import com.galbeza.bloomsdk.pushscan.PushScanFunction
import com.galbeza.bloomsdk.remote.KeyStore
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.galbeza.bloomsdk.remote.api.ApiClient
import com.galbeza.bloomsdk.remote.service.ServiceClient
import com.galbeza.bloomsdk.remoteprint.RemotePrintFunction
import com.galbeza.bloomsdk.remotestatus.RemoteStatusFunction
import com.galbeza.bloomsdk.search.DeviceEndpoint
import com.obvovan.mfc.ralvirex.model.data.RegionProvider
import com.obvovan.mfc.ralvirex.model.factory.ConnectorFactory
import com.obvovan.mfc.ralvirex.model.factory.FunctionFactory
import org.koin.core.context.GlobalContext

/**
 * Device class that enables to restore states
 */
class DeviceInfo(
    val enabled: Boolean,
    val name: String,
    val serialNumber: String,
    val location: String,
    val localization: String,
    val vendor: String,
    val romVersion: String,
    val subRomVersion: String,
    val address: String,
    val p2pAddress: String?,
    val p2pName: String?,
    val functions: Array<FunctionInfo>,
    val cache: Map<String, String>,
    val ianaCharset: Int,
    val supportVersion: Int?,
    val tag: String
) {
    /**
     * A constant 1 that create() does not read.
     */
    val version = 1

    /**
     * Factory method of Device instance
     *
     * @return Device instance
     */
    fun create(): Device {
        // Default Functions
        val defaults = GlobalContext.get().scopeRegistry.rootScope
            .get<FunctionFactory>()
            .create()

        // Restored Functions
        val restored = if (functions.isNotEmpty()) {
            // FunctionInfo entries whose function is null are dropped.
            functions
                .mapNotNull { it.function }
                .toMutableList()
        } else {
            // With no stored functions the defaults become the starting list, so the merge below
            // adds nothing.
            defaults.toMutableList()
        }

        // Add the default functions whose class is not among the restored ones
        defaults.forEach { default ->
            if(restored.none { it::class == default::class }){
                // Matching is by runtime class, so a default is added only when no restored
                // function shares its class; for example, restored [A] with defaults [A, B] gives
                // [A, B], keeping the restored A.
                restored.add(default)
            }
        }

        // Restore
        if (functions.isNotEmpty()) {
            // This runs only when stored functions existed, and it also covers defaults appended
            // by the merge; it is skipped when the list came only from defaults.
            restored.forEach {
                // when stops at the first matching branch, so a function that is both a
                // RemoteFunction and one of the later types receives only the RemoteFunction
                // assignments.
                when (it) {
                    is RemoteFunction -> {
                        it.keyStore = GlobalContext.get().scopeRegistry.rootScope.get<KeyStore>()
                        it.apiClient = GlobalContext.get().scopeRegistry.rootScope.get<ApiClient>()
                        it.serviceClient = GlobalContext.get().scopeRegistry.rootScope.get<ServiceClient>()
                        it.phoenixClient = GlobalContext.get().scopeRegistry.rootScope.get<InitializationClient>()

                        // A stored country code is kept; only a null or empty one is filled from
                        // the current region.
                        if (it.countryCode.isNullOrEmpty()) {
                            it.countryCode =
                                GlobalContext.get().scopeRegistry.rootScope.get<RegionProvider>()
                                    .currentRegion.code
                        }
                    }
                    is RemotePrintFunction -> {
                        it.apiClient = GlobalContext.get().scopeRegistry.rootScope.get<ApiClient>()
                    }
                    is PushScanFunction -> {
                        it.apiClient = GlobalContext.get().scopeRegistry.rootScope.get<ApiClient>()
                    }
                    is RemoteStatusFunction -> {
                        it.apiClient = GlobalContext.get().scopeRegistry.rootScope.get<ApiClient>()
                    }
                }
            }
        }

        // Factory Method
        val functionArray = restored.toTypedArray()
        val factory = GlobalContext.get().scopeRegistry.rootScope.get<ConnectorFactory>()
        // The LAN address is passed only when no P2P address is stored, so a snapshot with
        // p2pAddress set yields an endpoint with a null address.
        val connector = factory.create(
            DeviceEndpoint(
                name,
                if (p2pAddress.isNullOrEmpty()) address else null,
                p2pName,
                p2pAddress
            )
        )

        return Device(functionArray, connector).apply {
            setName(this@DeviceInfo.name)
            setSerialNumber(this@DeviceInfo.serialNumber)
            setLocation(this@DeviceInfo.location)
            setLocalization(this@DeviceInfo.localization)
            setVendor(this@DeviceInfo.vendor)
            setRomVersion(this@DeviceInfo.romVersion)
            setSubRomVersion(this@DeviceInfo.subRomVersion)
            setP2pAddress(this@DeviceInfo.p2pAddress)
            setP2pName(this@DeviceInfo.p2pName)
            setEnabled(this@DeviceInfo.enabled)
            setIanaCharset(this@DeviceInfo.ianaCharset)
            setFirmSupportVersion(this@DeviceInfo.supportVersion)
            setTag(this@DeviceInfo.tag)
            // Runs last, after all stored fields have been applied to the new Device.
            restored()
        }
    }
}

/*
 * Turns a Gson-deserialised device record into an SDK Device. toDevice merges the configured
 * functions with the defaults from the Koin FunctionProvider and injects Koin-held clients into
 * the remote, push-scan, remote-print and remote-status functions. It then builds a connector from
 * the record's addresses and copies the record's fields onto the new Device. Every dependency is
 * resolved through GlobalContext, so Koin must be started before toDevice is called.
 */
package com.obvovan.mfc.ralvirex.model.data.device

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.FunctionOrderComparator
import com.galbeza.bloomsdk.onlineconfig.OnlineConfigCallback
import com.galbeza.bloomsdk.pushscan.PushScanFunction
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.galbeza.bloomsdk.remoteprint.RemotePrintFunction
import com.galbeza.bloomsdk.remotestatus.RemoteStatusFunction
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.google.gson.annotations.SerializedName
import app.discovery.DeviceEndpoint
import app.functions.FunctionProvider
import app.functions.P2pDeviceProvider
import org.koin.core.context.GlobalContext

class DeviceConfig(
        @SerializedName("enabled") private val enabled: Boolean,
        @SerializedName("name") private val name: String,
        @SerializedName("serialNumber") private val serialNumber: String,
        @SerializedName("location") private val location: String,
        @SerializedName("localization") private val localization: String,
        @SerializedName("vendor") private val vendor: String,
        @SerializedName("romVersion") private val romVersion: String,
        @SerializedName("subRomVersion") private val subRomVersion: String,
        @SerializedName("address") private val address: String,
        @SerializedName("p2pAddress") private val p2pAddress: String?,
        @SerializedName("p2pName") private val p2pName: String?,
        @SerializedName("functions") private val functions: Array<DeviceFunction>,
        @SerializedName("cache") private val cache: Map<String, String>?,
        @SerializedName("ianaCharset") private val ianaCharset: Int,
        @SerializedName("supportVersion") private val supportVersion: Int?,
        @SerializedName("tag") private val tag: String
) {
    fun toDevice(): Device {
        val defaults = GlobalContext.get().get<FunctionProvider>().create().toMutableList()

        // With no configured functions the defaults list itself becomes infos, so the merge loop
        // below finds every class already present and adds nothing.
        val infos = if (functions.isEmpty()) {
            defaults
        } else {
            // Entries whose function is null are dropped, so the non-null assertion after the
            // filter cannot fail.
            functions.filter { it.function != null }.map { it.function!! }.toMutableList()
        }

        // Adds every default function whose type is not configured yet
        for (info in defaults) {
            // Matching is by runtime class only, so a configured function wins over the default of
            // the same class. For example, configured [RemoteFunction] with defaults
            // [RemoteFunction, PushScanFunction] gives [configured RemoteFunction, default
            // PushScanFunction].
            if (infos.none { it.javaClass == info.javaClass }) {
                infos.add(info)
            }
        }

        // Configured functions get their dependencies injected
        if (functions.isNotEmpty()) {
            // Injection runs over the merged list, so defaults appended above are injected too;
            // with no configured functions nothing is injected at all.
            for (info in infos) {
                if (info is RemoteFunction) {
                    // Each untyped get() is resolved by the declared type of the property it is
                    // assigned to.
                    info.keyStore = GlobalContext.get().get()
                    info.apiClient = GlobalContext.get().get()
                    info.serviceClient = GlobalContext.get().get()
                    info.onlineConfig = GlobalContext.get().get<OnlineConfigCallback>()
                    val region = info.countryCode
                    // An empty region falls back to the code of the current ItemSelection.
                    if (region.isEmpty()) {
                        info.setRegion(GlobalContext.get().get<ItemSelection>().current.code)
                    }
                } else if (info is PushScanFunction) {
                    info.apiClient = GlobalContext.get().get()
                } else if (info is RemotePrintFunction) {
                    info.httpClient = GlobalContext.get().get()
                } else if (info is RemoteStatusFunction) {
                    info.apiClient = GlobalContext.get().get()
                }
            }
        }

        val infoArray = infos.toTypedArray()

        // The plain address reaches the endpoint only when p2pAddress is null or empty; a
        // non-empty p2pAddress sends null in its place.
        val endpoint = DeviceEndpoint(name, if (p2pAddress.isNullOrEmpty()) address else null, p2pName, p2pAddress)
        val p2pDevice = GlobalContext.get().get<P2pDeviceProvider>().createConnector(endpoint)

        // Each record field is assigned to the Device property written beside it; most names
        // differ, so this mapping, not the names, decides where a value lands.
        return Device(infoArray, p2pDevice).apply {
            name = this@DeviceConfig.name
            serialNumber = this@DeviceConfig.serialNumber
            sysLocation = this@DeviceConfig.location
            statusText = localization
            manufacturer = vendor
            hostName = this@DeviceConfig.romVersion
            ipAddress = this@DeviceConfig.subRomVersion
            model = this@DeviceConfig.p2pAddress
            subnet = p2pName
            valid = enabled
            level = ianaCharset
            status = supportVersion
            ssid = tag
            // The check below reads valid after updateValidity has run, not straight from enabled.
            updateValidity()

            if (valid) {
                // Functions are called in FunctionOrderComparator order on a sorted copy, so the
                // array held by the Device keeps its own order.
                infoArray.sortedWith(FunctionOrderComparator()).forEach { it.onDeviceRemoved(this) }
            }
        }
    }
}

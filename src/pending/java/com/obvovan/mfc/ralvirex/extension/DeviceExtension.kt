package com.obvovan.mfc.ralvirex.extension

import android.content.Context
import android.util.Log

import com.galbeza.bloomsdk.copy.CopyFunction
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceException
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationFunction
import com.galbeza.bloomsdk.p2p.P2pCapabilityConnector
import com.galbeza.bloomsdk.print.PrintFunction
import com.galbeza.bloomsdk.pushscan.PushScanFunction
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.galbeza.bloomsdk.remoteprint.RemotePrintFunction
import com.galbeza.bloomsdk.remotestatus.RemoteStatusFunction
import com.galbeza.bloomsdk.scan.ScanFunction
import com.galbeza.bloomsdk.status.StatusFunction
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.obvovan.mfc.ralvirex.model.bflog.logs.ExecuteFrom
import com.obvovan.mfc.ralvirex.model.data.device.DeviceData
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.device.FunctionEntry
import com.obvovan.mfc.ralvirex.model.data.device.NullDevice
import com.obvovan.mfc.ralvirex.model.data.device.SpecialFirmUpdateDevices
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.util.JsonUtil

import descriptor.DeviceDescriptor
import factory.CapabilityConnectorFactory
import factory.DeviceFunctionFactory
import logservice.LogService
import logutil.DeviceLogUtil
import supply.SupplyAvailability

import org.koin.core.context.GlobalContext

fun DeviceException.toRalviRexException(): RalviRexException {
    // A null message becomes an empty string, and the exception's data is carried over to the new
    // one.
    val exception = RalviRexException(message ?: "", locationId, functionId, value, this)
    exception.setData(this.data)
    return exception
}

suspend fun Device.connectP2p() {
    val connector = this.capability as? P2pCapabilityConnector
    if (connector != null) {
        Log.d("SP2P", "P2pCapabilityConnector::connect ${connector.address}")
        // A present delegate counts as connected (see isP2pConnected), so reconnect() runs only
        // when it is missing.
        if (!connector.hasDelegate()) {
            connector.reconnect()
        }
    }
}

fun Device.disconnectP2p() {
    val connector = this.capability as? P2pCapabilityConnector
    if (connector != null) {
        Log.d("SP2P", "P2pCapabilityConnector::disconnect ${connector.p2pAddress} isConnected:${connector.hasDelegate()}")
        // The P2P link is torn down only when there is both an address and a delegate.
        if (connector.hasP2pAddress() && connector.hasDelegate()) {
            connector.disconnectP2p()
        }
        // The delegate is cleared in every case, so isP2pConnected() is false afterwards.
        connector.delegate = null
    }
}

fun DeviceRegistry.findDeviceBySerial(sn: String) : Device? {
    return devices.find { it.serialNumber == sn }
}

// Matches devices by the keyed encoding of their serial number.
fun DeviceRegistry.findDeviceByEncodedSerial(hashedSerial: String?) : Device? {
    return devices.find { it.serialNumber.encodeWithKey("YOUR_SERIAL_KEY") == hashedSerial }
}

fun findDeviceBySerial(deviceRegistry: DeviceRegistry, serialNumber: String): Device? =
    deviceRegistry.findDeviceBySerial(serialNumber)

fun findDeviceByEncodedSerial(deviceRegistry: DeviceRegistry, encodedSerial: String?): Device? =
    deviceRegistry.findDeviceByEncodedSerial(encodedSerial)

fun Device.getCopyFunction(): CopyFunction {
    // first() throws NoSuchElementException when the device has no such function; the same holds
    // for the other get*Function helpers.
    return functions.first { it is CopyFunction } as CopyFunction
}

fun Device.getModelName(): String {
    // Every occurrence is removed, not only a leading one, e.g. "Brother MFC-X" becomes "MFC-X".
    return modelName.replace("Brother ", "")
}

fun Device.rebuild(): Device {
    val newDevice = Device(
        GlobalContext.get().scopeRegistry.rootScope.get<DeviceFunctionFactory>().create(),
        GlobalContext.get().scopeRegistry.rootScope.get<CapabilityConnectorFactory>()
            .createConnector(DeviceDescriptor(this.modelName, this.id(), this.location, this.friendlyName))
    )
    // Network, location and friendly name are copied before initialize(); the new device gets a
    // freshly created function set instead of sharing this one's.
    newDevice.capability.network = this.network()
    newDevice.location = this.location
    newDevice.friendlyName = this.friendlyName
    newDevice.initialize()
    DeviceLogUtil.sendDeviceInfo(
        GlobalContext.get().scopeRegistry.rootScope.get<LogService>(),
        newDevice,
        newDevice.getRemoteFunction().getDeviceLogInfo(),
        ExecuteFrom.SELECTION
    )
    return newDevice
}

fun Device.isSpecialFirmUpdateDevice(): Boolean {
    val context = GlobalContext.get().scopeRegistry.rootScope.get<Context>()
    // The device list is read from the assets once and cached afterwards.
    var entries = SpecialFirmUpdateDevices.cache
    if (entries == null) {
        // A read or parse failure stores null in the cache, so the next call tries the asset again
        // instead of keeping a failed result.
        entries = try {
            val json = context.assets.open("SpecialFirmUpdateDevices.json").bufferedReader().use { it.readText() }
            JsonUtil.gson().fromJson(json, Array<SpecialFirmUpdateDevices.Entry>::class.java)
        } catch (e: Exception) {
            null
        }
        SpecialFirmUpdateDevices.cache = entries
    }
    if (entries == null) {
        return false
    }
    val entry = entries.find {
        // Matched against getModelName(), so model names in the JSON must leave out the "Brother "
        // text.
        it.modelName == getModelName()
    }
    // No matching entry, or any other series, means no special update.
    return when(entry?.series) {
        "ELL", "BHmini19HT" -> true
        else -> false
    }
}

fun Device.getInitialInstallationFunction(): InitialInstallationFunction {
    return functions.first { it is InitialInstallationFunction } as InitialInstallationFunction
}

suspend fun Device.getP2pFullSpec(): Device? {
    return try {
        // Built with a null id, unlike rebuild(), which keeps the current id.
        val deviceDescriptor = DeviceDescriptor(modelName, null, location, friendlyName)
        Device(
            GlobalContext.get().scopeRegistry.rootScope.get<DeviceFunctionFactory>().create(),
            GlobalContext.get().scopeRegistry.rootScope.get<CapabilityConnectorFactory>().createConnector(deviceDescriptor)
        ).also {
            it.location = location
            it.friendlyName = friendlyName
            it.connectP2p()
            try {
                it.initialize()
                DeviceLogUtil.sendDeviceInfo(
                    GlobalContext.get().scopeRegistry.rootScope.get<LogService>(),
                    it,
                    it.getRemoteFunction().getDeviceLogInfo(),
                    ExecuteFrom.SELECTION
                )
            } catch (e : Exception) {
                e.printStackTrace()
                // This returns from getP2pFullSpec itself, so a failure in initialize() or in
                // sending the device info gives null instead of a half-set-up device.
                return null
            }
        }
    }
    catch (e : Exception) {
        e.printStackTrace()
        null
    }
}

fun Device.getPrintFunction(): PrintFunction {
    return functions.first { it is PrintFunction } as PrintFunction
}

fun Device.getPushScanFunction(): PushScanFunction {
    return functions.first { it is PushScanFunction } as PushScanFunction
}

fun Device.getRemoteFunction(): RemoteFunction {
    return functions.first { it is RemoteFunction } as RemoteFunction
}

fun Device.getRemotePrintFunction(): RemotePrintFunction {
    return functions.first { it is RemotePrintFunction } as RemotePrintFunction
}

fun Device.getRemoteStatusFunction(): RemoteStatusFunction {
    return functions.first { it is RemoteStatusFunction } as RemoteStatusFunction
}

fun Device.getScanFunction(): ScanFunction {
    return functions.first { it is ScanFunction } as ScanFunction
}

fun Device.getStatusFunction(): StatusFunction {
    return functions.first { it is StatusFunction } as StatusFunction
}

fun Device.requiresSpecialUpdate(): Boolean {
    // Elvis binds tighter than ||, so a null retryCount counts as no retries; the asset check runs
    // only when there are no positive retries.
    return (this.retryCount?.let { it > 0 }) ?: false || this.isSpecialFirmUpdateDevice()
}

fun Device.isSupplyOrderEnabled(): Boolean {
    return SupplyAvailability.isOrderAvailable(this) && !this.isSupplySiteLinkForbidden();
}

fun Device.isSupplyReorderEnabled(): Boolean {
    return SupplyAvailability.isReorderAvailable(this) && !this.isSupplySiteLinkForbidden();
}

fun Device.isDataModelDevice(): Boolean {
    return this is NullDevice
}

fun Device.isSupplySiteLinkForbidden(): Boolean {
    // A missing status entry, status or subscription mode counts as false.
    return GlobalContext.get().scopeRegistry.rootScope.get<StatusWatcher>().statusMap.get(this.serialNumber)?.status?.subscriptionModes?.get(SuppliesStatus.SubscriptionModeID.IS_FORBIDDEN_LINK_TO_SUPPLY_SITE) ?: false
}

fun Device.isSubscriptionMode(): Boolean {
    return GlobalContext.get().scopeRegistry.rootScope.get<StatusWatcher>().statusMap.get(this.serialNumber)?.status?.subscriptionModes?.get(SuppliesStatus.SubscriptionModeID.IS_SUBSCRIPTION_MODE) ?: false
}

fun Device.isP2pConnected(): Boolean = (capability as? P2pCapabilityConnector)?.hasDelegate() ?: false
fun Device.isP2pAvailable(): Boolean = (capability as? P2pCapabilityConnector)?.hasP2pAddress() ?: false

/**
 * A device reached over Wi-Fi Direct: it is not polled or searched for on the local network, and
 * counts as a Wi-Fi Direct connection.
 */
fun Device.isP2pConnecting(): Boolean = isP2pAvailable()

fun Device.toDeviceData(): DeviceData = DeviceData(
    enabled,
    modelName,
    serialNumber,
    macAddress,
    hostName,
    group,
    protocol,
    uri,
    id(),
    friendlyName,
    location,
    functions.map { FunctionEntry(it::class.java.name, it) }.toTypedArray(),
    emptyMap(),
    typeId,
    retryCount,
    extraInfo
)

/*
 * Extension functions that adapt the SDK's Device and DeviceRegistry to the app's own types. They
 * convert SDK errors, manage a device's Wi‑Fi Direct connector, look devices up by serial and pick
 * typed function objects out of a device's function list. rebuild and getP2pFullSpec build new
 * devices from the FunctionProvider and P2pDeviceProvider held in the Koin root scope, and both
 * run update() before logging device info. The supply flags read the latest status that
 * StatusWatcher holds for a serial number, and toDeviceData turns a device into a DeviceConfig.
 */
package com.obvovan.mfc.ralvirex.extension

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
import com.obvovan.mfc.ralvirex.model.data.device.DeviceConfig
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFunction
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.data.device.SpecialFirmUpdateDevices
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher

import app.analytics.DeviceAnalytics
import app.ink.supplies.PrinterCatalog
import app.discovery.DeviceEndpoint
import app.functions.FunctionProvider
import app.functions.P2pDeviceProvider
import app.logging2.SettingsListener

import org.koin.core.context.GlobalContext

/**
 * Carries over the message, with an empty string when it is null, along with the location,
 * function id and value. The SDK exception itself is passed as the last constructor argument, and
 * its data payload is copied afterwards.
 */
fun DeviceException.toRalviRexException(): RalviRexException {
    val exception = RalviRexException(message ?: "", locationId, functionId, value, this)
    exception.data = this.data
    return exception
}

/**
 * Acts only on a P2pCapabilityConnector, so other connectors are left alone. A connector that
 * already has a delegate counts as connected, the same test isP2pConnected uses, so reconnect()
 * runs only when none is set.
 */
suspend fun Device.connectP2p() {
    val connector = this.connector as? P2pCapabilityConnector
    if (connector != null) {
        Log.d("SP2P", "P2pCapabilityConnector::connect ${connector.address}")
        if (!connector.hasDelegate()) {
            connector.reconnect()
        }
    }
}

/**
 * The Wi‑Fi Direct link is torn down only when both a P2P address and a delegate exist. The
 * delegate is cleared for every P2P connector either way.
 */
fun Device.disconnectP2p() {
    val connector = this.connector as? P2pCapabilityConnector
    if (connector != null) {
        Log.d("SP2P", "P2pCapabilityConnector::disconnect ${connector.p2pAddress} isConnected:${connector.hasDelegate()}")
        if (connector.hasP2pAddress() && connector.hasDelegate()) {
            connector.disconnectP2p()
        }
        connector.setDelegate(null)
    }
}

/**
 * Linear scan for an exact match. With duplicate serials the first in list order wins, and no
 * match gives null.
 */
fun DeviceRegistry.findDeviceBySerial(sn: String) : Device? {
    return devices.find { it.serialNumber == sn }
}

// Matches devices by the keyed encoding of their serial number.
fun DeviceRegistry.findDeviceByEncodedSerial(hashedSerial: String?) : Device? {
    return devices.find { it.serialNumber.sha256("YOUR_SERIAL_KEY") == hashedSerial }
}

// The call form with named arguments; its own JVM name keeps it apart from the extension.
@JvmName("findDeviceBySerialIn")
fun findDeviceBySerial(deviceRegistry: DeviceRegistry, serialNumber: String): Device? =
    deviceRegistry.findDeviceBySerial(serialNumber)

/**
 * Same as the registry extension, and a null encodedSerial is passed through unchanged.
 */
@JvmName("findDeviceByEncodedSerialIn")
fun findDeviceByEncodedSerial(deviceRegistry: DeviceRegistry, encodedSerial: String?): Device? =
    deviceRegistry.findDeviceByEncodedSerial(encodedSerial)

/**
 * first() throws NoSuchElementException when no function of that type is present. The cast cannot
 * fail because the predicate already checked the type. Both points hold for each typed getter
 * below.
 */
fun Device.getCopyFunction(): CopyFunction {
    return functions.first { it is CopyFunction } as CopyFunction
}

/**
 * Removes every occurrence of the maker prefix and its trailing space, not only a leading one.
 */
fun Device.getModelName(): String {
    return name.replace("Brother ", "")
}

/**
 * The model name as the app's model lists give it: without the maker and the " series" suffix,
 * e.g. "DCP-T220".
 */
val Device.friendlyName: String
    get() = getModelName().replace(" series", "")

/**
 * A plain property getter would compile to getFriendlyName(Device), so this function needs its own
 * JVM name to avoid a clash.
 */
@JvmName("friendlyNameOf")
fun Device.getFriendlyName(): String = friendlyName

/**
 * The endpoint reuses this device's name, connector address, subnet and model. The connector and
 * function set are new, so nothing is shared with the old object.
 */
fun Device.rebuild(): Device {
    val newDevice = Device(
        GlobalContext.get().scopeRegistry.rootScope.get<FunctionProvider>().create(),
        GlobalContext.get().scopeRegistry.rootScope.get<P2pDeviceProvider>()
            .createConnector(DeviceEndpoint(this.name, this.connector.address, this.subnet, this.model))
    )
    // Network and the Wi-Fi Direct name and address are copied before update(); the new device
    // gets a freshly created function set instead of sharing this one's.
    newDevice.connector.network = this.connector.network
    newDevice.subnet = this.subnet
    newDevice.model = this.model
    newDevice.update()
    // Logging needs update() to have run first, because it reads device info from the new remote
    // function. Unlike getP2pFullSpec, any exception here reaches the caller.
    DeviceAnalytics.logCapabilityExecute(
        GlobalContext.get().scopeRegistry.rootScope.get<SettingsListener>(),
        newDevice,
        newDevice.getRemoteFunction().getDeviceLogInfo(),
        ExecuteFrom.SELECTION
    )
    return newDevice
}

/**
 * Matching uses the model name without the maker prefix. An unknown model, or an entry in any
 * series other than the two listed, gives false.
 */
fun Device.isSpecialFirmUpdateDevice(): Boolean {
    // The device list is read from the assets once and cached; a failed read is tried again on
    // the next call.
    val entries = SpecialFirmUpdateDevices.devicesList ?: return false
    val entry = entries.find {
        it.name == getModelName()
    }
    return when(entry?.series) {
        "ELL", "BHmini19HT" -> true
        else -> false
    }
}

fun Device.getInitialInstallationFunction(): InitialInstallationFunction {
    return functions.first { it is InitialInstallationFunction } as InitialInstallationFunction
}

/**
 * The endpoint carries no address, and the new device connects over Wi‑Fi Direct before update().
 * The outer catch covers failures in building the device or in connectP2p and returns null for
 * those too.
 */
suspend fun Device.getP2pFullSpec(): Device? {
    return try {
        val deviceDescriptor = DeviceEndpoint(name, null, subnet, model)
        Device(
            GlobalContext.get().scopeRegistry.rootScope.get<FunctionProvider>().create(),
            GlobalContext.get().scopeRegistry.rootScope.get<P2pDeviceProvider>().createConnector(deviceDescriptor)
        ).also {
            it.subnet = subnet
            it.model = model
            it.connectP2p()
            try {
                it.update()
                DeviceAnalytics.logCapabilityExecute(
                    GlobalContext.get().scopeRegistry.rootScope.get<SettingsListener>(),
                    it,
                    it.getRemoteFunction().getDeviceLogInfo(),
                    ExecuteFrom.SELECTION
                )
            } catch (e : Exception) {
                e.printStackTrace()
                // This returns from getP2pFullSpec itself, so a failure in update() or in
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

/**
 * internal: callable only within this module.
 */
internal fun Device.getScanFunction(): ScanFunction {
    return functions.first { it is ScanFunction } as ScanFunction
}

fun Device.getStatusFunction(): StatusFunction {
    return functions.first { it is StatusFunction } as StatusFunction
}

fun Device.requiresSpecialUpdate(): Boolean {
    // Elvis binds tighter than ||, so a null firmware support version counts as none; the asset
    // check runs only when the version is not positive.
    return (this.status?.let { it > 0 }) ?: false || this.isSpecialFirmUpdateDevice()
}

/**
 * Requires a supported model and that the supply-site link is not forbidden.
 */
fun Device.isSupplyOrderEnabled(): Boolean {
    return PrinterCatalog.isSupportedModel(this) && !this.isSupplySiteLinkForbidden();
}

fun Device.isSupplyReorderEnabled(): Boolean {
    // Requires an eligible region in place of a supported model, together with the same
    // forbidden-link check.
    return PrinterCatalog.isRegionEligible(this) && !this.isSupplySiteLinkForbidden();
}

/**
 * True only for the EmptyDevice subtype.
 */
fun Device.isDataModelDevice(): Boolean {
    return this is EmptyDevice
}

fun Device.isSupplySiteLinkForbidden(): Boolean {
    // If any level is missing (no status for the serial, no supplies status, no mode map or no
    // entry for the key), the result is false.
    return GlobalContext.get().scopeRegistry.rootScope.get<StatusWatcher>().getStatus(this.serialNumber)?.suppliesStatus?.subscriptionModeStatus?.get(SuppliesStatus.SubscriptionModeID.IS_FORBIDDEN_LINK_TO_SUPPLY_SITE) ?: false
}

fun Device.isSubscriptionMode(): Boolean {
    // Same lookup chain as isSupplySiteLinkForbidden, with false for any missing level.
    return GlobalContext.get().scopeRegistry.rootScope.get<StatusWatcher>().getStatus(this.serialNumber)?.suppliesStatus?.subscriptionModeStatus?.get(SuppliesStatus.SubscriptionModeID.IS_SUBSCRIPTION_MODE) ?: false
}

/**
 * Any connector that is not a P2pCapabilityConnector gives false for both checks.
 */
fun Device.isP2pConnected(): Boolean = (connector as? P2pCapabilityConnector)?.hasDelegate() ?: false
fun Device.isP2pAvailable(): Boolean = (connector as? P2pCapabilityConnector)?.hasP2pAddress() ?: false

/**
 * A device reached over Wi-Fi Direct: it is not polled or searched for on the local network, and
 * counts as a Wi-Fi Direct connection.
 */
fun Device.isP2pConnecting(): Boolean = isP2pAvailable()

/**
 * Each function is stored with its runtime class name. The map argument is always empty here.
 */
fun Device.toDeviceData(): DeviceConfig = DeviceConfig(
    valid,
    name,
    serialNumber,
    sysLocation,
    statusText,
    manufacturer,
    hostName,
    ipAddress,
    connector.address,
    model,
    subnet,
    functions.map { DeviceFunction(it::class.java.name, it) }.toTypedArray(),
    emptyMap(),
    level,
    status,
    ssid
)

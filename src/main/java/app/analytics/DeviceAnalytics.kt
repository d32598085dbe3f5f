package app.analytics

import app.errors3.ErrorCode
import android.net.NetworkCapabilities
import app.logging2.SettingsListener
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.model.bflog.logs.ExecuteFrom
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.model.network.NetworkProvider
import com.obvovan.mfc.ralvirex.util.WiFiInterface
import org.koin.core.context.GlobalContext

/**
 * Collect the network status and the connection status of the specified device.
 *
 * @param device The device whose status should be collected.
 * @return A map of network and device connection status.
 */
fun SettingsListener.collectStatus(device: Device): LinkedHashMap<String, String> {
    val wifiInterfaceStatus = WiFiInterface.isWiFiEnabled
    // Wi-Fi connected; cellular with internet; a cellular network at all (present without internet
    // means mobile data is off).
    val networks = GlobalContext.get().get<NetworkProvider>()
    val wifiStatus = networks.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    val wifiCellularPriorityPref = networks.hasInternetTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    val cellularPref = networks.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    // Null when the StatusWatcher map has no entry for this serial number; the when below reports
    // that as "unknown".
    val deviceStatus = GlobalContext.get().get<StatusWatcher>().getStatuses()[device.serialNumber]?.communicationStatus

    // Each block has its own try, so a failure in one still leaves the other's keys in the result.
    // A failed block adds no keys.
    val network = try {
        val value = when {
            !wifiStatus && !wifiCellularPriorityPref && cellularPref -> "cellular_off"
            // Branch order settles overlaps. With Wi-Fi connected, cellularPref true and
            // wifiCellularPriorityPref false, this branch and the next both match, and this one
            // wins with "wifi_cellular".
            wifiStatus && cellularPref -> "wifi_cellular"
            wifiStatus && !wifiCellularPriorityPref -> "wifi"
            !wifiStatus && wifiCellularPriorityPref -> "cellular"
            else -> "disconnected"
        }
        mapOf(
            "app.network.wifi_condition" to if (wifiInterfaceStatus) "on" else "off",
            "app.network.connection" to value
        )
    } catch (e: Exception) {
        e.printStackTrace()
        emptyMap()
    }

    val connectionStatus = try {
        // The subject is CommunicationStatus or null and every case is listed, so a new enum
        // constant must be mapped here before this compiles.
        val value = when (deviceStatus) {
            CommunicationStatus.ONLINE_LOCAL -> "online_local"
            CommunicationStatus.ONLINE_REMOTE -> "online_remote"
            CommunicationStatus.OFFLINE -> "offline"
            CommunicationStatus.SERVER_ERROR_REMOTE -> "server_error_remote"
            null -> "unknown"
        }
        mapOf("device.status.connection" to value)
    } catch (e: Exception) {
        e.printStackTrace()
        emptyMap()
    }

    // LinkedHashMap keeps insertion order: network keys come first, then device.status.connection.
    return LinkedHashMap<String, String>().apply {
        putAll(network)
        putAll(connectionStatus)
    }
}

/**
 * Collect the information of the given device together with its status.
 *
 * @param device The device whose information should be collected.
 * @param isNfcEnabled Whether the device is using NFC connection.
 * @return A map of device information if collected successfully, an empty map otherwise.
 */
fun SettingsListener.deviceInfo(device: Device, isNfcEnabled: Boolean): Map<String, String> {
    // Read outside the try, so a failure here reaches the caller instead of giving an empty map.
    val numberOfRegistered = GlobalContext.get().get<DeviceRegistry>().getDevices().size
    // An EmptyDevice reports only the name "empty" and the registered count; no status is
    // collected for it.
    if (device is EmptyDevice) {
        return mapOf(
            "device.name" to "empty",
            "device.register.total" to numberOfRegistered.toString()
        )
    }
    return try {
        val status = collectStatus(device)
        val deviceInfo = mapOf(
            "device.serial_no" to device.serialNumber,
            "device.connection_type" to when  {
                // NFC takes precedence over Wi-Fi Direct when both apply.
                isNfcEnabled -> "NFC"
                device.isP2pConnecting() -> "WiFiDirect"
                else -> "WiFi"
            },
            "device.name" to device.getModelName(),
            "device.localization" to device.statusText,
            "device.support_version" to (device.status?.toString() ?: "null"),
            "device.firm_version.main" to device.hostName,
            "device.register.total" to numberOfRegistered.toString()
        )
        // Status entries are added after the device fields, so status would win on a key clash.
        mutableMapOf<String, String>().apply {
            putAll(deviceInfo)
            putAll(status)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emptyMap()
    }
}

/**
 * Push the given device exec information to the current [SettingsListener] instance.
 *
 * @param device The device whose exec information should be pushed.
 * @param success Whether the device exec is success.
 * @param from Where the data is come from.
 */
fun SettingsListener.logCapabilityExecute(device: Device?, success: Boolean, from: ExecuteFrom) {
    val resultValue = if (success) "success" else "failure"

    try {
        // from.value followed by "_success" or "_failure".
        val deviceInfo = from.value + "_" + resultValue
        val map: MutableMap<String, String> = mutableMapOf<String, String>().apply {
            // A null device throws here and the catch drops it, so nothing is pushed for a null
            // device.
            putAll(collectStatus(device!!))
            putAll(mapOf(
                "device.capability.execute" to deviceInfo
            ))
        }

        onSettingsUpdated(map)
    }catch (e :Exception){

    }
}

/**
 * Push the given error to the current [SettingsListener] instance.
 *
 * @param device The device with which the error occurred.
 * @param errorCode The error's code.
 */
fun SettingsListener.logError(device: Device, errorCode: ErrorCode) {
    try {
        val map: MutableMap<String, String> = mutableMapOf<String, String>().apply {
            // isNfcEnabled is always false here, so the connection type is "WiFiDirect" or "WiFi".
            // If deviceInfo fails and returns an empty map, error.code is still pushed on its own.
            putAll(deviceInfo(device, false))
            putAll(mapOf(
                "error.code" to errorCode.toString()
            ))
        }

        onSettingsUpdated(map)
    }catch (e: Exception){

    }
}

/**
 * Push FAQ information to the current [SettingsListener] instance.
 *
 * @param faqId The id of the FAQ which was opened.
 */
fun SettingsListener.logFaqOpen(faqId: String?) {
    onSettingsUpdated(mapOf("faq.open" to faqId))
}

/**
 * The device log entries above, called with the recorder as the first argument.
 */
object DeviceAnalytics {
    @JvmStatic
    fun collectStatus(logger: SettingsListener, device: Device) : LinkedHashMap<String, String> = logger.collectStatus(device)

    @JvmStatic
    fun deviceInfo(logger: SettingsListener, device: Device, isNfcEnabled: Boolean) : Map<String, String> = logger.deviceInfo(device, isNfcEnabled)

    @JvmStatic
    fun logCapabilityExecute(logger: SettingsListener, device: Device?, success: Boolean, from: ExecuteFrom) = logger.logCapabilityExecute(device, success, from)

    @JvmStatic
    fun logError(logger: SettingsListener, device: Device, errorCode: ErrorCode) = logger.logError(device, errorCode)

    @JvmStatic
    fun logFaqOpen(logger: SettingsListener, faqId: String?) = logger.logFaqOpen(faqId)
}

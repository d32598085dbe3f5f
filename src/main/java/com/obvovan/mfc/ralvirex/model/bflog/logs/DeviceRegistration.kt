/*
 * Extension functions on AnalyticsLogger that record device registration events and build a report
 * of one Wi-Fi setup attempt. Device events are put into the logger straight away, while the Wi-Fi
 * setup path saves step timestamps, the chosen model, the access point, the current screen and the
 * last error into the Config store taken from the Koin global context. startWiFiSetup must run
 * first: it writes the start time and removes the per-attempt keys it lists, but leaves the
 * permission status and connected SSID in place. putWiFiSetup later reads those keys, turns the
 * timestamps into elapsed seconds, encodes a detail map with Gson and puts it together with the
 * connection events.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.wlansetup.AccessPoint
import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod
import com.galbeza.bloomsdk.wlansetup.EncryptionType
import com.galbeza.bloomsdk.wlansetup.Model
import com.galbeza.bloomsdk.wlansetup.ProtocolType
import com.galbeza.bloomsdk.wlansetup.SetupModeTrigger
import com.obvovan.mfc.ralvirex.extension.toJson
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.model.data.Config
import com.obvovan.mfc.ralvirex.util.WiFiInterface
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import org.koin.core.context.GlobalContext
import java.util.Date

/**
 * Merges the fields from createDeviceLog with the register flag; with Map plus, the right-hand
 * entry wins if the keys clash. Any exception from put or upload is dropped, so a failed put also
 * skips the upload.
 */
fun AnalyticsLogger.putDeviceRegister(device: Device) {
    try {
        put(createDeviceLog(device) + mapOf("device.event.register" to "1"))
        upload()
    } catch (e: Exception) {
    }
}

/**
 * The unregister value is "setting" when the call comes from the device settings screen and
 * "switch" otherwise.
 */
fun AnalyticsLogger.putDeviceUnregister(device: Device, fromDeviceSetting: Boolean) {
    try {
        put(createDeviceLog(device) + mapOf("device.event.unregister" to if (fromDeviceSetting) "setting" else "switch"))
        upload()
    } catch (e: Exception) {
    }
}

/**
 * Unlike the register and unregister events, this only puts the entry and does not call upload.
 */
fun AnalyticsLogger.putDeviceSwitch(fromHome: Boolean) {
    val care = if (fromHome) "home" else "switch"
    try {
        put(mapOf("device.switch" to care))
    } catch (e: Exception) {
    }
}

/**
 * Booleans are stored as the strings "true" and "false", the same form the other events use.
 */
fun AnalyticsLogger.putNoSupportDevice(name: String, leading: Boolean) {
    try {
        put(
            mapOf(
                "search.execute.not_support" to name,
                "search.launch.store_ips" to if (leading) "true" else "false"
            )
        )
    } catch (e: Exception) {
    }
}

fun AnalyticsLogger.startWiFiSetup() {
    // Seconds since the epoch as an Int, the same unit that putWiFiSetup subtracts from.
    val now = (Date().time / 1000).toInt()
    // These setters have no try block, so a failure to resolve Config from Koin reaches the
    // caller.
    GlobalContext.get().get<Config>().write("setup.start_time", now)
    // Removing the old step times means a step not reached in this attempt reads as null in
    // putWiFiSetup and is reported as 0 instead of a stale duration.
    GlobalContext.get().get<Config>().remove("setup.connected_time")
    GlobalContext.get().get<Config>().remove("setup.start_registering_time")
    GlobalContext.get().get<Config>().remove("setup.last_comm_time")
    GlobalContext.get().get<Config>().remove("setup.model_name")
    GlobalContext.get().get<Config>().remove("setup.model_trigger")
    GlobalContext.get().get<Config>().remove("setup.model_protocol")
    GlobalContext.get().get<Config>().remove("setup.ap_name")
    GlobalContext.get().get<Config>().remove("setup.ap_enc")
    GlobalContext.get().get<Config>().remove("setup.ap_auth")
    GlobalContext.get().get<Config>().remove("setup.ap_hidden")
    GlobalContext.get().get<Config>().remove("setup.last_error")
    GlobalContext.get().get<Config>().remove("setup.view_model")
    GlobalContext.get().get<Config>().remove("setup.last_ap")
    GlobalContext.get().get<Config>().remove("setup.printer_address")
}

fun AnalyticsLogger.setWifiSetupPrinterAddress(addr: String?) {
    // A null address is stored as an empty string, which checkPrinterAddress reports as "unknown".
    GlobalContext.get().get<Config>().write("setup.printer_address", addr ?: "")
}

fun AnalyticsLogger.setWifiSetupConnected() {
    val now = (Date().time / 1000).toInt()
    GlobalContext.get().get<Config>().write("setup.connected_time", now)
}

fun AnalyticsLogger.setWifiSetupCompleted() {
    val now = (Date().time / 1000).toInt()
    // Despite the function name, this fills the registering timestamp, so time_registering counts
    // from this call until the report.
    GlobalContext.get().get<Config>().write("setup.start_registering_time", now)
}

fun AnalyticsLogger.setWiFiSetupLastComm() {
    val now = (Date().time / 1000).toInt()
    GlobalContext.get().get<Config>().write("setup.last_comm_time", now)
}

/**
 * Trigger and protocol are stored as the private logName strings, not as enum names.
 */
fun AnalyticsLogger.selectWiFiSetupModel(model: Model) {
    GlobalContext.get().get<Config>().write("setup.model_name", model.name)
    GlobalContext.get().get<Config>().write("setup.model_trigger", model.trigger.logName)
    GlobalContext.get().get<Config>().write("setup.model_protocol", model.protocol.logName)
}

fun AnalyticsLogger.selectWiFiSetupSSID(ap: AccessPoint) {
    GlobalContext.get().get<Config>().write("setup.ap_name", ap.ssid)
    GlobalContext.get().get<Config>().write("setup.ap_enc", ap.enc.logName)
    GlobalContext.get().get<Config>().write("setup.ap_auth", ap.auth.logName)
    // Stored as a Boolean and read back with readBoolean as manual_ssid, where an absent value
    // becomes "unknown".
    GlobalContext.get().get<Config>().write("setup.ap_hidden", ap.hidden)
}

fun AnalyticsLogger.setWiFiSetupViewModel(vm: BaseViewModel) {
    // Each call overwrites the value, so the report names the last view model that was set, under
    // failure_screen.
    GlobalContext.get().get<Config>().write("setup.view_model", vm::class.java.simpleName)
}

fun AnalyticsLogger.setWiFiSetupLastError(e: WiFiSetupErrorType?) {
    // The ESSID is taken when the error is set; any exception gives an empty string, which
    // checkLastAp reports as "none" when permission is "location".
    val ap = try {
        WiFiInterface.currentESSID
    } catch (ex: Exception) {
        ""
    }
    if (e != null) {
        GlobalContext.get().get<Config>().write("setup.last_error", e.logName)
        GlobalContext.get().get<Config>().write("setup.last_ap", ap)
    } else {
        // A null error clears both keys, so a recovered attempt reports failure_reason "nothing".
        GlobalContext.get().get<Config>().remove("setup.last_error")
        GlobalContext.get().get<Config>().remove("setup.last_ap")
    }
}

fun AnalyticsLogger.setWiFiSetupPermission(loc: Boolean, locFunc: Boolean) {
    // For example, loc false gives "none" whatever locFunc is, and loc true with locFunc false
    // gives "location-off".
    val permission = when {
        !loc -> "none"
        locFunc -> "location"
        else -> "location-off"
    }
    // startWiFiSetup does not remove this key, so the value carries over between attempts until it
    // is written again.
    GlobalContext.get().get<Config>().write("setup.permission_status", permission)
}

fun AnalyticsLogger.putWiFiSetup(success: Boolean) {
    try {
        val now = (Date().time / 1000).toInt()
        // Seconds elapsed since each recorded step, 0 when the step was never recorded
        val time = GlobalContext.get().get<Config>().readInt("setup.start_time")?.let { now - it } ?: 0
        // For example, with a start of 1000, connected at 1060 and now at 1100, time is 100 and
        // timeConnected is 40.
        val timeConnected = GlobalContext.get().get<Config>().readInt("setup.connected_time")?.let { now - it } ?: 0
        val timeRegistering = GlobalContext.get().get<Config>().readInt("setup.start_registering_time")?.let { now - it } ?: 0
        val timeLastComm = GlobalContext.get().get<Config>().readInt("setup.last_comm_time")?.let { now - it } ?: 0
        val model = GlobalContext.get().get<Config>().readString("setup.model_name") ?: "unknown"
        val selected = GlobalContext.get().get<Config>().readString("setup.ap_name")
        // This key is not written in this file; same_ssid is true or false only when both SSIDs
        // are present, and otherwise null, reported as "unknown".
        val connected = GlobalContext.get().get<Config>().readString("setup.connected_ssid")
        val log = generateWiFiSetupDetail(
            success,
            model,
            GlobalContext.get().get<Config>().readString("setup.model_trigger") ?: "unknown",
            GlobalContext.get().get<Config>().readString("setup.model_protocol") ?: "unknown",
            time,
            timeConnected,
            timeRegistering,
            timeLastComm,
            GlobalContext.get().get<Config>().readString("setup.ap_enc") ?: "unknown",
            GlobalContext.get().get<Config>().readString("setup.ap_auth") ?: "unknown",
            GlobalContext.get().get<Config>().readBoolean("setup.ap_hidden"),
            if (selected != null && connected != null) {
                selected == connected
            } else {
                null
            },
            GlobalContext.get().get<Config>().readString("setup.view_model") ?: "unknown",
            GlobalContext.get().get<Config>().readString("setup.last_error"),
            GlobalContext.get().get<Config>().readString("setup.permission_status") ?: "unknown",
            GlobalContext.get().get<Config>().readString("setup.last_ap") ?: "",
            GlobalContext.get().get<Config>().readString("setup.printer_address") ?: "",
        )
        // The pair comes from the logger resolved through Koin, not from this receiver: first
        // holds the events and second holds the times.
        val connection = GlobalContext.get().get<AnalyticsLogger>().getWifiSetupConnection()
        put(
            mapOf(
                "wifisetup.execute.model" to model,
                "wifisetup.execute.success" to if (success) "true" else "false",
                "wifisetup.execute.time" to time.toString(),
                "wifisetup.execute.detail" to log,
                "wifisetup.connection.events" to connection.first,
                "wifisetup.connection.times" to connection.second,
            )
        )
        // Cleared only after put returns; if anything earlier throws, the connection data stay for
        // the next report.
        GlobalContext.get().get<AnalyticsLogger>().clearWifiSetupConnection()
    } catch (e: Exception) {
    }
}

/**
 * Every value becomes a string: nullable booleans map to "unknown", a null screen or reason to
 * "nothing", and the AP and address are grouped into categories.
 */
private fun generateWiFiSetupDetail(
    success: Boolean,
    name: String,
    trigger: String,
    protocol: String,
    time: Int,
    timeConnected: Int,
    timeRegistering: Int,
    timeLastComm: Int,
    enc: String,
    auth: String,
    manual: Boolean?,
    sameAp: Boolean?,
    screen: String?,
    reason: String?,
    permission: String,
    ap: String,
    address: String,
): String {
    // The map becomes a single JSON object string, stored as one value under
    // wifisetup.execute.detail.
    return com.google.gson.Gson().toJson(
        mapOf(
            "success" to if (success) "true" else "false",
            "model" to name,
            "trigger" to trigger,
            "protocol" to protocol,
            "time" to time.toString(),
            "time_connected" to timeConnected.toString(),
            "time_registering" to timeRegistering.toString(),
            "time_last_comm" to timeLastComm.toString(),
            "encryption" to enc,
            "authentication" to auth,
            "manual_ssid" to if (manual == null) "unknown" else if (manual) "true" else "false",
            "same_ssid" to if (sameAp == null) "unknown" else if (sameAp) "true" else "false",
            "failure_screen" to (screen ?: "nothing"),
            "failure_reason" to (reason ?: "nothing"),
            "permission" to permission,
            "failure_ap" to checkLastAp(ap, permission),
            "printer_address" to checkPrinterAddress(address),
        )
    )
}

private fun checkPrinterAddress(address: String): String {
    if (address.isEmpty()) return "unknown"
    return when {
        address.startsWith("169.254.") -> "apipa"
        address == "0.0.0.0" -> "zero"
        else -> "other"
    }
}

private fun checkLastAp(ap: String, permission: String): String {
    // Any permission status other than "location", including the default "unknown", gives
    // "unknown" without looking at the AP.
    if (permission != "location") return "unknown"
    if (ap.isEmpty()) return "none"
    // An ESSID with the "SETUP-" prefix is logged as "printer"; any other non-empty one is logged
    // as "ap".
    return if (ap.startsWith("SETUP-")) {
        "printer"
    } else {
        "ap"
    }
}

/**
 * These when expressions cover every enum case, so adding an enum constant stops compilation until
 * a log name is added here.
 */
private val SetupModeTrigger.logName: String
    get() = when (this) {
        SetupModeTrigger.NOT_SUPPORTED -> "not_supported"
        SetupModeTrigger.PHYSICAL_BUTTON_LCD -> "physical_button_lcd"
        SetupModeTrigger.PHYSICAL_BUTTON_LED -> "physical_button_led"
        SetupModeTrigger.SOFTWARE_BUTTON_LCD -> "software_button_lcd"
    }

private val ProtocolType.logName: String
    get() = when (this) {
        ProtocolType.NONE -> "none"
        ProtocolType.WAW3 -> "waw3"
    }

private val EncryptionType.logName: String
    get() = when (this) {
        EncryptionType.NONE -> "none"
        EncryptionType.WEP -> "wep"
        EncryptionType.TKIP_AES -> "tkipaes"
        EncryptionType.AES -> "aes"
    }

private val AuthenticationMethod.logName: String
    get() = when (this) {
        AuthenticationMethod.OPEN -> "open"
        AuthenticationMethod.SHARED -> "shared"
        AuthenticationMethod.WPA2_PSK -> "wpa2-psk"
        AuthenticationMethod.WPA3_SAE -> "wpa3-sae"
        AuthenticationMethod.WPA_PERSONAL -> "wpa-personal"
        // ENTERPRISE is logged as "wpa2", a spelling that differs from the constant name.
        AuthenticationMethod.ENTERPRISE -> "wpa2"
    }

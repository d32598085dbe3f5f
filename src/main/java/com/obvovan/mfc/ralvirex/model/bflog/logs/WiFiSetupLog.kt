/*
 * Tracks one printer Wi‑Fi setup session in PreferenceStore under "setup.*" keys and turns it into
 * analytics maps that are handed to SettingsListener.onSettingsUpdated. clearSetupData starts a
 * session: it stamps the start time, removes the other keys and resets the funnel and time logs.
 * The setter extensions then write single keys as setup proceeds. logWifiSetupExecute reads them
 * all back, works out elapsed seconds, builds a JSON detail string with buildWifiSetupDetail,
 * sends it, then flushes and clears the Wi‑Fi setup log. The device and search event functions
 * send their maps directly and drop any Exception they hit.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import app.analytics.ConnectionSetupLog
import app.analytics.WifiSetupLogContext.WifiSetupLogProvider
import app.analytics.clearWifiSetupLog
import app.analytics.deviceInfo
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod
import com.galbeza.bloomsdk.wlansetup.EncryptionType
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.util.WiFiInterface
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.logging2.SettingsListener
import app.support.AppHelpers
import com.galbeza.bloomsdk.wlansetup.AccessPoint

import java.util.Date

import org.koin.core.context.GlobalContext

fun buildWifiSetupDetail(
    success: Boolean,
    model: String,
    trigger: String,
    protocol: String,
    time: Int,
    timeConnected: Int,
    timeRegistering: Int,
    timeLastComm: Int,
    encryption: String,
    authentication: String,
    manualSsid: Boolean?,
    sameSsid: Boolean?,
    failureScreen: String,
    failureReason: String?,
    permission: String,
    failureApName: String,
    printerAddress: String,
    restore: String
): String = AppHelpers.toJsonString(mapOf(
    "success" to (if (success) "true" else "false"),
    "model" to model,
    "trigger" to trigger,
    "protocol" to protocol,
    "time" to time.toString(),
    "time_connected" to timeConnected.toString(),
    "time_registering" to timeRegistering.toString(),
    "time_last_comm" to timeLastComm.toString(),
    "encryption" to encryption,
    "authentication" to authentication,
    "manual_ssid" to (manualSsid.let { if (it == null) "unknown" else if(it) "true" else "false"}),
    "same_ssid" to (sameSsid.let { if (it == null) "unknown" else if(it) "true" else "false"}),
    "failure_screen" to failureScreen,
    "failure_reason" to (failureReason ?: "nothing"),
    "permission" to permission,
    "failure_ap" to (if(permission != "location") "unknown" else (if (failureApName.isEmpty()) "none" else (if (failureApName.startsWith("SETUP-")) "printer" else "ap"))),
    "printer_address" to (if(printerAddress.isEmpty()) "unknown" else (if (printerAddress.startsWith("169.254.")) "apipa" else (if(printerAddress == "0.0.0.0") "zero" else "other"))),
    "restore" to restore,
))

/**
 * The register flag is merged over deviceInfo; if a key clashes, the right-hand map wins. onReset
 * runs only after the send, so an exception from onSettingsUpdated is dropped and the reset is
 * skipped.
 */
fun SettingsListener.registerDeviceEvent(device: Device) {
    try {
        val mapLog = mapOf("device.event.register" to "1")
        val mapSub = deviceInfo(device, false)
        onSettingsUpdated(mapSub + mapLog)
        onReset()
    } catch (e: Exception) {
        // do nothing
    }
}

/**
 * home=true sends "home", false sends "switch". No device info is attached and onReset is not
 * called.
 */
fun SettingsListener.sendDeviceSwitch(home: Boolean) {
    try {
        val event = if (home) "home" else "switch"
        val mapLog = mapOf("device.switch" to event)
        onSettingsUpdated(mapLog)
    } catch (e: Exception) {
        // do nothing
    }
}

/**
 * setting=true sends "setting", false sends "switch". Otherwise this follows the same merge, send
 * and reset order as registerDeviceEvent.
 */
fun SettingsListener.unregisterDeviceEvent(device: Device, setting: Boolean) {
    try {
        val mapSub = deviceInfo(device, false)

        val event = if (setting) "setting" else "switch"
        val mapLog = mapOf("device.event.unregister" to event)

        onSettingsUpdated(mapSub + mapLog)
        onReset()
    } catch (e: Exception) {
        // do nothing
    }
}

/**
 * notSupported can be null, and it goes into the map as a null value.
 */
fun SettingsListener.logSearchResult(notSupported: String?, storeIps: Boolean) {
    try {
        val mapLog = mapOf(
                "search.execute.not_support" to notSupported,
                "search.launch.store_ips" to (if(storeIps) "true" else "false"))
        onSettingsUpdated(mapLog)
    } catch (e: Exception) {
        // do nothing
    }
}

fun SettingsListener.logWifiSetupExecute(success: Boolean) {
    try {
        // Epoch seconds truncated to Int, the same unit that updateConnectedTime,
        // updateLastCommTime and clearSetupData store.
        val nowTime = (Date().time / 1000).toInt()
        val startTime = GlobalContext.get().get<PreferenceStore>().getInteger("setup.start_time", null)
        // Each duration is now minus the stored stamp, or 0 when the key is missing. Example:
        // start_time 1000 and now 1090 give a totalTime of 90.
        val totalTime = if (startTime == null) 0 else nowTime - startTime
        val connectedTime = GlobalContext.get().get<PreferenceStore>().getInteger("setup.connected_time", null)
        val connectedToPrinterConnectTime = if (connectedTime == null) 0 else nowTime - connectedTime
        val registeringTime = GlobalContext.get().get<PreferenceStore>().getInteger("setup.start_registering_time", null)
        val registeringToPrinterConnectTime = if (registeringTime == null) 0 else nowTime - registeringTime
        val lastCommTime = GlobalContext.get().get<PreferenceStore>().getInteger("setup.last_comm_time", null)
        val connectedToFinishTime = if (lastCommTime == null) 0 else nowTime - lastCommTime

        val modelName = GlobalContext.get().get<PreferenceStore>().getString("setup.model_name", null) ?: "unknown"
        val apName = GlobalContext.get().get<PreferenceStore>().getString("setup.ap_name", null)
        val connectedSsid = GlobalContext.get().get<PreferenceStore>().getString("setup.connected_ssid", null)
        val error = GlobalContext.get().get<PreferenceStore>().getString("setup.last_error", null)
        // When a key is missing, a fallback is used so the detail JSON never holds a null:
        // "unknown", or "" for the AP name and address (which buildWifiSetupDetail maps to
        // categories).
        val permission = GlobalContext.get().get<PreferenceStore>().getString("setup.permission_status", null) ?: "unknown"
        val failureScreen = GlobalContext.get().get<PreferenceStore>().getString("setup.view_model", null) ?: "unknown"
        val failureApName = GlobalContext.get().get<PreferenceStore>().getString("setup.last_ap", null) ?: ""
        val printerAddress = GlobalContext.get().get<PreferenceStore>().getString("setup.printer_address", null) ?: ""

        // fails here when no listener is registered
        GlobalContext.get().get<SettingsListener>()
        // The connection log's events and times are each flattened into one string joined with
        // "-".
        val connectionLog = WifiSetupLogProvider.getInstance()
        val (events, times) = Pair(connectionLog.events.joinToString("-"), connectionLog.times.joinToString("-"))

        val restore = GlobalContext.get().get<PreferenceStore>().getString("setup.restore", null) ?: "false"

        // The arguments are positional. The four durations go in the order total, connected,
        // registering, last comm. setup.ap_hidden fills the manualSsid slot. same_ssid is true
        // only when both SSIDs are stored and equal, and it is null ("unknown") if either one is
        // missing.
        val detail = buildWifiSetupDetail(
                success, modelName,
                GlobalContext.get().get<PreferenceStore>().getString("setup.model_trigger", null) ?: "unknown",
                GlobalContext.get().get<PreferenceStore>().getString("setup.model_protocol", null) ?: "unknown",
                totalTime, connectedToPrinterConnectTime, registeringToPrinterConnectTime, connectedToFinishTime,
                GlobalContext.get().get<PreferenceStore>().getString("setup.ap_enc", null) ?: "unknown",
                GlobalContext.get().get<PreferenceStore>().getString("setup.ap_auth", null) ?: "unknown",
                GlobalContext.get().get<PreferenceStore>().getBoolean("setup.ap_hidden", null),
                if(apName != null && connectedSsid != null) (apName == connectedSsid) else null,
                failureScreen, error, permission, failureApName, printerAddress, restore
        )

        // The funnel values are joined using the logger's emptyText as the separator.
        val fun_logger = ConnectionSetupEventLogContext.mutableEventLog
        val logFunnel = fun_logger.values.joinToString(fun_logger.emptyText)

        val time_logger = ConnectionSetupLog.mutableTimeLog
        val logTime = time_logger.values.joinToString(time_logger.delimiter)

        val mapLog = mapOf(
                "wifisetup.execute.model" to modelName,
                "wifisetup.execute.success" to (if(success) "true" else "false"),
                "wifisetup.execute.time" to totalTime.toString(),
                "wifisetup.execute.detail" to detail,
                "wifisetup.connection.events" to events,
                "wifisetup.connection.times" to times,
                "setup.wifisetup.funnel" to logFunnel,
                "setup.wifisetup.time" to logTime,
        )
        // The map is sent first, then pending logs are flushed, then the Wi‑Fi setup log is
        // cleared. If any earlier step throws, the empty catch skips the flush and the clear, and
        // the log is left unchanged.
        onSettingsUpdated(mapLog)
        GlobalContext.get().get<SettingsListener>().flushPendingLogs()

        GlobalContext.get().get<SettingsListener>().clearWifiSetupLog()
    } catch (e: Exception) { }
}


/**
 * saveApInfo
 * @param ap (in)
 */
fun SettingsListener.saveApInfo(ap: AccessPoint) {
    // None of the setters catch exceptions, unlike the event functions above. The when blocks list
    // each enum constant without an else. ENTERPRISE is stored as "wpa2". These strings are
    // reported as encryption and authentication, and hidden is reported as manual_ssid.
    GlobalContext.get().get<PreferenceStore>().putString("setup.ap_name", ap.ssid)
    GlobalContext.get().get<PreferenceStore>().putString("setup.ap_enc",
    when (ap.enc) {
        EncryptionType.NONE -> "none"
        EncryptionType.WEP -> "wep"
        EncryptionType.TKIP_AES -> "tkipaes"
        EncryptionType.AES -> "aes"
    })
    GlobalContext.get().get<PreferenceStore>().putString("setup.ap_auth",
    when (ap.auth) {
        AuthenticationMethod.OPEN -> "open"
        AuthenticationMethod.SHARED -> "shared"
        AuthenticationMethod.WPA_PERSONAL -> "wpa-personal"
        AuthenticationMethod.WPA2_PSK -> "wpa2-psk"
        AuthenticationMethod.WPA3_SAE -> "wpa3-sae"
        AuthenticationMethod.ENTERPRISE -> "wpa2"
    })
    GlobalContext.get().get<PreferenceStore>().putBoolean("setup.ap_hidden", ap.hidden)
}

/**
 * Stamps epoch seconds; logWifiSetupExecute reports the time since this stamp as time_last_comm.
 */
fun SettingsListener.updateLastCommTime() {
    val now = (Date().time / 1000).toInt()
    // putInteger takes the value first and the key second.
    GlobalContext.get().get<PreferenceStore>().putInteger(now, "setup.last_comm_time")
}

/**
 * If reading the current ESSID throws, "" is used instead. A non-null type stores its logName and
 * the current SSID, and that SSID later becomes the failure_ap category. A null type removes both
 * keys, so the report shows failure_reason "nothing" and, with location permission, failure_ap
 * "none".
 */
fun SettingsListener.setLastError(type: WiFiSetupErrorType?) {
    val connectedSsid: String = try {
        WiFiInterface.currentESSID
    } catch (e: Exception) { "" }

    if (type != null) {
        GlobalContext.get().get<PreferenceStore>().putString("setup.last_error", type.logName)
        GlobalContext.get().get<PreferenceStore>().putString("setup.last_ap", connectedSsid)
    } else {
        GlobalContext.get().get<PreferenceStore>().remove("setup.last_error")
        GlobalContext.get().get<PreferenceStore>().remove("setup.last_ap")
    }
}

/**
 * Not granted gives "none" whatever the location setting is. Only "location" lets
 * buildWifiSetupDetail classify failure_ap; any other status reports it as "unknown".
 */
fun SettingsListener.setPermissionStatus(granted: Boolean, locationOn: Boolean) {
    val status = when {
        !granted -> "none"
        locationOn -> "location"
        else -> "location-off"
    }

    GlobalContext.get().get<PreferenceStore>().putString("setup.permission_status", status)
}

/**
 * When this key is absent, logWifiSetupExecute reports restore as "false".
 */
fun SettingsListener.setRestore(restore: String?) {
    GlobalContext.get().get<PreferenceStore>().putString("setup.restore", restore)
}

/**
 * Only the runtime simple class name is stored, and it is reported as failure_screen.
 */
fun SettingsListener.setViewModel(baseViewModel: BaseViewModel) {
    GlobalContext.get().get<PreferenceStore>().putString("setup.view_model", baseViewModel.javaClass.simpleName)
}

/**
 * Stamps epoch seconds; the report uses it for time_connected.
 */
fun SettingsListener.updateConnectedTime() {
    val now = (Date().time / 1000).toInt()
    GlobalContext.get().get<PreferenceStore>().putInteger(now, "setup.connected_time")
}

/**
 * Starts a new session. start_time is stamped first so that totalTime measures from here, and
 * every other setup key is removed so nothing from an earlier attempt leaks into the next report.
 */
fun SettingsListener.clearSetupData() {
    val now = (Date().time / 1000).toInt()
    GlobalContext.get().get<PreferenceStore>().putInteger(now, "setup.start_time")
    GlobalContext.get().get<PreferenceStore>().remove("setup.connected_time")
    GlobalContext.get().get<PreferenceStore>().remove("setup.start_registering_time")
    GlobalContext.get().get<PreferenceStore>().remove("setup.last_comm_time")
    GlobalContext.get().get<PreferenceStore>().remove("setup.model_name")
    GlobalContext.get().get<PreferenceStore>().remove("setup.model_trigger")
    GlobalContext.get().get<PreferenceStore>().remove("setup.model_protocol")
    GlobalContext.get().get<PreferenceStore>().remove("setup.ap_name")
    GlobalContext.get().get<PreferenceStore>().remove("setup.ap_enc")
    GlobalContext.get().get<PreferenceStore>().remove("setup.ap_auth")
    GlobalContext.get().get<PreferenceStore>().remove("setup.ap_hidden")
    GlobalContext.get().get<PreferenceStore>().remove("setup.last_error")
    GlobalContext.get().get<PreferenceStore>().remove("setup.view_model")
    GlobalContext.get().get<PreferenceStore>().remove("setup.last_ap")
    GlobalContext.get().get<PreferenceStore>().remove("setup.printer_address")
    GlobalContext.get().get<PreferenceStore>().remove("setup.restore")

    // fails here when no listener is registered
    GlobalContext.get().get<SettingsListener>()

    val fun_logger = ConnectionSetupEventLogContext.mutableEventLog
    // Resets one slot per ConnectionSetupDataType entry, so values needs at least that many slots.
    for (i in 0 until ConnectionSetupDataType.entries.size) {
        fun_logger.values[i] = fun_logger.emptyValue
    }
    // After the reset, slot 0 is overwritten with the version, so the version always leads the
    // joined funnel string.
    fun_logger.values[0] = fun_logger.version
    // The reset values are saved first, and the logger is then marked dirty.
    fun_logger.save()
    fun_logger.dirty = true

    // Same reset as the funnel logger: every slot is emptied, slot 0 gets logVersion, then the
    // logger is submitted and marked modified.
    val time_logger = ConnectionSetupLog.mutableTimeLog
    for (i in 0 until ConnectionSetupDataType.entries.size) {
        time_logger.values[i] = time_logger.emptyValue
    }
    time_logger.values[0] = time_logger.logVersion
    time_logger.submit()
    time_logger.modified = true
}

/*
 * Holds the string keys used with Config. Each key is grouped by a dotted prefix naming its
 * feature area, so keys from different areas cannot collide.
 */
package com.obvovan.mfc.ralvirex.model.data

object ConfigKeys {
    const val keyLinkToServiceAccepted = "link_to_service.accepted"

    const val keyOpenPortalAfterSetting = "supplies_service.open_portal_after_setting"

    const val keyHasShownSuppliesLowTip = "basket_in.supplies_low.has_shown"

    /**
     * Internal keys are visible only inside this module.
     */
    internal const val keyHasDownloadedPushScan = "pushscan.has_download"
    internal const val keyAutoDownload = "pushscan.auto_download"

    /**
     * Both remote-state keys share the "ofp.state" prefix and differ only in their suffix.
     */
    internal const val keyRemoteStateFromOffer = "ofp.state.from_offer"
    internal const val keyRemoteStateFromSelection = "ofp.state.from_selection"

    /* SSID name which connected to recently */
    const val keyConnectedSSID: String = "setup.connected_ssid"

    /* SetupManager */
    const val keyWiFiSetupLastAp: String = "setup.last_ap"
    /**
     * These four keys store the details of the access point picked during Wi-Fi setup: name, auth,
     * encryption and whether it is hidden.
     */
    const val keyWiFiSetupAPName: String = "setup.ap_name"
    const val keyWiFiSetupAPAuth: String = "setup.ap_auth"
    const val keyWiFiSetupAPEnc: String = "setup.ap_enc"
    const val keyWiFiSetupAPHidden: String = "setup.ap_hidden"

    /* Time */
    const val keyWiFiSetupStartTime: String = "setup.start_time"
    /**
     * These are the setup milestones kept alongside keyWiFiSetupStartTime, each under its own
     * "setup." key.
     */
    const val keyWiFiSetupStartRegisteringTime: String = "setup.start_registering_time"
    const val keyWiFiSetupConnectedTime: String = "setup.connected_time"
    const val keyWiFiSetupLastCommTime: String = "setup.last_comm_time"

    /* Printer/AP Address */
    const val keyWiFiSetupPrinterAddress: String = "setup.printer_address"

    /* Permission status */
    const val keyWiFiSetupPermissionStatus: String = "setup.permission_status"

    /* Model */
    const val keyWiFiSetupModelName: String = "setup.model_name"
    /**
     * These belong with keyWiFiSetupModelName under the same "setup.model_" prefix.
     */
    const val keyWiFiSetupModelTrigger: String = "setup.model_trigger"
    const val keyWiFiSetupModelProtocol: String = "setup.model_protocol"

    /* ViewModel */
    const val keyWiFiSetupViewModel: String = "setup.view_model"

    /* Last error */
    const val keyWiFiSetupLastError: String = "setup.last_error"

    /* Device Capability */
    internal const val keyDeviceCapabilityCheckPrefix = "entry.device_capability_check_"
    /**
     * This key and the two below share the "entry.device_capability_" stem with the check prefix
     * above, which is the only key ending in an underscore.
     */
    internal const val keyDeviceCapabilityCurrentResetVer = "entry.device_capability_current_reset"
    internal const val keyDeviceCapabilityCurrentManualUpdate =
        "entry.device_capability_current_manual_update"
    internal const val keyDeviceCapabilityLastResetDate = "entry.device_capability_last_reset_date"
}

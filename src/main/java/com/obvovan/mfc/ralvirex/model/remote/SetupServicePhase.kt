package com.obvovan.mfc.ralvirex.model.remote

/**
 * The step of the online-service setup a device is in. It is stored as its name (see
 * ServiceScreenManagerImpl), so value is the name.
 */
enum class SetupServicePhase {
    HOME, WIFI_SETUP, CHANGE_PASSWORD, SHOW_APP_QSG, CHECK_SERVICE, ONE_BENEFIT, BPLUS,
    BPLUS_CANADA_IOT_ONLY, SUPPLY, VARIETY_SUPPLIES, CHARGE, OFP, NOTIFICATION, COMPLETE_SETUP;

    val value: String
        get() = name
}

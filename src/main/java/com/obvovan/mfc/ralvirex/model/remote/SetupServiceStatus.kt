package com.obvovan.mfc.ralvirex.model.remote

/**
 * Where the current setup phase stands: shown a guide, left for a web page (the _REDIRECT
 * values), set up, activated, or checking firmware. Stored as its name, so value is the name.
 */
enum class SetupServiceStatus {
    NONE, GUIDE, GUIDE_REDIRECT, SETUP, SETUP_OFP, ACTIVATE, ACTIVATE_REDIRECT, FIRMWARE_CHECK;

    val value: String
        get() = name
}

/*
 * Launch causes; each value string is what putAppLaunch logs under app.launch.mode.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

enum class AppLaunchCause(val value: String) {
    NORMAL("normal"),
    SHARE("share"),
    PLUGIN("plugin"),
    OFP("ofp"),
    NOTIFICATION("notification"),
    OFFER_NOTIFICATION("offer_notification"),
    OTHER("other"),
    FWUPDATE("fwupdate"),
    CHARGE_SERVICE("charge_service")
}

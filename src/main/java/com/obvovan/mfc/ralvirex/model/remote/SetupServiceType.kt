/*
 * The kinds of setup service; Serializable so the values can be passed as serialized data.
 */
package com.obvovan.mfc.ralvirex.model.remote

import java.io.Serializable

internal enum class SetupServiceType: Serializable {
    GUIDE_OFP,
    GUIDE_SUPPLY,
    SETUP_OFP,
    SETUP_SUPPLY,
    ACTIVATE_OFP,
    FIRMWARE_CHECK,
    NOTIFICATION
}

package com.galbeza.bloomsdk.initialinstallation

/**
 * What the device supports for the initial installation; every flag is false until the device
 * has answered.
 */
class InitialInstallationCapability(
    val capSupportUndoNetwork: Boolean = false,
    val capSupportUndoDeviceConnectivity: Boolean = false,
    val capSupportDetectShakeAndReplaceCard: Boolean = false,
    val capSupportUpdateRfRepeaterApp: Boolean = false,
    val capSupportInputInitialPassword: Boolean = false,
    val capSupportDetectInitialPasswordComplex: Boolean = false
) {
    /**
     * The setup route chosen on the device (OID ...5.1.2.90.0), or why it could not be read.
     * code is the device's value; the failure entries have none.
     */
    enum class RootStatus(val code: Int?) {
        UNSELECTED(0),
        STANDALONE(1),
        MOBILE(2),
        PC(3),
        TIME_OUT(null),
        NO_SUCH(null),
        UNKNOWN_ERROR(null);

        companion object {
            @JvmStatic
            fun fromCode(code: Int): RootStatus = fromOid(code.toByte()) ?: UNKNOWN_ERROR

            /**
             * Null when the device value is none of the routes.
             */
            @JvmStatic
            fun fromOid(value: Byte): RootStatus? = entries.firstOrNull { it.code != null && it.code == value.toInt() }
        }
    }

    /**
     * Step of the app's initial installation flow.
     */
    enum class InitialInstallationState {
        READY,
        CHANGE_PASSWORD,
        SEND_TIME,
        SHOW_APP_QSG,
        FINISHED
    }
}

package com.galbeza.bloomsdk.status

/**
 * The device's own firmware update setting (OID ...5.1.2.91.2.0): off, check only, or check and
 * update. code is the value the device reports and takes.
 */
enum class SelfFirmUpdateFunction(val code: Int) {
    OFF(0),
    AUTO_CHECK(1),
    AUTO_CHECK_AND_UPDATE(2);

    companion object {
        /**
         * A code the device does not define reads as OFF.
         */
        @JvmStatic
        fun fromCode(code: Int): SelfFirmUpdateFunction = entries.firstOrNull { it.code == code } ?: OFF
    }
}

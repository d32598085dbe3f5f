/*
 * Defines the base NFC error that the handover, parse and unexpected errors extend, forwarding
 * message, id, a fixed type code, value and cause to DeviceException in that order. Subclasses fix
 * the id and callers pick a value code from the companion.
 */
package com.obvovan.mfc.ralvirex.model.nfc

import com.galbeza.bloomsdk.device.DeviceException

open class NfcException(
    id: Byte,
    value: Int,
    msg: String = "NfcException",
    cause: Exception? = null
) : DeviceException(msg, id, TYPE_ID, value, cause) {

    companion object {

        /**
         * Type code shared by every NfcException; only the id and value differ between instances.
         */
        private const val TYPE_ID: Byte = 21

        // Exception:id
        const val idUnexpected: Byte = 0x0
        const val idHandover: Byte = 0x1
        const val idParse: Byte = 0x2

        // Exception:value
        const val valueUnexpected: Int = 0x0

        const val valueSettingOff: Int = 0x1

        /**
         * Value codes overlap across groups, since valueSettingOff is also 0x1, so a value is read
         * together with its id.
         */
        const val valueNoConnectionInfo: Int = 0x1
        const val valueAppUnsupported: Int = 0x2
        const val valuePrintUnsupported: Int = 0x3
        const val valueScanUnsupported: Int = 0x4
        const val valueGcpUnsupported: Int = 0x5
        const val valueEasyConnectUnsupported: Int = 0x6
        const val valueGoMax: Int = 0x7
        const val valueClient: Int = 0x8
        const val valuePopup: Int = 0x9
        const val valueLinkedToOthers: Int = 0xA
        const val valuePowerOff: Int = 0xB
        const val valueP2pDisabled: Int = 0xC
        const val valueP2pConnection: Int = 0xD
        const val valueConnection: Int = 0xE
    }
}

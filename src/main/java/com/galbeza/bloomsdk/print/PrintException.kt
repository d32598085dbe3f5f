/*
 * Defines the print-failure exception that passes a group id, a reason value, a message and a
 * cause to DeviceException, plus the id and value constants it uses. PrintConnectException,
 * PrintExecutionException and PrintUnexpectedException each fix the id.
 */
package com.galbeza.bloomsdk.print

import com.galbeza.bloomsdk.device.DeviceException

/**
 * catId defaults to 2. PrintConnectException, PrintExecutionException and PrintUnexpectedException
 * pass none, so they use 2.
 */
open class PrintException(
    id: Byte,
    value: Int,
    msg: String = "PrintException",
    e: Exception? = null,
    catId: Byte = 2) : DeviceException(msg, id, catId, value, e) {
    companion object {
        /**
         * Values repeat across groups: 1 is valueStorageFull, valueDeviceConnection and
         * valueHistoryFull. A value therefore means something only together with its id.
         */
        const val valueUnexpected: Int = 0
        const val valueStorageFull: Int = 1
        const val valueUnsupportedFormat: Int = 2
        const val valueOpenFailed: Int = 3
        const val valueEncrypted: Int = 4
        const val valuePwdWrong: Int = 5
        const val valueOutOfMemory: Int = 6
        const val valueIoError: Int = 7
        const val valueParamWrong: Int = 8
        const val valueSizeOver: Int = 9
        const val valuePagesOver: Int = 10
        const val valueSFL: Int = 11
        const val valuePrintNotAllowed: Int = 12

        const val valueDeviceConnection: Int = 1
        const val valueDeviceWiFiOff: Int = 2
        const val valueDeviceNoResponse: Int = 3
        const val valueConnectingToWrongDevice: Int = 4

        const val valueServerConnection: Int = 17
        const val valueServerInternal: Int = 16
        const val valueServerDown: Int = 18

        const val valueHistoryFull: Int = 1

        const val valueTimeout: Int = 19

        const val idUnexpected: Byte = 0
        const val idExecution: Byte = 1
        const val idConnection: Byte = 2
        const val idHistory: Byte = 3
    }
}

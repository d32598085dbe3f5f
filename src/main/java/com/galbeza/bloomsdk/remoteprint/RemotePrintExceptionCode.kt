/*
 * Collects compile-time constants for remote-print errors: Byte ids numbered 0 to 9, and Int
 * values that restart at small numbers within groups named by prefix. Nothing in this object ties
 * a value to an id.
 */
package com.galbeza.bloomsdk.remoteprint

object RemotePrintExceptionCode {
    /**
     * Marked to silence unused warnings; 0 here matches valueUnexpected below.
     */
    @Suppress("UNUSED")
    const val idUnexpected: Byte = 0
    /**
     * Ids 1 to 9 follow a three-by-three naming pattern of Application, Server and Printer, each
     * with Execution, Connection and Internal.
     */
    const val idApplicationExecution: Byte = 1
    const val idApplicationConnection: Byte = 2
    const val idApplicationInternal: Byte = 3
    const val idServerExecution: Byte = 4
    const val idServerConnection: Byte = 5
    const val idServerInternal: Byte = 6
    const val idPrinterExecution: Byte = 7
    const val idPrinterConnection: Byte = 8
    const val idPrinterInternal: Byte = 9

    @Suppress("UNUSED")
    const val valueUnexpected = 0

    /**
     * Values repeat within and across groups: valuePostponingOffline and valuePostponingBusy are
     * both 0, and valueAbortedProtocolError equals valueAbortedOther at 2, so a value alone cannot
     * tell such constants apart.
     */
    const val valueDocumentSizeOver = 0
    const val valuePrintModeMismatchLocal = 1
    const val valuePrintModeMismatchRemote = 2
    const val valueDeviceStatusOffline = 3
    const val valueDeviceStatusUnknown = 4
    const val valueCancelExecution = 5
    const val valuePostponingOffline = 0
    const val valuePostponingBusy = 0
    const val valueProcessingOther = 1
    const val valueProcessingMediaEmpty = 2
    const val valueProcessingMediaJam = 3
    const val valueProcessingDoorOpen = 4
    const val valueProcessingStopKMakerSupplyEmpty = 1
    const val valueAbortedInternalError = 1
    const val valueAbortedProtocolError = 2
    const val valueAbortedOther = 2
    const val valueAbortedDeviceCommunicationError = 1
    const val valueAbortedConvertError = 0
    const val valueAbortedServerBusy = 0
    const val valueAbortedPowerOff = 6
    /**
     * The valueCode constants run 1 to 9 without gaps; valueTokenInvalid, declared last, equals
     * valueCodeParameterLack at 3.
     */
    const val valueInternetConnectionFailed = 0
    const val valueCodeTokenCertification = 1
    const val valueCodeServiceInvalid = 2
    const val valueCodeParameterLack = 3
    const val valueCodeParameterValidation = 4
    const val valueCodeParameterNotExist = 5
    const val valueCodeUnSupportedFormat = 6
    const val valueCodeDocumentSizeOver = 7
    const val valueCodePixelSizeOver = 8
    const val valueCodeServerInternalError = 9
    const val valueTokenInvalid = 3
}

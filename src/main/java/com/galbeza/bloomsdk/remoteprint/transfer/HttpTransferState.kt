/*
 * States of an HTTP transfer, from waiting through uploading to an outcome.
 */
package com.galbeza.bloomsdk.remoteprint.transfer

internal enum class HttpTransferState {
    WAITING,
    PREPARING,
    UPLOADING,
    DONE,
    CANCELLED,
    ERROR
}

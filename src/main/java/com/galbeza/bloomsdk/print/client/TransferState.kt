package com.galbeza.bloomsdk.print.client

/**
 * The outcome of each transfer step; only SUCCESS lets the next step run.
 */
enum class TransferState {
    SUCCESS, // success status
    CANCELLED, // cancelled
    ERROR_CONNECION_FAILURE, // cannot connect printer
    ERROR_NO_RESPONSE, // no response from printer
    ERROR_IO, // generic IO error
    ERROR, // generic error
}

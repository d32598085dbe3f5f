/*
 * Possible outcomes of a status request: success or one kind of failure.
 */
package com.galbeza.bloomsdk.status

enum class StatusResult {
    SUCCESS,
    UNKNOWN_ERROR,
    TIME_OUT,
    CONNECTING_TO_WRONG_DEVICE
}

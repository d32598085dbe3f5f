package com.galbeza.bloomsdk.initialinstallation

/**
 * Outcome of an initial installation request to the device: the request failure reasons of the
 * capability layer, plus success.
 */
enum class InitialInstallationResult {
    SUCCESS,
    TIME_OUT,
    NO_SUCH,
    UNKNOWN_ERROR
}

package com.galbeza.bloomsdk.remotestatus

/**
 * Outcome of a remote status request; every value but SUCCESS names a failure reason.
 */
enum class RemoteStatusResult {
    /**
     * Request was successful
     */
    SUCCESS,
    /**
     * Access token was missing
     */
    NO_TOKEN,
    /**
     * API client was not initialized
     */
    NOT_INITIALIZED,
    /**
     * Unable to connect to the remote server
     */
    CANNOT_CONNECT_TO_SERVER,
    /**
     * Server returned an error response
     */
    RESPONSE_HAS_ERROR,
    /**
     * Device is offline
     */
    DEVICE_IS_OFFLINE,
    /**
     * Other unexpected errors
     */
    UNKNOWN_ERROR
}

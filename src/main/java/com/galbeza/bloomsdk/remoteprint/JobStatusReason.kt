/*
 * Pairs each reason a job may carry with its wire string and a shouldRetry flag.
 */
package com.galbeza.bloomsdk.remoteprint

enum class JobStatusReason(val value: String, val shouldRetry: Boolean) {
    /**
     * The six constants from BUSY through DOOR_OPEN have shouldRetry false.
     */
    BUSY(value = "busy", shouldRetry = false),
    OFFLINE(value = "offline", shouldRetry = false),
    MAKER_SUPPLY_EMPTY(
        value = "maker-supply-empty",
        shouldRetry = false
    ),
    MEDIA_EMPTY(value = "media-empty", shouldRetry = false),
    MEDIA_JAM(value = "media-jam", shouldRetry = false),
    DOOR_OPEN(value = "door-open", shouldRetry = false),

    /**
     * POWER_OFF and every constant after it up to and including NOTHING have shouldRetry true.
     */
    POWER_OFF(value = "power-off", shouldRetry = true),

    CONVERT_ERROR(value = "convert-error", shouldRetry = true),
    DEVICE_COMMUNICATION_ERROR(
        value = "device-communication-error",
        shouldRetry = true
    ),
    SERVER_BUSY(value = "server-busy", shouldRetry = true),
    INTERNAL_ERROR(value = "internal-error", shouldRetry = true),
    PROTOCOL_ERROR(value = "protocol-error", shouldRetry = true),
    OTHER(value = "other", shouldRetry = true),
    NOTHING(value = "", shouldRetry = true),

    /**
     * UNKNOWN comes after that block and is false again, so the flags are not in one run.
     */
    UNKNOWN(value = "unknown", shouldRetry = false)
}

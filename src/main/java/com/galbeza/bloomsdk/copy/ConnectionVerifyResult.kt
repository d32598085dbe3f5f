/*
 * The four outcomes a connection check can report: match, no match, timeout or error.
 */
package com.galbeza.bloomsdk.copy

enum class ConnectionVerifyResult {
    MATCH,
    NOT_MATCH,
    TIMEOUT,
    ERROR
}

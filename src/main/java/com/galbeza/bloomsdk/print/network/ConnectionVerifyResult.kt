/*
 * The possible outcomes of checking a connection: match, no match, timeout or error.
 */
package com.galbeza.bloomsdk.print.network

enum class ConnectionVerifyResult {
    MATCH,
    NOT_MATCH,
    TIMEOUT,
    ERROR
}

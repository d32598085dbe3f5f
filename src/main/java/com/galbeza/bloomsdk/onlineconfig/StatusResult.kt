/*
 * Holds one status, kept as a string rather than a number.
 */
package com.galbeza.bloomsdk.onlineconfig

internal class StatusResult(
    val status: String
)

/*
 * Wraps one token string, the only field of this result.
 */
package com.galbeza.bloomsdk.onlineconfig

internal class DeviceTokenResult(
    val token: String
)

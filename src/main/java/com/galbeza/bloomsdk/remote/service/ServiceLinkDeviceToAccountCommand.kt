/*
 * Sends a POST with an empty body and a bearer token to link a device token to the account; only
 * the status code is kept.
 */
package com.galbeza.bloomsdk.remote.service

class ServiceLinkDeviceToAccountCommand(token: String, deviceToken: String) : ServiceCommand(
    header = mapOf("Authorization" to "Bearer $token"),
    basic = null,
    method = "POST",
    path = "link_device_to_account?token=$deviceToken",
    body = "",
    contentType = null,
)

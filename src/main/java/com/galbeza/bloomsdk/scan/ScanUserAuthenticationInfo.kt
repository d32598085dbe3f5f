package com.galbeza.bloomsdk.scan

/**
 * User authentication information for a scan.
 *
 * @property username the username.
 * @property userPassword the password for the user.
 */
data class ScanUserAuthenticationInfo(
    val username: String,
    val userPassword: String,
)

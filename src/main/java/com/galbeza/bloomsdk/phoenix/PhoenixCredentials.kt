/*
 * Pairs a username, which may be null, with a password; DEFAULT_CREDENTIALS is the pair
 * PhoenixClientImpl uses for an empty password.
 */
package com.galbeza.bloomsdk.phoenix

class PhoenixCredentials(val username: String?, val password: String) {
    companion object {
        @JvmField
        val DEFAULT_CREDENTIALS = PhoenixCredentials("Public", "0000")
    }
}

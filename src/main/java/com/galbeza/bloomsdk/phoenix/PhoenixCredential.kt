/*
 * A user and password pair. PUBLIC is a single shared preset.
 */
package com.galbeza.bloomsdk.phoenix

class PhoenixCredential(val user: String, val password: String) {
    companion object {
        val PUBLIC = PhoenixCredential("Public", "0000")
    }
}

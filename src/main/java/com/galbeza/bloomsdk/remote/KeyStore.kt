package com.galbeza.bloomsdk.remote

/**
 * Keeps the remote function's secrets (the BOL API token of each printer) under a key; the app
 * backs it with the Android key store.
 */
interface KeyStore {
    /** The value stored under [key], or null when there is none. */
    fun read(key: String): String?

    fun write(key: String, value: String)

    fun remove(key: String)
}

package com.galbeza.bloomsdk.remote

/**
 * What the cloud reports a printer can do online: the BOL API base URL and version, whether
 * online functions are offered, and the link/charge-service pages with their display names.
 */
data class RemoteCapability(
    val firmware: String?,
    val release: String?,
    val baseUrl: String,
    val version: String,
    val availableOnlineFunctions: Boolean,
    val helpUrl: String,
    val helpDisplayName: String,
    val maUrl: String,
    val muDisplayName: String,
    val powerUrl: String,
    val powerDisplayName: String,
    val menuUrl: String,
    val loginMenuUrl: String,
    val powerName: String,
    /** The online-functions login page, which the login URL is built on. */
    val loginUrl: String = "",
)

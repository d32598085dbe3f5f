package com.galbeza.bloomsdk.remote

/**
 * One "link to service site" entry of a printer's cloud capability: the service [id] (its group
 * name), its pages, and its display name by language.
 */
data class ServiceCapability(
    val id: String,
    val serviceUrl: String,
    val appUrl: String,
    val loginUrl: String,
    val carouselUrl: List<String>,
    val displayName: Map<String, String>,
    val manualUrl: String,
)

package com.galbeza.bloomsdk.rasterizerextensionpack.office

/**
 * 应用程序ua
 */
data class Office2ImageUserAgent(
    val vendor: String,
    val app: String,
    val version: String
)

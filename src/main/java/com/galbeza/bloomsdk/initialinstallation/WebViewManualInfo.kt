/*
 * Mutable pair of a result string and a URL string.
 */
package com.galbeza.bloomsdk.initialinstallation

data class WebViewManualInfo(
    var result: String,
    var url: String,
)

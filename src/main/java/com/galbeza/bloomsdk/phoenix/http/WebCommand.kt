/*
 * Carries an HTTP method, URL, optional body and content type. Its helpers form-encode a map,
 * percent-encoding the values but not the keys, with spaces written as %20.
 */
package com.galbeza.bloomsdk.phoenix.http

import java.net.URLEncoder

open class WebCommand(open val method: String, open val path: String, open val body: String?, open val contentType: String?) {
    companion object {
        fun encode(values: Map<String, String>): String {
            return values.map { "${it.key}=${encode(it.value)}" }.joinToString(separator = "&")
        }

        fun encode(str: String): String {
            return URLEncoder.encode(str, "utf-8").replace("+", "%20")
        }
    }
}

/*
 * Pairs a status code with an optional body stream. The body property reads the stream as text
 * once, caches that text, and returns an empty string when there is no stream.
 */
package com.galbeza.bloomsdk.phoenix.http

import java.io.ByteArrayInputStream
import java.io.InputStream

class WebResult(val code: Int, val bodyData: InputStream?) {
    private var bodyCache: String? = null
    val body: String
        get() {
            if (bodyCache == null) {
                this.bodyCache = bodyData?.reader()?.readText()
            }
            return bodyCache ?: ""
        }

    constructor(code: Int, body: String) : this(code, ByteArrayInputStream(body.toByteArray()))
}

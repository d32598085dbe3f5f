/*
 * Base request that prefixes the path with serio_smp/, while subclasses set success and notFound
 * in onResponse.
 */
package com.galbeza.bloomsdk.copy.serio

import app.uri.HttpUrlParts

open class SerioRequest(host: String, path: String) : HttpUrlParts(host, "serio_smp/$path", null, null) {
    var success = false
    var notFound = false

    open fun onResponse(code: Int, name: String?, body: String) {
    }
}

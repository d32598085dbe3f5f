/*
 * Status checks succeed only on HTTP 200, and body and name are ignored.
 */
package com.galbeza.bloomsdk.copy.serio

class StatusRequest(host: String, path: String) : SerioRequest(host, path) {
    override fun onResponse(code: Int, name: String?, body: String) {
        success = code == 200
    }
}

/*
 * Base for a setup command: toJson builds the request body, and handleResponse records the HTTP
 * status, which subclasses extend to parse the body.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

import com.google.gson.Gson

internal open class WAW3Request(val command: String) {
    @JvmField var success = false
    var code = 0

    protected open fun extraParams(): Map<String, String> {
        return mapOf()
    }

    fun toJson(): String {
        // extraParams are added after the fixed keys, so a subclass key named cmd or magicid would
        // replace them.
        val params = mutableMapOf("magicid" to 10, "cmd" to command)
        params.putAll(extraParams())
        return Gson().toJson(params)
    }

    open fun handleResponse(code: Int, responseBody: String?) {
        this.code = code
        success = code == 200
    }
}

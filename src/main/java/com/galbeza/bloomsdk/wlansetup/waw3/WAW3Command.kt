/*
 * Builds a setup command's JSON request body and records the reply's HTTP status.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

import com.galbeza.bloomsdk.wlansetup.toJson

open class WAW3Command(val cmd: String) {
    var code: Int = 0
    var success: Boolean = false

    open fun additionalParams(): Map<String, String> {
        return emptyMap()
    }

    /**
     * Starts with magicid 10 and cmd, then merges subclass params, which replace these keys if
     * they repeat them.
     */
    fun getBody(): String {
        val map = mutableMapOf<String, Any>(
            "magicid" to 10,
            "cmd" to cmd
        )
        map.putAll(additionalParams())
        return map.toJson()
    }

    /**
     * Only status 200 counts as success.
     */
    open fun parseResponse(code: Int, body: String?) {
        this.code = code
        this.success = code == 200
    }
}

/*
 * Creates a session; on 200 the first session_id= digits match in the body, so session_id=42 gives
 * 42, sets success and sessionId.
 */
package com.galbeza.bloomsdk.copy.serio

internal class SerioCreateSessionRequest : SerioRequest("POST", "create_session") {
    var sessionId: String? = null

    /**
     * Other codes, or a 200 without a match, leave both untouched.
     */
    override fun parseResponse(code: Int, part: String?, body: String) {
        when (code) {
            200 -> {
                Regex("session_id=([0-9]+)").find(body)?.let {
                    it.groupValues.getOrNull(1)?.let { sessionId ->
                        setSuccess(true)
                        this.sessionId = sessionId
                    }
                }
            }
        }
    }

    override fun getContentType(): String? {
        return "application/x-www-form-urlencoded"
    }
}

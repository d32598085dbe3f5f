/*
 * Treats the session as created only on HTTP 200 with a numeric session_id in the body, and stores
 * those digits as sessionId.
 */
package com.galbeza.bloomsdk.copy.serio

class CreateSessionRequest : SerioRequest("POST", "create_session") {
    var sessionId: String? = null

    override fun onResponse(code: Int, name: String?, body: String) {
        if (code == 200) {
            val sid = Regex("session_id=([0-9]+)").find(body)?.groupValues?.getOrNull(1)
            if (sid != null) {
                success = true
                sessionId = sid
            }
        }
    }
}

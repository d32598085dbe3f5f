/*
 * Deletes a session by POST with a form-urlencoded content type.
 */
package com.galbeza.bloomsdk.copy.serio

internal class SerioDeleteSessionRequest(val sessionId: String) :
    SerioRequest(
        "POST",
        "session/delete?session_id=$sessionId"
    ) {
    override fun parseResponse(code: Int, part: String?, body: String) {
        // Success means exactly 200; any other status, even 204, sets success to false.
        setSuccess(code == 200)
    }

    override fun getContentType(): String? {
        return "application/x-www-form-urlencoded"
    }
}

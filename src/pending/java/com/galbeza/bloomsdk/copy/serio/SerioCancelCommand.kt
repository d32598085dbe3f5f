/*
 * Deletes one command of a session by POST.
 */
package com.galbeza.bloomsdk.copy.serio

internal class SerioCancelCommand(val sessionId: String, val commandId: String) :
    SerioRequest(
        "POST",
        "session/command/delete?session_id=$sessionId&command_id=$commandId",
    ) {
    /**
     * Success only on 204; a 404 marks the session expired, and every other code clears that flag.
     */
    override fun parseResponse(code: Int, part: String?, body: String) {
        setSuccess(code == 204)
        setSessionExpired(
            when (code) {
                404 -> true
                else -> false
            }
        )
    }
}

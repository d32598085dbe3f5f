/*
 * Deleting a session command counts as success only on 204, while a 404 sets notFound instead.
 */
package com.galbeza.bloomsdk.copy.serio

class DeleteCommandRequest(sessionId: String, commandId: String) : SerioRequest("POST", "session/command/delete?session_id=$sessionId&command_id=$commandId") {
    override fun onResponse(code: Int, name: String?, body: String) {
        success = code == 204
        notFound = code == 404
    }
}

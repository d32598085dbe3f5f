/*
 * A POST request registering a command, with its session id in the query string.
 */
package com.galbeza.bloomsdk.copy.serio

internal open class SerioCommandRequest(val sessionId: String) :
    SerioRequest(
        "POST",
        "session/register_command?session_id=$sessionId"
    )

package com.galbeza.bloomsdk.copy.serio

/**
 * Registers a subcommand for the given session and command.
 */
internal open class SerioSubCommandRequest(
    val sessionId: String,
    val commandId: String
) :
    SerioRequest("POST", "session/command/register_subcommand?session_id=$sessionId&command_id=$commandId")

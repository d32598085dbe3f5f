/*
 * A session over a SerioClient: startSession and endSession bracket its life, send returns a value
 * of the request's own type, and listener takes its callbacks.
 */
package com.galbeza.bloomsdk.copy.serio

internal interface SerioSession {
    val host: String
    val client: SerioClient
    val commandId: String
    val sessionId: String

    var listener: SerioSessionListener?

    @Throws(InterruptedException::class)
    fun startSession()

    @Throws(InterruptedException::class)
    fun endSession()

    @Throws(InterruptedException::class)
    fun <T : SerioRequest> send(request: T): T
}

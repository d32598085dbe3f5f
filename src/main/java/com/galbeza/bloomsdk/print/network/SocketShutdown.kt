/*
 * Selects which directions shutdown closes: both, input only or output only.
 */
package com.galbeza.bloomsdk.print.network

enum class SocketShutdown {
    Both,
    Receive,
    Send
}

/*
 * Consumer side: subscribe hands in a channel, and the nullable channel exposes it.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import kotlinx.coroutines.channels.Channel

interface Receiver<T> {
    val channel: Channel<T>?
    fun subscribe(channel: Channel<T>)
}

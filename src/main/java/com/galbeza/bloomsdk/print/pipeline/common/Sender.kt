/*
 * Producer side managing output channels: openSubscription, closeSubscriptions, the to list and a
 * suspending send.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import kotlinx.coroutines.channels.Channel

interface Sender<T> {
    fun openSubscription(): Channel<T>
    fun closeSubscriptions()
    val to: List<Channel<T>>
    suspend fun send(message: T)
}

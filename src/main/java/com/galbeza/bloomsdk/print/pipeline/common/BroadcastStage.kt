/*
 * Fans out each produced item to every subscribed channel. A read-write lock lets sends run
 * together while subscribing or closing waits for them. closeSubscribers closes and drops all
 * registered channels, and later subscribers start a fresh list.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

internal abstract class BroadcastStage<IN, OUT> : AbstractCacheStage<OUT>() {
    var input: ReceiveChannel<IndexedData<IN>>? = null
    private val lock = ReentrantReadWriteLock()
    private val subscribers = ArrayList<Channel<IndexedData<OUT>>>()

    fun closeSubscribers() {
        lock.write {
            subscribers.forEach {
                it.close()
            }
            subscribers.clear()
        }
    }

    fun subscribe() : ReceiveChannel<IndexedData<OUT>> {
        // An unlimited buffer lets broadcast hand items to each subscriber without waiting for it
        // to read.
        val channel = Channel<IndexedData<OUT>>(Channel.UNLIMITED)

        lock.write {
            subscribers += channel
        }
        return channel
    }

    companion object {
        suspend fun <OUT> broadcast(stage: BroadcastStage<*, OUT>, data: IndexedData<OUT>) {
            stage.lock.read {
                for (subscriber in stage.subscribers) {
                    subscriber.send(data)
                }
            }
        }
    }
}

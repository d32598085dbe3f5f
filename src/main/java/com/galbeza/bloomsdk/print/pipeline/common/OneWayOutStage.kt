/*
 * Fans every sent item out to each channel opened so far. A read lock lets sends run together,
 * while opening or closing channels takes the write lock.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlinx.coroutines.channels.Channel

abstract class OneWayOutStage<OUT> : AbstractCacheStage<OUT>() {

    private val lock = ReentrantReadWriteLock()
    private val channels = mutableListOf<Channel<IndexedData<OUT>>>()

    open suspend fun send(item: IndexedData<OUT>) {
        log(item.toString())
        lock.read {
            for (ch in channels) {
                // Unlimited channels mean this send does not suspend while the lock is held.
                ch.send(item)
            }
        }
    }

    fun closeChannels() {
        lock.write {
            for (ch in channels) {
                ch.close()
            }
            // After clearing, later sends reach no one, but openChannel can still add new
            // listeners.
            channels.clear()
        }
    }

    /**
     * Открытие бесконечного канала
     */
    fun openChannel(): Channel<IndexedData<OUT>> {
        val ch = Channel<IndexedData<OUT>>(Channel.UNLIMITED)
        lock.write {
            channels.add(ch)
        }
        return ch
    }


}

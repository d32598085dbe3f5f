/*
 * Broadcasts each outgoing packet to every output channel this stage has handed out, guarding the
 * channel list with a read-write lock so sends share it while creation and closing take it alone.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import kotlinx.coroutines.channels.Channel
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

abstract class TwoWayStage<IN, OUT> : Stage<OUT>() {

    lateinit var input: Channel<Packet<IN>>
    val lock = ReentrantReadWriteLock()
    val outputs = mutableListOf<Channel<Packet<OUT>>>()

    open suspend fun send(packet: Packet<OUT>) {
        lock.read {
            outputs.forEach { output ->
                output.send(packet)
            }
        }
    }

    fun closeChannels() {
        lock.write {
            outputs.forEach { output ->
                output.close()
            }

            // Clearing after closing means a later send reaches only channels created afterwards.
            outputs.clear()
        }
    }

    fun createChannel(): Channel<Packet<OUT>> {
        val channel = Channel<Packet<OUT>>(Channel.UNLIMITED)

        lock.write {
            outputs.add(channel)
        }

        return channel
    }
}

package com.galbeza.bloomsdk.logging.internal.util

import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * [FileWriteWorker] class helps with file logging within logging service, within separate IO thread
 * file, values read from a queue and written into log file after mutex lock.
 *
 * @property file log [File] the queued values are appended to.
 */
class FileWriteWorker(
    @JvmField val file: File,
) {
    @JvmField
    val queue = LinkedBlockingQueue<String>()

    @JvmField
    val mutex = Mutex()

    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Start FileWriteWorker which lock coroutine and on log file after taking one message from
     * [LinkedBlockingQueue], blocking on the queue if nothing to write to the log file.
     */
    fun start() {
        scope.launch {
            while (isActive) {
                // Blocks an IO thread until a value arrives. Coroutine cancellation does not
                // interrupt this call, so isActive is only rechecked after the next value.
                val value = queue.take()
                // Keeps each value next to its line separator if start runs more than once.
                mutex.withLock {
                    // A failed write drops this value but keeps the loop running.
                    try {
                        file.appendText(value)
                        file.appendText(System.lineSeparator())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}

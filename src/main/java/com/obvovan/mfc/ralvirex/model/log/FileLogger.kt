/*
 * Appends leveled log lines to a file without blocking the caller. write drops entries below the
 * target level, then launches a coroutine on the IO dispatcher that takes a shared lock and
 * appends a timestamped UTF-8 line. The logger acts as its own coroutine scope by borrowing the
 * context of a MainScope it creates.
 */
package com.obvovan.mfc.ralvirex.model.log

import java.io.File
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class FileLogger(
    private val file: File,
    private val target: LogLevel
) : Logger, CoroutineScope {

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    // Serializes appends so that concurrent entries do not interleave.
    private val lock = ReentrantLock()

    override fun write(
        level: LogLevel,
        msg: String
    ) {
        // An entry is kept only when its level number is at least the target's, and NEVER entries
        // are always dropped.
        if (target.level > level.level || level == LogLevel.NEVER) {
            return
        }

        launch(Dispatchers.IO) {
            lock.withLock {
                try {
                    val format = DateFormat.getDateTimeInstance().format(Date())
                    file.appendText(
                        "$format ${level.name} $msg\n",
                        Charsets.UTF_8
                    )
                } catch (e: Exception) {
                    // Failures are only printed, so a lost entry never reaches the caller.
                    e.printStackTrace()
                }
            }
        }
    }

}

package com.obvovan.mfc.ralvirex.util

/**
 * Formats the thread a log message was written on, for logging.LoggerImpl.
 */
class ThreadNameFormatter {
    fun format(thread: Thread): String = "Thread: ${thread.name}"
}

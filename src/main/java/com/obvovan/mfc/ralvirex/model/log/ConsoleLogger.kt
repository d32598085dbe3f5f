package com.obvovan.mfc.ralvirex.model.log

import android.util.Log

/**
 * Writes to the Android log under [tag]. Entries below [target] and NEVER entries are dropped,
 * as FileLogger does.
 */
class ConsoleLogger(
    private val tag: String,
    private val target: LogLevel
) : Logger {

    override fun write(level: LogLevel, msg: String) {
        if (target.level > level.level || level == LogLevel.NEVER) {
            return
        }
        val priority = when (level) {
            LogLevel.DETAIL -> Log.VERBOSE
            LogLevel.DEBUG -> Log.DEBUG
            else -> Log.ERROR
        }
        Log.println(priority, tag, msg)
    }
}

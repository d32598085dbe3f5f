package app.log

import android.util.Log
import com.galbeza.bloomsdk.logging.LogLevel
import logging.LogSink

class LogcatPrinter : LogSink {
    override fun log(level: LogLevel, tag: String, message: String) {
        val len = message.length
        // Logcat truncates long entries, so the message is written in fixed-size chunks
        val maxLogSize = 4096
        var i = 0
        // An empty message logs nothing because the loop body never runs.
        while (i < len) {
            // Chunks are at most 4096 chars, e.g. a 10000-char message logs as 4096, 4096 and
            // 1808.
            val newEnd = Math.min(i + maxLogSize, len)
            val part = message.substring(i, newEnd)
            Log.println(level.level, tag, part)
            i = newEnd
        }
    }
}

/*
 * Holds a logger's settings. Callers set fields on Builder and call build, and the constructor
 * copies each field into a read-only property. The two lists are copied with toList, so later
 * changes to the builder's printers or whitelist leave a built config unchanged. Formatter objects
 * are passed on as the same instances.
 */
package logging

import com.galbeza.bloomsdk.logging.LogLevel
import com.obvovan.mfc.ralvirex.extension.StackTraceStringFormatter
import com.obvovan.mfc.ralvirex.util.ThreadNameFormatter
import com.obvovan.mfc.ralvirex.util.ThrowableStringFormatter

/**
 * The settings a [Logger] formats and filters with, fixed when built from a [Builder].
 * A stackTraceDepth of 0 or less keeps the whole stack.
 */
class LoggerConfig(builder: Builder) {
    val tag: String = builder.tag
    val logLevel: LogLevel = builder.logLevel
    val logLevelWhitelist: List<LogLevel> = builder.logLevelWhitelist.toList()
    val showThread: Boolean = builder.showThread
    val showStackTrace: Boolean = builder.showStackTrace
    val stackTraceDepth: Int = builder.stackTraceDepth
    val threadFormatter: ThreadNameFormatter = builder.threadFormatter
    val errorFormatter: ThrowableStringFormatter = builder.errorFormatter
    val throwableFormatter: ThrowableStringFormatter = builder.throwableFormatter
    val stackTraceFormatter: StackTraceStringFormatter = builder.stackTraceFormatter
    val printers: List<LogSink> = builder.printers.toList()

    class Builder {
        var tag = "BLog"
        var logLevel = LogLevel.ALL
        // This starts as every LogLevel entry.
        var logLevelWhitelist: List<LogLevel> = LogLevel.entries.toList()
        var showThread = false
        var showStackTrace = false
        var stackTraceDepth = 0
        var threadFormatter = ThreadNameFormatter()
        var errorFormatter = ThrowableStringFormatter()
        var throwableFormatter = ThrowableStringFormatter()
        var stackTraceFormatter = StackTraceStringFormatter()
        // printers is a val, so callers add sinks to this list instead of assigning it.
        val printers = ArrayList<LogSink>()

        // Each call reads the builder's current values, so one builder can build several configs.
        fun build() = LoggerConfig(this)
    }
}

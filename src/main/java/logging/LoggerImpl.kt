/*
 * Formats each log call and sends it to every printer in the current LoggerConfig. A call maps the
 * level and drops it unless both the minimum level and the whitelist allow it. It then builds one
 * text block: an optional thread line, an optional stack trace line, and a "Class::method() -
 * message" line for the first caller frame outside the logging package. A LoggerConfig must be
 * assigned to config before the first log call.
 */
package logging

import com.galbeza.bloomsdk.logging.LogLevel
import com.obvovan.mfc.ralvirex.extension.StackTraceStringFormatter
import com.obvovan.mfc.ralvirex.util.ThreadNameFormatter
import com.obvovan.mfc.ralvirex.util.ThrowableStringFormatter
import app.log.LogcatPrinter
import kotlin.math.min

class LoggerImpl : Logger {
    /**
     * Holds the defaults and printers that BLog copies field by field into a LoggerConfig.Builder.
     */
    class ConfigBuilder {
        companion object {
            private val DEFAULT_LEVEL = LogLevel.ALL
            /**
             * Every LogLevel entry is whitelisted by default, so only the minimum level filters
             * until the whitelist is changed.
             */
            private val DEFAULT_WHITELIST = LogLevel.entries.toList()
        }
        var tag = "BLog" // The tag to use when logging
        var logLevel = DEFAULT_LEVEL // The minimum level to log
        val logLevelWhitelist = DEFAULT_WHITELIST // logLevel Whitelist
        val threadFormatter = ThreadNameFormatter()
        val errorFormatter = ThrowableStringFormatter()
        val throwableFormatter = ThrowableStringFormatter()
        val stackTraceFormatter = StackTraceStringFormatter()

        val printers = arrayListOf<LogSink>()

        fun addLogcatPrinter() {
            printers.add(LogcatPrinter())
        }
    }

    /**
     * Must be set through config before log runs, because reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var _config: LoggerConfig

    override var config: LoggerConfig
        get() = _config
        set(value) {
            _config = value
        }

    override fun log(
        logLevel: LogLevel,
        message: String,
        e: Throwable?,
    ) {
        // This is empty when no throwable is given, but the line separator below is still appended
        // after the message.
        val throwableString = e?.let { config.throwableFormatter.format(it) } ?: ""
        val level = when (logLevel) {
            // ALL is emitted as VERBOSE; NONE is never emitted.
            LogLevel.ALL -> LogLevel.VERBOSE
            LogLevel.NONE -> return
            else -> logLevel
        }
        val messageString =
            StringBuilder(message)
                .append(System.lineSeparator())
                .append(throwableString)
                .toString()
        // A message passes only when its mapped level is at or above the configured minimum and is
        // also in the whitelist.
        if (level.level < config.logLevel.level || !config.logLevelWhitelist.contains(level)) {
            return
        }
        val tagString: String = config.tag
        val threadString: String =
            if (config.showThread) {
                config.threadFormatter.format(Thread.currentThread())
            } else {
                // bypass the formatting call for an empty string
                ""
            }
        // Drop the frames up to and including the last one inside the logging package.
        val stack = Throwable().stackTrace
        // When no frame is in the logging package, indexOfLast gives -1 and the whole stack is
        // kept; frames LoggerImpl.log, BLog.log, BLog.debug, Main.run keep only Main.run.
        val allStackTraces = stack.run { copyOfRange(indexOfLast { it.className?.startsWith("logging.") == true } + 1, size) }

        val stackTrace =
            allStackTraces.filterNotNull().toTypedArray().let {
                // A positive depth caps the frame count, so depth 10 with 3 frames keeps 3, while
                // zero or negative keeps every frame.
                config.stackTraceDepth.let { stackTraceDepth ->
                    val depth = if (stackTraceDepth > 0) min(stackTraceDepth, it.size) else it.size
                    it.copyOf(depth).filterNotNull().toTypedArray()
                }
            }
        val stackTraceString =
            if (config.showStackTrace) {
                config.stackTraceFormatter.format(stackTrace)
            } else {
                // bypass the formatting call for an empty string
                ""
            }
        // The first kept frame is the caller, and its class is shortened to the simple name, so
        // app.ui.Main becomes Main; the class and method fall back to empty when no frame remains.
        val errorSiteClass = stackTrace.firstOrNull()?.className?.substringAfterLast('.') ?: ""

        val errorMethod = stackTrace.firstOrNull()?.methodName ?: ""
        val text =
            buildString {
                append(
                    if (threadString.isEmpty()) {
                        // prevent appending an empty string
                        ""
                    } else {
                        StringBuilder(threadString)
                            .append(System.lineSeparator())
                            .toString()
                    },
                )
                append(
                    if (stackTraceString.isNotEmpty()) {
                        StringBuilder(stackTraceString)
                            .append(System.lineSeparator())
                            .toString()
                    } else {
                        // prevent appending an empty string
                        ""
                    },
                )
                append(errorSiteClass)
                append("::")
                append(errorMethod)
                append("() - ")
                append(messageString)
            }
        // Every printer receives the same level, tag and text.
        config.printers.forEach { printer ->
            printer.log(level, tagString, text)
        }
    }
}

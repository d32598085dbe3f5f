package logging

import com.galbeza.bloomsdk.logging.LogLevel

interface Logger {
    var config: LoggerConfig

    /**
     * These defaults all route to log, so an implementer only has to supply log.
     */
    fun debug(message: String, e: Throwable? = null) {
        log(LogLevel.DEBUG, message, e = e)
    }

    fun error(message: String, e: Throwable? = null) {
        log(LogLevel.ERROR, message, e = e)
    }

    /**
     * Info messages cannot carry a throwable.
     */
    fun info(message: String) {
        log(LogLevel.INFO, message)
    }

    /**
     * Logs a message with a specific level.
     *
     * @param logLevel The [LogLevel] to log the message at.
     * @param message The message to log.
     * @param e The exception to log, if any.
     */
    fun log(
        logLevel: LogLevel,
        message: String,
        e: Throwable? = null,
    )
}

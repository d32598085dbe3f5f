package logging

import com.galbeza.bloomsdk.logging.LogLevel

/**
 * An output of [LoggerImpl]: gets each formatted message with its level and tag.
 */
interface LogSink {
    fun log(level: LogLevel, tag: String, message: String)
}

package logging

import com.galbeza.bloomsdk.logging.LogLevel
import org.koin.core.context.GlobalContext

/**
 * A global logging object. Messages go to the [Logger] registered in Koin,
 * or to [logger] when none is registered.
 */
object BLog {
	val logger = LoggerImpl();

	/**
	 * This runs on the first access to BLog, so the fallback logger's config is set before any
	 * call can reach it.
	 */
	init {
		LoggerImpl.ConfigBuilder().apply {
			logLevel = LogLevel.DEBUG
			tag = "Logging"
			addLogcatPrinter()
		}.also { builder ->
			val loggerConfig = LoggerConfig.Builder().also {
				it.tag = builder.tag
				it.logLevel = builder.logLevel
				it.logLevelWhitelist = builder.logLevelWhitelist
				it.showThread = true
				it.showStackTrace = false
				it.stackTraceDepth = 10
				it.threadFormatter = builder.threadFormatter
				it.errorFormatter = builder.errorFormatter
				it.throwableFormatter = builder.throwableFormatter
				it.stackTraceFormatter = builder.stackTraceFormatter
				// The Logcat printer added by the builder becomes the fallback logger's only sink.
				it.printers.addAll(builder.printers.toTypedArray())
			}
			logger.config = LoggerConfig(loggerConfig)
		}
	}

	/**
	 * No throwable can be passed through this entry point.
	 */
	fun log(logLevel: LogLevel, message: String) {
		resolveLogger().log(logLevel, message)
	}

	fun debug(message: String) {
		log(LogLevel.DEBUG, message)
	}

	fun verbose(message: String) {
		log(LogLevel.VERBOSE, message)
	}

	fun error(message: String) {
		log(LogLevel.ERROR, message)
	}

	/**
	 * Attempts to resolve a [Logger] from the global Koin context.
	 * Falls back to [logger] if no logger is registered.
	 *
	 * The resolution chain is:
	 *   1. Check if GlobalContext is started (not null).
	 *   2. Look up Logger from the **root scope**.
	 *   3. If resolution succeeded, return that logger.
	 *   4. Otherwise, return [logger].
	 */
	private fun resolveLogger(): Logger {
		// Resolved on every call, so a Logger registered later applies from the next message.
		// getOrNull avoids throwing when Koin is not started or has no definition.
		return GlobalContext.getOrNull()
			?.getOrNull<Logger>()
			?: logger
	}
}

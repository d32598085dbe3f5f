/*
 * Builds a LoggerImpl whose only sink records each level, tag and message, then checks which calls
 * reach it and how each record is formed.
 */
package app.log

import com.galbeza.bloomsdk.logging.LogLevel
import org.junit.Assert.assertEquals
import org.junit.Test
import logging.LogSink
import logging.LoggerConfig
import logging.LoggerImpl

/** How the app logger filters a message and formats its record. */
class LoggerImplTest {
    private val printed = mutableListOf<Triple<LogLevel, String, String>>()

    /**
     * The setup lambda runs last, so a test sets only its level rule on top of tag "T" and the
     * recording sink.
     */
    private fun logger(setup: LoggerConfig.Builder.() -> Unit) = LoggerImpl().apply {
        config = LoggerConfig.Builder().apply {
            tag = "T"
            printers.add(object : LogSink {
                override fun log(level: LogLevel, tag: String, message: String) {
                    printed.add(Triple(level, tag, message))
                }
            })
            setup()
        }.build()
    }

    @Test
    fun recordNamesTheCallerAndLevelsBelowTheThresholdAreDropped() {
        // With an INFO threshold, debug is dropped. The error record is "Class::method() - text"
        // plus the platform line separator.
        val logger = logger { logLevel = LogLevel.INFO }
        logger.debug("hidden")
        logger.error("boom")
        val separator = System.lineSeparator()
        assertEquals(
            listOf(Triple(LogLevel.ERROR, "T", "LoggerImplTest::recordNamesTheCallerAndLevelsBelowTheThresholdAreDropped() - boom$separator")),
            printed,
        )
    }

    @Test
    fun levelOutsideTheWhitelistIsDroppedAndAllIsVerbose() {
        val logger = logger { logLevelWhitelist = listOf(LogLevel.VERBOSE, LogLevel.ERROR) }
        logger.info("not listed")
        // Only VERBOSE and ERROR are listed, so INFO is dropped and ALL is passed on as VERBOSE.
        logger.log(LogLevel.ALL, "any")
        assertEquals(listOf(LogLevel.VERBOSE), printed.map { it.first })
    }
}

package com.obvovan.mfc.ralvirex.extension

/**
 * Formats the frames of a stack trace one a line, for logging.LoggerImpl.
 */
class StackTraceStringFormatter {
    fun format(stackTrace: Array<StackTraceElement>): String =
        stackTrace.joinToString(System.lineSeparator()) { "\tat $it" }
}

package com.obvovan.mfc.ralvirex.util

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Formats a throwable with its stack trace and causes, for logging.LoggerImpl.
 */
class ThrowableStringFormatter {
    fun format(throwable: Throwable): String =
        StringWriter().also { throwable.printStackTrace(PrintWriter(it)) }.toString()
}

/*
 * Contract for sinks that take a message tagged with a LogLevel.
 */
package com.obvovan.mfc.ralvirex.model.log

interface Logger {
    fun write(level: LogLevel, msg: String)
}

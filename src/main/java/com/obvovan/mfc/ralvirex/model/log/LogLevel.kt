/*
 * Severities ordered by numeric level, from DETAIL at 50 up to NEVER at 1000.
 */
package com.obvovan.mfc.ralvirex.model.log

enum class LogLevel(val level: Int) {
    DETAIL(50), DEBUG(100), ERROR(500), NEVER(1000)
}

package com.galbeza.bloomsdk.logging

import android.util.Log

/**
 * Log levels in rising severity; level is the android.util.Log priority. ALL lets every level
 * through a threshold and NONE lets none through.
 */
enum class LogLevel(val level: Int) {
    ALL(Int.MIN_VALUE),
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    ASSERT(Log.ASSERT),
    NONE(Int.MAX_VALUE)
}

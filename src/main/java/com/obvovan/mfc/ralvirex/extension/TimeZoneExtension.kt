/*
 * Formats the raw standard offset, which leaves out daylight saving, as a sign, hours and minutes.
 */
package com.obvovan.mfc.ralvirex.extension

import java.util.TimeZone

/**
 * +12:34 のようにして、時間帯の文字列として返す
 *
 */
fun TimeZone.getTimeZoneText(): String {
    val sign = if (rawOffset < 0) "-" else "+"
    // For example, -12600000 ms gives -210 minutes, abs 210, so 3 hours 30 minutes and the text
    // "-03:30".
    val totalOffset = kotlin.math.abs(rawOffset / 1000 / 60)
    val hour = totalOffset / 60
    val minute = totalOffset - hour * 60
    return sign + ("$hour".padStart(2, '0')) + ":" + ("$minute".padStart(2, '0'))
}

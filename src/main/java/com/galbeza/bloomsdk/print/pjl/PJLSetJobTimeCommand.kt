/*
 * Sends a single "@PJL SET JOBTIME=..." line, with the date formatted as yyyyMMddHHmmss in the
 * default time zone.
 */
package com.galbeza.bloomsdk.print.pjl

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PJLSetJobTimeCommand(time: Date): PJLCommand(
    arrayOf(
        Pair("SET", "JOBTIME=${SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(time)}")
    )
)

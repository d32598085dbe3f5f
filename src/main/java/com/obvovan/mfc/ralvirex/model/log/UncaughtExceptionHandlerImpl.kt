/*
 * Appends a timestamped report of each uncaught exception to crash.txt in the app's external files
 * directory. The report holds the thread and the throwable's class, message and stack frames, plus
 * nested causes.
 */
package com.obvovan.mfc.ralvirex.model.log

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UncaughtExceptionHandlerImpl(
        private val context: Context,
        private val parent: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            val dir = context.getExternalFilesDir(null) ?: return
            val out = File(dir, "crash.txt")
            val format = SimpleDateFormat("yyyy/MM/dd-hh:mm:ss", Locale.US)

            val str = StringBuilder()
            str.append("== ${format.format(Date())} ==\n")
            str.append("Thread: $thread\n")
            print(str, throwable, 5)
            str.append("== END ==\n\n")

            // appendText keeps earlier reports; each block ends with a blank line.
            out.appendText(str.toString(), Charsets.UTF_8)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Any write failure was swallowed above, so the previous handler still receives the crash.
        parent?.uncaughtException(thread, throwable)
    }

    private fun print(str: StringBuilder, e: Throwable, depth: Int) {
        // Depth counts remaining levels; starting at 5, it writes the throwable and at most four
        // causes.
        if (depth <= 0) return

        str.append("Exception: ${e.javaClass.name}\n")
        str.append("Exception Message: ${e.message}\n")
        str.append("Stack Trace:\n")
        e.stackTrace.forEachIndexed { i, x ->
            str.append("  [$i] ${x.className}#${x.methodName} at ${x.lineNumber}\n")
        }

        e.cause?.let { print(str, it, depth - 1) }
    }
}

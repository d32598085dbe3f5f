/*
 * Logs view entry and exit events keyed by the view model's simple class name; the exit entry adds
 * whole seconds since the model's createdAt, and both functions only put and swallow exceptions.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import java.util.Date

fun AnalyticsLogger.putTransitionStart(
        vm: BaseViewModel
) = try {
    put(
            mapOf(
                    "transition.view.name" to vm.javaClass.simpleName,
                    "transition.view.event" to "entry"
            )
    )
} catch (e: Exception) {
    // Logging failures are ignored
}


fun AnalyticsLogger.putTransitionEnd(
        vm: BaseViewModel
) = try {
    // Integer division by 1000 drops the remainder, so 4999 ms since creation logs as 4.
    val timeSec = (Date().time - vm.createdAt.time).toInt() / 1000

    put(mapOf(
            "transition.view.name" to vm.javaClass.simpleName,
            "transition.view.event" to "exit",
            "transition.view.time" to timeSec.toString()
    ))
} catch (e: Exception) {
    // Logging failures are ignored
}

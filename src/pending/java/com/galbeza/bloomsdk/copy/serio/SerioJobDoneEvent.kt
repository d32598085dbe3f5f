/*
 * Holds a job-done event's error info and optional numeric error detail.
 */
package com.galbeza.bloomsdk.copy.serio

class SerioJobDoneEvent (
    val errorInfo: SerioEventErrorInfo,
    val errorDetail: Int?
) : SerioEvent() {
    override fun toString(): String {
        return "SerioJobDoneEvent(errorInfo=$errorInfo, errorDetail=$errorDetail)"
    }
}

/*
 * Holds a finished job's error info and optional numeric detail, and toString prints both.
 */
package com.galbeza.bloomsdk.copy.serio

class JobDoneEvent(
    val errorInfo: SerioEventErrorInfo,
    val errorDetail: Int?
) : SerioEvent() {
    override fun toString(): String {
        return "SerioJobDoneEvent(errorInfo=$errorInfo, errorDetail=$errorDetail)"
    }
}

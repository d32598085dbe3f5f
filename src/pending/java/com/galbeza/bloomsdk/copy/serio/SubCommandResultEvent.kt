/*
 * Event holding one sub-command result's error info, which toString prints.
 */
package com.galbeza.bloomsdk.copy.serio

class SubCommandResultEvent(
    val errorInfo: SerioEventErrorInfo
) : SerioEvent() {
    override fun toString(): String {
        return "SerioSubCommandResultEvent(errorInfo=$errorInfo)"
    }
}

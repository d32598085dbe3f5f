package com.galbeza.bloomsdk.copy.serio

/**
 * This event indicates a result of the command connected to the subcommand id that was registered.
 */
internal class SerioSubCommandResultEvent(val errorInfo: SerioEventErrorInfo) : SerioEvent() {
    /**
     * Includes errorInfo so logged events show the result of the subcommand.
     */
    override fun toString(): String {
        return "SerioSubCommandResultEvent(errorInfo=$errorInfo)"
    }
}

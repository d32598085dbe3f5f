/*
 * Callback that writes into a shared BooleanRef whether a received CodeMessage has code 1.
 */
package com.galbeza.bloomsdk.remote

import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.Message
import kotlin.jvm.internal.Ref

internal class BooleanFlagSetter(
    val flag: Ref.BooleanRef,
    val mode: Int
) : (Message) -> Unit {
    override fun invoke(msg: Message) {
        // Mode 0 and every other mode act alike, and a message that is not a CodeMessage leaves
        // the flag as it was.
        when (mode) {
            0 -> if (msg is CodeMessage) {
                flag.element = msg.code == 1
            }
            else -> {
                if (msg is CodeMessage) {
                    flag.element = msg.code == 1
                }
            }
        }
    }
}

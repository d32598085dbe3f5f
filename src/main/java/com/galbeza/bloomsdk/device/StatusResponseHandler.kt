/*
 * Writes each reply of Device.update's first batch into the device field chosen by the reply's id.
 * The success flag and the table index live in Ref holders that Device.update reads afterwards.
 * Replies whose ids are not listed change nothing.
 */
package com.galbeza.bloomsdk.device

import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.capability.Reason
import com.galbeza.bloomsdk.capability.RequestFailure
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * The identity-batch callback of Device.update (kind 0): state is the success flag, owner the
 * device and target the table index. Other kinds have no caller and are ignored.
 */
class StatusResponseHandler(
    private val state: Serializable,
    private val owner: Any,
    private val target: Any,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(reply: Any?) {
        when (kind) {
            0 -> {
                val success = state as Ref.BooleanRef
                val device = owner as Device
                val tableIndex = target as Ref.IntRef
                val message = reply as Message
                    // A NO_SUCH failure keeps success true. Any other failure sets it to false,
                    // and nothing is written to the device.
                    if (message is RequestFailure) {
                        if (message.reason != Reason.NO_SUCH) {
                            success.element = false
                        }
                    } else {
                        // hasFeature becomes true on any successful reply to its id, whatever the
                        // value. status becomes null when that reply is not a CodeMessage.
                        when (message.id) {
                            "1.3.6.1.2.1.1.6.0" -> device.sysLocation = message.toString()
                            "1.3.6.1.2.1.43.5.1.1.2.1" -> {
                                if (message is CodeMessage) {
                                    // A nonzero code here makes Device.update fetch the second
                                    // batch for this index. A reply that is not a CodeMessage
                                    // leaves the index at 0, and no second batch is sent.
                                    tableIndex.element = message.code
                                }
                            }

                            "1.3.6.1.2.1.25.3.2.1.3.1" -> device.name = message.toString()
                            "1.3.6.1.4.1.2435.2.3.9.1.1.7.0" -> {
                                val manufacturer = message.toString()
                                // Keeps the text after MFG: in the first semicolon-separated token
                                // that starts with it. For example, "CMD:PCL;MFG:X;" gives "X".
                                // With no such token the manufacturer becomes empty, and
                                // updateValidity then marks the device invalid.
                                device.manufacturer = manufacturer.split(";")
                                    .firstOrNull { it.startsWith("MFG:") }?.split(":")?.get(1).orEmpty()
                            }

                            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.1.0" -> device.serialNumber = message.toString()
                            "1.3.6.1.4.1.1240.2.3.4.1.1.0" -> device.firmwareVersion = message.toString()
                            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.17.0" -> device.hostName = message.toString()
                            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.24.0" -> device.ipAddress = message.toString()
                            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.91.0" -> device.hasFeature = true
                            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.83.1.0" -> device.status = (message as? CodeMessage)?.code
                        }
                    }
            }

        }
    }

}

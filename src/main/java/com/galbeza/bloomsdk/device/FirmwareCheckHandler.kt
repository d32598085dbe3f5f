/*
 * Applies the replies to the second request of Device.update to the device: the text reply sets
 * statusText and the code reply sets level.
 */
package com.galbeza.bloomsdk.device

import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.capability.RequestFailure
import java.util.Locale

/**
 * kind 0 handles replies to the second request of Device.update. The firmware update check result
 * (kind 1) is handled by FirmwareUpdateCheckHandler.
 */
internal class FirmwareCheckHandler private constructor(
    private val kind: Int,
    private val source: Any,
    private val key: String,
    private val target: Any
) : (Any?) -> Unit {

    /**
     * The arguments are reordered: textOid becomes key and codeOid becomes source, so invoke
     * matches text replies against key and code replies against source.
     */
    constructor(textOid: String, device: Device, codeOid: String) : this(0, codeOid, textOid, device)

    override fun invoke(reply: Any?) {
        when (kind) {
            0 -> {
                val device = target as Device
                val codeOid = source as String
                val message = reply as Message
                // Failed replies are ignored, so statusText and level keep their earlier values. A
                // code reply that is not a CodeMessage is ignored too.
                if (message !is RequestFailure) {
                    val id = message.id
                    if (id == key) {
                        device.statusText = message.toString().uppercase(Locale.US)
                    } else if (id == codeOid && message is CodeMessage) {
                        device.level = message.code
                    }
                }
            }

        }
    }

}

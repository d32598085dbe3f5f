/*
 * Callback that checks a device's reply against an expected MAC address and stores the outcome in
 * a shared Ref holder, which the caller reads after the message is delivered. A six-byte
 * DataMessage yields MATCH or NOT_MATCH. Other lengths and non-timeout failures yield ERROR, and a
 * timeout yields TIMEOUT. Any other message type leaves the holder unchanged.
 */
package com.obvovan.mfc.ralvirex.model.nfc

import com.galbeza.bloomsdk.capability.DataMessage
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.capability.Reason
import com.galbeza.bloomsdk.capability.RequestFailure
import com.obvovan.mfc.ralvirex.model.nfc.NfcHandlerImpl.VerifyResult
import java.util.Locale
import kotlin.jvm.internal.Ref

internal class MacAddressMatcher(val result: Ref.ObjectRef<Any>, val expectedMac: String) :
    Function1<Message, Unit> {
    override fun invoke(message2: Message) {
        when (message2) {
            is DataMessage -> {
                result.element = when (message2.data.size == 6) {
                    true -> {
                        val actualMac = getActualMacAddress(message2.data)
                        // Plain string equality, so expectedMac must use uppercase hex and colons
                        // to match.
                        when (actualMac == expectedMac) {
                            true -> VerifyResult.MATCH
                            false -> VerifyResult.NOT_MATCH
                        }
                    }
                    false -> VerifyResult.ERROR
                }
            }
            is RequestFailure -> {
                result.element = when (message2.reason) {
                    Reason.TIME_OUT -> VerifyResult.TIMEOUT
                    else -> VerifyResult.ERROR
                }
            }
            else -> {}
        }
    }

    private fun getActualMacAddress(data: ByteArray): String {
        if (data.size != 6) return ""
        // the fifth byte is compared with its top bit inverted
        return String.format(
            Locale.US, "%02X:%02X:%02X:%02X:%02X:%02X",
            data[0], data[1], data[2], data[3], (data[4].toInt() xor 0x80).toByte(), data[5]
        )
    }
}

package com.galbeza.bloomsdk.copy

import com.galbeza.bloomsdk.capability.DataMessage
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.capability.Reason
import com.galbeza.bloomsdk.capability.RequestFailure
import kotlin.jvm.internal.Ref

/**
 * Callback handler for SNMP GET verification results.
 * Parses the response and updates resultRef with MATCH, NOT_MATCH, TIMEOUT, or ERROR.
 */
internal class VerifyResultHandler(
    private val resultRef: Ref.ObjectRef<ConnectionVerifyResult>,
    private val expected: String
) : (Message) -> Unit {
    /**
     * Message types other than these two leave resultRef untouched, so the caller's preset value
     * stands.
     */
    override fun invoke(message: Message) {
        when (message) {
            is DataMessage -> resultRef.element = if (DataMessage.decode(message) == expected)
                ConnectionVerifyResult.MATCH else ConnectionVerifyResult.NOT_MATCH
            is RequestFailure -> resultRef.element = if (message.reason == Reason.TIME_OUT)
                ConnectionVerifyResult.TIMEOUT else ConnectionVerifyResult.ERROR
        }
    }
}

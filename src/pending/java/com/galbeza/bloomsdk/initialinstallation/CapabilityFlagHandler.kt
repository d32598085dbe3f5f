/*
 * Records, for each capability id, whether the device answered with a usable message type, and
 * parses one data payload into an approval flag, all through Ref holders that the caller supplies.
 * Every call, matched id or not, then passes the current serviceSupport value to setAvailable on
 * the shared installationFunction.
 */
package com.galbeza.bloomsdk.initialinstallation

import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.DataMessage
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationFunction.RawPayload
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref

internal class CapabilityFlagHandler(
    val serviceSupport: Ref.BooleanRef,
    val approvalGranted: Ref.BooleanRef,
    val installationFunction: InitialInstallationFunction,
    val panelTypeSupport: Ref.BooleanRef,
    val faxSupport: Ref.BooleanRef,
    val cordlessPhoneSupport: Ref.BooleanRef,
    val ctgShakeTypeSupport: Ref.BooleanRef,
) : (Message) -> Unit {
    override fun invoke(message: Message) {
        // Support flags test only the message type: any CodeMessage gives true, anything else
        // false.
        when (message.id) {
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.98.0" ->
                serviceSupport.element = message is CodeMessage
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.99.0" -> // panelType
                panelTypeSupport.element = message is CodeMessage
            "1.3.6.1.4.1.2435.2.3.9.2.101.2.1.1.0" -> // FAX
                faxSupport.element = message is CodeMessage
            "1.3.6.1.4.1.2435.2.3.9.2.101.2.1.5.0" -> // Cordless Phone
                cordlessPhoneSupport.element = message is CodeMessage
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.102.0" -> // CtgShakeType
                ctgShakeTypeSupport.element = message is CodeMessage
            "1.3.6.1.4.1.2435.2.4.3.2435.5.39.6.0" -> // type/length/value records
                approvalGranted.element = let {
                    if (message is DataMessage) {
                        message.data?.let {
                            try {
                                val payloads = mutableListOf<RawPayload>()
                                val buf = ByteBuffer.wrap(it)
                                // Records are a type byte, a size byte, then size value bytes;
                                // type 0xFF ends the loop early. Example: 0B 01 01 FF yields one
                                // record, type 11, value 01.
                                loop@ while (buf.hasRemaining()) {
                                    val type = buf.get()
                                    if (type == 0xFF.toByte()) { // end
                                        break@loop
                                    } else {
                                        // The size byte is signed, so sizes above 0x7F go negative
                                        // and allocate throws; that and any overrun of the buffer
                                        // end as false in the catch.
                                        val size = buf.get()
                                        val rawData = ByteBuffer.allocate(size.toInt()).apply {
                                            put(buf.array(), buf.position(), size.toInt())
                                        }.array()
                                        // put reads the backing array without moving buf, so the
                                        // position is advanced by hand to the next record.
                                        buf.position(buf.position() + size)
                                        payloads.add(RawPayload(type, rawData))
                                    }
                                }
                                // Approval needs a type-11 record whose first value byte is 0x01;
                                // an empty type-11 value throws on data[0] and also yields false.
                                payloads.any { (kind, data) ->
                                    kind == 11.toByte() && data[0] == 0x01.toByte()
                                }
                            } catch (t: Exception) {
                                t.printStackTrace()
                                false
                            }
                        } ?: false
                    } else {
                        false
                    }
                }
        }
        installationFunction.setAvailable(
            capabilityFlag = serviceSupport.element,
        )
    }
}

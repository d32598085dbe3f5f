/*
 * Acts as a message callback that routes each Message by its id into the shared Ref cells and
 * lists given to the constructor, so whoever holds those same references reads the new values
 * after each invoke. Most branches overwrite their target on every matching message, storing
 * false, 0, null or UNKNOWN when the message has the wrong type. The capability, details, filter
 * and enabled branches instead leave their target unchanged then. The capability branch decodes a
 * type-length-value byte stream into a FlagSet. Ids that match no branch are ignored.
 */
package com.galbeza.bloomsdk.status

import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.DataMessage
import com.galbeza.bloomsdk.capability.Message
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref

/**
 * The constructor only stores references. Colors and levels must already hold at least four
 * elements, because the color branches assign by index 0 to 3 and ArrayList.set does not grow the
 * list.
 */
class StatusPropertyUpdater(
    private val online: Ref.BooleanRef,
    private val status: Ref.IntRef,
    private val oidFunction: StatusFunction,
    private val colors: ArrayList<SuppliesColor?>,
    private val levels: ArrayList<SuppliesColor?>,
    private val suppliesType: Ref.ObjectRef<SuppliesType?>,
    private val flag44: Ref.BooleanRef,
    private val flag70: Ref.BooleanRef,
    private val capabilities: Ref.ObjectRef<StatusCapability.FlagSet?>,
    private val details: Ref.ObjectRef<StatusCapability.Details?>,
    private val filterFlag: Ref.BooleanRef,
    private val enabledFlag: Ref.BooleanRef,
) : (Message) -> Unit {
    override fun invoke(it: Message) {
        // Branches are tried from top to bottom, and the first equal id wins. The color branches
        // call colorNameOids() and colorCodeOids() while matching, so those lists need at least
        // four entries whenever no earlier literal id has matched.
        when (it.id) {
            "1.3.6.1.4.1.2435.2.4.3.2435.5.39.1.0" -> {
                // Any message other than a code message with code 1 sets online to false, and that
                // includes a data message.
                online.element = it is CodeMessage && it.code == 1
            }
            "1.3.6.1.4.1.2435.2.4.3.2435.5.39.3.0" -> {
                // A non-code message resets status to 0 rather than keeping the previous value.
                status.element = (it as? CodeMessage)?.code ?: 0
            }
            oidFunction.colorNameOids()[0] -> {
                // A message that is not a DataMessage clears this slot to null, and the other
                // three name slots follow the same rule.
                colors[0] = (it as? DataMessage)?.let { msg -> SuppliesColor.fromString(DataMessage.stringValue(msg)) }
            }
            oidFunction.colorNameOids()[1] -> {
                colors[1] = (it as? DataMessage)?.let { msg -> SuppliesColor.fromString(DataMessage.stringValue(msg)) }
            }
            oidFunction.colorNameOids()[2] -> {
                colors[2] = (it as? DataMessage)?.let { msg -> SuppliesColor.fromString(DataMessage.stringValue(msg)) }
            }
            oidFunction.colorNameOids()[3] -> {
                colors[3] = (it as? DataMessage)?.let { msg -> SuppliesColor.fromString(DataMessage.stringValue(msg)) }
            }
            oidFunction.colorCodeOids()[0] -> {
                // Each code slot stores the color mapped from the raw code, or null for a non-code
                // message.
                levels[0] = (it as? CodeMessage)?.let { msg -> SuppliesColor.fromRawValue(msg.code) }
            }
            oidFunction.colorCodeOids()[1] -> {
                levels[1] = (it as? CodeMessage)?.let { msg -> SuppliesColor.fromRawValue(msg.code) }
            }
            oidFunction.colorCodeOids()[2] -> {
                levels[2] = (it as? CodeMessage)?.let { msg -> SuppliesColor.fromRawValue(msg.code) }
            }
            oidFunction.colorCodeOids()[3] -> {
                levels[3] = (it as? CodeMessage)?.let { msg -> SuppliesColor.fromRawValue(msg.code) }
            }
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.70.4.0" -> {
                // A code with no matching rawValue stores UNKNOWN instead of null.
                suppliesType.element = (it as? CodeMessage)?.code.let { type ->
                    SuppliesType.values().firstOrNull { s -> s.rawValue == type }
                } ?: SuppliesType.UNKNOWN
            }
            "1.3.6.1.4.1.2435.2.4.3.2435.5.44.3.1.4.1" -> {
                // A non-code message, or any code other than 1, sets the flag to false, and flag70
                // below works the same way.
                flag44.element = (it as? CodeMessage)?.code == 1
            }
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.70.3.0" -> {
                flag70.element = (it as? CodeMessage)?.code == 1
            }
            "1.3.6.1.4.1.2435.2.4.3.2435.5.39.6.0" -> {
                // A truncated record or a zero-length value makes a read or v[0] throw. The catch
                // then stores the fallback FlagSet, so capabilities never receive a half-built
                // result.
                try {
                    (it as? DataMessage)?.let { msg ->
                        msg.data?.let { dt ->
                            // записи TLV: тип, длина, значение; тип 0xFF завершает список
                            val tlvs =
                                mutableListOf<StatusFunction.TlvEntry>()
                            // wrap shares the payload array with offset 0, so the copy below can
                            // index bb.array() by bb.position() directly.
                            val bb = ByteBuffer.wrap(dt)
                            while (bb.hasRemaining()) {
                                val type = bb.get()
                                if (type == 0xFF.toByte()) {
                                    // Bytes after the terminator are ignored. Without a
                                    // terminator, the loop stops at the end of the data.
                                    break
                                }
                                // The length byte is read as unsigned, so values from 0x80 to 0xFF
                                // stay positive.
                                val length = bb.get().toInt() and 0xFF
                                val value = ByteBuffer.allocate(length.toInt())
                                // The absolute put does not move bb, so the position is advanced
                                // by hand on the next line. Skipping that step would read the
                                // value bytes as the next type.
                                value.put(bb.array(), bb.position(), length.toInt())
                                bb.position(bb.position() + length)
                                tlvs.add(StatusFunction.TlvEntry(type, value.array()))
                            }
                            // Flags start false and only ever turn true, so a repeated type sets
                            // its flag if any of its entries has 01 as its first byte. For
                            // example, 05 01 01 0B 01 00 FF gives hasClassT true, hasSupply4 false
                            // and carriageMoveClassVisible false.
                            var hasClassT = false
                            var carriageMoveClassVisible = false
                            var hasSupply4 = false
                            tlvs.forEach { tlv ->
                                val t = tlv.type
                                val v = tlv.value
                                // Only the first value byte is checked. For example, 05 01 01 FF
                                // sets hasClassT.
                                if (t.toInt() == 0x5 && v[0] == 0x01.toByte()) {
                                    hasClassT = true
                                } else if (t.toInt() == 0x6 && v[0] == 0x01.toByte()) {
                                    carriageMoveClassVisible = true
                                } else if (t.toInt() == 0xb && v[0] == 0x01.toByte()) {
                                    hasSupply4 = true
                                }
                            }
                            capabilities.element = StatusCapability.FlagSet(
                                hasSupply4 = hasSupply4,
                                hasClassT = hasClassT,
                                carriageMoveClassVisible = carriageMoveClassVisible
                            )
                        } ?: run {
                            // A null payload leaves two flags unknown: hasSupply4 is false and the
                            // other two are null.
                            capabilities.element =
                                StatusCapability.FlagSet(
                                    hasSupply4 = false,
                                    hasClassT = null,
                                    carriageMoveClassVisible = null
                                )
                        }
                    }
                } catch (ex: Exception) {
                    // The exception is only printed, and the same fallback used for a null payload
                    // follows.
                    ex.printStackTrace()
                    capabilities.element = StatusCapability.FlagSet(
                        hasSupply4 = false,
                        hasClassT = null,
                        carriageMoveClassVisible = null
                    )
                }
            }
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.91.1.0" -> {
                (it as? DataMessage)?.let { msg ->
                    details.element = oidFunction.parseDetails(msg.data)
                }
            }
            "1.3.6.1.4.1.2435.2.4.3.1240.1.21.0" -> {
                (it as? DataMessage)?.let { msg ->
                    filterFlag.element = !(msg.data contentEquals byteArrayOf(255.toByte()))
                }
            }
            "1.3.6.1.4.1.2435.2.4.3.1240.1.23.0" -> {
                // Unlike flag44 and flag70, a non-code message leaves enabledFlag unchanged.
                if (it is CodeMessage) {
                    // Only a code of exactly 1 enables the flag, and any other code disables it.
                    enabledFlag.element = it.code == 1
                }
            }
        }
    }
}

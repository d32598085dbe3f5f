/*
 * Handles capability messages passed in as a callback. All work happens while holding the lock
 * given to the constructor, so updates to function.capability do not interleave. Sizes that are
 * not recognised and messages of the wrong subtype are dropped. A size already in its list is not
 * appended again, so each list stays free of duplicates.
 */
package com.galbeza.bloomsdk.print

import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.DataMessage
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.obvovan.mfc.ralvirex.util.RalviRexUtils
import util.ArrayUtils
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class CapabilityUpdateAction(
    private val lock: ReentrantLock,
    private val function: BasePrintFunction,
    private val kind: Int
) : Function1<Message, Unit> {

    /**
     * As a Function1, an instance can be passed wherever a message callback taking a Message is
     * expected.
     */
    override fun invoke(message: Message) {
        // kind 0 applies a capability value, 1 adds a landscape media size, anything else a cuttable media size
        when (kind) {
            0 -> lock.withLock {
                BasePrintFunction.applyCapabilityValue(function, message)
            }

            1 -> lock.withLock {
                if (message is CodeMessage) {
                    val value = PrintMediaSize.BY_CODE[message.code] ?: PrintMediaSize.UNDEFINED
                    if (value == PrintMediaSize.UNDEFINED) {
                        // withLock is inline, so this return leaves invoke itself, and the lock is
                        // still released on the way out.
                        return
                    }

                    if (!ArrayUtils.contains(function.capability.landscapeMediaSize, value)) {
                        function.capability.landscapeMediaSize =
                            RalviRexUtils.appendElement(
                                function.capability.landscapeMediaSize,
                                value
                            ) as Array<PrintMediaSize>
                    }
                }
            }

            else -> lock.withLock {
                if (message is DataMessage) {
                    // Uppercasing with Locale.ROOT keeps the name lookup independent of the device
                    // language.
                    val newValue =
                        PrintMediaSize.BY_NAME[String(message.data, Charsets.UTF_8)
                            .uppercase(Locale.ROOT)] ?: PrintMediaSize.UNDEFINED
                    if (newValue == PrintMediaSize.UNDEFINED) {
                        return
                    }

                    // Only sizes that have an entry in NEXT_SMALLER are accepted as cuttable.
                    if ((PrintMediaSize.NEXT_SMALLER[newValue] ?: PrintMediaSize.UNDEFINED) == PrintMediaSize.UNDEFINED) {
                        return
                    }

                    if (!ArrayUtils.contains(function.capability.cuttableMediaSize, newValue)) {
                        function.capability.cuttableMediaSize =
                            RalviRexUtils.appendElement(
                                function.capability.cuttableMediaSize,
                                newValue
                            ) as Array<PrintMediaSize>
                    }
                }
            }
        }
    }
}

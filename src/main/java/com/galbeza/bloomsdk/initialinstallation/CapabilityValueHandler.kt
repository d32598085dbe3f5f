/*
 * Decodes capability messages, matched by exact id, into Ref holders that the caller supplies and
 * reads back; unlisted ids are ignored. The enum cases look up the message code among each enum's
 * values and fall back to a default when nothing matches.
 */
package com.galbeza.bloomsdk.initialinstallation

import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.Message
import kotlin.jvm.internal.Ref

internal class CapabilityValueHandler(
    val panelType: Ref.ObjectRef<PanelType>,
    val faxSupport: Ref.BooleanRef,
    val cordlessPhoneSupport: Ref.BooleanRef,
    val ctgShakeType: Ref.ObjectRef<CtgShakeType>,
    val scanSupport: Ref.BooleanRef,
) : (Message) -> Unit {
    override fun invoke(message: Message) {
        // Boolean cases write false for any non-CodeMessage; scanSupport accepts any code of zero
        // or more, so 0 counts as supported.
        when (message.id) {
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.99.0" -> // panelType
                if (message is CodeMessage) {
                    // A non-CodeMessage leaves the previous panelType untouched; an unmatched code
                    // becomes UNKNOWN.
                    panelType.element = PanelType.values().find {
                        it.value == message.code
                    } ?: PanelType.UNKNOWN
                }
            "1.3.6.1.4.1.2435.2.3.9.2.101.2.1.1.0" -> // FAX
                faxSupport.element = message is CodeMessage && message.code == 1
            "1.3.6.1.4.1.2435.2.3.9.2.101.2.1.5.0" -> // Cordless Phone
                cordlessPhoneSupport.element = message is CodeMessage && message.code == 1
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.102.0" -> // CtgShakeType
                if (message is CodeMessage) {
                    ctgShakeType.element = CtgShakeType.values().find {
                        it.value == message.code
                    } ?: CtgShakeType.NO
                }
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.69.1.30.0" -> // scanSupport
                scanSupport.element = message is CodeMessage && message.code >= 0
        }
    }
}

/*
 * Immutable bundle of the panel, fax, cordless phone, shake-type and scan capabilities.
 */
package com.galbeza.bloomsdk.initialinstallation

data class QsgParameter (
    val panelType: PanelType,
    val faxSupport: Boolean,
    val cordlessPhoneSupport: Boolean,
    val ctgShakeType: CtgShakeType,
    val scanSupport: Boolean,
)
